package braneno.vmultieconomies.InGameCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.GCommands.GGive;
import braneno.vmultieconomies.MultiEconomies;

/**
 * /<economy> give <player> <amount> gives an online player the amount times his booster, as /vme give does.
 */
public class EconomiesGive implements Listener {
    private final MultiEconomies main;

    public EconomiesGive(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        String[] strings = economiesRead.handOn(event, "give", 4);
        if (strings != null) {
            new GGive(main).GCommand(event.getPlayer(), strings, strings[1], economiesRead.information(strings[1]));
        }
    }
}
