/*
 * Exercises the plug-in from the console: the files it writes on enable, the /vme admin
 * subcommands, reload, and the placeholders filled through PlaceholderAPI. Each test runs on a
 * fresh server from ServerTest and asserts on printed text and on the values stored in playerdata
 * and the booster files. Unlike the player commands, /vme accepts an amount of 0 and refuses only
 * negatives and non-numbers.
 */
package braneno.vmultieconomies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/**
 * The plug-in's start, its stores, /vme and the placeholders, driven as the console server drives them.
 */
class VmeCommandsTest extends ServerTest {

    @Test
    void enableWritesTheFilesAndAJoinRegistersEveryEconomy() {
        File data = plugin.getDataFolder();
        for (String file : new String[]{"config.yml", "Economies/Gems.yml", "playerdata.yml", "boostersdata.yml", "boosterscooldown.yml"}) {
            assertTrue(new File(data, file).isFile(), file);
        }
        // Alex joined after enable; reading each file back from disk rather than the loaded
        // configs shows that a join saves all three stores.
        String uuid = Bukkit.getPlayer("Alex").getUniqueId().toString();
        // Gems.yml is written during the first start, after the listeners are registered
        assertEquals("0", YamlConfiguration.loadConfiguration(new File(data, "playerdata.yml")).getString("Players." + uuid + ".Gems"));
        assertEquals("0", YamlConfiguration.loadConfiguration(new File(data, "boostersdata.yml")).getString("Players." + uuid + ".Gems.temp-boost"));
        assertEquals("0", YamlConfiguration.loadConfiguration(new File(data, "boosterscooldown.yml")).getString("Players." + uuid + ".Coins"));
    }

    @Test
    void reloadTakesAnEconomyAddedToTheFolder() throws IOException {
        Path gems = plugin.getDataFolder().toPath().resolve("Economies/Gems.yml");
        // The copy renames the economy and rewrites every "/g", such as the alias, to "/r", so its
        // commands do not clash with Gems.
        Files.writeString(gems.resolveSibling("Rubies.yml"), Files.readString(gems).replace("Gems", "Rubies").replace("/g", "/r"));
        assertTrue(run("vme reload").contains("[V-MultiEconomies] Reloaded"));
        // Reload registers the new economy for Steve, already online, and Notch gets it on
        // joining.
        assertEquals("0", balance("Steve", "Rubies"));
        run("join Notch");
        assertEquals("0", balance("Notch", "Rubies"));
        run("vme set Rubies Notch 4");
        assertEquals("4", balance("Notch", "Rubies"));
    }

    @Test
    void everyEconomyOfTheConfigOrOfAFileIsFound() throws IOException {
        // Tokens is a second economy in config.yml and Rubies a second one inside Gems.yml, so
        // economies are found in both places.
        edit("config.yml", (config, was) -> config.set("Config.Economies.Tokens", was.get("Config.Economies.Coins")));
        edit("Economies/Gems.yml", (config, was) -> config.set("Config.Economies.Rubies", was.get("Config.Economies.Gems")));
        run("vme reload", "vme set Tokens Steve 5", "vme set Rubies Steve 4");
        assertEquals("5", balance("Steve", "Tokens"));
        assertEquals("4", balance("Steve", "Rubies"));
        assertEquals("[V-MultiEconomies] Use: /vme set <economy> <name> <amount>", run("vme set").trim());
    }

    @Test
    void setAndSetall() {
        // Economy and player names are matched whatever their case; 12.5 is stored as written.
        assertTrue(run("vme set coins steve 12.5").contains("[V-MultiEconomies] The Coins of Steve are now 12.5"));
        assertEquals("12.5", balance("Steve", "Coins"));
        run("vme setall Gems 7");
        assertEquals("7", balance("Steve", "Gems"));
        assertEquals("7", balance("Alex", "Gems"));
    }

    @Test
    void addAndAddall() {
        // 5 + 2.5 gives 7.5; addall starts both players from their registered 0.
        run("vme add Gems Steve 5", "vme add Gems Steve 2.5");
        assertEquals("7.5", balance("Steve", "Gems"));
        run("vme addall Coins 3");
        assertEquals("3", balance("Steve", "Coins"));
        assertEquals("3", balance("Alex", "Coins"));
    }

    @Test
    void giveMultipliesByTheBoosterWhenThereIsOne() {
        run("vme give Gems Alex 10");
        assertEquals("10", balance("Alex", "Gems"));
        // The boosters add up rather than multiply: perm 2 plus temp 0.5 gives 2.5, so 10 becomes
        // 25.0.
        run("vme booster perm Gems Steve 2", "vme booster temp Gems Steve 0.5 60");
        assertTrue(run("vme give Gems Steve 10").contains("Gave 25.0 Gems to Steve (booster 2.5)"));
        // Giveall applies each player's own booster: Steve 25.0 + 2 × 2.5 = 30.0, Alex, with none,
        // 10 + 2 = 12.
        run("vme giveall Gems 2");
        assertEquals("30.0", balance("Steve", "Gems"));
        assertEquals("12", balance("Alex", "Gems"));
    }

