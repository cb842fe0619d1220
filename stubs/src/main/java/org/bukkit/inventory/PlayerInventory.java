// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {

    // Adds the stacks where they fit; returns what did not, by each stack's index in the arguments.
    HashMap<Integer, ItemStack> addItem(ItemStack... items);

}
