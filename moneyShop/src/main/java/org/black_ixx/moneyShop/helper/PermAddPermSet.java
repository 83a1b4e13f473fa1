package org.black_ixx.moneyShop.helper;

import java.util.List;

import org.black_ixx.moneyShop.MoneyShop;
import org.bukkit.entity.Player;

public class PermAddPermSet {
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Gives the nodes of PermSet.<name>: in all worlds while PermSet.<name>.GlobalPermission is true,
	 * else in the player's world.
	 */
	public static void add(Player p, String name, List<String> nodes) {
		boolean global = plugin.getConfig().getBoolean("PermSet." + name + ".GlobalPermission");
		for (String node : nodes) {
			PermAddPerm.add(p, global, node);
		}
	}
}
