//  Stand-in for the Bukkit API's Player, not the real one.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final World world;
    private final Set<String> permissions;
    private final Server server;

    public Player(String name, World world, Set<String> permissions, Server server) {
        this.name = name;
        this.world = world;
        this.permissions = permissions;
        this.server = server;
    }

    public World getWorld() {
        return this.world;
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only the join-time set counts; Bukkit also grants permissions whose default is true.
        return this.permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        this.server.sendMessage(this.name + ": " + message);
    }
}
