// Stand-in for the Bukkit API's Server (the Minecraft server is not rebuilt here).
package org.bukkit;

import java.io.PrintStream;
import java.util.*;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    protected final PrintStream out;
    /** Online players by lowercased name. */
    protected final Map<String, Player> online = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final CommandSender console = new CommandSender() {
        public String getName() { return "CONSOLE"; }
        public void sendMessage(String text) { out.println(text); }
        public boolean hasPermission(String permission) { return true; }
    };

    public Server(PrintStream out) { this.out = out; }

    public PrintStream getOut() { return out; }

    public PluginManager getPluginManager() { return pluginManager; }

    public CommandSender getConsoleSender() { return console; }

    public Collection<Player> getOnlinePlayers() { return new ArrayList<>(online.values()); }

    public Player getPlayer(String name) { return name == null ? null : online.get(name.toLowerCase()); }

    /** What Player.chat hands on; plain chat is printed, commands are the console server's part. */
    public void chat(Player player, String text) { out.println("<" + player.getName() + "> " + text); }
}
