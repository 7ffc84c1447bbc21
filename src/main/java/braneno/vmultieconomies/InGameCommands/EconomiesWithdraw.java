/*
 * Handles /<economy> withdraw <amount>. After handOn checks the permission, the three words and a
 * positive amount, the amount must be a whole int, the balance must cover it and the inventory
 * needs a free slot. Only then is the balance lowered and saved, and a stack of that many items,
 * built from the economy's Items.EconomyItem section, is added to the inventory.
 */
package braneno.vmultieconomies.InGameCommands;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import braneno.vmultieconomies.MultiEconomies;

/**
 * /<economy> withdraw <amount> takes a whole amount from the balance and puts that many economy items, built from
 * Items.EconomyItem, into the inventory; EconomiesItem takes them back on a right-click.
 */
public class EconomiesWithdraw implements Listener {
    private final MultiEconomies main;

    public EconomiesWithdraw(MultiEconomies main) {
        this.main = main;
    }

    @EventHandler
    public void commands(PlayerCommandPreprocessEvent event) {
        EconomiesRead economiesRead = new EconomiesRead(main);
        String[] strings = economiesRead.handOn(event, "withdraw", 3);
        if (strings != null) {
            String commandSection = strings[1];
            Player player = event.getPlayer();
            FileConfiguration information = economiesRead.information(commandSection);
            FileConfiguration data = main.getPlayerdata();
            // The amount is the third word, since no player name comes between the subcommand and
            // it.
            BigDecimal amount = new BigDecimal(strings[2]);
            String path = "Players." + player.getUniqueId() + "." + commandSection;
            BigDecimal balance = new BigDecimal(data.getString(path));
            int items;
            try {
                // This throws for any fraction or for a value beyond int range, so "2.5" is
                // refused while "3.0" gives 3 items.
                items = amount.intValueExact();
            } catch (ArithmeticException e) {
                economiesRead.send(player, economiesRead.message(commandSection, information, "Others.economy-invalid-arguments"));
                return;
            }

            if (balance.compareTo(amount) < 0) {
                economiesRead.send(player, economiesRead.message(commandSection, information, "Others.economy-not-enough"));
            } else if (player.getInventory().firstEmpty() == -1) {
                economiesRead.send(player, economiesRead.message(commandSection, information, "Withdraw.economy-inv-empty"));
            } else {
                data.set(path, balance.subtract(amount).toString());
                main.savePlayerdata();
                player.getInventory().addItem(economyItem(commandSection, information, items));
                economiesRead.send(player, economiesRead.message(commandSection, information, "Withdraw.economy-withdraw").replace("%amount%", String.valueOf(items)));
            }
        }
    }

    /**
     * Builds the stack from the economy's Items.EconomyItem section: the material by its enum name
     * in upper case, the count given, and the data value as the durability short. Name and lore,
     * with & colour codes, apply only when their ignore- keys are "false". An "enchanted" value of
     * "true" adds a hidden LURE enchantment, and an attributes value of "false" hides attributes.
     */
    private ItemStack economyItem(String commandSection, FileConfiguration information, int items) {
        String path = "Config.Economies." + commandSection + ".Items.EconomyItem.";
        Material material = Material.valueOf(information.getString(path + "material").toUpperCase());
        ItemStack stack = new ItemStack(material, items, Short.parseShort(information.getString(path + "data")));
        ItemMeta meta = stack.getItemMeta();

        if (information.getString(path + "ignore-name").equalsIgnoreCase("false")) {
            meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', information.getString(path + "name")));
        }
        if (information.getString(path + "ignore-lore").equalsIgnoreCase("false")) {
            List<String> lore = new ArrayList<>();
            for (String line : information.getStringList(path + "lore")) {
                lore.add(ChatColor.translateAlternateColorCodes('&', line));
            }
            meta.setLore(lore);
        }
        if (information.getString(path + "enchanted").equalsIgnoreCase("true")) {
            // The true flag lets the enchantment be added whatever its level limit; HIDE_ENCHANTS
            // keeps it out of the tooltip.
            meta.addEnchant(Enchantment.LURE, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        if (information.getString(path + "attributes").equalsIgnoreCase("false")) {
            meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        }
        stack.setItemMeta(meta);
        return stack;
    }
}
