// Stand-in for the server API.
package org.bukkit.entity;

import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {

    UUID getUniqueId();

    World getWorld();

    Location getLocation();

    void setCompassTarget(Location location);

    PlayerInventory getInventory();

    Spigot spigot();

    class Spigot {

        /**
         * Bukkit's base class throws UnsupportedOperationException here; this empty body drops the
         * message.
         */
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
        }

    }

}
