package braneno.vmultieconomies.GCommands;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /vme alone: the usage of each subcommand. Also the replies, amounts and players that the other G commands share.
 */
public class GUse {

    public void GCommand(CommandSender sender, String[] strings) {
        String[] usages = {"set <economy> <name> <amount>", "setall <economy> <amount>", "add <economy> <name> <amount>",
                "addall <economy> <amount>", "give <economy> <name> <amount>", "giveall <economy> <amount>",
                "remove <economy> <name> <amount>", "removeall <economy> <amount>", "booster perm <economy> <name> <level>",
                "booster temp <economy> <name> <level> <time in seconds>", "boosterall perm <economy> <level>",
                "boosterall temp <economy> <level> <time in seconds>", "reload"};
        for (String usage : usages) {
            send(sender, "&cUse: /vme " + usage);
        }
    }

    /**
     * Sends the message in the prefix and colours of /vme: to the player, or to the console for any other sender.
     */
    static void send(CommandSender sender, String message) {
        String text = ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] " + message);
        if (!(sender instanceof Player)) {
            Bukkit.getConsoleSender().sendMessage(text);
        } else {
            sender.sendMessage(text);
        }
    }

    /**
     * The amount typed, or null when it is no number or is below zero; the sender is then told.
     */
    static BigDecimal amount(CommandSender sender, String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            if (amount.signum() >= 0) {
                return amount;
            }
        } catch (NumberFormatException e) {
            // no number: told below
        }
        send(sender, "&cThe amount &f" + text + " &cis not a number of 0 or more");
        return null;
    }

    /**
     * The online player of that name, in any case, or every online player when the name is null. An unknown name gives
     * none, and the sender is told.
     */
    static List<Player> players(CommandSender sender, String name) {
        List<Player> players = new ArrayList<>();
        if (name == null) {
            players.addAll(Bukkit.getOnlinePlayers());
        } else if (Bukkit.getPlayer(name) != null) {
            players.add(Bukkit.getPlayer(name));
        } else {
            send(sender, "&cThe player &f" + name + " &cis not online");
        }
        return players;
    }
}
