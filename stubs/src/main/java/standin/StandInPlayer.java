// Stand-in server: the host's part alone.
package standin;

import java.util.HashMap;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

// Joins at 0 64 0; only an op has permissions. Holds 36 slots, slot 0 in hand; alike items stack up to 64.
class StandInPlayer implements Player, PlayerInventory {

    private final StandInServer server;
    private final String name;
    private final boolean op;
    final ItemStack[] contents = new ItemStack[36];
    Location location;
    Location compassTarget;

    StandInPlayer(StandInServer server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
        location = compassTarget = new Location(server, 0, 64, 0);
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes());
    }

    @Override
    public World getWorld() {
        return server;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void setCompassTarget(Location location) {
        compassTarget = location;
        server.print(name + " compass", location);
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                server.print(name + " " + position, BaseComponent.toPlainText(components));
            }
        };
    }

    @Override
    public boolean hasPermission(String permission) {
        // The permission name is ignored: an op passes every check and others none, while Bukkit
        // also honours permissions granted by default or attached.
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.print(name, message);
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack rest = new ItemStack(items[i]);
            // Stacks of the same item are filled first, then empty slots.
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && rest.getAmount() > 0; slot++) {
                    if (pass == 0 ? !rest.isSimilar(contents[slot]) : contents[slot] != null) continue;
                    if (contents[slot] == null) {
                        contents[slot] = new ItemStack(rest);
                        contents[slot].setAmount(0);
                    }
                    // Every item stops at 64 here; Bukkit uses the item's own maximum stack size.
                    int moved = Math.min(rest.getAmount(), 64 - contents[slot].getAmount());
                    contents[slot].setAmount(contents[slot].getAmount() + moved);
                    rest.setAmount(rest.getAmount() - moved);
                }
            }
            if (rest.getAmount() > 0) leftOver.put(i, rest);
        }
        return leftOver;
    }

}
