// Stand-in for the Minecraft server itself: loads plug-ins and drives them from console lines.
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer extends Server {
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private boolean stopped;

    public ConsoleServer(File folder, PrintStream out) {
        super(out);
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in whose plugin.yml the loader sees, and enables it. */
    public JavaPlugin load(ClassLoader loader) {
        JavaPlugin plugin = JavaPlugin.load(loader, new File(folder, "plugins"), this);
        plugins.add(plugin);
        getPluginManager().addPlugin(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void loadPlugins() {
        File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) return;
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public Player join(String name) {
        Player player = getPlayer(name);
        if (player != null) return player;
        player = new Player(this, name);
        online.put(name.toLowerCase(), player);
        getPluginManager().callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void op(String name) {
        Player player = online(name);
        if (player != null) player.setOp(true);
    }

    public void chat(String name, String text) {
        Player player = online(name);
        if (player != null) player.chat(text);
    }

    @Override
    public void chat(Player player, String text) {
        if (!text.startsWith("/")) {
            super.chat(player, text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        getPluginManager().callEvent(event);
        if (!event.isCancelled()) command(player, event.getMessage().replaceFirst("^/", ""));
    }

    public void click(String name, boolean block, boolean offHand) {
        Player player = online(name);
        if (player == null) return;
        ItemStack held = offHand ? player.getInventory().getItemInOffHand() : player.getInventory().getItemInHand();
        // Only right-click actions are fired here, while a real server also fires left clicks and
        // PHYSICAL actions.
        getPluginManager().callEvent(new PlayerInteractEvent(player, block ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR,
                held.getType() == Material.AIR ? null : held, offHand ? EquipmentSlot.OFF_HAND : EquipmentSlot.HAND));
    }

    /** The player swaps the items of his two hands. */
    public void swap(String name) {
        Player player = online(name);
        if (player == null) return;
        PlayerInventory inventory = player.getInventory();
        ItemStack held = inventory.getItemInHand();
        inventory.setItemInHand(inventory.getItemInOffHand());
        inventory.setItemInOffHand(held);
    }

    public void inv(String name) {
        Player player = online(name);
        for (int slot = 0; player != null && slot < 36; slot++) {
            ItemStack item = player.getInventory().getItem(slot);
            if (item != null) out.println(slot + ": " + item);
        }
        if (player != null && player.getInventory().getItemInOffHand().getType() != Material.AIR) {
            out.println("off hand: " + player.getInventory().getItemInOffHand());
        }
    }

    public void papi(String name, String text) { out.println(PlaceholderAPI.setPlaceholders(getPlayer(name), text)); }

    /** Runs a command line (no leading "/") as the sender, as a server does. */
    public void command(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = null;
        // Lookup goes by command name only, first loaded plug-in first; plugin.yml aliases and
        // plugin:command labels are not resolved, unlike on a Bukkit server.
        for (int i = 0; command == null && i < plugins.size(); i++) command = plugins.get(i).getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            String[] args = Arrays.copyOfRange(words, 1, words.length);
            // A command with no executor only prints its usage here, whereas Bukkit falls back to
            // the owning plug-in's onCommand.
            boolean done = command.getExecutor() != null && command.getExecutor().onCommand(sender, command, words[0], args);
            if (!done && command.getUsage() != null) sender.sendMessage(command.getUsage().replace("<command>", words[0]));
        } catch (Throwable e) {
            out.println("An error occurred running /" + line);
            e.printStackTrace(out);
        }
    }

    /** One console line: a verb of the stand-in, or a console command. */
    public void line(String line) {
        String[] w = line.trim().split(" +", 3);
        String rest = w.length > 2 ? w[2] : "";
        switch (w.length > 1 || w[0].equals("stop") ? w[0] : "") {
            case "join" -> join(w[1]);
            case "op" -> op(w[1]);
            case "chat" -> chat(w[1], rest);
            case "click" -> click(w[1], rest.contains("block"), rest.contains("offhand"));
            case "swap" -> swap(w[1]);
            case "inv" -> inv(w[1]);
            case "papi" -> papi(w[1], rest);
            case "stop" -> stop();
            default -> {
                if (!line.isBlank()) command(getConsoleSender(), line.trim());
            }
        }
    }

    /** Disables each plug-in, once. */
    public void stop() {
        if (stopped) return;
        stopped = true;
        plugins.forEach(JavaPlugin::onDisable);
    }

    private Player online(String name) {
        Player player = getPlayer(name);
        if (player == null) out.println("No player " + name + " online");
        return player;
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "."), out);
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (!server.stopped && (line = in.readLine()) != null) server.line(line);
        server.stop();
        System.exit(0);
    }
}
