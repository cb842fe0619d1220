// Stand-in for the server API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

// A player's click, with the item in hand or null.
public class PlayerInteractEvent {

    private final Player player;
    private final Action action;
    private final ItemStack item;

    public PlayerInteractEvent(Player player, Action action, ItemStack item) {
        this.player = player;
        this.action = action;
        this.item = item;
    }

    public Player getPlayer() {
        return player;
    }

    public Action getAction() {
        return action;
    }

    public ItemStack getItem() {
        return item;
    }

}
