/*
 * Sells a single item stack. The buyer must have the permission, pass exactly three arguments, and
 * name an entry whose Item.<name>.ID exists. The price is then read once and charged through
 * Geldcheck.take. On success the ID and Amount build one ItemStack, which is put in the inventory,
 * and any remainder is dropped at the player's location.
 */
package org.black_ixx.moneyShop.commands.buy;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Item {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy item <name>": takes Item.<name>.Price, then gives Item.<name>.Amount of the item
	 * Item.<name>.ID.
	 */
	public static void item(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.Item")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy item <name>");
		} else if (plugin.getConfig().getString("Item." + args[2] + ".ID") == null) {
			p.sendMessage(Strings.Tag() + "The Item " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else {
			String thing = args[2];
			FileConfiguration sConf = plugin.getConfig();
			// Read once, so the sum charged and the sum named in the confirmation are the same
			// number; a missing Price reads as 0.
			int itemPrice = sConf.getInt("Item." + thing + ".Price");
			// When take returns false nothing is given and no confirmation is sent.
			if (Geldcheck.take(p, itemPrice)) {
				// What does not fit in the inventory falls at the player's feet.
				for (ItemStack left : p.getInventory().addItem(new ItemStack(sConf.getInt("Item." + thing + ".ID"),
						sConf.getInt("Item." + thing + ".Amount"))).values()) {
					p.getWorld().dropItem(p.getLocation(), left);
				}
				// Runs after any drops, so the client sees the inventory as it stands after the
				// purchase.
				p.updateInventory();
				p.sendMessage(Strings.Tag() + "The Item " + ChatColor.GREEN + thing + ChatColor.BLUE
						+ " was bought for " + ChatColor.GREEN + itemPrice + ChatColor.BLUE + " Money");
			}
		}
	}
}
