package braneno.vmultieconomies.GCommands;

import java.math.BigDecimal;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import braneno.vmultieconomies.MultiEconomies;

/**
 * /vme remove <economy> <name> <amount> takes the amount from the balance; /vme removeall <economy> <amount> from every
 * online player's. A player who has less keeps his balance, and the sender is told.
 */
public class GRemove {
    private final MultiEconomies main;

    public GRemove(MultiEconomies main) {
        this.main = main;
    }

    public void GCommand(CommandSender sender, String[] strings, String pathConfig, FileConfiguration config) {
        boolean all = strings[0].equalsIgnoreCase("removeall");
        BigDecimal amount = GUse.amount(sender, strings[all ? 2 : 3]);
        if (amount == null) {
            return;
        }
        for (Player player : GUse.players(sender, all ? null : strings[2])) {
            String path = "Players." + player.getUniqueId() + "." + pathConfig;
            BigDecimal balance = new BigDecimal(main.getPlayerdata().getString(path));
            if (balance.compareTo(amount) < 0) {
                GUse.send(sender, "&f" + player.getName() + " &chas only &f" + balance + " " + pathConfig + "&c: nothing was removed");
            } else {
                main.getPlayerdata().set(path, balance.subtract(amount).toString());
                GUse.send(sender, "&bRemoved &f" + amount + " " + pathConfig + " &bfrom &f" + player.getName() + "&b, who has &f" + balance.subtract(amount));
            }
        }
        main.savePlayerdata();
    }
}
