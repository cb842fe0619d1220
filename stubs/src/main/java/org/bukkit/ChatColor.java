// Stand-in for the server API.
package org.bukkit;

public final class ChatColor {

    // The given character becomes the section sign where a colour or format code follows it.
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E([0-9a-fk-orA-FK-OR])", "\u00A7$1");
    }

}
