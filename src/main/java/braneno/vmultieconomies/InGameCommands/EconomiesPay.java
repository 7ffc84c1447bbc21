/*
 * Moves a positive amount of one economy from the player who types /<economy> pay to another
 * online player, in the player data. handOn checks permission, word count and amount first. This
 * class then finds the target and checks the payer's balance. Only when the balance suffices does
 * it write both balances, save, and message both sides.
 */
package braneno.vmultieconomies.InGameCommands;

import java.math.BigDecimal;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.MultiEconomies;

/**
 * /<economy> pay <player> <amount> moves the amount from the player to another online player.
 */
public class EconomiesPay implements Listener {
    private final MultiEconomies main;

    public EconomiesPay(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        String[] strings = economiesRead.handOn(event, "pay", 4);
        if (strings != null) {
            String commandSection = strings[1];
            Player player = event.getPlayer();
            FileConfiguration information = economiesRead.information(commandSection);
            FileConfiguration data = main.getPlayerdata();
            // An offline or unknown name is answered with the economy's own
            // Others.economy-unknown-player message, with the typed name filled in.
            Player target = Bukkit.getPlayer(strings[2]);
            if (target == null) {
                economiesRead.send(player, economiesRead.message(commandSection, information, "Others.economy-unknown-player").replace("%player%", strings[2]));
                return;
            }
            // handOn has already parsed this same word and rejected it unless it is a number above
            // 0 with no "-", so this parse cannot fail.
            BigDecimal amount = new BigDecimal(strings[3]);
            String path = "Players." + player.getUniqueId() + "." + commandSection;
            String targetPath = "Players." + target.getUniqueId() + "." + commandSection;
            BigDecimal balance = new BigDecimal(data.getString(path));

            if (balance.compareTo(amount) < 0) {
                economiesRead.send(player, economiesRead.message(commandSection, information, "Others.economy-not-enough"));
            } else {
                data.set(path, balance.subtract(amount).toString());
                // The target is read after the payer is written, so paying oneself takes the
                // amount and gives it back: a balance of 10 paying 4 ends at 10.
                data.set(targetPath, new BigDecimal(data.getString(targetPath)).add(amount).toString());
                main.savePlayerdata();
                economiesRead.send(player, economiesRead.message(commandSection, information, "Pay.economy-pay-sent")
                        .replace("%amount%", amount.toString()).replace("%player%", target.getName()));
                economiesRead.send(target, economiesRead.message(commandSection, information, "Pay.economy-pay-received")
                        .replace("%amount%", amount.toString()).replace("%player%", player.getName()));
            }
        }
    }
}
