// Stand-in for the Bukkit API's ItemMeta (the Minecraft server is not rebuilt here).
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }

    public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }

    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        // The level restriction flag is ignored, so any level is stored; Bukkit refuses a level
        // outside the enchantment's range unless the flag is true.
        return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
    }

    public boolean hasEnchant(Enchantment enchantment) { return enchants.containsKey(enchantment); }

    public int getEnchantLevel(Enchantment enchantment) { return enchants.getOrDefault(enchantment, 0); }

    public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }

    public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(List.of(itemFlags)); }

    public boolean hasItemFlag(ItemFlag flag) { return flags.contains(flag); }

    public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags); }

    public ItemMeta copy() {
        ItemMeta m = new ItemMeta();
        m.displayName = displayName;
        m.setLore(lore);
        m.enchants.putAll(enchants);
        m.flags.addAll(flags);
        return m;
    }
}
