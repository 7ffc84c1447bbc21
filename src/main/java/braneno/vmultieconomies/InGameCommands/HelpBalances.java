/*
 * Sends each line of the economy's Messages.Help.economy-help list to a player who types
 * /<economy> help and holds its help permission. A line set to "ignore" is skipped by send.
 */
package braneno.vmultieconomies.InGameCommands;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.MultiEconomies;

/**
 * /<economy> help shows the economy's help lines.
 */
public class HelpBalances implements Listener {
    private final MultiEconomies main;

    public HelpBalances(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        // Any words after help are ignored, and a match cancels the command event so the server
        // gives no Unknown command reply.
        String commandSection = economiesRead.economy(event, "help");
        if (commandSection != null) {
            Player player = event.getPlayer();
            FileConfiguration information = economiesRead.information(commandSection);
            if (economiesRead.permission(player, commandSection, information, "help")) {
                for (String line : economiesRead.messages(commandSection, information, "Help.economy-help")) {
                    economiesRead.send(player, line);
                }
            }
        }
    }
}
