/*
 * Handles the plugin's main command, acting only on a single argument matched without regard to
 * case. The toggle, list and reload subcommands each need a permission under PERM_PREFIX, while
 * info and help need none. Any other word or argument count gets a hint pointing at help. It reads
 * PREFIX, NO_PERM, TITLE and PERM_PREFIX from PvPCleanup, so onEnable must set those statics
 * before this executor runs. The toggle subcommand flips the same flag the death listener checks.
 */
package me.syvano.pvpcleanup;

import org.apache.commons.lang.StringUtils;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public class MainCommand implements CommandExecutor {
    private final PvPCleanup plugin;
    /**
     * Description file cached at construction and read only by info.
     */
    private final PluginDescriptionFile desc;

    public MainCommand(PvPCleanup plugin) {
        this.plugin = plugin;
        this.desc = plugin.getDescription();
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        //  Toggle
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("toggle")) {
                // The node is the lowercased plugin name plus a suffix, so a plugin named
                // PvPCleanup checks pvpcleanup.toggle.
                if (sender.hasPermission(PvPCleanup.PERM_PREFIX + ".toggle")) {
                    this.plugin.toggle();
                    // Reports the state after the flip; capitalize turns Boolean.toString's true
                    // into True.
                    sender.sendMessage(PvPCleanup.PREFIX + Utils.colorize("&aToggled: &b" + StringUtils.capitalize(Boolean.toString(this.plugin.getToggle()))));
                    return true;
                } else {
                    sender.sendMessage(PvPCleanup.NO_PERM);
                    return true;
                }
            }

            //  List
            if (args[0].equalsIgnoreCase("list")) {
                if (sender.hasPermission(PvPCleanup.PERM_PREFIX + ".list")) {
                    // The list is printed with List.toString, so two entries appear as [A, B].
                    sender.sendMessage(PvPCleanup.PREFIX + Utils.colorize("&aItems to Cleanup: &b" + this.plugin.getConfig().getStringList("items")));
                    return true;
                } else {
                    sender.sendMessage(PvPCleanup.NO_PERM);
                    return true;
                }
            }

            //  Reload
            if (args[0].equalsIgnoreCase("reload")) {
                if (sender.hasPermission(PvPCleanup.PERM_PREFIX + ".reload")) {
                    // Rereads config.yml. The listener reads items and flags on each death, so
                    // they take effect at once, but PREFIX and NO_PERM keep their old text until
                    // the next enable.
                    this.plugin.reloadConfig();
                    sender.sendMessage(PvPCleanup.PREFIX + Utils.colorize("&aConfig Reloaded!"));
                    return true;
                } else {
                    sender.sendMessage(PvPCleanup.NO_PERM);
                    return true;
                }
            }

            if (args[0].equalsIgnoreCase("info")) {
                sender.sendMessage(PvPCleanup.TITLE);
                sender.sendMessage(Utils.colorize("&aToggled: &b") + StringUtils.capitalize(Boolean.toString(this.plugin.getToggle())));
                sender.sendMessage(Utils.colorize("&aDescription: &b") + this.desc.getDescription());
                sender.sendMessage(Utils.colorize("&aVersion: &b") + this.desc.getVersion());
                sender.sendMessage(Utils.colorize("&aAuthor: &b") + this.desc.getAuthors().get(0));
                sender.sendMessage(Utils.colorize("&aWebsite: &b") + this.desc.getWebsite());
                // label is the name or alias the sender typed, so the hint repeats it.
                sender.sendMessage(Utils.colorize("&a  > Use &b/" + label + " help &afor a list of commands."));
                return true;
            }

            if (args[0].equalsIgnoreCase("help")) {
                sender.sendMessage(PvPCleanup.TITLE);
                sender.sendMessage(Utils.colorize("&aAvailable Commands:"));
                // Aliases come from the command as declared in plugin.yml.
                sender.sendMessage(Utils.colorize("&aAliases: &b" + this.plugin.getMainCommand().getAliases()));
                sender.sendMessage(Utils.colorize("  &a/" + label + " toggle &7- &bOn/Off switch"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " list &7- &bLists which items will be removed"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " reload &7- &bReloads the config"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " info &7- &bDisplays plugin info"));
                sender.sendMessage(Utils.colorize("  &a/" + label + " help &7- &bDisplays a list of commands"));
                return true;
            }
        }

        //  Displays when the arguments don't match what's above
        sender.sendMessage(PvPCleanup.PREFIX + Utils.colorize("&aUse &b/" + label + " help &afor a list of commands."));
        // Every path returns true, so Bukkit never adds its own usage message.
        return true;
    }
}
