// Stand-in for the Bukkit API's PlayerInventory: 36 slots, slot 0 held, and the off hand (the Minecraft server is not rebuilt here).
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[36];
    private ItemStack offHand;

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) return i;
        }
        return -1;
    }

    /** Each stack goes whole into the first empty slot; the ones that find none are returned by argument index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = firstEmpty();
            if (slot < 0) left.put(i, items[i]);
            else slots[slot] = items[i];
        }
        return left;
    }

    public ItemStack getItem(int slot) { return slots[slot]; }

    public void setItem(int slot, ItemStack item) { slots[slot] = empty(item) ? null : item; }

    public ItemStack getItemInHand() {
        ItemStack held = slots[getHeldItemSlot()];
        return held == null ? new ItemStack(Material.AIR, 0) : held;
    }

    public void setItemInHand(ItemStack item) { setItem(getHeldItemSlot(), item); }

    public ItemStack getItemInOffHand() { return offHand == null ? new ItemStack(Material.AIR, 0) : offHand; }

    public void setItemInOffHand(ItemStack item) { offHand = empty(item) ? null : item; }

    public void setItem(EquipmentSlot hand, ItemStack item) {
        if (hand == EquipmentSlot.OFF_HAND) setItemInOffHand(item);
        else setItemInHand(item);
    }

    public void clear(int slot) { slots[slot] = null; }

    public int getHeldItemSlot() { return 0; }

    private static boolean empty(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
    }
}
