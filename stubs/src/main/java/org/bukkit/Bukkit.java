// Stand-in for the server API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

    private static StandInServer server;

    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    // The online player of this whole name, in any case, or null.
    public static Player getPlayerExact(String name) {
        return server.getPlayerExact(name);
    }

}
