// Stand-in for the Bukkit API's Event base class (the Minecraft server is not rebuilt here).
package org.bukkit.event;

public class Event {
}
