package braneno.vmultieconomies.InGameCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.GCommands.GRemove;
import braneno.vmultieconomies.MultiEconomies;

/**
 * /<economy> remove <player> <amount> takes the amount from the balance of an online player, as /vme remove does.
 */
public class EconomiesRemove implements Listener {
    private final MultiEconomies main;

    public EconomiesRemove(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        String[] strings = economiesRead.handOn(event, "remove", 4);
        if (strings != null) {
            new GRemove(main).GCommand(event.getPlayer(), strings, strings[1], economiesRead.information(strings[1]));
        }
    }
}
