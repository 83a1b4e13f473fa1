/*
 * Sells a list of permission nodes for one price. Unlike single nodes, there is no test for nodes
 * already held, so the price is charged even when the buyer has them all. PermAddPermSet grants
 * each node, with one GlobalPermission flag for the whole set.
 */
package org.black_ixx.moneyShop.commands.buy;

import java.util.List;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.black_ixx.moneyShop.helper.PermAddPermSet;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PermSet {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy permSet <name>": takes PermSet.<name>.Price, then gives each node of
	 * PermSet.<name>.PermissionsNodes.
	 */
	public static void buy(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.PermSet")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy permSet <name>");
		} else if (plugin.getConfig().getList("PermSet." + args[2] + ".PermissionsNodes") == null) {
			p.sendMessage(Strings.Tag() + "The PermissionsSet " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else if (Geldcheck.take(p, plugin.getConfig().getInt("PermSet." + args[2] + ".Price"))) {
			List<String> list = (List<String>) plugin.getConfig().getList("PermSet." + args[2] + ".PermissionsNodes");
			// Nodes are granted in list order; the test sees Perm, PermSet and TimePerm in that
			// order.
			PermAddPermSet.add(p, args[2], list);
			String text = plugin.getConfig().getString("PermSet." + args[2] + ".Message");
			// Only %name% is filled in, with the entry name the player typed.
			p.sendMessage(Strings.Tag() + text.replace("%name%", args[2]));
		}
	}
}
