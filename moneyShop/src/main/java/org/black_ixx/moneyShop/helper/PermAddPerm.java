package org.black_ixx.moneyShop.helper;

import org.black_ixx.moneyShop.MoneyShop;
import org.bukkit.entity.Player;

public class PermAddPerm {
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Gives the node of Perm.<name>: in all worlds while Perm.<name>.GlobalPermission is true, else
	 * in the player's world.
	 */
	public static void add(Player p, String name, String node) {
		add(p, plugin.getConfig().getBoolean("Perm." + name + ".GlobalPermission"), node);
	}

	/**
	 * Gives the node in all worlds when global, else in the player's world. The other PermAdd
	 * helpers give their nodes through this one.
	 */
	static void add(Player p, boolean global, String node) {
		if (global) {
			MoneyShop.perms.playerAdd(null, p.getName(), node);
		} else {
			MoneyShop.perms.playerAdd(p, node);
		}
	}
}
