package braneno.vmultieconomies.utils;

import java.util.TimerTask;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

import braneno.vmultieconomies.MultiEconomies;

/**
 * The time left on temp boosters. MultiEconomies' Timer runs it each second, and it sets each temp booster whose time is up
 * back to "0", so it counts as none wherever it is read.
 */
public class CooldownBooster extends TimerTask implements Listener {
    private final MultiEconomies main;

    public CooldownBooster(MultiEconomies main) {
        this.main = main;
    }

    /**
     * The time left on the player's temp booster, such as "1m 30s"; "0s" when there is none.
     */
    public String showCooldown(Player player, String economy) {
        long end = Long.parseLong(main.getCooldown().getString("Players." + player.getUniqueId() + "." + economy));
        long seconds = Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
        String time = seconds % 60 + "s";
        if (seconds >= 60) {
            time = seconds / 60 % 60 + "m " + time;
        }
        if (seconds >= 3600) {
            time = seconds / 3600 + "h " + time;
        }
        return time;
    }

    @Override
    public void run() {
        FileConfiguration cooldown = main.getCooldown();
        ConfigurationSection players = cooldown.getConfigurationSection("Players");
        if (players == null) {
            return;
        }
        boolean expired = false;
        for (String getUUID : players.getKeys(false)) {
            for (String economy : cooldown.getConfigurationSection("Players." + getUUID).getKeys(false)) {
                String path = "Players." + getUUID + "." + economy;
                long end = Long.parseLong(cooldown.getString(path));
                if (end != 0 && end <= System.currentTimeMillis()) {
                    cooldown.set(path, "0");
                    main.getBoosters().set(path + ".temp-boost", "0");
                    expired = true;
                }
            }
        }
        if (expired) {
            main.saveCooldown();
            main.saveBoosters();
        }
    }
}
