/*
 * Overwrites the balance of one named online player, or of every online player for setall, with a
 * non-negative amount, and saves the player data once after all are written.
 */
package braneno.vmultieconomies.GCommands;

import java.math.BigDecimal;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import braneno.vmultieconomies.MultiEconomies;

/**
 * /vme set <economy> <name> <amount> sets the balance; /vme setall <economy> <amount> does it for every online player.
 */
public class GSet {
    private final MultiEconomies main;

    public GSet(MultiEconomies main) {
        this.main = main;
    }

    public void GCommand(CommandSender sender, String[] strings, String pathConfig, FileConfiguration config) {
        boolean all = strings[0].equalsIgnoreCase("setall");
        BigDecimal amount = GUse.amount(sender, strings[all ? 2 : 3]);
        if (amount == null) {
            return;
        }
        for (Player player : GUse.players(sender, all ? null : strings[2])) {
            // The old balance is never read, so this also creates a balance that was not yet
            // stored. For 7.50 the stored string is "7.50", as BigDecimal keeps the scale typed.
            main.getPlayerdata().set("Players." + player.getUniqueId() + "." + pathConfig, amount.toString());
            GUse.send(sender, "&bThe " + pathConfig + " of &f" + player.getName() + " &bare now &f" + amount);
        }
        main.savePlayerdata();
    }
}
