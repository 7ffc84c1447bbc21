// Stand-in for the Bukkit API's @EventHandler (the Minecraft server is not rebuilt here).
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
