// Stand-in for the Bukkit API's Material (only the materials the plug-in's configs and tests name).
package org.bukkit;

public enum Material { AIR, STONE, PAPER, GOLD_NUGGET, EMERALD }
