package braneno.vmultieconomies.InGameCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.GCommands.GAdd;
import braneno.vmultieconomies.MultiEconomies;

/**
 * /<economy> add <player> <amount> adds the amount to the balance of an online player, as /vme add does.
 */
public class EconomiesAdd implements Listener {
    private final MultiEconomies main;

    public EconomiesAdd(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        String[] strings = economiesRead.handOn(event, "add", 4);
        if (strings != null) {
            new GAdd(main).GCommand(event.getPlayer(), strings, strings[1], economiesRead.information(strings[1]));
        }
    }
}
