package org.black_ixx.moneyShop;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Menu {
	/**
	 * Copied once when the class loads, so later changes to Commander.comd are not seen here.
	 */
	static String comd = Commander.comd;

	public static void main(Player p) {
		p.sendMessage(ChatColor.GRAY + "------------" + ChatColor.BLUE + " "
				+ Strings.plugin() + " " + ChatColor.GRAY + "------------");
	}

	public static void pshop(Player p) {
		Menu.main(p);
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy       Here you can buy different things");
		// The list and reload entries are shown only to holders of "MoneyShop.Adminlist".
		if (p
				.hasPermission(Strings.plugin() + ".Adminlist")) {
			p.sendMessage(ChatColor.BLUE + "/" + comd
					+ " list        List of buyable stuff");
			p.sendMessage(ChatColor.BLUE + "/" + comd
					+ " reload   Reload the config");
		}
	}

	/**
	 * Prints one line for each buy type the sub-command offers.
	 */
	public static void buy(Player p) {
		Menu.main(p);
		
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy item          items");
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy itemset      multiple items");
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy cmd          commands");
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy dcmd        doublecommands");
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy cmdset      multiple commands");
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy perm        permissions node");
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy permset    multiple permissions");
		p.sendMessage(ChatColor.BLUE + "/" + comd
				+ " buy timeperm    permissions for a time");
	}
}
