/*
 * Turns configured economy items and cheque items into balance when a player right-clicks with
 * them. claim handles each interact event. For a main-hand event it passes every economy's
 * configuration to claimItem, which matches the held material (and, for most materials, its data
 * value) and then calls itemActions. A cheque key on the item also sends the event to
 * EconomiesChequeClaim. itemActions applies the permission check and whichever name, lore,
 * Lure-enchantment and hidden-flag checks the economy's settings switch on. It then adds the stack
 * count to the balance kept in main's player data, clears the held slot and saves.
 */
package braneno.vmultieconomies.InGameCommands;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import braneno.vmultieconomies.MultiEconomies;
import braneno.vmultieconomies.utils.HexColor;
import braneno.vmultieconomies.utils.NBTCheque;

/**
 * Silences the deprecation warnings from the single-hand getItemInHand and getDurability calls
 * that the item checks below rely on.
 */
@SuppressWarnings({"FieldCanBeLocal", "deprecation"})
public class EconomiesItem implements Listener {

    // Plugin instance passed on to EconomiesRead and EconomiesChequeClaim. It also owns the player
    // data that itemActions reads, updates and saves.
    private final MultiEconomies main;

    public EconomiesItem(MultiEconomies main) {
        this.main = main;
    }

    /**
     * A right-click claims the economy item in hand for each economy whose item it is, and a cheque for the economy that
     * its "cheque" key names.
     */
    @EventHandler
    public void claim(PlayerInteractEvent event) {
        // This is the item of whichever hand fired the event, as reported by getHand. An off-hand
        // item still reaches the cheque lookup below, but not the economy loop.
        ItemStack item = event.getItem();
        // An empty hand claims nothing; return before the economy files are read
        if (item == null) {
            return;
        }
        // One reader serves both the economy loop and the cheque lookup. Creating it after the
        // null check means an empty-hand click reads no economy information.
        EconomiesRead economiesRead = new EconomiesRead(main);
        // claimItem reads the economy item from the main hand
        if (event.getHand() == EquipmentSlot.HAND) {
            // Every economy is tried in turn with its own configuration. claimItem does nothing
            // unless the held material matches that economy's item, so only matching economies
            // reach itemActions.
            for (String commandSection : economiesRead.economies()) {
                claimItem(event, commandSection, economiesRead.information(commandSection));
            }
        }
        // Checked for either hand and after the economy loop. A null key means the item carries no
        // cheque tag. A found key names the economy whose configuration EconomiesChequeClaim
        // receives along with the event.
        String cheque = new NBTCheque().getChequeKey(item, "cheque");
        if (cheque != null) {
            new EconomiesChequeClaim(main).itemActions(event, cheque, economiesRead.information(cheque));
        }
    }

