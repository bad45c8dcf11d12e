//  Stand-in for the Bukkit API's ItemStack, not the real one.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;

public class ItemStack {
    private final Material type;
    private final Map<String, Integer> enchantments;

    public ItemStack(Material type, Map<String, Integer> enchantments) {
        this.type = type;
        this.enchantments = enchantments;
    }

    public Material getType() {
        return this.type;
    }

    public Map<String, Integer> getEnchantments() {
        return this.enchantments;
    }

    @Override
    public String toString() {
        // Bukkit shows ItemStack{TYPE x amount}; here it is the type, starred if enchanted.
        return this.type + (this.enchantments.isEmpty() ? "" : "*");
    }
}
