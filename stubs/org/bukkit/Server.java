//  Stand-in for a Minecraft server running the Bukkit API, not the real one: it loads the plug-in named by
//  plugin.yml on the classpath, then runs console lines until stop or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

//  The server is the console too, holding every permission
public class Server implements CommandSender {
    private final File pluginsFolder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();

    public Server(File pluginsFolder, PrintStream out) {
        this.pluginsFolder = pluginsFolder;
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        new Server(new File("plugins"), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    @SuppressWarnings("unchecked")
    public void run(BufferedReader in) throws Exception {
        PluginDescriptionFile desc = new PluginDescriptionFile(new InputStreamReader(Server.class.getClassLoader().getResourceAsStream("plugin.yml")));
        for (Map.Entry<String, Map<String, Object>> entry : desc.getCommands().entrySet()) {
            List<String> aliases = (List<String>) entry.getValue().get("aliases");
            PluginCommand command = new PluginCommand(aliases);
            this.commands.put(entry.getKey(), command);
            for (String alias : aliases) {
                this.commands.put(alias, command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(desc.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, desc, new File(this.pluginsFolder, desc.getName()));
        plugin.onLoad();
        plugin.onEnable();
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                this.dispatch(line.trim().split(" +"));
            } catch (Exception e) {
                this.sendMessage("Error: " + e);
            }
        }
        plugin.onDisable();
    }

    /**
     * Join, as and die exist only in this console, where players and deaths come from input lines;
     * a Bukkit console has no such commands, since players join and die in the game.
     */
    private void dispatch(String[] words) throws ReflectiveOperationException {
        switch (words[0]) {
            case "join":
                this.players.put(words[1], new Player(words[1], new World(words[2]), new HashSet<>(Arrays.asList(words).subList(3, words.length)), this));
                break;
            case "as":
                this.command(this.players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<>();
                for (String word : Arrays.copyOfRange(words, 2, words.length)) {
                    drops.add(new ItemStack(Material.valueOf(word.replace("*", "")), word.endsWith("*") ? Collections.singletonMap("SHARPNESS", 1) : Collections.emptyMap()));
                }
                this.pluginManager.callEvent(new PlayerDeathEvent(this.players.get(words[1]), drops));
                this.sendMessage(words[1] + " drops " + drops);
                break;
            default:
                this.command(this, words);
        }
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].replaceFirst("^/", "");
        PluginCommand command = this.commands.get(label.toLowerCase());
        if (command == null) {
            this.sendMessage("Unknown command: " + label);
        } else {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    @Override
    public boolean hasPermission(String permission) {
        // Every permission passes here, even one whose default is false, which Bukkit's console
        // would be refused.
        return true;
    }

    //  A real console shows the colour codes as colours; this one leaves them out
    @Override
    public void sendMessage(String message) {
        this.out.println(message.replaceAll("\u00A7.", ""));
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return this.commands.get(name);
    }
}
