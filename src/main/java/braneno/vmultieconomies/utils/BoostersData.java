/*
 * Checks for and seeds a player's boosters for one economy in the boosters file, kept as decimal
 * strings under Players.<uuid>.<economy>.
 */
package braneno.vmultieconomies.utils;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import braneno.vmultieconomies.MultiEconomies;

/**
 * The boosters in boostersdata.yml, at Players.<uuid>.<economy>.perm-boost and .temp-boost; "0" is none.
 */
public class BoostersData implements Listener {
    private final MultiEconomies main;

    public BoostersData(MultiEconomies main) {
        this.main = main;
    }

    public boolean hasData(String economy, Player player) {
        return main.getBoosters().contains("Players." + player.getUniqueId() + "." + economy);
    }

    public void dataRegister(String economy, Player player) {
        // Both perm-boost and temp-boost are set to "0" under this path and the file is saved at
        // once, so readers such as /<economy> booster find both keys.
        String path = "Players." + player.getUniqueId() + "." + economy;
        main.getBoosters().set(path + ".perm-boost", "0");
        main.getBoosters().set(path + ".temp-boost", "0");
        main.saveBoosters();
    }
}
