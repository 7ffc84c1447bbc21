/*
 * Interprets the arguments of the command whose usage lines read /vme. It either reloads, or
 * passes a named economy to one of the GSet, GAdd, GGive, GRemove or GBoosters handlers, or calls
 * GUse when no argument is given. The economy name is first looked up among the keys under
 * Config.Economies in the plugin's main configuration. Only if nothing was handled there is the
 * same section searched in each file returned by getEconomies. A matching key goes to its handler
 * with the configuration it came from and the unchanged argument array, while too few arguments
 * produce a usage line instead.
 */
package braneno.vmultieconomies.GCommands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import braneno.vmultieconomies.MultiEconomies;
import braneno.vmultieconomies.utils.RegisterData;

/**
 * Bukkit command executor with no state of its own beyond the plugin reference; a fresh handler
 * object is built for each dispatch and dropped after the call.
 */
public class EconomiesGCommands implements CommandExecutor {

    /**
     * Plugin instance used for the main configuration, the reload methods and the list of economy
     * files, and handed to RegisterData and to every handler.
     */
    private final MultiEconomies main;

    /**
     * Only stores the plugin reference; nothing is read from it until a command runs.
     */
    public EconomiesGCommands(MultiEconomies main) {
        this.main = main;
    }

    /**
     * Works in two scans. The scan over the main configuration sets a yes/no flag, and the economy
     * files are searched only while that flag stays no. So a key found in the main configuration
     * hides a key of the same name in those files, and a usage line from the first scan stops the
     * second.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] strings) {
        // Read on every call, including the no-argument call that ends in GUse, because the key
        // list below is built before the argument count is checked.
        FileConfiguration config = main.getConfig();
        // Only the direct children of Config.Economies become economy names; for example, keys
        // Gems and Tokens give [Gems, Tokens]. They are copied into a list so the loop can index
        // them and spot the last one.
        List<String> pathConfig = new ArrayList<>(config.getConfigurationSection("Config.Economies").getKeys(false));
        // Every branch below reads strings[0], so this check keeps the empty-argument case away
        // from them and sends it to GUse at the end.
        if(strings.length > 0){
            // Matched ignoring case, so Reload works too. Afterwards control still runs through
            // both scans, where no branch matches reload, so the Reloaded line is the only reply.
            if(strings[0].equalsIgnoreCase("reload")) {
                // The five reload calls run in this fixed order, and RegisterData is created only
                // after all of them, so anything it takes from main is already the reloaded state.
                main.reloadConfig();
                main.reloadBoosters();
                main.reloadEconomies();
                main.reloadCooldown();
                main.reloadPlayerdata();

                RegisterData registerData = new RegisterData(main);
                // A new RegisterData is built for each reload and is not kept after registerOnline
                // returns.
                registerData.registerOnline();
                // Senders that are not players, such as the console or a command block, get the
                // reply on the server console rather than through sender. Players get it directly.
                // The & codes are turned into Bukkit colour codes first, and every reply below
                // follows the same pattern.
                if (!(sender instanceof Player)) {
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &bReloaded"));
                } else {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &bReloaded"));
                }
            }
            // Flag held as the string yes or no. It becomes yes when the main scan either prints a
            // usage line or dispatches to a handler; while it stays no, the economy files are
            // scanned below.
            String confirmation = "no";
            // One pass per key of the main configuration. An empty section skips the loop, leaving
            // the flag at no, so any usage line or dispatch then comes only from the economy
            // files.
            for (int i = 0; i < pathConfig.size(); i++) {
                // pos is the 1-based position, so pos equal to the key count marks the last key.
                // Usage lines are gated on it so one line is sent per command rather than one per
                // key; with 3 keys, only the pass with i = 2 prints.
                int pos = i + 1;
                // set expects four arguments: set, economy, name, amount.
                if(strings[0].equalsIgnoreCase("set")){
                    // Three or fewer arguments cannot hold an amount. For example, /vme set Gems
                    // Steve has length 3 and gets the usage line instead of a dispatch.
                    if(strings.length <= 3){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme set <economy> <name> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme set <economy> <name> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        // Reading strings[1] is safe here because this branch needs more than
                        // three arguments. The name is compared ignoring case, so gems matches a
                        // key written Gems, and each key that matches gets its own dispatch.
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            // The handler gets the key as spelled in the configuration, not as
                            // typed, plus the full argument array and the configuration holding
                            // the key.
                            new GSet(main).GCommand(sender, strings, pathConfig.get(i), config);
                            // Setting the flag keeps the economy files from being searched, so a
                            // name present in both places is handled only for the main
                            // configuration.
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("setall")){
                    // setall has no player name, so it is one argument shorter (setall, economy,
                    // amount), and two or fewer arguments give the usage line.
                    if(strings.length <= 2){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme setall <economy> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme setall <economy> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            // setall ends in the same GSet call as set; only strings[0] in the
                            // array tells the two forms apart.
                            new GSet(main).GCommand(sender, strings, pathConfig.get(i), config);
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("add")){
                    // Same shape as set. /vme add Gems Steve 5 has length 4 and reaches the key
                    // match, while /vme add Gems Steve stops at the usage line.
                    if(strings.length <= 3){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme add <economy> <name> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme add <economy> <name> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            // Dispatch goes to GAdd with the key spelled as in the configuration
                            // and the main configuration itself.
                            new GAdd(main).GCommand(sender, strings, pathConfig.get(i), config);
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("addall")){
                    // addall needs three arguments (addall, economy, amount) and shares the GAdd
                    // call with add.
                    if(strings.length <= 2){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme addall <economy> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme addall <economy> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            new GAdd(main).GCommand(sender, strings, pathConfig.get(i), config);
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("give")){
                    // give takes economy, name and amount after the subcommand; for example, /vme
                    // give tokens Steve 10 has length 4 and is matched against each key.
                    if(strings.length <= 3){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme give <economy> <name> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme give <economy> <name> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            // A new GGive is built for this one match; the argument array still
                            // holds the name at strings[2] and the amount at strings[3].
                            new GGive(main).GCommand(sender, strings, pathConfig.get(i), config);
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("giveall")){
                    // giveall leaves out the name, so /vme giveall Gems 10 has length 3 and passes
                    // the two-argument usage test.
                    if(strings.length <= 2){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme giveall <economy> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme giveall <economy> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            // giveall shares the GGive call with give, told apart only by
                            // strings[0].
                            new GGive(main).GCommand(sender, strings, pathConfig.get(i), config);
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("remove")){
                    // remove uses the same four-argument layout as set, add and give.
                    if(strings.length <= 3){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme remove <economy> <name> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme remove <economy> <name> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            // Dispatch goes to GRemove with the matched key and the main
                            // configuration.
                            new GRemove(main).GCommand(sender, strings, pathConfig.get(i), config);
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("removeall")){
                    // removeall needs only economy and amount after the subcommand, so two or
                    // fewer arguments print usage.
                    if(strings.length <= 2){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme removeall <economy> <amount>"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme removeall <economy> <amount>"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else{
                        if(pathConfig.get(i).equalsIgnoreCase(strings[1])){
                            // removeall shares the GRemove call with remove.
                            new GRemove(main).GCommand(sender, strings, pathConfig.get(i), config);
                            confirmation = "yes";
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("booster")){
                    // Testing length == 1 first guarantees that strings[1] exists for the temp and
                    // perm checks. Any other second word, such as /vme booster x, matches neither
                    // check and gets no reply from this scan.
                    if(strings.length == 1){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm/temp"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm/temp"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else if(strings[1].equalsIgnoreCase("temp")){
                        // booster temp needs six arguments (booster, temp, economy, name, level,
                        // seconds). /vme booster temp Gems Steve 2 has length 5, lacks the time
                        // and prints usage.
                        if(strings.length <= 5){
                            if(pos == pathConfig.size()){
                                if (!(sender instanceof Player)) {
                                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster temp <economy> <name> <level> <time in seconds>"));
                                } else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster temp <economy> <name> <level> <time in seconds>"));
                                }
                                confirmation = "yes";
                            }
                        }
                        else{
                            // For booster commands the economy sits at strings[2], because
                            // strings[1] holds temp or perm.
                            if(pathConfig.get(i).equalsIgnoreCase(strings[2])){
                                // GBoosters receives the whole array, so the handler itself sees
                                // whether the form is temp or perm and whether a name is present.
                                new GBoosters(main).GCommand(sender, strings, pathConfig.get(i), config);
                                confirmation = "yes";
                            }
                        }
                    }
                    else if(strings[1].equalsIgnoreCase("perm")){
                        // booster perm drops the time, so five arguments are enough and four or
                        // fewer print the usage line.
                        if(strings.length <= 4){
                            if(pos == pathConfig.size()){
                                if (!(sender instanceof Player)) {
                                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm <economy> <name> <level>"));
                                } else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm <economy> <name> <level>"));
                                }
                                confirmation = "yes";
                            }
                        }
                        else{
                            if(pathConfig.get(i).equalsIgnoreCase(strings[2])){
                                new GBoosters(main).GCommand(sender, strings, pathConfig.get(i), config);
                                confirmation = "yes";
                            }
                        }
                    }
                }
                else if(strings[0].equalsIgnoreCase("boosterall")){
                    // As with booster, the length check comes first so strings[1] is only read
                    // when it exists.
                    if(strings.length == 1){
                        if(pos == pathConfig.size()){
                            if (!(sender instanceof Player)) {
                                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm/temp"));
                            } else {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm/temp"));
                            }
                            confirmation = "yes";
                        }
                    }
                    else if(strings[1].equalsIgnoreCase("temp")){
                        // boosterall temp has no name: boosterall, temp, economy, level and
                        // seconds make five, so four or fewer print usage.
                        if(strings.length <= 4){
                            if(pos == pathConfig.size()){
                                if (!(sender instanceof Player)) {
                                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall temp <economy> <level> <time in seconds>"));
                                } else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall temp <economy> <level> <time in seconds>"));
                                }
                                confirmation = "yes";
                            }
                        }
                        else{
                            if(pathConfig.get(i).equalsIgnoreCase(strings[2])){
                                new GBoosters(main).GCommand(sender, strings, pathConfig.get(i), config);
                                confirmation = "yes";
                            }
                        }
                    }
                    else if(strings[1].equalsIgnoreCase("perm")){
                        // boosterall perm needs only four arguments: boosterall, perm, economy,
                        // level.
                        if(strings.length <= 3){
                            if(pos == pathConfig.size()){
                                if (!(sender instanceof Player)) {
                                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm <economy> <level>"));
                                } else {
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm <economy> <level>"));
                                }
                                confirmation = "yes";
                            }
                        }
                        else{
                            if(pathConfig.get(i).equalsIgnoreCase(strings[2])){
                                // All four booster forms end in this same GBoosters call and
                                // differ only in the array they pass.
                                new GBoosters(main).GCommand(sender, strings, pathConfig.get(i), config);
                                confirmation = "yes";
                            }
                        }
                    }
                }
            }
            // Reached when the main scan neither dispatched nor printed usage. That happens for
            // reload, an unknown subcommand, an economy name that is not a key of the main
            // configuration, or a main configuration with no economy keys.
            if(confirmation.equalsIgnoreCase("no")){
                // Each file from getEconomies is scanned in list order with the same argument
                // rules, but against its own keys.
                List<FileConfiguration> listEconomies = main.getEconomies();
                for(FileConfiguration fileEconomies : listEconomies){
                    // Each file is read through its own Config.Economies section, and only its
                    // direct keys count as economy names.
                    List<String> pathEconomies = new ArrayList<>(fileEconomies.getConfigurationSection("Config.Economies").getKeys(false));
                    // No flag is set in this scan, so every file is searched even after a match,
                    // and a name found in several files is dispatched once for each file.
                    for (int i = 0; i < pathEconomies.size(); i++) {
                        int pos = i + 1;
                        if(strings[0].equalsIgnoreCase("set")){
                            if(strings.length <= 3){
                                // Printed at the last key of each file, so the line can appear
                                // once per economy file. It is only reachable when the main
                                // configuration has no economy keys, because otherwise the main
                                // scan already printed usage and set the flag.
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme set <economy> <name> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme set <economy> <name> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    // The economy file, not the main configuration, is passed
                                    // here, so the handler receives the file that holds the
                                    // matched key.
                                    new GSet(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("setall")){
                            if(strings.length <= 2){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme setall <economy> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme setall <economy> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    // For example, /vme setall gems 100 reaches a file key Gems
                                    // here when the main configuration has no such key.
                                    new GSet(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("add")){
                            if(strings.length <= 3){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme add <economy> <name> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme add <economy> <name> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    // Same GAdd dispatch as in the main scan, but with the economy
                                    // file as the configuration.
                                    new GAdd(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("addall")){
                            if(strings.length <= 2){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme addall <economy> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme addall <economy> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    new GAdd(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("give")){
                            if(strings.length <= 3){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme give <economy> <name> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme give <economy> <name> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    // give against an economy file: each matching key in each file
                                    // gets its own GGive call.
                                    new GGive(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("giveall")){
                            if(strings.length <= 2){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme giveall <economy> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme giveall <economy> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    new GGive(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("remove")){
                            if(strings.length <= 3){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme remove <economy> <name> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme remove <economy> <name> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    // GRemove receives the file in which the key was found.
                                    new GRemove(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("removeall")){
                            if(strings.length <= 2){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme removeall <economy> <amount>"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme removeall <economy> <amount>"));
                                    }
                                }
                            }
                            else{
                                if(pathEconomies.get(i).equalsIgnoreCase(strings[1])){
                                    new GRemove(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("booster")){
                            // The length test again guards the later reads of strings[1]; an
                            // unknown second word produces no reply here either.
                            if(strings.length == 1){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm/temp"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm/temp"));
                                    }
                                }
                            }
                            else if(strings[1].equalsIgnoreCase("temp")){
                                if(strings.length <= 5){
                                    if(pos == pathEconomies.size()){
                                        if (!(sender instanceof Player)) {
                                            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster temp <economy> <name> <level> <time in seconds>"));
                                        } else {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster temp <economy> <name> <level> <time in seconds>"));
                                        }
                                    }
                                }
                                else{
                                    // The economy name is read from strings[2], as in the main
                                    // scan's booster branches.
                                    if(pathEconomies.get(i).equalsIgnoreCase(strings[2])){
                                        new GBoosters(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                    }
                                }
                            }
                            else if(strings[1].equalsIgnoreCase("perm")){
                                if(strings.length <= 4){
                                    if(pos == pathEconomies.size()){
                                        if (!(sender instanceof Player)) {
                                            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm <economy> <name> <level>"));
                                        } else {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme booster perm <economy> <name> <level>"));
                                        }
                                    }
                                }
                                else{
                                    if(pathEconomies.get(i).equalsIgnoreCase(strings[2])){
                                        // booster perm in a file still reaches GBoosters with the
                                        // full array and the file as configuration.
                                        new GBoosters(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                    }
                                }
                            }
                        }
                        else if(strings[0].equalsIgnoreCase("boosterall")){
                            if(strings.length == 1){
                                if(pos == pathEconomies.size()){
                                    if (!(sender instanceof Player)) {
                                        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm/temp"));
                                    } else {
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm/temp"));
                                    }
                                }
                            }
                            else if(strings[1].equalsIgnoreCase("temp")){
                                // Five arguments are needed here, just as in the main scan's
                                // boosterall temp branch.
                                if(strings.length <= 4){
                                    if(pos == pathEconomies.size()){
                                        if (!(sender instanceof Player)) {
                                            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall temp <economy> <level> <time in seconds>"));
                                        } else {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall temp <economy> <level> <time in seconds>"));
                                        }
                                    }
                                }
                                else{
                                    if(pathEconomies.get(i).equalsIgnoreCase(strings[2])){
                                        new GBoosters(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                    }
                                }
                            }
                            else if(strings[1].equalsIgnoreCase("perm")){
                                if(strings.length <= 3){
                                    if(pos == pathEconomies.size()){
                                        if (!(sender instanceof Player)) {
                                            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm <economy> <level>"));
                                        } else {
                                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&bV-MultiEconomies&8] &cUse: /vme boosterall perm <economy> <level>"));
                                        }
                                    }
                                }
                                else{
                                    if(pathEconomies.get(i).equalsIgnoreCase(strings[2])){
                                        // Last dispatch point in the file scan; nothing after it
                                        // updates state before the method returns.
                                        new GBoosters(main).GCommand(sender, strings, pathEconomies.get(i), fileEconomies);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        else{
            // With no arguments, GUse gets the sender and the empty array; before it, only the
            // configuration and key list were read.
            new GUse().GCommand(sender, strings);
        }
        // Every reply is sent above, so the command reports success and Bukkit adds no usage text.
        return true;
    }
}
