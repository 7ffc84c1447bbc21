/*
 * Turns /<economy> set <player> <amount> into the /vme set form and runs GSet with the typing
 * player as sender.
 */
package braneno.vmultieconomies.InGameCommands;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.GCommands.GSet;
import braneno.vmultieconomies.MultiEconomies;

/**
 * /<economy> set <player> <amount> sets the balance of an online player, as /vme set does.
 */
public class EconomieSet implements Listener {
    private final MultiEconomies main;

    public EconomieSet(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        // For "/gems set Steve 5", with the config spelling the economy Gems, this gives {"set",
        // "Gems", "Steve", "5"}: the indexes GSet reads for a single player.
        String[] strings = economiesRead.handOn(event, "set", 4);
        if (strings != null) {
            new GSet(main).GCommand(event.getPlayer(), strings, strings[1], economiesRead.information(strings[1]));
        }
    }
}
