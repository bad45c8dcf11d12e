/*
 * Turns '&' color codes into chat color codes for the plugin's messages.
 */
package me.syvano.pvpcleanup;

import org.bukkit.ChatColor;

public final class Utils {
    private Utils() {} //  Utility class, not instantiated

    public static String colorize(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }
}
