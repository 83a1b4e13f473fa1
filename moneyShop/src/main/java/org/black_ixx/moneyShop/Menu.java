/*
 * Sends the chat help menus. main prints the header line, and pshop adds the top-level entries.
 * The list and reload entries show only with the MoneyShop.Adminlist permission. buy lists each
 * purchasable type unless the config switches it off. isEnabled, and so buy, reads the config
 * through the plugin reference, so init must have been called with the plugin first.
 */
package org.black_ixx.moneyShop;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Menu {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * False while the config's switch "Disable.<type>" is true: that type is left out of the buy
	 * menu and cannot be bought.
	 */
	public static boolean isEnabled(String type) {
		// An absent key reads as false, so every type is enabled by default. For example,
		// "Disable.Perm: true" removes the perm line.
		return !plugin.getConfig().getBoolean("Disable." + type);
	}

	public static void main(Player p) {
		p.sendMessage(ChatColor.GRAY + "------------" + ChatColor.BLUE + " "
				+ Strings.plugin() + " " + ChatColor.GRAY + "------------");
	}

	public static void pshop(Player p) {
		Menu.main(p);
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy       Here you can buy different things");
		// The node is built from Strings.plugin(), giving "MoneyShop.Adminlist".
		if (p
				.hasPermission(Strings.plugin() + ".Adminlist")) {
			p.sendMessage(ChatColor.BLUE + "/" + comd
					+ " list        List of buyable stuff");
			p.sendMessage(ChatColor.BLUE + "/" + comd
					+ " reload   Reload the config");
		}
	}

	public static void buy(Player p) {
		Menu.main(p);
		
		if (isEnabled("Item"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy item          items");
		if (isEnabled("ItemSet"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy itemset      multiple items");
		if (isEnabled("Cmd"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy cmd          commands");
		if (isEnabled("DCmd"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy dcmd        doublecommands");
		if (isEnabled("CmdSet"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy cmdset      multiple commands");
		if (isEnabled("Perm"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy perm        permissions node");
		if (isEnabled("PermSet"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy permset    multiple permissions");
		if (isEnabled("TimePerm"))
			p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy timeperm    permissions for a time");
	}
}
