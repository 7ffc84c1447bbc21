/*
 * Redeems a cheque item on right click: if the held item's "cheque" tag equals the given economy
 * name and it has an "amount" tag, one item is taken from the stack and the amount is added to the
 * player's stored balance, which is then saved. itemActions is not an event handler itself;
 * callers pass the event with the economy name and its configuration, from which the permission
 * and messages are read.
 */
package braneno.vmultieconomies.InGameCommands;

import de.tr7zw.nbtapi.NBTItem;

import java.math.BigDecimal;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

import braneno.vmultieconomies.MultiEconomies;
import braneno.vmultieconomies.utils.HexColor;
import braneno.vmultieconomies.utils.NBTCheque;

public class EconomiesChequeClaim implements Listener {
    private final MultiEconomies main;

    public EconomiesChequeClaim(MultiEconomies main) {
        this.main = main;
    }

    /**
     * Reads the tags EconomiesCheque writes.
     */
    NBTCheque nbtCheque = new NBTCheque();

    public void itemActions(PlayerInteractEvent event, String commandSection, FileConfiguration information) {
        FileConfiguration data = main.getPlayerdata();
        HexColor hexColor = new HexColor();

        String permissionPlayer = information.getString("Config.Economies." + commandSection + ".Permissions.permission-economy-cheque");
        String permissionNoPermission = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Others.economy-no-permission")).replace("%economy_name%", commandSection));
        String chequeClaimed = hexColor.hex(Objects.requireNonNull(information.getString("Config.Economies." + commandSection + ".Messages.Cheque.economy-cheque-claimed")).replace("%economy_name%", commandSection));

        String ignoreName = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.ignore-name");
        String ignoreLore = information.getString("Config.Economies." + commandSection + ".Items.EconomyItem.ignore-lore");

        String getUUID = String.valueOf(event.getPlayer().getUniqueId());
        // The balance is parsed before the click type is checked, so a missing or non-numeric
        // entry throws for any interaction passed in.
        String dataBalance = data.getString("Players." + getUUID + "." + commandSection);

        assert dataBalance != null;
        BigDecimal getBalance = new BigDecimal(dataBalance);

        if(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // The no-permission message here is sent as is, with no "ignore" check.
            if(!event.getPlayer().hasPermission(permissionPlayer)) {
                event.getPlayer().sendMessage(permissionNoPermission);
            } else {
                ItemStack item = event.getItem();

                if(item != null) {
                    if(!item.getType().equals(Material.AIR)) {
                        NBTItem nbt = new NBTItem(item);
                        String key = nbtCheque.getChequeKey(item, "cheque");

                        if(key != null) {
                            if (key.equalsIgnoreCase(commandSection)) {
                                // Once the economy matches, the interaction is cancelled even when
                                // the amount tag is absent.
                                event.setCancelled(true);

                                if (nbt.hasKey("amount")) {
                                    double amount = nbtCheque.getChequeAmount(item, "amount");

                                    int itemAmount = item.getAmount();

                                    // A stored "74.5" plus a cheque of 25.5 gives 100.0, saved
                                    // through toString as "100.0".
                                    BigDecimal newBalance = getBalance.add(BigDecimal.valueOf(amount).stripTrailingZeros());

                                    // Shrinking the stack by one and writing it back to the hand
                                    // used consumes a single cheque; a stack of 1 drops to 0.
                                    item.setAmount(itemAmount - 1);
                                    event.getPlayer().getInventory().setItem(event.getHand(), item);

                                    if (!chequeClaimed.equalsIgnoreCase("ignore")) {
                                        event.getPlayer().sendMessage(chequeClaimed.replace("%amount%", String.valueOf(amount)));
                                    }

                                    data.set("Players." + getUUID + "." + commandSection, newBalance.toString());
                                    main.savePlayerdata();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
