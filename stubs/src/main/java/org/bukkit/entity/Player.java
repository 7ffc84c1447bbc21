// Stand-in for the Bukkit API's Player (the Minecraft server is not rebuilt here).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean op;

    public Player(Server server, String name) {
        this.server = server;
        this.name = name;
    }

    public String getName() { return name; }

    /** The UUID an offline-mode server derives from the name. */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }

    public Player getPlayer() { return this; }

    /**
     * Any non-null permission is granted exactly when the player is op, unlike Bukkit, which also
     * applies permission defaults and attachments.
     */
    public boolean hasPermission(String permission) { return permission != null && op; }

    public void setOp(boolean op) { this.op = op; }

    public void chat(String text) { server.chat(this, text); }

    public void sendMessage(String text) { server.getOut().println("[" + name + "] " + text); }

    public PlayerInventory getInventory() { return inventory; }

    public ItemStack getItemInHand() { return inventory.getItemInHand(); }
}
