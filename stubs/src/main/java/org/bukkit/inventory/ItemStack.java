// Stand-in for the Bukkit API's ItemStack, with the NBT tags NBT-API's stand-in keeps on it (the Minecraft server is not rebuilt here).
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private final short data;
    private final Map<String, Object> tags = new LinkedHashMap<>();
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

    public ItemStack(Material type, int amount, short data) {
        this.type = type;
        this.amount = amount;
        this.data = data;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    /** The data value. */
    public short getDurability() { return data; }

    public int getEnchantmentLevel(Enchantment enchantment) { return meta == null ? 0 : meta.getEnchantLevel(enchantment); }

    /** A copy of the meta; null for AIR. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) return null;
        return meta == null ? new ItemMeta() : meta.copy();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.copy();
        return true;
    }

    /** The item's NBT tags, kept on this object. */
    public Map<String, Object> getTags() { return tags; }

    @Override
    public String toString() {
        ItemMeta m = meta == null ? new ItemMeta() : meta;
        return type + " data=" + data + " amount=" + amount + " name=" + m.getDisplayName() + " lore=" + m.getLore()
                + " enchants=" + m.getEnchants() + " flags=" + m.getItemFlags() + " nbt=" + tags;
    }
}
