// Stand-in for the Bukkit API's Command (the Minecraft server is not rebuilt here).
package org.bukkit.command;

public class Command {
    private final String name;
    private final String usage;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() { return name; }

    /** The plugin.yml usage, or null when it gives none. */
    public String getUsage() { return usage; }
}
