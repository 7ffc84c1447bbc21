/*
 * Serves PlaceholderAPI placeholders under the "vmultieconomies" prefix, reporting each player's
 * balance and boosters for every economy. onPlaceholderRequest gets the economy names from
 * EconomiesRead and tests the requested identifier against each name with a fixed set of patterns,
 * so one economy "gems" answers balance_gems, balance_gems_commas, balance_gems_formatted,
 * balance_gems_decimal, totalboost_gems, permboost_gems, tempboost_gems and tempboost_gems_time.
 * Balances are read from the player data file at Players.<uuid>.<economy>, and boosters from the
 * boosters file at Players.<uuid>.<economy>.perm-boost and .temp-boost. boosterCount combines the
 * two booster values for the totalboost pattern.
 */
package braneno.vmultieconomies.utils;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import braneno.vmultieconomies.InGameCommands.EconomiesRead;
import braneno.vmultieconomies.MultiEconomies;

public class APIEconomies extends PlaceholderExpansion {
    private final MultiEconomies main;
    public APIEconomies(MultiEconomies plugin){
        this.main = plugin;

    }
    @Override
    public boolean persist(){
        return true;
    }

    @Override
    public boolean canRegister(){
        return true;
    }

    @Override
    public String getAuthor(){
        return "PluginAuthor";
    }

    @Override
    public String getIdentifier(){
        // Becomes the placeholder prefix, so the balance of economy "gems" is written
        // %vmultieconomies_balance_gems%.
        return "vmultieconomies";
    }

    @Override
    public String getVersion(){
        // Reports the same version as the plugin's own description file.
        return main.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier){
        FileConfiguration data = main.getPlayerdata();
        FileConfiguration boost = main.getBoosters();
        // Without a player no per-player value can be looked up, so the placeholder becomes an
        // empty string.
        if(player == null){
            return "";
        }
        String getUUID = String.valueOf(Objects.requireNonNull(player.getPlayer()).getUniqueId());
        FormatNumbers format = new FormatNumbers();
        EconomiesRead economiesRead = new EconomiesRead(main);
        List<String> economies = economiesRead.economies();
        // Matching ignores case and needs the whole identifier to be equal, so "balance_gems"
        // never matches the "balance_gems_commas" test; the first pattern that matches returns at
        // once.
        for (String pathConfig: economies) {

            if (identifier.equalsIgnoreCase("balance_" + pathConfig)) {
                // Formats in the US currency style and strips the "$" symbol, so 1234.5 becomes
                // "$1,234.50", then "1234.50", and the split on "." returns "1234".
                NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.US);
                double amount = Double.parseDouble(Objects.requireNonNull(data.getString("Players." + getUUID + "." + pathConfig)));
                String getAmount = CURRENCY_FORMAT.format(amount).replace("$", "").replaceAll(",", "");
                String[] showAmount = getAmount.split("\\.");
                return showAmount[0];
            }

            // Keeps the thousands separators and two decimals, so 1234.5 shows as "1,234.50".
            if (identifier.equalsIgnoreCase("balance_" + pathConfig + "_commas")) {
                double balance = Double.parseDouble(Objects.requireNonNull(data.getString("Players." + getUUID + "." + pathConfig)));
                NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.US);
                return CURRENCY_FORMAT.format(balance).replace("$", "");
            }

            // The commas are removed before parsing because Float.parseFloat rejects "1,234.50";
            // the parsed float is then shaped by FormatNumbers.formatValue.
            if(identifier.equalsIgnoreCase("balance_" + pathConfig + "_formatted")){
                NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.US);
                double balance = Double.parseDouble(Objects.requireNonNull(data.getString("Players." + getUUID + "." + pathConfig)));
                String getAmount = CURRENCY_FORMAT.format(balance).replace("$", "").replaceAll(",", "");
                return format.formatValue(Float.parseFloat(getAmount));
            }

            // Two decimals with no separators, so 1234.5 shows as "1234.50".
            if (identifier.equalsIgnoreCase("balance_" + pathConfig + "_decimal")) {
                NumberFormat CURRENCY_FORMAT = NumberFormat.getCurrencyInstance(Locale.US);
                double amount = Double.parseDouble(Objects.requireNonNull(data.getString("Players." + getUUID + "." + pathConfig)));
                return CURRENCY_FORMAT.format(amount).replace("$", "").replaceAll(",", "");
            }

            if(identifier.equalsIgnoreCase("totalboost_" + pathConfig)){
                // The perm and temp boosters are summed by boosterCount, and any "£" in the result
                // is removed.
                return boosterCount(pathConfig, player.getPlayer()).replace("£", "");
            }

            if(identifier.equalsIgnoreCase("permboost_" + pathConfig)){
                return boost.getString("Players." + getUUID + "." + pathConfig + ".perm-boost").replace("£", "");
            }

            if(identifier.equalsIgnoreCase("tempboost_" + pathConfig)){
                return boost.getString("Players." + getUUID + "." + pathConfig + ".temp-boost").replace("£", "");
            }

            // The remaining time of the temporary booster comes from CooldownBooster.showCooldown,
            // with "£" removed.
            if(identifier.equalsIgnoreCase("tempboost_" + pathConfig + "_time")){
                CooldownBooster cooldown = new CooldownBooster(main);
                return cooldown.showCooldown(player.getPlayer(), pathConfig).replace("£", "");
            }
        }
        // No economy and pattern matched; PlaceholderAPI leaves an unknown placeholder unreplaced
        // when it gets null.
        return null;
    }

    /**
     * Adds the permanent and temporary boosters and skips a side whose stored text is exactly "0":
     * perm "1.5" and temp "0.5" give "2.0", and perm "0" with temp "2" gives "2.0", since
     * String.valueOf on a float always prints a decimal point.
     */
    public String boosterCount(String economy, Player player){
        FileConfiguration booster = main.getBoosters();
        String getUUID = String.valueOf(player.getUniqueId());
        String boosterTemp = booster.getString("Players." + getUUID + "." + economy + ".temp-boost");
        String boosterPerm = booster.getString("Players." + getUUID + "." + economy + ".perm-boost");
        float totalBooster;

        if(!boosterPerm.equalsIgnoreCase("0")){
            if(!boosterTemp.equalsIgnoreCase("0")){
                totalBooster = (Float.parseFloat(boosterPerm) + Float.parseFloat(boosterTemp));
                return String.valueOf(totalBooster);
            }else{
                totalBooster = Float.parseFloat(boosterPerm);
                return String.valueOf(totalBooster);
            }
        }else{
            assert boosterTemp != null;
            totalBooster = Float.parseFloat(boosterTemp);
            return String.valueOf(totalBooster);
        }
    }

}
