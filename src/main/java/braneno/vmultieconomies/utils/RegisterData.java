/*
 * Ensures that every player has entries for every economy in three stores: booster cooldowns,
 * boosters and balance data. A store's entry is created only when its hasData check for that
 * player and economy is false, so existing values are never overwritten. Players are checked when
 * they join and before each command they send, and registerOnline applies the same checks to
 * everyone already online. Economy names come from two places, the keys under Config.Economies in
 * the main config and main.getNames(); a name found in both is checked twice, and the hasData
 * guard keeps the second pass from registering it again.
 */
package braneno.vmultieconomies.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import braneno.vmultieconomies.MultiEconomies;

public class RegisterData implements Listener {
    /**
     * One handler per store, each built once with the plugin and shared by every check.
     */
    private final BoosterCooldownData boosterCooldownData;
    private final BoostersData boostersData;
    private final Data data;
    private final MultiEconomies main;

    public RegisterData(MultiEconomies main){
        this.boosterCooldownData = new BoosterCooldownData(main);
        this.boostersData = new BoostersData(main);
        this.data = new Data(main);
        this.main = main;
    }

    @EventHandler
    public void registerDataJoin(PlayerJoinEvent event){
        register(event.getPlayer());
    }

    @EventHandler
    public void registerDataCommand(PlayerCommandPreprocessEvent event){
        register(event.getPlayer());
    }

    private void register(Player player) {
        // Read at each call: the config and the economy files change with the first start and with /vme reload
        FileConfiguration config = main.getConfig();
        List<String> listEconomies = main.getNames();
        // getKeys(false) returns only the economy names directly under Config.Economies, not their
        // nested settings.
        for (String pathConfig : config.getConfigurationSection("Config.Economies").getKeys(false)) {
            if (!boosterCooldownData.hasData(pathConfig, player)) {
                boosterCooldownData.dataRegister(pathConfig, player);
            }
            if(!boostersData.hasData(pathConfig, player)){
                boostersData.dataRegister(pathConfig, player);
            }
            if(!data.hasData(pathConfig, player)){
                data.dataRegister(pathConfig, player);
            }
        }

        // Adds any economy known to the plugin that is not among the config keys.
        for(String economy: listEconomies){
            if (!boosterCooldownData.hasData(economy, player)) {
                boosterCooldownData.dataRegister(economy, player);
            }
            if(!boostersData.hasData(economy, player)){
                boostersData.dataRegister(economy, player);
            }
            if(!data.hasData(economy, player)){
                data.dataRegister(economy, player);
            }
        }
    }

    /**
     * Uses the same checks as register for every online player, covering players who joined before
     * this listener could see them.
     */
    public void registerOnline() {
        // Copies the online players into a list before looping over them.
        List<Player> playerAll = new ArrayList<>(Bukkit.getOnlinePlayers());
        FileConfiguration config = main.getConfig();
        List<String> listEconomies = main.getNames();
        for(Player player: playerAll){
                for (String pathConfig : config.getConfigurationSection("Config.Economies").getKeys(false)) {
                    if (!boosterCooldownData.hasData(pathConfig, player)) {
                        boosterCooldownData.dataRegister(pathConfig, player);
                    }
                    if(!boostersData.hasData(pathConfig, player)){
                        boostersData.dataRegister(pathConfig, player);
                    }
                    if(!data.hasData(pathConfig, player)){
                        data.dataRegister(pathConfig, player);
                    }
                }

                for(String economy: listEconomies){
                    if (!boosterCooldownData.hasData(economy, player)) {
                        boosterCooldownData.dataRegister(economy, player);
                    }
                    if(!boostersData.hasData(economy, player)){
                        boostersData.dataRegister(economy, player);
                    }
                    if(!data.hasData(economy, player)){
                        data.dataRegister(economy, player);
                    }
                }
        }
    }

}
