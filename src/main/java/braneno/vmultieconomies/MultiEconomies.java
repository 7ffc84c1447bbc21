/*
 * Starts the economy plugin and keeps its YAML data files. On enable it registers the listeners,
 * the command executor and a repeating timer task, then makes sure each data file exists. Player
 * data, boosters and booster cooldowns each use the same four methods: register sets the File and
 * writes defaults on first run, the getter loads lazily, reload reads from disk and attaches the
 * jar copy as defaults, and save writes back. Economy files in the Economies folder are indexed
 * into two lazily built maps, one for lookups by economy name or command alias and one of economy
 * names.
 */
package braneno.vmultieconomies;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import braneno.vmultieconomies.GCommands.EconomiesGCommands;
import braneno.vmultieconomies.InGameCommands.EconomieSet;
import braneno.vmultieconomies.InGameCommands.EconomiesAdd;
import braneno.vmultieconomies.InGameCommands.EconomiesAliases;
import braneno.vmultieconomies.InGameCommands.EconomiesBooster;
import braneno.vmultieconomies.InGameCommands.EconomiesCheque;
import braneno.vmultieconomies.InGameCommands.EconomiesGive;
import braneno.vmultieconomies.InGameCommands.EconomiesItem;
import braneno.vmultieconomies.InGameCommands.EconomiesPay;
import braneno.vmultieconomies.InGameCommands.EconomiesRead;
import braneno.vmultieconomies.InGameCommands.EconomiesRemove;
import braneno.vmultieconomies.InGameCommands.EconomiesWithdraw;
import braneno.vmultieconomies.InGameCommands.HelpBalances;
import braneno.vmultieconomies.utils.APIEconomies;
import braneno.vmultieconomies.utils.BoosterCooldownData;
import braneno.vmultieconomies.utils.BoostersData;
import braneno.vmultieconomies.utils.CooldownBooster;
import braneno.vmultieconomies.utils.Data;
import braneno.vmultieconomies.utils.RegisterData;

public final class MultiEconomies extends JavaPlugin {

    //Timer
    Timer time = new Timer();

    //Ruta de la config
    public String rutaConfig;

    //Instrucciones para obtener la versión del plugin para usarlas en su logger
    PluginDescriptionFile pdffile = this.getDescription();
    /**
     * Read from the plugin description when the instance is built and shown in the enable and
     * disable console messages.
     */
    public String version = pdffile.getVersion();

    //Config
    private FileConfiguration boosters = null;
    /**
     * Set by registerBoosters or reloadBoosters; saveBoosters writes to whichever File was
     * assigned last.
     */
    private File boostersFile = null;

    /**
     * Stays null until the first getPlayerdata call, which uses the null to decide whether to load
     * from disk.
     */
    private FileConfiguration playerdata = null;
    private File playerdataFile = null;

    /**
     * Both cooldown fields follow the same lazy pattern as the player data fields.
     */
    private File cooldownFile = null;
    private FileConfiguration cooldown = null;

    /**
     * Maps each lowercase economy key, and each enabled command alias with its slashes removed, to
     * the configuration of the file that declares it, so several keys can share one configuration
     * object.
     */
    private Map<String, FileConfiguration> economyConfigurations;
    /**
     * Keys and values are the same economy name in its original case, so the map works as a set
     * and a name declared twice is kept only once.
     */
    private Map<String, String> economyNames;



