/*
 * Drives each economy's own command as a player would, through the console server's chat and click
 * lines, and checks both the printed replies and the balances stored in playerdata. Every test
 * starts from the fresh server ServerTest builds, with Steve as op and Alex without, so permission
 * results follow from that. A config change is written to disk by edit and takes effect only after
 * vme reload. Stored balances are compared as text, so the exact form matters: "30" after a pay,
 * but "5.0" after a give.
 */
package braneno.vmultieconomies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

import braneno.vmultieconomies.utils.NBTCheque;

/**
 * The per-economy player commands, economy items and cheques, typed and clicked as players do.
 */
class PlayerCommandsTest extends ServerTest {

    PlayerInventory inventory(String name) {
        return Bukkit.getPlayer(name).getInventory();
    }

    @Test
    void balanceOfTheEconomyTypedInAnyCaseOrByItsAlias() {
        // The balance command is matched whatever the case of the economy name, and "/g" reaches
        // Gems through its alias.
        run("vme set Coins Steve 42", "vme set Gems Steve 3");
        assertEquals("[Steve] You have 42 Coins.", run("chat Steve /COINS").trim());
        assertEquals("[Steve] You have 3 Gems.", run("chat Steve /g").trim());
    }

    @Test
    void anAliasOfTheEconomysOwnNameOrNoAliasesSettingLeavesItsCommandsWorking() throws IOException {
        // The edits only change the files on disk; Tokens and Rubies are copies of Coins and Gems
        // whose aliases key is set to null, and Coins and Gems now list their own name among their
        // aliases.
        edit("config.yml", (config, was) -> {
            config.set("Config.Economies.Coins.command-aliases", List.of("/coins", "/c"));
            config.set("Config.Economies.Tokens", was.get("Config.Economies.Coins"));
            config.set("Config.Economies.Tokens.aliases", null);
        });
        edit("Economies/Gems.yml", (config, was) -> {
            config.set("Config.Economies.Gems.command-aliases", List.of("/gems", "/g"));
            config.set("Config.Economies.Rubies", was.get("Config.Economies.Gems"));
            config.set("Config.Economies.Rubies.aliases", null);
        });
        // Reload picks up the edited files and, as the zero balances below show, registers the new
        // economies for players already online.
        assertTrue(run("vme reload").contains("Reloaded"));
        assertEquals("[Steve] You have 0 Coins.", run("chat Steve /coins").trim());
        assertEquals("[Steve] You have 0 Coins.", run("chat Steve /c").trim());
        assertEquals("[Steve] You have 0 Gems.", run("chat Steve /gems").trim());
        assertEquals("[Steve] You have 0 Gems.", run("chat Steve /g").trim());
        assertEquals("[Steve] You have 0 Tokens.", run("chat Steve /tokens").trim());
        assertEquals("[Steve] You have 0 Rubies.", run("chat Steve /rubies").trim());
    }

    @Test
    void helpShowsTheEconomysLines() {
        String output = run("chat Steve /c help");
        // The header and lines use the configured name "Coins", even when the command is typed
        // through the alias /c.
        assertTrue(output.startsWith("[Steve] Coins commands:"), output);
        assertTrue(output.contains("[Steve] /Coins pay <player> <amount> - pay another player"), output);
    }

    @Test
    void payMovesTheAmountToAnotherPlayer() {
        run("vme set Gems Steve 50");
        // The target's name is matched whatever its case, both sides get a message, and 50 − 20
        // leaves "30" stored.
        String output = run("chat Steve /gems pay alex 20");
        assertTrue(output.contains("[Steve] You paid 20 Gems to Alex."), output);
        assertTrue(output.contains("[Alex] You received 20 Gems from Steve."), output);
        assertEquals("30", balance("Steve", "Gems"));
        assertEquals("20", balance("Alex", "Gems"));
    }

