// Stand-in for the server API.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StructureType {

    private static final Map<String, StructureType> structureTypes = new LinkedHashMap<>();

    static {
        for (String name : ("mineshaft village fortress stronghold jungle_pyramid ocean_ruin desert_pyramid igloo swamp_hut monument endcity mansion"
                + " buried_treasure shipwreck pillager_outpost").split(" ")) {
            structureTypes.put(name, new StructureType(name));
        }
    }

    private final String name;

    private StructureType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // Every type by its name, in a fixed order.
    public static Map<String, StructureType> getStructureTypes() {
        // Bukkit returns an immutable copy; this stub hands out its own modifiable map.
        return structureTypes;
    }

}
