/*
 * Plugin entry point: on enable it stores the shared instance, loads the configuration, then
 * registers the click handler and the command executor.
 */
package BralaRen;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;
    private Configuration configuration;

    @Override
    public void onEnable() {
        // Must be set before reload, since Configuration reaches the plugin through getInstance.
        instance = this;

        reload(false);

        Bukkit.getPluginManager().registerEvents(new BralaRenHandler(), this);
        this.getCommand("bralaren").setExecutor(new Commands());
    }

    @Override
    public void onDisable() {
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void reload(boolean reload) {
        this.configuration = new Configuration(reload);
    }

    public static Main getInstance() {
        return instance;
    }

}
