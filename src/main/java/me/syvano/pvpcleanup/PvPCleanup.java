/*
 * Main plugin class: onLoad turns cleanup on, and onEnable writes the default config, fills the
 * shared static message and permission strings, registers the death listener and command executor,
 * then replaces an outdated config. The other classes read these statics, so they hold null until
 * onEnable runs. The on/off flag lives only in memory and resets to true on every load.
 */
package me.syvano.pvpcleanup;

import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PvPCleanup extends JavaPlugin {
    private Logger logger;
    private PluginCommand mainCommand;
    /**
     * Read by the death listener on each death and never saved to config.
     */
    private boolean toggle;
    public static String TITLE;
    public static String PREFIX;
    public static String PERM_PREFIX;
    public static String NO_PERM;

    /**
     * Called when the plugin is being loaded.
     */
    @Override
    public void onLoad() {
        //  Sets to true on load
        this.toggle = true;
    }

    /**
     * Called when the plugin is being enabled.
     */
    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        PvPCleanup.TITLE = Utils.colorize("&6&l[&5&l" + this.getName() + "&6&l]");
        PvPCleanup.PREFIX = Utils.colorize(this.getConfig().getString("prefix"));
        // Also used as the command name below, so plugin.yml must declare the command under the
        // lowercased plugin name.
        PvPCleanup.PERM_PREFIX = this.getName().toLowerCase();
        // Built from PREFIX, so it must come after the line that sets it.
        PvPCleanup.NO_PERM = PvPCleanup.PREFIX + Utils.colorize(" &cYou do not have permission to do this!");
        this.getServer().getPluginManager().registerEvents(new OnPlayerDeathEvent(this), this);
        //  Grabs the command from the yml
        this.mainCommand = this.getCommand(PvPCleanup.PERM_PREFIX);
        //  Sets the executor for the command
        this.mainCommand.setExecutor(new MainCommand(this));
        this.logger = this.getLogger();
        this.logger.info("Enabled!");
        // Runs after the logger is assigned because it logs.
        this.updateConfig();
    }

    /**
     * Called when the plugin is being disabled.
     */
    @Override
    public void onDisable() {
        this.logger.info("Disabled!");
    }

    public PluginCommand getMainCommand() {
        return this.mainCommand;
    }

    //  Backs up and replaces the config if its version differs from the bundled one
    private void updateConfig() {
        // Compares CONFIG_VERSION on disk with the bundled config.yml; a missing key reads as 0.
        if (this.getConfig().getInt("CONFIG_VERSION") != YamlConfiguration.loadConfiguration(new InputStreamReader(this.getResource("config.yml"))).getInt("CONFIG_VERSION")) {
            File dataFolder = this.getDataFolder();
            String timeStamp = new SimpleDateFormat("MM-dd-yyyy_HH-mm-ss").format(new Date());
            String configBackupName = "config_backup_" + timeStamp + ".yml";

            File oldConfig = new File(dataFolder, "config.yml");
            // Moving the old file away lets saveDefaultConfig write the bundled copy, since it
            // skips an existing file. Values in memory stay old until reload.
            oldConfig.renameTo(new File(dataFolder, configBackupName));
            File backupConfig = new File(dataFolder, configBackupName);
            this.saveDefaultConfig();

            this.logger.info("Your config.yml is outdated and has been backed up to '" + backupConfig.getPath() + "'. \n"
                    + "A new config.yml has been created. Please reconfigure your new config file, then run '/" + PvPCleanup.PERM_PREFIX + " reload'.");
        }
    }

    //  Toggle Methods
    public boolean getToggle() {
        return this.toggle;
    }

    public void toggle() {
        if (this.toggle) {
            this.toggle = false;
        } else {
            this.toggle = true;
        }
    }
}
