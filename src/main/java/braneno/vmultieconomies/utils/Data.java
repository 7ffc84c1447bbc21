/*
 * Checks for and creates a player's entry for one economy in the player data; registering writes
 * the string "0" and saves the file at once, so the entry survives a restart.
 */
package braneno.vmultieconomies.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import braneno.vmultieconomies.MultiEconomies;

/**
 * The balances in playerdata.yml, at Players.<uuid>.<economy>.
 */
public class Data implements Listener {
    private final MultiEconomies main;

    public Data(MultiEconomies main) {
        this.main = main;
    }

    public boolean hasData(String economy, Player player) {
        return main.getPlayerdata().contains("Players." + player.getUniqueId() + "." + economy);
    }

    public void dataRegister(String economy, Player player) {
        main.getPlayerdata().set("Players." + player.getUniqueId() + "." + economy, "0");
        main.savePlayerdata();
    }
}