    @Override
    public void onEnable() {
        // Each listener gets the plugin instance so it can reach the shared configurations through
        // the getters below.
        getServer().getPluginManager().registerEvents(new RegisterData(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesAliases(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesRead(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesAdd(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesBooster(this), this);
        getServer().getPluginManager().registerEvents(new EconomieSet(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesGive(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesItem(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesPay(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesRemove(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesWithdraw(this), this);
        getServer().getPluginManager().registerEvents(new EconomiesCheque(this), this);
        getServer().getPluginManager().registerEvents(new HelpBalances(this), this);
        getServer().getPluginManager().registerEvents(new BoosterCooldownData(this), this);
        getServer().getPluginManager().registerEvents(new BoostersData(this), this);
        getServer().getPluginManager().registerEvents(new Data(this), this);
        getServer().getPluginManager().registerEvents(new CooldownBooster(this), this);

        //Se crean los archivos de configuración
        registerConfig();
        registerPlayerdata();
        registerBoosters();
        registerCommands();
        // Only copies the bundled Gems.yml when the folder is missing; the economy maps are not
        // built here but on the first lookup or reload.
        registerEconomies();
        registerCooldown();
        // java.util.Timer runs this task on its own background thread, not the server thread,
        // first after 1000 ms and then every 1000 ms at a fixed rate; it is a separate instance
        // from the listener registered above.
        time.scheduleAtFixedRate(new CooldownBooster(this), 1000, 1000);

        //Si PlaceholderAPI esta activado se añaden los placeholders de MultiEconomies :D
        if(Bukkit.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI")){
            (new APIEconomies(this)).register();
        }



        //Logger
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&bV-MultiEconomies&8] &bHas been enabled. Version: &f"+ version));
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&bV-MultiEconomies&8] &bCreated by PluginAuthor"));
    }

    @Override
    public void onDisable() {
        // Stops future runs of the cooldown task; a Timer thread created this way is not a daemon,
        // so without the cancel it would keep running after the plugin is disabled.
        time.cancel();
        //Logger
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&bV-MultiEconomies&8] &bHas been disabled. Version: &f"+ version));
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&8[&bV-MultiEconomies&8] &bCreated by PluginAuthor"));
    }

    public void registerCommands(){
        // getCommand returns null when "vme" is not declared in plugin.yml, so enabling then fails
        // right away with a NullPointerException.
        Objects.requireNonNull(getCommand("vme")).setExecutor(new EconomiesGCommands(this));
    }

    public void registerConfig(){
        File config = new File(getDataFolder(), "config.yml");
        // The path is stored whether or not the file exists yet.
        this.rutaConfig = config.getPath();
        if (!config.exists())
        {
            // On first run only, the jar's config.yml values are copied in and written to disk; an
            // existing file is never overwritten.
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    public FileConfiguration getPlayerdata(){
        if(this.playerdata == null) {
            reloadPlayerdata();
        }
        return this.playerdata;
    }

    public void reloadPlayerdata() {
        if (this.playerdata == null) {
            this.playerdataFile = new File(getDataFolder(),"playerdata.yml");
        }
        // Bukkit returns an empty configuration when the file is missing or cannot be parsed, so
        // this call does not throw for a missing file.
        this.playerdata = YamlConfiguration.loadConfiguration(this.playerdataFile);

        //Busca los defaults en el jar
        Reader defConfigStream = new InputStreamReader(Objects.requireNonNull(this.getResource("playerdata.yml")), StandardCharsets.UTF_8);
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            this.playerdata.setDefaults(defConfig);
        }
    }

    public void savePlayerdata(){
        try {
            // Requires the data to have been loaded first; an IOException is only printed, so the
            // caller is not told and the in-memory changes remain.
            this.playerdata.save(this.playerdataFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public void registerPlayerdata(){
        this.playerdataFile = new File(getDataFolder(),"playerdata.yml");
        if (!this.playerdataFile.exists()) {
            // The getter loads the empty file with jar defaults, and copyDefaults makes the save
            // write those defaults into the new file.
            this.getPlayerdata().options().copyDefaults(true);
            savePlayerdata();
        }
    }

    public FileConfiguration getBoosters(){
        if(this.boosters == null) {
            reloadBoosters();
        }
        return this.boosters;
    }

    public void reloadBoosters() {
        if (this.boosters == null) {
            this.boostersFile = new File(getDataFolder(),"boostersdata.yml");
        }
        this.boosters = YamlConfiguration.loadConfiguration(this.boostersFile);

        //Busca los defaults en el jar
        Reader defConfigStream = new InputStreamReader(Objects.requireNonNull(this.getResource("boostersdata.yml")), StandardCharsets.UTF_8);
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            this.boosters.setDefaults(defConfig);
        }
    }

    public void saveBoosters(){
        try {
            this.boosters.save(this.boostersFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public void registerBoosters(){
        this.boostersFile = new File(getDataFolder(),"boostersdata.yml");
        if (!this.boostersFile.exists()) {
            // On first run boostersdata.yml is created holding the jar's defaults.
            this.getBoosters().options().copyDefaults(true);
            saveBoosters();
        }
    }

    /**
     * Example: Gems.yml declaring Config.Economies.Gems with aliases "true" and command-aliases
     * ["/gem", "/G"] gives keys "gems", "gem" and "g", all mapped to that file's configuration.
     * Each listed file must have a Config.Economies section, since getKeys is called on it
     * directly.
     */
    public void loadEconomyConfigurations() {
        economyConfigurations = new HashMap<>();
        File configFolder = new File(getDataFolder(), "Economies");
        // listFiles returns null when the folder does not exist, and the map then stays empty.
        File[] files = configFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        if (files != null) {
            for (File file : files) {
                String economyName = file.getName().replace(".yml", "");
                File configFile = new File(getDataFolder(), "Economies/" + economyName + ".yml");
                FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
                List<String> economies = new ArrayList<>(config.getConfigurationSection("Config.Economies").getKeys(false));
                for (String s : economies) {
                    String optionAliases = config.getString("Config.Economies." + s + ".aliases");
                    List<String> commandAliases = config.getStringList("Config.Economies." + s + ".command-aliases");
                    // A key already present, from another file or entry, is overwritten, and the
                    // order of listFiles decides which one remains.
                    economyConfigurations.put(s.toLowerCase(), config);
                    // Aliases are added only when the option reads as "true", ignoring case.
                    if ("true".equalsIgnoreCase(optionAliases)) {
                        for (int i = 0; i < commandAliases.size(); i++) {
                            // Lowercasing and removing "/" here matches the same normalisation
                            // applied in getEconomyConfiguration, so "/GEM" and "gem" find the
                            // same file.
                            economyConfigurations.put(commandAliases.get(i).toLowerCase().replace("/", ""), config);
                        }
                    }
                }
            }
        }
    }

    public FileConfiguration getEconomyConfiguration(String economyName) {

        if (economyConfigurations == null) {
            loadEconomyConfigurations();
        }
        // Returns null for a name that is neither an economy key nor an enabled alias.
        if(economyConfigurations.get(economyName.toLowerCase().replace("/","")) != null) {
            return economyConfigurations.get(economyName.toLowerCase().replace("/", ""));
        }else{
            return null;
        }
    }

    /**
     * Reads every file from disk on each call without caching, giving one configuration per file
     * rather than per economy, in listFiles order.
     */
    public List<FileConfiguration> getEconomies(){
        File configFolder = new File(getDataFolder(), "Economies");
        File[] files = configFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        FileConfiguration config;
        List<FileConfiguration> configurations = new ArrayList<>();
        if(files != null) {
            for(File file : files) {
                File configFile = new File(getDataFolder(), "Economies/" + file.getName().replace(".yml", "") + ".yml");
                config = YamlConfiguration.loadConfiguration(configFile);
                configurations.add(config);
            }
        }
        return configurations;
    }

    //Lista con economies names
    public void registerNames(){
        // Rebuilt from scratch each call, so names removed from disk disappear after a reload.
        economyNames = new HashMap<>();
        File configFolder = new File(getDataFolder(), "Economies");
        File[] files = configFolder.listFiles((dir, name) -> name.endsWith(".yml"));
        if(files != null) {
            for (File file : files) {
                String economyName = file.getName().replace(".yml", "");
                File configFile = new File(getDataFolder(), "Economies/" + economyName + ".yml");
                FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
                List<String> economies = new ArrayList<>(config.getConfigurationSection("Config.Economies").getKeys(false));
                for (int j = 0; j < economies.size(); j++) {
                    economyNames.put(economies.get(j), economies.get(j));
                }
            }
        }
    }

    public List<String> getNames(){
        if(economyNames == null) {
            registerNames();
        }
        // A new list is returned each time, so callers can change it without touching the map; its
        // order follows HashMap iteration, not file order.
        List<String> names = new ArrayList<>();
        for(String s : economyNames.values()){
            names.add(s);
        }
        return names;
    }


    //Recargar economías
    public void reloadEconomies(){
        File configFolder = new File(getDataFolder(), "Economies");
        if (!configFolder.exists()) {
            configFolder.mkdir();
            for (File file : Objects.requireNonNull(configFolder.listFiles())) {
                if (file.isFile() && file.getName().endsWith(".yml")) {
                    saveResource("Economies/" + file.getName(), false);
                }
            }
        }
        // Both maps are rebuilt from disk, replacing their old contents, so economies and aliases
        // added or removed since the last load take effect.
        loadEconomyConfigurations();
        registerNames();
    }




    public void registerEconomies(){
        String gemsFilePath = "Economies/Gems.yml";
        File configFolder = new File(getDataFolder(), "Economies");
        if (!configFolder.exists()) {
            configFolder.mkdir();
            // With false, saveResource never overwrites an existing Gems.yml; a deleted Gems.yml
            // is not restored while the folder still exists.
            this.saveResource(gemsFilePath, false);
        }
    }

    //Config de cooldown
    public FileConfiguration getCooldown(){
        // Loads boosterscooldown.yml on the first call only; later calls return the same object
        // until reloadCooldown runs.
        if(this.cooldown == null) {
            reloadCooldown();
        }
        return this.cooldown;
    }

    public void reloadCooldown() {
        if (this.cooldown == null) {
            this.cooldownFile = new File(getDataFolder(),"boosterscooldown.yml");
        }
        this.cooldown = YamlConfiguration.loadConfiguration(this.cooldownFile);

        //Busca los defaults en el jar
        Reader defConfigStream = new InputStreamReader(Objects.requireNonNull(this.getResource("boosterscooldown.yml")), StandardCharsets.UTF_8);
        if (defConfigStream != null) {
            YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            this.cooldown.setDefaults(defConfig);
        }
    }

    public void saveCooldown(){
        try {
            // Requires the cooldown data to be loaded first; an IOException is only printed.
            this.cooldown.save(this.cooldownFile);
        } catch (IOException e){
            e.printStackTrace();
        }
    }

    public void registerCooldown(){
        this.cooldownFile = new File(getDataFolder(),"boosterscooldown.yml");
        if (!this.cooldownFile.exists()) {
            // On first run the cooldown file is created holding the jar's defaults.
            this.getCooldown().options().copyDefaults(true);
            saveCooldown();
        }
    }
}
