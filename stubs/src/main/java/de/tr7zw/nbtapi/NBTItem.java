// Stand-in for NBT-API's NBTItem over the tags the ItemStack stand-in keeps (NBT-API is not served here).
package de.tr7zw.nbtapi;

import java.util.*;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
    private final Map<String, Object> tags;

    /** Takes a copy of the item's tags; applyNBT writes them back. */
    public NBTItem(ItemStack item) { tags = new LinkedHashMap<>(item.getTags()); }

    public boolean hasKey(String key) { return tags.containsKey(key); }

    public String getString(String key) { return tags.containsKey(key) ? String.valueOf(tags.get(key)) : ""; }

    public void setString(String key, String value) { tags.put(key, value); }

    public Double getDouble(String key) { return tags.get(key) instanceof Number n ? n.doubleValue() : 0.0; }

    public void setDouble(String key, Double value) { tags.put(key, value); }


    public void applyNBT(ItemStack item) { item.getTags().putAll(tags); }
}
