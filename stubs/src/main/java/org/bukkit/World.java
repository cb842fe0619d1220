// Stand-in for the server API.
package org.bukkit;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

    // The nearest structure of the type within the radius in chunks, or null.
    Location locateNearestStructure(Location origin, StructureType structureType, int radius, boolean findUnexplored);

    Item dropItem(Location location, ItemStack item);

}
