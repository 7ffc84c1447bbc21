// Stand-in for the Bukkit API's Plugin (the Minecraft server is not rebuilt here).
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    void onEnable();

    void onDisable();
}
