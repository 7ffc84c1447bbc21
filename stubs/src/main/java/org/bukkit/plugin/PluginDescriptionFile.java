// Stand-in for the Bukkit API's PluginDescriptionFile, read from plugin.yml (the Minecraft server is not rebuilt here).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream pluginYml) {
        yml = new Yaml().load(pluginYml);
        if (yml.get("commands") instanceof Map<?, ?> m) {
            m.forEach((name, props) -> commands.put(String.valueOf(name),
                    props instanceof Map ? (Map<String, Object>) props : new LinkedHashMap<>()));
        }
    }

    /**
     * A missing key reads as the text "null" here, whereas Bukkit rejects a plugin.yml that lacks
     * name, version or main.
     */
    public String getName() { return String.valueOf(yml.get("name")); }

    public String getVersion() { return String.valueOf(yml.get("version")); }

    public String getMain() { return String.valueOf(yml.get("main")); }

    public Map<String, Map<String, Object>> getCommands() { return commands; }
}
