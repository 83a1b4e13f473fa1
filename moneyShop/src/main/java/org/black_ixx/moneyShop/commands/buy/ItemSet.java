/*
 * Sells several item stacks for one price. ItemSet.<name>.Items is a list of "id:amount" strings.
 * After the permission, argument-count and existence checks, Geldcheck.take charges once. Each
 * entry is then parsed, added to the inventory, and whatever does not fit is dropped.
 */
package org.black_ixx.moneyShop.commands.buy;

import java.util.List;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemSet {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy itemset <name>": takes ItemSet.<name>.Price, then gives each "id:amount" of
	 * ItemSet.<name>.Items.
	 */
	public static void buy(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.ItemSet")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy itemset <name>");
		} else if (plugin.getConfig().getList("ItemSet." + args[2] + ".Items") == null) {
			p.sendMessage(Strings.Tag() + "The ItemSet " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else if (Geldcheck.take(p, plugin.getConfig().getInt("ItemSet." + args[2] + ".Price"))) {
			List<String> items = (List<String>) plugin.getConfig().getList("ItemSet." + args[2] + ".Items");
			for (String item : items) {
				// Each entry must be two integers split by a colon, with spaces around either
				// allowed by the trims; " 12 : 5 " gives ID 12 and amount 5. Parsing happens after
				// the money is taken.
				String[] parts = item.split(":");
				// What does not fit in the inventory falls at the player's feet.
				for (ItemStack left : p.getInventory().addItem(new ItemStack(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()))).values()) {
					p.getWorld().dropItem(p.getLocation(), left);
				}
			}
			// Called once, after every entry has been added or dropped.
			p.updateInventory();
			p.sendMessage(Strings.Tag() + plugin.getConfig().getString("ItemSet." + args[2] + ".Message"));
		}
	}
}