    @Test
    void wrongAmountsAndPlayersChangeNothing() {
        run("vme set Coins Steve 10");
        // Each refusal here is checked against unchanged balances at the end: too few arguments,
        // amounts of −5, 0 or text, an offline player, and 11 against a balance of 10.
        assertEquals("[Steve] Use: /Coins pay <player> <amount>", run("chat Steve /coins pay Alex").trim());
        for (String amount : new String[]{"-5", "0", "ten"}) {
            assertEquals("[Steve] The amount must be a number above 0.", run("chat Steve /coins pay Alex " + amount).trim());
        }
        assertEquals("[Steve] Nobody is not online.", run("chat Steve /coins pay Nobody 5").trim());
        assertEquals("[Steve] You do not have enough Coins.", run("chat Steve /coins pay Alex 11").trim());
        assertEquals("[Steve] You do not have enough Coins.", run("chat Steve /coins withdraw 11").trim());
        // A fractional withdraw amount gets the same refusal as a non-number, though 2.5 is above
        // 0.
        assertEquals("[Steve] The amount must be a number above 0.", run("chat Steve /coins withdraw 2.5").trim());
        assertEquals("10", balance("Steve", "Coins"));
        assertEquals("0", balance("Alex", "Coins"));
    }

    @Test
    void withdrawnItemsAreClaimedBackWithARightClick() throws IOException {
        run("vme set Coins Steve 10", "vme set Gems Steve 10");
        // Withdrawing 4 of 10 leaves "6" and puts one stack of 4 gold nuggets in the first slot.
        assertEquals("[Steve] You withdrew 4 Coins as items.", run("chat Steve /coins withdraw 4").trim());
        assertEquals("6", balance("Steve", "Coins"));
        ItemStack coins = inventory("Steve").getItem(0);
        assertEquals(Material.GOLD_NUGGET, coins.getType());
        assertEquals(4, coins.getAmount());
        // One right click claims the whole stack at once, bringing 6 back to 10 and emptying the
        // slot.
        assertEquals("[Steve] 4.0 Coins added to your balance.", run("click Steve").trim());
        assertEquals("10", balance("Steve", "Coins"));
        assertNull(inventory("Steve").getItem(0));

        // Gems' item is not enchanted and shows its attributes; a click on a block claims it too
        run("chat Steve /gems withdraw 3");
        assertEquals("[Steve] 3.0 Gems added to your balance.", run("click Steve block").trim());
        assertEquals("10", balance("Steve", "Gems"));

        // A part of a coin stays as it was; the material may be written in lower case
        edit("config.yml", (config, was) -> config.set("Config.Economies.Coins.Items.EconomyItem.material", "gold_nugget"));
        // Steps: set 1.1, withdraw 1 leaving 0.1, claim the 1 back; the stored text must read
        // "1.1" again.
        run("vme reload", "vme set Coins Steve 1.1", "chat Steve /coins withdraw 1", "click Steve");
        assertEquals("1.1", balance("Steve", "Coins"));
    }

    @Test
    void aFullInventoryTakesNoItemsAndNoBalance() {
        run("vme set Coins Steve 10");
        // The test relies on these 36 additions leaving no free slot, so both withdraw and cheque
        // are refused before any balance is taken.
        for (int slot = 0; slot < 36; slot++) {
            inventory("Steve").addItem(new ItemStack(Material.STONE, 1));
        }
        assertEquals("[Steve] Your inventory has no free slot.", run("chat Steve /coins withdraw 1").trim());
        assertEquals("[Steve] Your inventory has no free slot.", run("chat Steve /coins cheque 1").trim());
        assertEquals("10", balance("Steve", "Coins"));
    }

