// Stand-in for the Bukkit API's Enchantment (only LURE, which the plug-in uses).
package org.bukkit.enchantments;

public final class Enchantment {
    public static final Enchantment LURE = new Enchantment("LURE");

    private final String name;

    private Enchantment(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
