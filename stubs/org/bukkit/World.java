//  Stand-in for the Bukkit API's World, not the real one.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
