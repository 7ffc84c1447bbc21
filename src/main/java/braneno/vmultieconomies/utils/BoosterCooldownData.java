/*
 * Checks for and seeds the temp booster end times kept in the cooldown file, one string per player
 * and economy under Players.<uuid>.<economy>.
 */
package braneno.vmultieconomies.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import braneno.vmultieconomies.MultiEconomies;

/**
 * The end of each temp booster in boosterscooldown.yml, at Players.<uuid>.<economy>, in milliseconds; "0" is none.
 */
public class BoosterCooldownData implements Listener {
    private final MultiEconomies main;

    public BoosterCooldownData(MultiEconomies main) {
        this.main = main;
    }

    public boolean hasData(String economy, Player player) {
        return main.getCooldown().contains("Players." + player.getUniqueId() + "." + economy);
    }

    public void dataRegister(String economy, Player player) {
        // Writing "0" marks that no temp booster is running, and the file is saved at once.
        main.getCooldown().set("Players." + player.getUniqueId() + "." + economy, "0");
        main.saveCooldown();
    }
}
