// Stand-in for the Bukkit API's PlayerInteractEvent (the Minecraft server is not rebuilt here).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
    private final Player player;
    private final Action action;
    private final ItemStack item;
    private final EquipmentSlot hand;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, Action action, ItemStack item, EquipmentSlot hand) {
        this.player = player;
        this.action = action;
        this.item = item;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }

    public Action getAction() { return action; }

    /** The item used, null for an empty hand. */
    public ItemStack getItem() { return item; }

    /** The hand that holds the item. */
    public EquipmentSlot getHand() { return hand; }

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
