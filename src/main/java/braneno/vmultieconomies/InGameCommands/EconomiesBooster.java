/*
 * Answers /<economy> booster for players with the economy's booster permission. It sends each line
 * of Messages.Booster.economy-booster, filling in the perm and temp boosters stored in the
 * boosters data and the time text from CooldownBooster.
 */
package braneno.vmultieconomies.InGameCommands;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.MultiEconomies;
import braneno.vmultieconomies.utils.CooldownBooster;

/**
 * /<economy> booster shows the player's perm booster, temp booster and the time left on it.
 */
public class EconomiesBooster implements Listener {
    private final MultiEconomies main;

    public EconomiesBooster(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        // Matches only when the second word is booster; any later words are ignored, and a match
        // cancels the command event.
        String commandSection = economiesRead.economy(event, "booster");
        if (commandSection != null) {
            Player player = event.getPlayer();
            FileConfiguration information = economiesRead.information(commandSection);
            if (economiesRead.permission(player, commandSection, information, "booster")) {
                // Both boosters sit under this path, as perm-boost and temp-boost, the same keys
                // the booster commands write.
                String path = "Players." + player.getUniqueId() + "." + commandSection;
                String time = new CooldownBooster(main).showCooldown(player, commandSection);
                for (String line : economiesRead.messages(commandSection, information, "Booster.economy-booster")) {
                    economiesRead.send(player, line.replace("%perm_boost%", main.getBoosters().getString(path + ".perm-boost"))
                            .replace("%temp_boost%", main.getBoosters().getString(path + ".temp-boost")).replace("%time%", time));
                }
            }
        }
    }
}
