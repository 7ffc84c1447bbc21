package braneno.vmultieconomies.InGameCommands;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.MultiEconomies;
import braneno.vmultieconomies.utils.HexColor;

/**
 * /<economy> alone shows the player's balance. The other in-game commands find their economy, its config, its messages
 * and its permissions through this class.
 */
public class EconomiesRead implements Listener {
    private final MultiEconomies main;

    public EconomiesRead(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        String commandSection = economy(event, null);
        if (commandSection != null) {
            Player player = event.getPlayer();
            FileConfiguration information = information(commandSection);
            if (permission(player, commandSection, information, "balance")) {
                String balance = main.getPlayerdata().getString("Players." + player.getUniqueId() + "." + commandSection);
                send(player, message(commandSection, information, "Balance.economy-balance").replace("%amount%", String.valueOf(balance)));
            }
        }
    }

    /**
     * Every economy name, the main config's then the files'.
     */
    public List<String> economies() {
        return new EconomiesAliases(main).economies();
    }

    /**
     * The economy that the command names, in any case, as its config spells it, when the word after it is the subcommand
     * given (null: nothing after it). The event is then cancelled, so the server answers no Unknown command.
     */
    public String economy(PlayerCommandPreprocessEvent event, String subcommand) {
        String[] splitCommand = event.getMessage().split(" ");
        boolean matches = subcommand == null ? splitCommand.length == 1 : splitCommand.length > 1 && splitCommand[1].equalsIgnoreCase(subcommand);
        if (matches) {
            for (String commandSection : economies()) {
                if (splitCommand[0].equalsIgnoreCase("/" + commandSection)) {
                    event.setCancelled(true);
                    return commandSection;
                }
            }
        }
        return null;
    }

    /**
     * The config that holds the economy: the main config first, then the economy files.
     */
    public FileConfiguration information(String commandSection) {
        FileConfiguration config = main.getConfig();
        return config.contains("Config.Economies." + commandSection) ? config : main.getEconomyConfiguration(commandSection);
    }

    /**
     * Messages.<path> of the economy, through HexColor, with its name filled in.
     */
    public String message(String commandSection, FileConfiguration information, String path) {
        return new HexColor().hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages." + path)).replace("%economy_name%", commandSection));
    }

    /**
     * The lines of a message that is a list, each as message() gives it.
     */
    public List<String> messages(String commandSection, FileConfiguration information, String path) {
        List<String> lines = new ArrayList<>();
        for (String line : information.getStringList("Config.Economies." + commandSection + ".Messages." + path)) {
            lines.add(new HexColor().hex(line.replace("%economy_name%", commandSection)));
        }
        return lines;
    }

    /**
     * Sends the message unless it is set to "ignore".
     */
    public void send(Player player, String message) {
        if (!message.equalsIgnoreCase("ignore")) {
            player.sendMessage(message);
        }
    }

    /**
     * Whether the player has Permissions.permission-economy-<subcommand>; if not, he is told.
     */
    public boolean permission(Player player, String commandSection, FileConfiguration information, String subcommand) {
        if (player.hasPermission(information.getString("Config.Economies." + commandSection + ".Permissions.permission-economy-" + subcommand))) {
            return true;
        }
        send(player, message(commandSection, information, "Others.economy-no-permission"));
        return false;
    }

    /**
     * For /<economy> <subcommand> ... <amount>: the command's words in the /vme form, {subcommand, economy as its config
     * spells it, ...}, once the permission is checked and the command has its length in words, the last an amount: a number
     * above 0 that holds no "-". Otherwise null, and the player gets the no-permission message, the usage message
     * (Messages.<Subcommand>.economy-<subcommand>-incorrect) or the invalid-arguments one.
     */
    public String[] handOn(PlayerCommandPreprocessEvent event, String subcommand, int length) {
        String commandSection = economy(event, subcommand);
        if (commandSection == null) {
            return null;
        }
        Player player = event.getPlayer();
        FileConfiguration information = information(commandSection);
        String[] strings = event.getMessage().split(" ");
        if (!permission(player, commandSection, information, subcommand)) {
            return null;
        }
        if (strings.length < length) {
            send(player, message(commandSection, information, Character.toUpperCase(subcommand.charAt(0)) + subcommand.substring(1) + ".economy-" + subcommand + "-incorrect"));
            return null;
        }
        try {
            if (!strings[length - 1].contains("-") && new BigDecimal(strings[length - 1]).signum() > 0) {
                strings[0] = subcommand;
                strings[1] = commandSection;
                return strings;
            }
        } catch (NumberFormatException e) {
            // no number: invalid, as below
        }
        send(player, message(commandSection, information, "Others.economy-invalid-arguments"));
        return null;
    }
}