    // Decides from material and, for most materials, the data value whether the main-hand item is
    // this economy's item, and if so hands the event to itemActions. Example: configured material
    // "paper" and data "0", held PAPER with durability 0. "PAPER" equals "paper" upper-cased and
    // "0" equals "0", so itemActions runs.
    public void claimItem(PlayerInteractEvent event, String commandSection, FileConfiguration information) {
        //SMALL ITEM CHECK
        Material handType = event.getPlayer().getInventory().getItemInHand().getType();
        // The data value is a short and is compared below as its decimal string. The configured
        // data entry must therefore read the same way, for example "0" and not "00".
        short handData = event.getPlayer().getInventory().getItemInHand().getDurability();
        String itemMaterial = String.valueOf(handType);
        String itemMaterialShort = String.valueOf(handData);
        // Both settings are read as strings. The material entry must be present, because
        // toUpperCase is called on it below without a null check.
        String pathMaterial = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.material");
        String pathMaterialShort = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.data");

        //MATERIAL ID CHECK
        //LEGACY CHECK MATERIALS
        Material material = Material.valueOf(information
                .getString("Config.Economies." + commandSection + ".Items" +
                        ".EconomyItem.material").toUpperCase());
        // Material.valueOf above throws IllegalArgumentException when the configured name is not a
        // Material constant of the running server. That exception leaves claim, so the remaining
        // economies and the cheque lookup are not reached for that click.
        String materialID = String.valueOf(material).toUpperCase();
        // Matching is by substring, so any name containing one of these words takes the first
        // branch, for example STONE_AXE, IRON_BOOTS or FISHING_ROD. There the data value is not
        // compared, so a damaged tool or armour piece still matches even though its durability is
        // no longer zero.
        if (materialID.contains("SWORD")
                || materialID.contains("AXE")
                || materialID.contains("PICKAXE")
                || materialID.contains("SHOVEL")
                || materialID.contains("HOE")
                || materialID.contains("HELMET")
                || materialID.contains("CHESTPLATE")
                || materialID.contains("LEGGINGS")
                || materialID.contains("BOOTS")
                || materialID.contains("BOW")
                || materialID.contains("SHEARS")
                || materialID.contains("ROD")
                || materialID.contains("CARROT_ON_A_STICK")
                || materialID.contains("FLINT_AND_STEEL")
                || materialID.contains("ELYTRA")
                || materialID.contains("TRIDENT")
                || materialID.contains("CROSSBOW")
                || materialID.contains("WARPED_FUNGUS_ON_A_STICK")
                || materialID.contains("SHIELD")) {
            //LEGACY CHECK ITEM
            if (itemMaterial.equals(pathMaterial.toUpperCase())) {
                // Material alone decides here: a stack of the configured material reaches
                // itemActions whatever its damage.
                itemActions(event, commandSection, information);
            }
            //LEGACY CHECK BLOCK
        } else {
            // Other materials need both the material name and the data string to agree. Example:
            // PAPER held with data 1 against a configured "0" fails, so itemActions is not called.
            boolean materialItem = itemMaterial.equals(pathMaterial.toUpperCase()) && itemMaterialShort.equals(pathMaterialShort);
            if (materialItem) {
                itemActions(event, commandSection, information);
            }
        }
    }

