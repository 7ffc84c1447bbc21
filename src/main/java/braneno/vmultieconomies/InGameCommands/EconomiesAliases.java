/*
 * Rewrites a player's typed command when its first word matches an alias configured for an
 * economy, turning it into that economy's own command with any arguments kept. The main
 * configuration is scanned first. Only when it produced no rewrite is a second configuration,
 * fetched by the typed command name, scanned the same way. economies() gathers economy section
 * names from the main configuration and every configuration main.getEconomies() returns.
 */
package braneno.vmultieconomies.InGameCommands;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import braneno.vmultieconomies.MultiEconomies;

public class EconomiesAliases implements Listener {
    private final MultiEconomies main;

    public EconomiesAliases(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        FileConfiguration config = main.getConfig();

        String getCommand = event.getMessage();
        // Limit 2 keeps everything after the first space as one argument string, so "/bal top 5"
        // splits into "/bal" and "top 5" and, for an economy named gems, becomes "/gems top 5".
        String[] splitCommand = getCommand.split(" ", 2);

        // Records whether the main configuration already rewrote the command; "yes" skips the
        // second lookup below.
        String confirmation = "no";

        // Throws NullPointerException when there is no Config.Economies section. A break below
        // ends only the current economy's alias loop, so later economies are still compared
        // against the original split words.
        for(String commandSection : Objects.requireNonNull(config.getConfigurationSection("Config.Economies")).getKeys(false)) {
            String optionAliases = config.getString("Config.Economies." + commandSection + ".aliases");
            List<String> commandAliases = config.getStringList("Config.Economies." + commandSection + ".command-aliases");

            // Aliases apply only when the economy's aliases setting reads true in any letter case;
            // a missing setting counts as off.
            if("true".equalsIgnoreCase(optionAliases)) {
                for(int i = 0; i < commandAliases.size(); i++) {
                    // Slashes are stripped from each alias before comparing, so "bal" and "/bal"
                    // in the configuration behave alike.
                    if(commandAliases.get(i).replace("/", "").equalsIgnoreCase(commandSection)) {
                        // The economy's own name needs no rewrite: its command runs as typed
                        continue;
                    } else if(splitCommand[0].equalsIgnoreCase("/" + commandAliases.get(i).replace("/", "")) && splitCommand.length == 1) {
                        // A bare alias becomes just "/" plus the economy name; the event is also
                        // marked cancelled.
                        event.setCancelled(true);
                        event.setMessage("/" + commandSection);
                        confirmation = "yes";
                        break;
                    } else if(splitCommand[0].equalsIgnoreCase("/" + commandAliases.get(i).replace("/", "")) && splitCommand.length > 1) {
                        event.setCancelled(true);
                        event.setMessage("/" + commandSection + " " + splitCommand[1]);
                        confirmation = "yes";
                        break;
                    }
                }
            }
        }

        if(confirmation.equalsIgnoreCase("no")) {
            List<String> economies;
            // The typed command without its slash is the lookup key; a null result means nothing
            // further happens.
            FileConfiguration configFiles = main.getEconomyConfiguration(splitCommand[0].replace("/", ""));

            if(configFiles != null) {
                economies = new ArrayList<String>(Objects.requireNonNull(configFiles.getConfigurationSection("Config.Economies")).getKeys(false));

                // Same matching as above, but no flag is set, so every economy in this
                // configuration is still scanned after a match.
                for(String commandSection : economies) {
                    String optionAliases = configFiles.getString("Config.Economies." + commandSection + ".aliases");
                    List<String> commandAliases = configFiles.getStringList("Config.Economies." + commandSection + ".command-aliases");

                    if ("true".equalsIgnoreCase(optionAliases)) {
                        for (int i = 0; i < commandAliases.size(); i++) {
                            if (commandAliases.get(i).replace("/", "").equalsIgnoreCase(commandSection)) {
                                continue;
                            } else if (splitCommand[0].equalsIgnoreCase("/" + commandAliases.get(i).replace("/", "")) && splitCommand.length == 1) {
                                event.setCancelled(true);
                                event.setMessage("/" + commandSection);
                                break;
                            } else if (splitCommand[0].equalsIgnoreCase("/" + commandAliases.get(i).replace("/", "")) && splitCommand.length > 1) {
                                event.setCancelled(true);
                                event.setMessage("/" + commandSection + " " + splitCommand[1]);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Main-configuration names come first, then each extra configuration's; the ArrayList keeps
     * duplicates, and any configuration lacking Config.Economies throws NullPointerException.
     */
    public List<String> economies() {
        FileConfiguration getConfigFile = main.getConfig();
        List<FileConfiguration> getConfigFiles = main.getEconomies();

        List<String> economies = new ArrayList<String>(Objects.requireNonNull(getConfigFile.getConfigurationSection("Config.Economies")).getKeys(false));

        for(FileConfiguration config : getConfigFiles) {
            economies.addAll(Objects.requireNonNull(config.getConfigurationSection("Config.Economies")).getKeys(false));
        }

        return economies;
    }
}