    @Test
    void aChequeIsClaimedWithARightClick() throws IOException {
        run("vme set Gems Steve 20");
        // Writing a 7 Gems cheque takes it from 20 at once, leaving "13", and tags the paper with
        // the economy under "cheque".
        assertEquals("[Steve] You wrote a cheque of 7.0 Gems.", run("chat Steve /gems cheque 7").trim());
        assertEquals("13", balance("Steve", "Gems"));
        ItemStack cheque = inventory("Steve").getItem(0);
        assertEquals(Material.PAPER, cheque.getType());
        assertEquals("Gems", new NBTCheque().getChequeKey(cheque, "cheque"));
        assertEquals("[Steve] You claimed a cheque of 7.0 Gems.", run("click Steve").trim());
        assertEquals("20", balance("Steve", "Gems"));
        assertNull(inventory("Steve").getItem(0));
        // With the hand now empty, a further click prints nothing.
        assertEquals("", run("click Steve"));

        assertEquals("[Steve] The amount must be a number above 0.", run("chat Steve /gems cheque ten").trim());
        edit("Economies/Gems.yml", (config, was) -> config.set("Config.Economies.Gems.Items.ChequeItem.material", "paper"));
        run("vme reload", "vme set Gems Steve 1.1");
        // Unlike withdraw, a cheque takes a fraction: 1.1 − 0.1 is stored as "1".
        assertEquals("[Steve] You wrote a cheque of 0.1 Gems.", run("chat Steve /gems cheque 0.1").trim());
        assertEquals("1", balance("Steve", "Gems"));

        // Claimed from the off hand, the cheque leaves the main hand as it is
        inventory("Steve").setItemInOffHand(inventory("Steve").getItem(0));
        inventory("Steve").setItem(0, new ItemStack(Material.STONE, 5));
        assertEquals("[Steve] You claimed a cheque of 0.1 Gems.", run("click Steve offhand").trim());
        assertEquals("1.1", balance("Steve", "Gems"));
        // The claimed off-hand slot reads as an AIR item, while the emptied main slot earlier read
        // as null.
        assertEquals(Material.AIR, inventory("Steve").getItemInOffHand().getType());
        assertEquals(5, inventory("Steve").getItem(0).getAmount());
    }

    @Test
    void setAddGiveAndRemoveInGame() {
        // Steve is op, so the in-game admin commands work on Alex: set 10, then add 5, gives 15.
        run("chat Steve /coins set Alex 10", "chat Steve /coins add Alex 5", "vme booster perm Coins Alex 2");
        assertEquals("15", balance("Alex", "Coins"));
        // Give multiplies by the perm booster: 5 × 2 = 10.0, making the balance 25.0, so remove 20
        // leaves "5.0" in decimal form.
        assertTrue(run("chat Steve /coins give Alex 5").contains("[Steve] [V-MultiEconomies] Gave 10.0 Coins to Alex (booster 2.0)"));
        run("chat Steve /coins remove Alex 20");
        assertEquals("5.0", balance("Alex", "Coins"));
        // Removing more than the balance is refused as a whole rather than going below zero.
        assertTrue(run("chat Steve /coins remove Alex 6").contains("Alex has only 5.0 Coins: nothing was removed"));
        assertEquals("[Steve] Use: /Coins give <player> <amount>", run("chat Steve /coins give Alex").trim());
        assertEquals("[Steve] The amount must be a number above 0.", run("chat Steve /coins set Alex -1").trim());
        assertEquals("5.0", balance("Alex", "Coins"));
    }

    @Test
    void boosterShowsBothBoostersAndTheTimeLeft() {
        run("vme booster perm Gems Steve 2", "vme booster temp Gems Steve 1.5 3600");
        // The 3600-second booster is read a moment after it is set yet still shows 1h 0m 0s,
        // because showCooldown rounds the remaining milliseconds up to whole seconds.
        String output = run("chat Steve /gems booster");
        assertTrue(output.contains("[Steve] Permanent: 2"), output);
        assertTrue(output.contains("[Steve] Temporary: 1.5 (1h 0m 0s left)"), output);
    }

    @Test
    void aPlayerWithoutThePermissionIsRefused() {
        run("vme set Coins Alex 10");
        // Alex is not op, so both the pay and the alias-typed set are refused and his balance
        // stays 10.
        assertEquals("[Alex] You have no permission for that.", run("chat Alex /coins pay Steve 5").trim());
        assertEquals("[Alex] You have no permission for that.", run("chat Alex /c set Alex 100").trim());
        assertEquals("10", balance("Alex", "Coins"));
    }

    @Test
    void aMessageSetToIgnoreIsNotSent() throws IOException {
        edit("config.yml", (config, was) -> config.set("Config.Economies.Coins.Messages.Balance.economy-balance", "ignore"));
        run("vme reload");
        // An economy message set to "ignore" sends nothing at all, not even an empty line.
        assertEquals("", run("chat Steve /coins"));
    }
}
