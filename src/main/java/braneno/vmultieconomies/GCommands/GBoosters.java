package braneno.vmultieconomies.GCommands;

import java.math.BigDecimal;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import braneno.vmultieconomies.MultiEconomies;

/**
 * /vme booster perm <economy> <name> <level> sets the perm booster; /vme booster temp <economy> <name> <level> <seconds>
 * sets the temp booster and its end, now plus the seconds. /vme boosterall perm|temp <economy> <level> [<seconds>] does it
 * for every online player.
 */
public class GBoosters {
    private final MultiEconomies main;

    public GBoosters(MultiEconomies main) {
        this.main = main;
    }

    public void GCommand(CommandSender sender, String[] strings, String pathConfig, FileConfiguration config) {
        boolean all = strings[0].equalsIgnoreCase("boosterall");
        boolean temp = strings[1].equalsIgnoreCase("temp");
        int levelIndex = all ? 3 : 4;
        BigDecimal level = GUse.amount(sender, strings[levelIndex]);
        BigDecimal seconds = temp && level != null ? GUse.amount(sender, strings[levelIndex + 1]) : BigDecimal.ZERO;
        if (level == null || seconds == null) {
            return;
        }
        for (Player player : GUse.players(sender, all ? null : strings[3])) {
            String path = "Players." + player.getUniqueId() + "." + pathConfig;
            if (temp) {
                main.getBoosters().set(path + ".temp-boost", level.toString());
                main.getCooldown().set(path, String.valueOf(System.currentTimeMillis() + seconds.movePointRight(3).longValue()));
                GUse.send(sender, "&bThe temp " + pathConfig + " booster of &f" + player.getName() + " &bis now &f" + level + " &bfor &f" + seconds + "s");
            } else {
                main.getBoosters().set(path + ".perm-boost", level.toString());
                GUse.send(sender, "&bThe perm " + pathConfig + " booster of &f" + player.getName() + " &bis now &f" + level);
            }
        }
        main.saveBoosters();
        if (temp) {
            main.saveCooldown();
        }
    }
}
