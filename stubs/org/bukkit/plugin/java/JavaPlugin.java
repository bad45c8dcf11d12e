//  Stand-in for the Bukkit API's JavaPlugin, not the real one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Logger logger;
    private YamlConfiguration config;

    //  Called by the Server before onLoad; the log goes to the server's output
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.logger = new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                // The record's level is dropped; Bukkit's plug-in logger keeps it for the server
                // log.
                server.sendMessage("[" + description.getName() + "] " + record.getMessage());
            }
        };
    }

    public void onLoad() {}

    public void onEnable() {}

    public void onDisable() {}

    public YamlConfiguration getConfig() {
        if (this.config == null) {
            this.reloadConfig();
        }
        return this.config;
    }

    /**
     * A missing config.yml throws here, and no defaults come from the bundled file; Bukkit returns
     * an empty config backed by the bundled defaults.
     */
    public void reloadConfig() {
        try (Reader reader = Files.newBufferedReader(new File(this.dataFolder, "config.yml").toPath())) {
            this.config = YamlConfiguration.loadConfiguration(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    //  Copies the bundled config.yml into the data folder when none is there
    public void saveDefaultConfig() {
        File file = new File(this.dataFolder, "config.yml");
        if (!file.exists()) {
            this.dataFolder.mkdirs();
            try (InputStream in = this.getResource("config.yml")) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public InputStream getResource(String filename) {
        return this.getClass().getClassLoader().getResourceAsStream(filename);
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    public String getName() {
        return this.description.getName();
    }

    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    public Server getServer() {
        return this.server;
    }

    public PluginCommand getCommand(String name) {
        return this.server.getPluginCommand(name);
    }

    public Logger getLogger() {
        return this.logger;
    }
}