    // Credits the whole held stack to this economy once the permission check and the item checks
    // chosen by the economy's settings pass. The checks form a tree over ignore-name, ignore-lore,
    // enchanted and attributes, with the crediting steps at each leaf: 16 leaves for right-click
    // on air and 16 more for right-click on a block. A change to how a claim is credited only
    // applies in the leaves where it is made.
    public void itemActions(PlayerInteractEvent event, String commandSection, FileConfiguration information) {
        //FILE INITIALIZATION
        FileConfiguration data = main.getPlayerdata();
        // Applied only to the two message templates. The item name and lore comparisons use
        // ChatColor translation and stripping instead.
        HexColor hexColor = new HexColor();
        // Compared later with equals("true"), which is case-sensitive. Only the exact text true
        // requires a level-1 hidden Lure enchantment. Any other value, including True, requires
        // that the item has no Lure enchantment at all.
        String enchantedItem = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.enchanted");
        // Permission node the player must hold for any crediting. Without it, only the
        // no-permission message below can follow.
        String permissionPlayer = information.getString("Config.Economies." + commandSection + ".Permissions.permission-economy-claim-item");
        // Built before any check, with %economy_name% filled from the section name. The template
        // must exist, since replace is called directly on the lookup result. The text ignore, in
        // any case, later suppresses the message.
        String permissionNoPermission = hexColor.hex(information.getString("Config.Economies." + commandSection + ".Messages.Others.economy-no-permission")
                .replace("%economy_name%", commandSection));
        // Main-hand item again, matching the hand that claimItem already compared. Its meta
        // supplies the name, lore, enchantment and flags tested below.
        ItemStack itemHand = event.getPlayer().getItemInHand();
        // Credit message template. %economy_name% is filled here and %amount% only at send time,
        // once the stack count is known.
        String economyAddItem = hexColor.hex(information.getString("Config.Economies." + commandSection + ".Messages.Withdraw.economy-withdraw-add-item")
                .replace("%economy_name%", commandSection));
        String playerUuid = String.valueOf(event.getPlayer().getUniqueId());
        // The stored balance is a string and is parsed once here, before any check. A player with
        // no entry for this economy makes Double.parseDouble throw NullPointerException, so an
        // entry must exist for the claim to proceed.
        double balance = Double.parseDouble(data.getString("Players." + playerUuid + "." + commandSection));
        // Colour codes are stripped, so the same text in different colours counts as the same
        // name.
        String itemName = ChatColor.stripColor(itemHand.getItemMeta().getDisplayName());
        // The configured lore list is turned into its text form, codes translated, wrapped in a
        // one-element list, then stripped below. Example: lore ["&aCoin", "&7Shiny"] becomes
        // "[§aCoin, §7Shiny]" and finally "[[Coin, Shiny]]". Only the stripped text and line order
        // of the whole lore take part in the comparison.
        List<String> pathLoreWC = Collections.singletonList(ChatColor.translateAlternateColorCodes('&', String.valueOf(information
                .getStringList("Config.Economies." + commandSection + ".Items.EconomyItem.lore"))));
        // The item lore takes the same route, so a held lore of "§aCoin" and "§7Shiny" also ends
        // as "[[Coin, Shiny]]" and matches. An item with no lore gives getLore null, which becomes
        // "[[null]]". An empty configured list gives "[[]]", so those two never match.
        List<String> itemLoreLineWC =
                Collections.singletonList(ChatColor.translateAlternateColorCodes('&', String.valueOf(itemHand.getItemMeta().getLore())));
        String pathLore = ChatColor.stripColor(pathLoreWC.toString());
        String itemLore = ChatColor.stripColor(itemLoreLineWC.toString());
        // Only the text false, in any case, turns the name check on. Any other value makes every
        // display name acceptable. ignore-lore on the next line follows the same rule for lore.
        String ignoreName = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.ignore-name");
        String ignoreLore = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.ignore-lore");
        //ITEM CHECK

        //INTERACT AIR
        if (event.getAction() == Action.RIGHT_CLICK_AIR) {
            // Cancelled as soon as the click is a right-click on air, before the permission check,
            // so a matched item's interaction is cancelled even when nothing is credited. Left
            // clicks and physical actions match neither branch and are left untouched.
            event.setCancelled(true);
            // Declared once for the whole air branch and assigned just before use in every
            // crediting leaf. No value carries over from one leaf to another.
            double itemAmount;
            double currentBalance;
            double addAmount;
            String realAmount;
            //PERMISSION CHECK
            if (event.getPlayer().hasPermission(permissionPlayer)) {
                //ITEM NAME ACTIONS
                if (ignoreName.equalsIgnoreCase("false")) {
                    // The configured name has & codes translated and then stripped, so only its
                    // text is compared with the stripped display name. Example: "&6Gold Coin"
                    // matches an item named "Gold Coin" in any colour.
                    String pathNameR = ChatColor.translateAlternateColorCodes('&', information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.name"));
                    String pathName = ChatColor.stripColor(pathNameR);
                    //IGNORE NAME OR NOT
                    if (pathName.equals(itemName)) {
                        //ITEM LORE ACTIONS
                        if (ignoreLore.equalsIgnoreCase("false")) {
                            //IGNORE LORE OR NOT
                            if (pathLore.equals(itemLore)) {
                                //ITEM ENCHANTED ACTIONS
                                if (enchantedItem.equals("true")) {
                                    // getEnchantmentLevel gives 0 when Lure is absent. The test
                                    // below accepts only level exactly 1 together with the
                                    // HIDE_ENCHANTS flag, so a visible or level-2 Lure is
                                    // rejected.
                                    double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                                    if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                            itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                        // Read only on paths that reach this point. false, in any
                                        // case, requires the HIDE_ATTRIBUTES flag, while any other
                                        // value accepts the item without looking at that flag.
                                        String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                        //ATTRIBUTES ACTIONS
                                        if (attributesOption.equalsIgnoreCase("false")) {
                                            //ATTRIBUTES CHECKING
                                            if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                                // Every check for this economy has passed. The
                                                // credit equals the number of items in the stack,
                                                // not one per click.
                                                itemAmount = itemHand.getAmount();
                                                currentBalance = balance;
                                                // Example: a stored balance of 10.5 with a stack of
                                                // 3 gives 13.5.
                                                addAmount = currentBalance + itemAmount;
                                                // BigDecimal removes the trailing ".0" that double
                                                // arithmetic leaves. Example: 7 + 3 gives 10.0,
                                                // which becomes "1E+1" after stripTrailingZeros and
                                                // is written plainly as "10", so whole balances are
                                                // stored without decimals.
                                                realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                                //ECONOMY ADDITION IGNORE OR NOT
                                                if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                    // The message uses the raw double, so a stack of 3
                                                    // is announced as "3.0" while the stored balance
                                                    // reads without decimals.
                                                    event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                                }
                                                PlayerInventory inv = event.getPlayer().getInventory();
                                                // Clears the whole held slot, matching a credit of
                                                // the full stack count. The slot is emptied before
                                                // the new balance is written and saved.
                                                inv.clear(inv.getHeldItemSlot());
                                                // Replaces the balance with the string form so the
                                                // next claim's parseDouble reads the sum. Nothing is
                                                // kept of the old value.
                                                data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                                // Writes the player data to storage straight after
                                                // each credit, so a stop right after the click keeps
                                                // the new balance.
                                                main.savePlayerdata();
                                            }
                                            //ATTRIBUTES IGNORED
                                        } else {
                                            // Attributes setting is not false, so the
                                            // HIDE_ATTRIBUTES flag is not looked at. The name,
                                            // lore and level-1 hidden Lure checks alone decided
                                            // this credit.
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                    }
                                    //ITEM ENCHANTED ACTIONS IGNORED
                                    //ATTRIBUTES ACTIONS
                                } else if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                    // Enchanted setting is anything but the exact text true. The
                                    // item then qualifies only if it has no Lure enchantment at
                                    // any level, whatever its flags.
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Name, lore, no Lure and a hidden attributes flag all
                                            // matched. Example: balance 0 and a stack of 64 store
                                            // "64" and announce "64.0".
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Attributes not checked on this path, so an item matching
                                        // name and lore without any Lure is credited whether or
                                        // not its attributes are hidden.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                            }
                            //ITEM LORE IGNORE ACTIONS
                        } else {
                            //ITEM ENCHANTED ACTIONS
                            if (enchantedItem.equals("true")) {
                                // Name matched, but lore is ignored, so an item with any lore or
                                // none passes here. The Lure level and hidden-enchant test that
                                // follows is the same as on the lore-checked path.
                                double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                                if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                        itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Name, level-1 hidden Lure and hidden attributes
                                            // matched, with lore unchecked. Example: balance 2.25
                                            // and a stack of 1 store "3.25".
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Only the name and the hidden level-1 Lure were needed on
                                        // this path, since neither lore nor attributes are
                                        // checked.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                                //ITEM ENCHANTED ACTIONS IGNORED
                            } else {
                                //ATTRIBUTES ACTIONS
                                if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                    // Name matched with lore ignored and the enchanted setting not
                                    // exactly true. The item must then carry no Lure enchantment
                                    // before the attributes setting is consulted.
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Credited after name, absence of Lure and the hidden
                                            // attributes flag. Example: balance -5 and a stack of
                                            // 3 store "-2", since the sum is not limited to
                                            // positive values.
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // The least strict path that still checks the name: a
                                        // matching display name and no Lure enchantment are
                                        // enough.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                            }
                        }
                    }
                    //ITEM NAME IGNORE ACTIONS
                } else {
                    //LORE ITEM ACTIONS
                    if (ignoreLore.equalsIgnoreCase("false")) {
                        //IGNORE LORE OR NOT
                        if (pathLore.equals(itemLore)) {
                            //ITEM ENCHANTED ACTIONS
                            if (enchantedItem.equals("true")) {
                                // Name ignored, so any display name passes. The item is recognised
                                // by material, the lore text and the enchantment and flag tests
                                // alone.
                                double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                                if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                        itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                    // Read only after the Lure test passed on this name-ignored,
                                    // lore-checked path. The same false-means-required rule as
                                    // elsewhere applies.
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Lore, level-1 hidden Lure and hidden attributes
                                            // matched with the name unchecked. Example: balance
                                            // 99.5 and a stack of 16 store "115.5".
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Lore and the hidden Lure decided this credit, without
                                        // checking name or attributes.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                                //ITEM ENCHANTED ACTIONS IGNORED
                            } else {
                                //ATTRIBUTES ACTIONS
                                if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                    // Name ignored, lore matched, and the enchanted setting is not
                                    // exactly true. The item must have no Lure before the
                                    // attributes setting is consulted.
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Lore, absence of Lure and the hidden attributes flag
                                            // matched. A stack of 1 announces "1.0" and adds
                                            // exactly one to the balance.
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Only lore text and the absence of Lure were checked, so
                                        // renamed items with the configured lore qualify.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                            }
                        }
                        //ITEM LORE IGNORE ACTIONS
                    } else {
                        //ITEM ENCHANTED ACTIONS
                        if (enchantedItem.equals("true")) {
                            // Both name and lore are ignored. Any item of the configured material
                            // with a level-1 Lure hidden by HIDE_ENCHANTS qualifies, subject to
                            // the attributes setting.
                            double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                            if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                    itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                //ATTRIBUTES ACTIONS
                                if (attributesOption.equalsIgnoreCase("false")) {
                                    //ATTRIBUTES CHECKING
                                    if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                        // Material, hidden level-1 Lure and hidden attributes were
                                        // the only tests. Example: balance 0.5 and a stack of 2
                                        // store "2.5".
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                    //ATTRIBUTES IGNORED
                                } else {
                                    // Material and a hidden level-1 Lure alone decided this
                                    // credit.
                                    itemAmount = itemHand.getAmount();
                                    currentBalance = balance;
                                    addAmount = currentBalance + itemAmount;
                                    realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                    //ECONOMY ADDITION IGNORE OR NOT
                                    if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                        event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                    }
                                    PlayerInventory inv = event.getPlayer().getInventory();
                                    inv.clear(inv.getHeldItemSlot());
                                    data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                    main.savePlayerdata();
                                }
                            }
                            //ITEM ENCHANTED ACTIONS IGNORED
                        } else {
                            //ATTRIBUTES ACTIONS
                            if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                // Name and lore ignored with the enchanted setting not exactly
                                // true. Any item of the matched material that has no Lure passes
                                // to the attributes setting.
                                String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                //ATTRIBUTES ACTIONS
                                if (attributesOption.equalsIgnoreCase("false")) {
                                    //ATTRIBUTES CHECKING
                                    if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                        // Material, absence of Lure and the hidden attributes flag
                                        // were the only requirements on this path.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                    //ATTRIBUTES IGNORED
                                } else {
                                    // The loosest path: with the permission held, any stack of the
                                    // matched material that has no Lure enchantment is credited
                                    // and removed.
                                    itemAmount = itemHand.getAmount();
                                    currentBalance = balance;
                                    addAmount = currentBalance + itemAmount;
                                    realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                    //ECONOMY ADDITION IGNORE OR NOT
                                    if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                        event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                    }
                                    PlayerInventory inv = event.getPlayer().getInventory();
                                    inv.clear(inv.getHeldItemSlot());
                                    data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                    main.savePlayerdata();
                                }
                            }
                        }
                    }
                }
                //ITEM NO PERMISSION ACTIONS
            } else {
                //PERMISSION MESSAGE OR NOT
                if (!permissionNoPermission.equalsIgnoreCase("ignore")) {
                    // Sent only to players lacking the claim permission, unless the template reads
                    // ignore. The event stays cancelled and the item is kept.
                    event.getPlayer().sendMessage(permissionNoPermission);
                }
            }
            //INTERACT BLOCK
        } else if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            //SETTINGS
            event.setCancelled(true);
            // Same checks and crediting as the air branch. Here cancelling a right-click on a
            // block also keeps the clicked block from being used and a held block from being
            // placed.
            double itemAmount;
            double currentBalance;
            double addAmount;
            String realAmount;
            //PERMISSION CHECK
            if (event.getPlayer().hasPermission(permissionPlayer)) {
                //ITEM NAME ACTIONS
                if (ignoreName.equalsIgnoreCase("false")) {
                    // Name comparison works as on the air side: both sides lose their colour
                    // codes, so only the visible text must agree.
                    String pathNameR = ChatColor.translateAlternateColorCodes('&', information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.name"));
                    String pathName = ChatColor.stripColor(pathNameR);
                    //IGNORE NAME OR NOT
                    if (pathName.equals(itemName)) {
                        //ITEM LORE ACTIONS
                        if (ignoreLore.equalsIgnoreCase("false")) {
                            //IGNORE LORE OR NOT
                            if (pathLore.equals(itemLore)) {
                                //ITEM ENCHANTED ACTIONS
                                if (enchantedItem.equals("true")) {
                                    // Same level test as the air branch: 0 when Lure is absent,
                                    // and only exactly 1 with HIDE_ENCHANTS passes.
                                    double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                                    if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                            itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                        String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                        //ATTRIBUTES ACTIONS
                                        if (attributesOption.equalsIgnoreCase("false")) {
                                            //ATTRIBUTES CHECKING
                                            if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                                // Credit on a block click with name, lore, hidden
                                                // Lure and hidden attributes matched. Example:
                                                // balance 0 and a stack of 64 store "64".
                                                itemAmount = itemHand.getAmount();
                                                currentBalance = balance;
                                                addAmount = currentBalance + itemAmount;
                                                realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                                //ECONOMY ADDITION IGNORE OR NOT
                                                if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                    event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                                }
                                                PlayerInventory inv = event.getPlayer().getInventory();
                                                inv.clear(inv.getHeldItemSlot());
                                                data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                                main.savePlayerdata();
                                            }
                                            //ATTRIBUTES IGNORED
                                        } else {
                                            // Attributes are not checked, so name, lore and a
                                            // hidden level-1 Lure suffice on a block click.
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                    }
                                    //ITEM ENCHANTED ACTIONS IGNORED
                                    //ATTRIBUTES ACTIONS
                                } else if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                    // Enchanted setting not exactly true: on a block click the
                                    // item must carry no Lure before the attributes setting
                                    // applies.
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Name, lore, no Lure and hidden attributes matched.
                                            // Example: balance 2.25 and a stack of 1 store "3.25".
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Name, lore and absence of Lure were enough, since
                                        // attributes are not checked here.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                            }
                            //ITEM LORE IGNORE ACTIONS
                        } else {
                            //ITEM ENCHANTED ACTIONS
                            if (enchantedItem.equals("true")) {
                                // Name matched and lore ignored on a block click; the Lure must be
                                // level 1 with enchantments hidden.
                                double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                                if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                        itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Example for this leaf: balance 12 and a stack of 8
                                            // give 20.0, stored as "20" after trailing zeros are
                                            // stripped.
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Name and hidden Lure decided this block-click credit,
                                        // with lore and attributes unchecked.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                                //ITEM ENCHANTED ACTIONS IGNORED
                            } else {
                                //ATTRIBUTES ACTIONS
                                if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                    // Name matched, lore ignored, enchanted not exactly true: the
                                    // item needs no Lure at all before the attributes setting is
                                    // read.
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Name, absence of Lure and hidden attributes matched.
                                            // Example: balance 0.75 and a stack of 5 store "5.75".
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Only the name and the absence of Lure were checked
                                        // before this block-click credit.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                            }
                        }
                    }
                    //ITEM NAME IGNORE ACTIONS
                } else {
                    //LORE ITEM ACTIONS
                    if (ignoreLore.equalsIgnoreCase("false")) {
                        //IGNORE LORE OR NOT
                        if (pathLore.equals(itemLore)) {
                            //ITEM ENCHANTED ACTIONS
                            if (enchantedItem.equals("true")) {
                                // Name ignored and lore checked on a block click. The level-1
                                // hidden Lure test is the same as in every other enchanted path.
                                double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                                if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                        itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Lore, hidden Lure and hidden attributes matched. The
                                            // message shows the count with ".0", while the stored
                                            // balance drops trailing zeros.
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Lore and a hidden level-1 Lure alone decided this
                                        // credit.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                                //ITEM ENCHANTED ACTIONS IGNORED
                            } else {
                                //ATTRIBUTES ACTIONS
                                if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                    // Lore matched with the name ignored and the enchanted setting
                                    // not exactly true, so any Lure on the item stops the claim
                                    // here.
                                    String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                    //ATTRIBUTES ACTIONS
                                    if (attributesOption.equalsIgnoreCase("false")) {
                                        //ATTRIBUTES CHECKING
                                        if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                            // Lore, no Lure and hidden attributes matched.
                                            // Example: balance 1 and a stack of 1 store "2".
                                            itemAmount = itemHand.getAmount();
                                            currentBalance = balance;
                                            addAmount = currentBalance + itemAmount;
                                            realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                            //ECONOMY ADDITION IGNORE OR NOT
                                            if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                                event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                            }
                                            PlayerInventory inv = event.getPlayer().getInventory();
                                            inv.clear(inv.getHeldItemSlot());
                                            data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                            main.savePlayerdata();
                                        }
                                        //ATTRIBUTES IGNORED
                                    } else {
                                        // Only lore text and the absence of Lure were checked
                                        // before crediting on a block click.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                }
                            }
                        }
                        //ITEM LORE IGNORE ACTIONS
                    } else {
                        //ITEM ENCHANTED ACTIONS
                        if (enchantedItem.equals("true")) {
                            // Name and lore both ignored on a block click. The material already
                            // matched in claimItem, so the Lure and attributes tests are all that
                            // remain.
                            double levelItem = itemHand.getEnchantmentLevel(Enchantment.LURE);
                            if (itemHand.getItemMeta().hasEnchant(Enchantment.LURE) && levelItem == 1 &&
                                    itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS)) {
                                String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                //ATTRIBUTES ACTIONS
                                if (attributesOption.equalsIgnoreCase("false")) {
                                    //ATTRIBUTES CHECKING
                                    if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                        // Material, hidden level-1 Lure and hidden attributes
                                        // matched. Example: balance 4.5 and a stack of 10 store
                                        // "14.5".
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                    //ATTRIBUTES IGNORED
                                } else {
                                    // Material and a hidden level-1 Lure alone decided this
                                    // block-click credit.
                                    itemAmount = itemHand.getAmount();
                                    currentBalance = balance;
                                    addAmount = currentBalance + itemAmount;
                                    realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                    //ECONOMY ADDITION IGNORE OR NOT
                                    if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                        event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                    }
                                    PlayerInventory inv = event.getPlayer().getInventory();
                                    inv.clear(inv.getHeldItemSlot());
                                    data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                    main.savePlayerdata();
                                }
                            }
                            //ITEM ENCHANTED ACTIONS IGNORED
                        } else {
                            //ATTRIBUTES ACTIONS
                            if (!itemHand.getItemMeta().hasEnchant(Enchantment.LURE)) {
                                // Every item test but the Lure one is off, and the enchanted
                                // setting is not exactly true, so any Lure blocks the claim.
                                String attributesOption = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.attributes");
                                //ATTRIBUTES ACTIONS
                                if (attributesOption.equalsIgnoreCase("false")) {
                                    //ATTRIBUTES CHECKING
                                    if (itemHand.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES)) {
                                        // Material, absence of Lure and the hidden attributes flag
                                        // were the only requirements.
                                        itemAmount = itemHand.getAmount();
                                        currentBalance = balance;
                                        addAmount = currentBalance + itemAmount;
                                        realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                        //ECONOMY ADDITION IGNORE OR NOT
                                        if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                            event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                        }
                                        PlayerInventory inv = event.getPlayer().getInventory();
                                        inv.clear(inv.getHeldItemSlot());
                                        data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                        main.savePlayerdata();
                                    }
                                    //ATTRIBUTES IGNORED
                                } else {
                                    // The loosest block-click path: with the permission held, any
                                    // stack of the matched material without Lure is credited,
                                    // cleared from the hand and saved.
                                    itemAmount = itemHand.getAmount();
                                    currentBalance = balance;
                                    addAmount = currentBalance + itemAmount;
                                    realAmount = BigDecimal.valueOf(addAmount).stripTrailingZeros().toPlainString();
                                    //ECONOMY ADDITION IGNORE OR NOT
                                    if (!economyAddItem.equalsIgnoreCase("ignore")) {
                                        event.getPlayer().sendMessage(economyAddItem.replace("%amount%", String.valueOf(itemAmount)));
                                    }
                                    PlayerInventory inv = event.getPlayer().getInventory();
                                    inv.clear(inv.getHeldItemSlot());
                                    data.set("Players." + playerUuid + "." + commandSection, realAmount);
                                    main.savePlayerdata();
                                }
                            }
                        }
                    }
                }
                //ITEM NO PERMISSION ACTIONS
            } else {
                //PERMISSION MESSAGE OR NOT
                if (!permissionNoPermission.equalsIgnoreCase("ignore")) {
                    // Same no-permission handling as on the air side: the message is skipped when
                    // its template reads ignore in any case, and nothing is credited.
                    event.getPlayer().sendMessage(permissionNoPermission);
                }
            }
        }
    }
}
