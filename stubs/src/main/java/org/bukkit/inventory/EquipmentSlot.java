// Stand-in for the Bukkit API's EquipmentSlot: the two hands (the Minecraft server is not rebuilt here).
package org.bukkit.inventory;

public enum EquipmentSlot { HAND, OFF_HAND }
