/*
 * Sells one permission node. Past the permission, argument and existence checks, the buyer's
 * current permissions are tested against the node before any money moves. On a successful
 * Geldcheck.take, PermAddPerm grants the node, and the message is sent with %PermissionsNode%
 * replaced by it.
 */
package org.black_ixx.moneyShop.commands.buy;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.black_ixx.moneyShop.helper.PermAddPerm;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Perm {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy perm <name>": a player who already has Perm.<name>.PermissionsNode pays nothing;
	 * else Perm.<name>.Price is taken and the node given.
	 */
	public static void buy(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.Perm")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy perm <name>");
		} else if (plugin.getConfig().getString("Perm." + args[2] + ".PermissionsNode") == null) {
			p.sendMessage(Strings.Tag() + "The Permission " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else if (p.hasPermission(plugin.getConfig().getString("Perm." + args[2] + ".PermissionsNode"))) {
			p.sendMessage(Strings.Tag() + ChatColor.RED + "You have already this Permissions");
		} else if (Geldcheck.take(p, plugin.getConfig().getInt("Perm." + args[2] + ".Price"))) {
			String permN = plugin.getConfig().getString("Perm." + args[2] + ".PermissionsNode");
			// PermAddPerm reads Perm.<name>.GlobalPermission to choose between all worlds and only
			// the player's current world.
			PermAddPerm.add(p, args[2], permN);
			String text = plugin.getConfig().getString("Perm." + args[2] + ".Message");
			p.sendMessage(Strings.Tag() + text.replace("%PermissionsNode%", permN));
		}
	}
}
