package braneno.vmultieconomies;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BiConsumer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/**
 * Starts the stand-in server in a new folder with the plug-in from the class path, Steve (op) and Alex online.
 */
abstract class ServerTest {
    @TempDir
    File folder;
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    ConsoleServer server;
    MultiEconomies plugin;

    @BeforeEach
    void start() {
        server = new ConsoleServer(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
        plugin = (MultiEconomies) server.load(getClass().getClassLoader());
        run("join Steve", "op Steve", "join Alex");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * What the server printed for these console lines, without colours.
     */
    String run(String... lines) {
        output.reset();
        for (String line : lines) {
            server.line(line);
        }
        return ChatColor.stripColor(output.toString(StandardCharsets.UTF_8));
    }

    /**
     * Changes a file of the plug-in, such as "config.yml", on disk; the change also gets the file as it was.
     */
    void edit(String name, BiConsumer<YamlConfiguration, YamlConfiguration> change) throws IOException {
        File file = new File(plugin.getDataFolder(), name);
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
        change.accept(config, YamlConfiguration.loadConfiguration(file));
        config.save(file);
    }

    String balance(String name, String economy) {
        return plugin.getPlayerdata().getString("Players." + Bukkit.getPlayer(name).getUniqueId() + "." + economy);
    }

    String booster(String name, String economy, String kind) {
        return plugin.getBoosters().getString("Players." + Bukkit.getPlayer(name).getUniqueId() + "." + economy + "." + kind);
    }
}
