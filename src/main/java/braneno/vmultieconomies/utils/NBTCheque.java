package braneno.vmultieconomies.utils;

import de.tr7zw.nbtapi.NBTItem;

import org.bukkit.inventory.ItemStack;

/**
 * Writes and reads the NBT keys of a cheque: the economy under "cheque" and its value under "amount".
 */
public class NBTCheque {

    public void setChequeKey(ItemStack item, String key, String value) {
        NBTItem nbt = new NBTItem(item);
        nbt.setString(key, value);
        nbt.applyNBT(item);
    }

    public void setChequeAmount(ItemStack item, String key, double value) {
        NBTItem nbt = new NBTItem(item);
        nbt.setDouble(key, value);
        nbt.applyNBT(item);
    }

    /**
     * Null when the item has no such key, so items that are no cheques are told apart.
     */
    public String getChequeKey(ItemStack item, String key) {
        NBTItem nbt = new NBTItem(item);
        return nbt.hasKey(key) ? nbt.getString(key) : null;
    }

    public double getChequeAmount(ItemStack item, String key) {
        return new NBTItem(item).getDouble(key);
    }
}