    @Test
    void removeLeavesAPlayerWhoHasTooLittleAsHeIs() {
        run("vme set Coins Steve 10", "vme remove Coins Steve 4");
        assertEquals("6", balance("Steve", "Coins"));
        // Removeall takes 5 from Steve's 6 but leaves Alex at 0 and reports him.
        String output = run("vme removeall Coins 5");
        assertEquals("1", balance("Steve", "Coins"));
        assertEquals("0", balance("Alex", "Coins"));
        assertTrue(output.contains("Alex has only 0 Coins: nothing was removed"), output);
    }

    @Test
    void boostersAndBoosterall() {
        run("vme booster perm Coins Steve 2", "vme booster temp Gems Steve 3 90");
        assertEquals("2", booster("Steve", "Coins", "perm-boost"));
        assertEquals("3", booster("Steve", "Gems", "temp-boost"));
        // 90 seconds show as 1m 30s; the few milliseconds already gone are rounded up by
        // showCooldown.
        assertEquals("1m 30s", run("papi Steve %vmultieconomies_tempboost_Gems_time%").trim());
        run("vme boosterall perm Gems 1.5", "vme boosterall temp Coins 4 60");
        assertEquals("1.5", booster("Alex", "Gems", "perm-boost"));
        assertEquals("4", booster("Alex", "Coins", "temp-boost"));
        // Boosterall touches only the booster kind named, so the temp Coins booster leaves Steve's
        // perm Coins 2 in place.
        assertEquals("2", booster("Steve", "Coins", "perm-boost"));
    }

    @Test
    void vmeAloneShowsTheUsageOfEachSubcommand() {
        String output = run("vme");
        // The count of 13 ties this test to the number of usage lines /vme prints.
        assertEquals(13, output.lines().count());
        assertTrue(output.contains("[V-MultiEconomies] Use: /vme booster temp <economy> <name> <level> <time in seconds>"));
        assertTrue(output.contains("[V-MultiEconomies] Use: /vme reload"));
    }

    @Test
    void wrongArgumentsChangeNothing() {
        assertTrue(run("vme set Coins Nobody 5").contains("The player Nobody is not online"));
        assertTrue(run("vme add Gems Steve -5").contains("The amount -5 is not a number of 0 or more"));
        assertTrue(run("vme giveall Coins ten").contains("The amount ten is not a number of 0 or more"));
        // The booster time goes through the same amount check, so "soon" is refused.
        assertTrue(run("vme booster temp Gems Steve 2 soon").contains("The amount soon is not a number of 0 or more"));
        assertTrue(run("vme remove Gems Steve").contains("Use: /vme remove <economy> <name> <amount>"));
        assertEquals("0", balance("Steve", "Coins"));
        assertEquals("0", balance("Steve", "Gems"));
        assertEquals("0", booster("Steve", "Gems", "temp-boost"));
    }

    @Test
    void placeholdersOfEachKind() {
        run("vme set Coins Steve 1234.5", "vme booster perm Coins Steve 2", "vme booster temp Coins Steve 0.5 90");
        String output = run("papi Steve %vmultieconomies_balance_Coins% %vmultieconomies_balance_Coins_commas% %vmultieconomies_balance_Coins_formatted%"
                + " %vmultieconomies_balance_Coins_decimal% %vmultieconomies_totalboost_Coins% %vmultieconomies_permboost_Coins%"
                + " %vmultieconomies_tempboost_Coins% %vmultieconomies_tempboost_Coins_time% %vmultieconomies_balance_Nothing%");
        // 1234.5 gives: integer part, grouped with two decimals, short form, two decimals, total 2
        // + 0.5, perm, temp, time left; an unknown economy leaves the placeholder as typed.
        assertEquals("1234 1,234.50 1.2K 1234.50 2.5 2 0.5 1m 30s %vmultieconomies_balance_Nothing%", output.trim());

        // The same on a server whose locale writes 1.234,50 €, and every digit of a large balance
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            run("vme set Coins Steve 12345678.9");
            // 12345678.9 shortens to 12.3M, and the German default still yields the US separators.
            assertEquals("12345678 12,345,678.90 12.3M 12345678.90", run("papi Steve %vmultieconomies_balance_Coins%"
                    + " %vmultieconomies_balance_Coins_commas% %vmultieconomies_balance_Coins_formatted% %vmultieconomies_balance_Coins_decimal%").trim());
        } finally {
            // Restoring the default in finally keeps a failed assert from leaving the JVM German
            // for later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    void aTempBoosterCountsAsNoneOnceItsTimeIsUp() throws InterruptedException {
        run("vme booster temp Gems Steve 3 1");
        // 2.5 seconds give the once-a-second CooldownBooster run time to find the one-second
        // booster expired and reset it to "0".
        Thread.sleep(2500);
        assertEquals("0 0s 0.0", run("papi Steve %vmultieconomies_tempboost_Gems% %vmultieconomies_tempboost_Gems_time% %vmultieconomies_totalboost_Gems%").trim());
        run("vme give Gems Steve 10");
        // With the booster gone, give adds the 10 unchanged.
        assertEquals("10", balance("Steve", "Gems"));
    }
}
