package braneno.vmultieconomies.GCommands;

import java.math.BigDecimal;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import braneno.vmultieconomies.MultiEconomies;
import braneno.vmultieconomies.utils.APIEconomies;

/**
 * /vme give <economy> <name> <amount> adds the amount times the player's booster for the economy (perm + temp), or the
 * amount itself when he has none; /vme giveall <economy> <amount> does it for every online player.
 */
public class GGive {
    private final MultiEconomies main;

    public GGive(MultiEconomies main) {
        this.main = main;
    }

    public void GCommand(CommandSender sender, String[] strings, String pathConfig, FileConfiguration config) {
        boolean all = strings[0].equalsIgnoreCase("giveall");
        BigDecimal amount = GUse.amount(sender, strings[all ? 2 : 3]);
        if (amount == null) {
            return;
        }
        APIEconomies apiEconomies = new APIEconomies(main);
        for (Player player : GUse.players(sender, all ? null : strings[2])) {
            String booster = apiEconomies.boosterCount(pathConfig, player);
            BigDecimal given = Float.parseFloat(booster) == 0 ? amount : amount.multiply(new BigDecimal(booster));
            String path = "Players." + player.getUniqueId() + "." + pathConfig;
            BigDecimal balance = new BigDecimal(main.getPlayerdata().getString(path)).add(given);
            main.getPlayerdata().set(path, balance.toString());
            GUse.send(sender, "&bGave &f" + given + " " + pathConfig + " &bto &f" + player.getName() + " &b(booster &f" + booster + "&b), who has &f" + balance);
        }
        main.savePlayerdata();
    }
}
