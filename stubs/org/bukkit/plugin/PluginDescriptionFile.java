//  Stand-in for the Bukkit API's PluginDescriptionFile, not the real one.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
    private final YamlConfiguration yaml;

    public PluginDescriptionFile(Reader reader) {
        this.yaml = YamlConfiguration.loadConfiguration(reader);
    }

    public String getName() {
        return this.yaml.getString("name");
    }

    public String getMain() {
        return this.yaml.getString("main");
    }

    public String getVersion() {
        return this.yaml.getString("version");
    }

    public String getDescription() {
        return this.yaml.getString("description");
    }

    public List<String> getAuthors() {
        // Reads only the author key, giving [null] without it; Bukkit also reads authors and gives
        // an empty list.
        return Collections.singletonList(this.yaml.getString("author"));
    }

    public String getWebsite() {
        return this.yaml.getString("website");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) this.yaml.get("commands");
    }
}
