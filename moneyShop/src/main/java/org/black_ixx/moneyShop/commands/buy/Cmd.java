/*
 * Sells one console command per purchase. The checks run in a fixed order: the buy permission,
 * then exactly three arguments, then that Cmd.<name>.Cmd exists. Only when Geldcheck.take succeeds
 * is the stored command run as the console, with %player% set to the buyer's name, and
 * Cmd.<name>.Message sent afterwards.
 */
package org.black_ixx.moneyShop.commands.buy;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Cmd {
	/**
	 * Copied once from Commander.comd when the class initialises, and used only in the usage hint.
	 */
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy cmd <name>": takes Cmd.<name>.Price, then the console runs Cmd.<name>.Cmd with
	 * %player% replaced by the player's name.
	 */
	public static void buy(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.Cmd")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy cmd <name>");
		} else if (plugin.getConfig().getString("Cmd." + args[2] + ".Cmd") == null) {
			p.sendMessage(Strings.Tag() + "The Action " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else if (Geldcheck.take(p, plugin.getConfig().getInt("Cmd." + args[2] + ".Price"))) {
			String command = plugin.getConfig().getString("Cmd." + args[2] + ".Cmd").replace("%player%", p.getName());
			plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);
			p.sendMessage(Strings.Tag() + plugin.getConfig().getString("Cmd." + args[2] + ".Message"));
		}
	}
}
