// Stand-in for the Bukkit API's JavaPlugin and its loading (the Minecraft server is not rebuilt here).
package org.bukkit.plugin.java;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    /** What load prepares for the constructor, so it is set before the subclass's field initialisers run. */
    private static PluginDescriptionFile nextDescription;
    private static File nextDataFolder;
    private static Server nextServer;

    private final PluginDescriptionFile description = nextDescription;
    private final File dataFolder = nextDataFolder;
    private final Server server = nextServer;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private FileConfiguration config;

    protected JavaPlugin() {
        description.getCommands().forEach((name, props) -> commands.put(name.toLowerCase(),
                new PluginCommand(name, text(props.get("usage")))));
    }

    /** Reads plugin.yml through the loader and instantiates its main class through it. */
    public static synchronized JavaPlugin load(ClassLoader loader, File pluginsFolder, Server server) {
        try (InputStream in = resource(loader, "plugin.yml").openStream()) {
            nextDescription = new PluginDescriptionFile(in);
            nextDataFolder = new File(pluginsFolder, nextDescription.getName());
            nextServer = server;
            return Class.forName(nextDescription.getMain(), true, loader).asSubclass(JavaPlugin.class)
                    .getDeclaredConstructor().newInstance();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load " + nextDescription.getMain(), e);
        } finally {
            nextDescription = null;
            nextDataFolder = null;
            nextServer = null;
        }
    }

    /** A jar's own resource when the loader is a jar's loader, else what the loader finds. */
    private static URL resource(ClassLoader loader, String path) {
        URL url = loader instanceof URLClassLoader u ? u.findResource(path) : null;
        return url != null ? url : loader.getResource(path);
    }

    private static String text(Object value) { return value == null ? null : value.toString(); }

    public String getName() { return description.getName(); }

    public PluginDescriptionFile getDescription() { return description; }

    public File getDataFolder() { return dataFolder; }

    public Server getServer() { return server; }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /** A new config from the data folder's config.yml, with the jar's config.yml as defaults. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        InputStream in = getResource("config.yml");
        if (in != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(in, StandardCharsets.UTF_8)));
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            e.printStackTrace(server.getOut());
        }
    }

    public InputStream getResource(String path) {
        try {
            URL url = resource(getClass().getClassLoader(), path);
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies a resource to the data folder unless the file is there and replace is false. */
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        if (out.exists() && !replace) return;
        try (InputStream in = getResource(path)) {
            if (in == null) throw new IllegalArgumentException("no resource " + path);
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
