/*
 * Handles "/<economy> cheque <amount>": it deducts the amount from the player's stored balance for
 * that economy and hands over one item tagged with the economy name and amount, which
 * EconomiesChequeClaim redeems on right click. The listener asks EconomiesRead which economy the
 * command targets and which configuration holds its settings, then passes both to commands().
 * commands() reads the item settings and messages, checks permission, amount format, sign, balance
 * and inventory space in that order, then builds the item, writes and saves the new balance, and
 * adds the item.
 */
package braneno.vmultieconomies.InGameCommands;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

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
import braneno.vmultieconomies.utils.HexColor;
import braneno.vmultieconomies.utils.NBTCheque;

public class EconomiesCheque implements Listener {
    private final MultiEconomies main;

    public EconomiesCheque(MultiEconomies main) {
        this.main = main;
    }

    /**
     * /<economy> cheque <amount>, handed to commands.
     */
    @EventHandler
    public void cheque(PlayerCommandPreprocessEvent event) {
        // A null section means the command is not a cheque command for any economy, and nothing is
        // done.
        EconomiesRead economiesRead = new EconomiesRead(main);
        String commandSection = economiesRead.economy(event, "cheque");
        if (commandSection != null) {
            commands(commandSection, economiesRead.information(commandSection), event.getMessage(), event.getPlayer());
        }
    }

