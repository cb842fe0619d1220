/*
 * Registers default values for the plugin's config file, then reads the file back and caches the
 * prefix, texts, numbers and flag in maps so other classes can fetch them by short key. Colour
 * codes written with & in the file are converted to section-sign codes once, at load time. A new
 * instance is built on each reload, so callers that fetch it through Main see the fresh values.
 */
package BralaRen;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;

public class Configuration {

    /**
     * Converted texts keyed by short names: ItemName, ActionBarMessageFind,
     * ActionBarMessageSwitch, and Structure.<type> with the file's .Name suffix dropped.
     */
    private Map<String, String> messages = new HashMap<>();
    private Map<String, Integer> valuesInteger = new HashMap<>();
    private Map<String, Boolean> valuesBoolean = new HashMap<>();
    /**
     * Converted Prefix, also substituted for %prefix% inside messages.
     */
    private String prefix;

    /**
     * reload is false when the plugin is enabled and true when called from the reload command.
     */
    public Configuration(boolean reload) {
        // With copyDefaults on, the defaults registered below become part of the values written
        // when the config is saved, so keys missing from the file are added to it.
        Main.getInstance().getConfig().options().copyDefaults(true);

        Main.getInstance().getConfig().addDefault("Prefix", "&7[&cStructure Finder&7] ");
        Main.getInstance().getConfig().addDefault("Messages.ItemName", "&6Structure Finder");
        Main.getInstance().getConfig().addDefault("Messages.ActionBarMessageFind", "&7Your Compass is pointing to the %structure% &7Structure, its %blocks% away.");
        Main.getInstance().getConfig().addDefault("Messages.ActionBarMessageSwitch", "&7Your Compass switched to %structure% &7Structure.");

        // SearchRadius is passed to the structure search as its radius, and ClickDelay is the
        // cooldown in milliseconds added to the current time.
        Main.getInstance().getConfig().addDefault("DoOnlyFindUnExploredStructures", false);
        Main.getInstance().getConfig().addDefault("SearchRadius", 30);
        Main.getInstance().getConfig().addDefault("ClickDelay", 200);

        // These keys must match StructureType names, because the handler looks up Structure. plus
        // getName() of the selected type.
        Main.getInstance().getConfig().addDefault("Structure.mineshaft.Name", "&cMineshaft");
        Main.getInstance().getConfig().addDefault("Structure.village.Name", "&cVillage");
        Main.getInstance().getConfig().addDefault("Structure.fortress.Name", "&cNether Fortress");
        Main.getInstance().getConfig().addDefault("Structure.stronghold.Name", "&cStronghold");
        Main.getInstance().getConfig().addDefault("Structure.jungle_pyramid.Name", "&cJungle Pyramid");
        Main.getInstance().getConfig().addDefault("Structure.ocean_ruin.Name", "&cOcean Ruin");
        Main.getInstance().getConfig().addDefault("Structure.desert_pyramid.Name", "&cDesert Pyramid");
        Main.getInstance().getConfig().addDefault("Structure.igloo.Name", "&cIgloo");
        Main.getInstance().getConfig().addDefault("Structure.swamp_hut.Name", "&cSwamp Hut");
        Main.getInstance().getConfig().addDefault("Structure.monument.Name", "&cOcean Monument");
        Main.getInstance().getConfig().addDefault("Structure.endcity.Name", "&cEnd City");
        Main.getInstance().getConfig().addDefault("Structure.mansion.Name", "&cWoodland Mansion");
        Main.getInstance().getConfig().addDefault("Structure.buried_treasure.Name", "&cBuried Treasure");
        Main.getInstance().getConfig().addDefault("Structure.shipwreck.Name", "&cShipwreck");
        Main.getInstance().getConfig().addDefault("Structure.pillager_outpost.Name", "&cPillager Outpost");

        // Only the first load writes the file, adding any missing defaults; a reload leaves the
        // file as edited and just reads it from disk.
        if (!reload) Main.getInstance().saveConfig();
        Main.getInstance().reloadConfig();

        // Example: the default prefix &7[&cStructure Finder&7] becomes §7[§cStructure Finder§7]
        // followed by its trailing space.
        prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix"));
        valuesBoolean.put("DoOnlyFindUnExploredStructures", Main.getInstance().getConfig().getBoolean("DoOnlyFindUnExploredStructures"));
        valuesInteger.put("SearchRadius", Main.getInstance().getConfig().getInt("SearchRadius"));
        valuesInteger.put("ClickDelay", Main.getInstance().getConfig().getInt("ClickDelay"));
        messages.put("ItemName", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemName")));
        messages.put("ActionBarMessageFind", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ActionBarMessageFind")));
        messages.put("ActionBarMessageSwitch", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ActionBarMessageSwitch")));

        // Only the types listed here get a label.
        messages.put("Structure.mineshaft", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.mineshaft.Name")));
        messages.put("Structure.village", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.village.Name")));
        messages.put("Structure.fortress", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.fortress.Name")));
        messages.put("Structure.stronghold", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.stronghold.Name")));
        messages.put("Structure.jungle_pyramid", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.jungle_pyramid.Name")));
        messages.put("Structure.ocean_ruin", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.ocean_ruin.Name")));
        messages.put("Structure.desert_pyramid", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.desert_pyramid.Name")));
        messages.put("Structure.igloo", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.igloo.Name")));
        messages.put("Structure.swamp_hut", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.swamp_hut.Name")));
        messages.put("Structure.monument", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.monument.Name")));
        messages.put("Structure.endcity", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.endcity.Name")));
        messages.put("Structure.mansion", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.mansion.Name")));
        messages.put("Structure.buried_treasure", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.buried_treasure.Name")));
        messages.put("Structure.shipwreck", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.shipwreck.Name")));
        messages.put("Structure.pillager_outpost", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Structure.pillager_outpost.Name")));
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Looks up the cached text and fills in %prefix%; path is the short key, not the file path, so
     * Structure.village rather than Structure.village.Name.
     */
    public String getMessage(String path) {
        return messages.get(path).replace("%prefix%", prefix);
    }

    /**
     * The only keys stored are SearchRadius and ClickDelay; any other key yields null.
     */
    public Integer getInteger(String path) {
        return valuesInteger.get(path);
    }

    /**
     * Only DoOnlyFindUnExploredStructures is stored.
     */
    public Boolean getBoolean(String path) {
        return valuesBoolean.get(path);
    }

}
