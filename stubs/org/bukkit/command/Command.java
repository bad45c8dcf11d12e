//  Stand-in for the Bukkit API's Command, not the real one.
package org.bukkit.command;

public class Command {
}
