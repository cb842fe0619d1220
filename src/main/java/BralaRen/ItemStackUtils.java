package BralaRen;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackUtils {

    /**
     * A stack of the given material, amount and damage whose meta carries the display name.
     */
    public static ItemStack getItem(Material material, int amount, int damage, String displayName) {
        ItemStack itemStack = new ItemStack(material, amount, (short) damage);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(displayName);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

}
