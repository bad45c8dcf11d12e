//  Stand-in for the Bukkit API's Material, not the real one.
package org.bukkit;

public enum Material {
    /**
     * Other names make valueOf throw; Bukkit has many more materials.
     */
    ARROW, BOW, DIAMOND_SWORD, DIRT, ENDER_PEARL, GLASS_BOTTLE, GOLDEN_APPLE, STONE
}
