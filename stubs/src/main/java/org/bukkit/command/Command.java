// Stand-in for the Bukkit API's Command (the Minecraft server is not rebuilt here).
package org.bukkit.command;

public class Command {
    private final String name;
    private final String usage;
    private final String description;

    public Command(String name, String usage, String description) {
        this.name = name;
        this.usage = usage;
        this.description = description;
    }

    public String getName() { return name; }

    /** The plugin.yml usage, or null when it gives none. */
    public String getUsage() { return usage; }

    public String getDescription() { return description; }
}
