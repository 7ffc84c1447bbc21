// Stand-in for the Bukkit API's ItemFlag (the Minecraft server is not rebuilt here).
package org.bukkit.inventory;

public enum ItemFlag { HIDE_ENCHANTS, HIDE_ATTRIBUTES }