    /**
     * getCommand is split on every space, so only exactly two or three words act; "/gems cheque 10
     * more" does nothing.
     */
    public void commands(String commandSection, FileConfiguration information, String getCommand, Player player) {
        FileConfiguration data = main.getPlayerdata();
        String[] splitCommand = getCommand.split(" ");

        NBTCheque nbtCheque = new NBTCheque();
        HexColor hexColor = new HexColor();

        // Material.valueOf needs an exact enum name after upper-casing and throws
        // IllegalArgumentException otherwise; the data value must parse as an int, both before any
        // argument check.
        Material material = Material.valueOf(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Items.ChequeItem.material")).toUpperCase());
        int materialShort = Integer.parseInt(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Items.ChequeItem.data")));

        String enchantedItem = information.getString("Config.Economies." + commandSection + ".Items.ChequeItem.enchanted");
        // Each message gets %economy_name% filled in and passes through hexColor.hex; where the
        // code checks below, a message reading "ignore" is not sent.
        String economyInvEmpty = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Cheque.economy-inv-empty")).replace("%economy_name%", commandSection));
        String permissionPlayer = information.getString("Config.Economies." + commandSection + ".Permissions.permission-economy-cheque");
        String permissionNoPermission = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Others.economy-no-permission")).replace("%economy_name%", commandSection));
        String economyUSE = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Cheque.economy-cheque-incorrect"))).replace("%economy_name%", commandSection);
        String economy = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Cheque.economy-cheque")).replace("%economy_name%", commandSection));
        String economyNotEnough = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Others.economy-not-enough")).replace("%economy_name%", commandSection));
        String economyInvalidArguments = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Others.economy-invalid-arguments")).replace("%economy_name%", commandSection));

        String ignoreName = information.getString("Config.Economies." + commandSection + ".Items.ChequeItem.ignore-name");
        String ignoreLore = information.getString("Config.Economies." + commandSection + ".Items.ChequeItem.ignore-lore");

        if(splitCommand[0].equalsIgnoreCase("/" + commandSection) && splitCommand.length > 1 && splitCommand[1].equalsIgnoreCase("cheque")) {
            // With no amount given, a permitted player gets the usage message instead.
            if(splitCommand.length == 2) {
                assert permissionPlayer != null;
                if(!player.hasPermission(permissionPlayer)) {
                    if(!permissionNoPermission.equalsIgnoreCase("ignore")) {
                        player.sendMessage(permissionNoPermission);
                    }
                } else {
                    if(!economyUSE.equalsIgnoreCase("ignore")) {
                        player.sendMessage(economyUSE);
                    }
                }
            } else if(splitCommand.length == 3) {
                assert permissionPlayer != null;
                if(!player.hasPermission(permissionPlayer)) {
                    if(!permissionNoPermission.equalsIgnoreCase("ignore")) {
                        player.sendMessage(permissionNoPermission);
                    }
                } else {
                    double amount;
                    try {
                        // A non-numeric amount sends the invalid-arguments message and returns
                        // before the balance is read.
                        amount = Double.parseDouble(splitCommand[2]);
                    } catch (NumberFormatException e) {
                        if(!economyInvalidArguments.equalsIgnoreCase("ignore")) {
                            player.sendMessage(economyInvalidArguments);
                        }
                        return;
                    }

                    String getUUID = String.valueOf(player.getUniqueId());
                    // Balances are decimal strings under Players.<uuid>.<economy>; new BigDecimal
                    // throws if the entry is missing or not numeric.
                    String getBalance = data.getString("Players." + getUUID + "." + commandSection);

                    assert getBalance != null;
                    // BigDecimal.valueOf uses the double's shortest decimal text, so a stored
                    // "100" minus 25.5 gives 74.5, and stripTrailingZeros with toPlainString
                    // stores "74.5"; 100 minus 100 stores "0".
                    BigDecimal balance = new BigDecimal(getBalance).subtract(BigDecimal.valueOf(amount));

                    String realAmount = balance.stripTrailingZeros().toPlainString();

                    // Amount text containing a minus sign or equal to "0" is rejected; the
                    // remainder above is only stored when every later check passes.
                    if(splitCommand[2].contains("-") || splitCommand[2].equalsIgnoreCase("0")) {
                        if(!economyInvalidArguments.equalsIgnoreCase("ignore")) {
                            player.sendMessage(economyInvalidArguments);
                        }
                    } else {
                        // A signum of zero lets the whole balance be spent; a balance of 100 with
                        // a cheque of 150 leaves -50 and gets the not-enough message.
                        if(balance.signum() >= 0) {
                            List<String> lore = new ArrayList<>();

                            // firstEmpty returning -1 (no empty slot) or 36 stops here, leaving
                            // the balance untouched.
                            if(player.getInventory().firstEmpty() == 36 || player.getInventory().firstEmpty() == -1) {
                                if(!economyInvEmpty.equalsIgnoreCase("ignore")) {
                                    player.sendMessage(economyInvEmpty);
                                }
                            } else {
                                String materialID = String.valueOf(material).toUpperCase();
                                ItemStack stack;

                                // Damageable items ignore the configured data value
                                if(materialID.contains("_SWORD") || materialID.contains("_AXE") ||
                                        materialID.contains("_PICKAXE") || materialID.contains("_SHOVEL") ||
                                        materialID.contains("_HOE") || materialID.contains("_HELMET") ||
                                        materialID.contains("_CHESTPLATE") || materialID.contains("_LEGGINGS") ||
                                        materialID.contains("_BOOTS") || materialID.contains("BOW") ||
                                        materialID.contains("SHEARS") || materialID.contains("_ROD") ||
                                        materialID.contains("CARROT_ON_A_STICK") || materialID.contains("FLINT_AND_STEEL") ||
                                        materialID.contains("ELYTRA")) {
                                    // Matching is by substring of the material name, so any name
                                    // containing BOW, for instance, takes this branch.
                                    stack = new ItemStack(material, 1);
                                } else {
                                    stack = new ItemStack(material, 1, (short) materialShort);
                                }

                                ItemMeta meta = stack.getItemMeta();

                                // The name's %amount% shows the double's text, so an amount of 25
                                // appears as 25.0.
                                if(ignoreName.equalsIgnoreCase("false")) {
                                    String itemName = ChatColor.translateAlternateColorCodes('&', Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Items.ChequeItem.name")));

                                    assert meta != null;
                                    meta.setDisplayName(itemName.replace("%amount%", String.valueOf(amount)));
                                }

                                assert ignoreLore != null;
                                if(ignoreLore.equalsIgnoreCase("false")) {
                                    List<String> itemLore = information.getStringList("Config.Economies." + commandSection + ".Items.ChequeItem.lore");

                                    for(int i = 0; i < itemLore.size(); i++) {
                                        String loreWC = ChatColor.translateAlternateColorCodes('&', itemLore.get(i));
                                        // Each lore line gets colour codes translated and %amount%
                                        // and %player% filled in.
                                        lore.add(loreWC.replace("%amount%", String.valueOf(amount)).replace("%player%", player.getName()));
                                    }

                                    assert meta != null;
                                    meta.setLore(lore);
                                }

                                assert enchantedItem != null;
                                if(enchantedItem.equalsIgnoreCase("true")) {
                                    assert meta != null;
                                    // The enchantment is added ignoring level limits and hidden
                                    // from the tooltip, so only the glow shows.
                                    meta.addEnchant(Enchantment.LURE, 1, true);
                                    meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                                }



                                String hideAttributes = information.getString("Config.Economies." + commandSection + ".Items.ChequeItem.attributes");

                                assert hideAttributes != null;
                                if(hideAttributes.equalsIgnoreCase("false")) {
                                    assert meta != null;
                                    meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
                                }

                                stack.setItemMeta(meta);

                                if(!economy.equalsIgnoreCase("ignore")) {
                                    player.sendMessage(economy.replace("%amount%", String.valueOf(amount)));
                                }

                                // EconomiesChequeClaim reads these back: the "cheque" tag must
                                // equal the economy name and "amount" is added to the claimer's
                                // balance.
                                nbtCheque.setChequeKey(stack, "cheque", commandSection);
                                nbtCheque.setChequeAmount(stack, "amount", amount);

                                // The reduced balance is written and saved before the item is
                                // added to the inventory.
                                data.set("Players." + getUUID + "." + commandSection, realAmount);
                                main.savePlayerdata();

                                player.getInventory().addItem(stack);
                            }
                        } else {
                            player.sendMessage(economyNotEnough);
                        }
                    }
                }
            }
        }
    }
}
