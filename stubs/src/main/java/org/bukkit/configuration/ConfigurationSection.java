// Stand-in for the Bukkit API's ConfigurationSection (the Minecraft server is not rebuilt here).
package org.bukkit.configuration;

import java.util.*;

public interface ConfigurationSection {
    Object get(String path);

    String getString(String path);

    List<String> getStringList(String path);

    ConfigurationSection getConfigurationSection(String path);

    Set<String> getKeys(boolean deep);

    void set(String path, Object value);

    boolean contains(String path);
}
