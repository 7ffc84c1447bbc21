// Stand-in for the Bukkit API's CommandSender (the Minecraft server is not rebuilt here).
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String text);

    boolean hasPermission(String permission);
}
