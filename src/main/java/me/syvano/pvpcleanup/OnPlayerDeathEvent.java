package me.syvano.pvpcleanup;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Strips configured materials from a player's death drops unless the plugin is off, the world is
 * excluded or the player has the bypass permission.
 */
public class OnPlayerDeathEvent implements Listener {
    private final PvPCleanup plugin;

    public OnPlayerDeathEvent(PvPCleanup plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();

        if (this.plugin.getToggle()) {
            // Worlds are matched by exact, case-sensitive name, unlike the item list.
            if (!this.plugin.getConfig().getStringList("disabledWorlds").contains(player.getWorld().getName())) {
                //  Checks for bypass permission
                if (!player.hasPermission(PvPCleanup.PERM_PREFIX + ".bypass")) {
                    // Config lists are read once per death, so a reload takes effect at the next
                    // death.
                    List<String> removeItems = this.plugin.getConfig().getStringList("items");
                    List<ItemStack> itemsToRemove = new ArrayList<>();

                    //  Goes through every ItemStack
                    for (ItemStack i : event.getDrops()) {
                        //  Checks if Material is in list
                        if (containsCaseInsensitive(i.getType().name(), removeItems)) {
                            // Collected first and removed afterward because removing from the
                            // drops list while iterating it would throw a
                            // ConcurrentModificationException.
                            itemsToRemove.add(i);
                            //  Checks if removeEnchantedItems is false
                            if (!this.plugin.getConfig().getBoolean("removeEnchantedItems")) {
                                //  Checks if ItemStack is enchanted
                                if (!i.getEnchantments().isEmpty()) {
                                    //  Cleanup skips this item
                                    itemsToRemove.remove(i);
                                }
                            }
                        }
                    }
                    if (!itemsToRemove.isEmpty()) {
                        for (ItemStack i : itemsToRemove) {
                            // List remove uses ItemStack equality, so it drops the first equal
                            // stack, which removes the same number of matching stacks.
                            event.getDrops().remove(i);
                        }
                    }
                }
            }
        }
    }

    //  Check to see if item list just has items in it but we don't care about case
    private boolean containsCaseInsensitive(String s, List<String> l) {
        // Names are compared against the Material enum name, e.g. "diamond_sword" matches
        // DIAMOND_SWORD.
        for (String string : l) {
            if (string.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }
}
