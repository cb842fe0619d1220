// Stand-in server: the host's part alone.
package standin;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.StructureType;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// The players, commands and listeners; also the console (with every permission) and the world.
public class StandInServer implements PluginManager, CommandSender, World {

    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<Location, StructureType> structures = new LinkedHashMap<>();
    private final List<Location> explored = new ArrayList<>();
    private final PrintStream out;

    public StandInServer(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    // Run in a server folder: enables each jar in plugins/, then takes typed lines until stop.
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(System.out);
        File folder = new File("plugins");
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}), folder);
        }
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine() && server.run(in.nextLine().trim().split(" +"))) {
        }
        for (JavaPlugin plugin : server.plugins) {
            plugin.onDisable();
        }
    }

    // Enables the plug-in that the loader's plugin.yml names, its data folder in the given folder.
    public void enable(ClassLoader loader, File folder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        Map<String, PluginCommand> declared = new HashMap<>();
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            declared.put(name.toString(), new PluginCommand(name.toString()));
        }
        commands.putAll(declared);
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(new File(folder, (String) description.get("name")), declared);
        plugin.onEnable();
        plugins.add(plugin);
        print("server", "Enabled " + description.get("name"));
    }

    // Carries out one typed line, split into words; false after stop.
    public boolean run(String... words) {
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "join":
                    players.put(words[1].toLowerCase(), new StandInPlayer(this, words[1], words.length > 2));
                    break;
                case "as":
                    dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
                    break;
                case "tp":
                    player(words[1]).location = location(words);
                    break;
                case "structure":
                    Location location = location(words);
                    structures.put(location, Objects.requireNonNull(StructureType.getStructureTypes().get(words[1]), "unknown type"));
                    if (words.length > 5) explored.add(location);
                    break;
                case "click":
                    StandInPlayer player = player(words[1]);
                    Action action = Action.valueOf(words[2].toUpperCase() + (words.length > 3 ? "_CLICK_BLOCK" : "_CLICK_AIR"));
                    callEvent(new PlayerInteractEvent(player, action, player.contents[0]));
                    break;
                case "inv":
                    player = player(words[1]);
                    for (ItemStack item : player.contents) {
                        if (item != null) print(words[1], item);
                    }
                    print(words[1], "at " + player.location + ", compass at " + player.compassTarget);
                    break;
                default:
                    dispatch(this, words);
            }
        } catch (Exception e) {
            print("server", e.getCause() != null ? e.getCause() : e);
        }
        return true;
    }

    private void dispatch(CommandSender sender, String[] words) {
        Objects.requireNonNull(commands.get(words[0]), "unknown command").execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private StandInPlayer player(String name) {
        return Objects.requireNonNull(players.get(name.toLowerCase()), name + " is not online");
    }

    private Location location(String[] words) {
        return new Location(this, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    // Calls each listener's handler methods whose parameter takes the event.
    public void callEvent(Object event) throws ReflectiveOperationException {
        // Bukkit runs handlers by priority; here they run in listener order and in the order
        // reflection lists the methods, with no priority or cancellation.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    /**
     * The plugin argument is ignored; Bukkit ties each handler to its plugin and rejects a plugin
     * that is not enabled.
     */
    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public void sendMessage(String message) {
        print("console", message);
    }

    // Prints what the receiver gets, without colour codes.
    void print(String receiver, Object what) {
        out.println("[" + receiver + "] " + String.valueOf(what).replaceAll("\u00A7.", ""));
    }

    /**
     * Bukkit searches the world's terrain; this stub checks only the locations added by structure
     * lines and picks the straight-line nearest.
     */
    @Override
    public Location locateNearestStructure(Location origin, StructureType structureType, int radius, boolean findUnexplored) {
        Location nearest = null;
        for (Map.Entry<Location, StructureType> structure : structures.entrySet()) {
            Location location = structure.getKey();
            // A chunk is 16 blocks wide; the radius counts chunks out from the origin's chunk.
            boolean inRange = Math.abs(chunk(location.getX()) - chunk(origin.getX())) <= radius && Math.abs(chunk(location.getZ()) - chunk(origin.getZ())) <= radius;
            if (structure.getValue() == structureType && inRange && !(findUnexplored && explored.contains(location))
                    && (nearest == null || location.distance(origin) < nearest.distance(origin))) nearest = location;
        }
        return nearest;
    }

    private static int chunk(double coordinate) {
        return (int) Math.floor(coordinate) >> 4;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        // Nothing spawns: the drop is only printed, and the returned Item has no methods.
        print("world", "dropped " + item + " at " + location);
        return new Item() {
        };
    }

}
