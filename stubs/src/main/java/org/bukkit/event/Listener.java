// Stand-in for the Bukkit API's Listener marker (the Minecraft server is not rebuilt here).
package org.bukkit.event;

public interface Listener {
}
