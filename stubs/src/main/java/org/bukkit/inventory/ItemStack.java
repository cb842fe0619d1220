// Stand-in for the server API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private int amount;
    private final short damage;
    private String displayName;

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount, stack.damage);
        displayName = stack.displayName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    // A copy: changes count once it is set back.
    public ItemMeta getItemMeta() {
        Meta meta = new Meta();
        meta.displayName = displayName;
        return meta;
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        displayName = itemMeta.getDisplayName();
        return true;
    }

    // Equal but for the amount.
    public boolean isSimilar(ItemStack other) {
        // Only type, damage and display name are compared here; Bukkit's isSimilar compares the
        // whole item meta.
        return other != null && type == other.type && damage == other.damage && Objects.equals(displayName, other.displayName);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, damage, displayName);
    }

    @Override
    public String toString() {
        // Bukkit's text has the form ItemStack{TYPE x amount, meta}; this one gives amount, type
        // and name.
        return amount + "x " + type + (displayName == null ? "" : " " + displayName);
    }

    private static class Meta implements ItemMeta {

        private String displayName;

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public void setDisplayName(String name) {
            displayName = name;
        }

    }

}
