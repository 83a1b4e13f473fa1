/*
 * Reloads the plugin config for a player who holds the plugin's .Reload permission, and reports
 * the result to them.
 */
package org.black_ixx.moneyShop.commands;

import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.bukkit.entity.Player;

public class Reload {

	private static MoneyShop plugin;

	/**
	 * Must run before reload, which reads plugin.
	 */
	public static void init(MoneyShop p) {
		plugin = p;
	}

	public static boolean reload(Player p) {
		if (p.hasPermission(Strings.plugin() + ".Reload")) {
			// Re-reads the config from disk, replacing its in-memory values.
			plugin.reloadConfig();
			p.sendMessage(Strings.Tag() + "The config was reloaded");
			return true;
		} else {
			p.sendMessage(Strings.noPermissions());
		}
		// Returned only when the permission check fails.
		return false;
	}

}
