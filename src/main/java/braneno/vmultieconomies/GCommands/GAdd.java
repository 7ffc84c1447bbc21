/*
 * Adds a non-negative amount to one named online player's balance, or to every online player's for
 * addall, and saves the player data once at the end. Each balance is a decimal string at
 * Players.<uuid>.<economy>. It is read, summed with BigDecimal and written back, and the sender
 * gets one reply per player.
 */
package braneno.vmultieconomies.GCommands;

import java.math.BigDecimal;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import braneno.vmultieconomies.MultiEconomies;

/**
 * /vme add <economy> <name> <amount> adds the amount to the balance; /vme addall <economy> <amount> to every online
 * player's.
 */
public class GAdd {
    private final MultiEconomies main;

    public GAdd(MultiEconomies main) {
        this.main = main;
    }

    public void GCommand(CommandSender sender, String[] strings, String pathConfig, FileConfiguration config) {
        boolean all = strings[0].equalsIgnoreCase("addall");
        // The amount is the last word: index 2 for addall, and 3 when a player name comes first.
        BigDecimal amount = GUse.amount(sender, strings[all ? 2 : 3]);
        if (amount == null) {
            return;
        }
        for (Player player : GUse.players(sender, all ? null : strings[2])) {
            String path = "Players." + player.getUniqueId() + "." + pathConfig;
            BigDecimal balance = new BigDecimal(main.getPlayerdata().getString(path)).add(amount);
            main.getPlayerdata().set(path, balance.toString());
            GUse.send(sender, "&bAdded &f" + amount + " " + pathConfig + " &bto &f" + player.getName() + "&b, who has &f" + balance);
        }
        main.savePlayerdata();
    }
}
