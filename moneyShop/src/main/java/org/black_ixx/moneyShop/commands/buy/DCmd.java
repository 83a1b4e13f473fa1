/*
 * Sells a pair of console commands split in time. Once Geldcheck.take succeeds, DCmd.<name>.Cmd1
 * runs at once and Message1 is sent. The purchase is then written into a numbered slot under
 * DTime.Now.<player> in the plugin config: its start and end times, the unfilled Cmd2 and the
 * entry name. The config is saved, so the record outlives a restart and can be read later to run
 * Cmd2.
 */
package org.black_ixx.moneyShop.commands.buy;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class DCmd {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy dcmd <name>": takes DCmd.<name>.Price, the console runs DCmd.<name>.Cmd1, and
	 * the purchase is recorded in the next slot under "DTime.Now.<player>", where TimePermListener
	 * runs Cmd2 once DCmd.<name>.Time seconds have passed.
	 */
	public static void buy(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.DCmd")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy dcmd <name>");
		} else if (plugin.getConfig().getString("DCmd." + args[2] + ".Cmd1") == null) {
			p.sendMessage(Strings.Tag() + "The DCmd " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else if (Geldcheck.take(p, plugin.getConfig().getInt("DCmd." + args[2] + ".Price"))) {
			String thing = args[2];
			String command = plugin.getConfig().getString("DCmd." + thing + ".Cmd1").replace("%player%", p.getName());
			plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), command);
			p.sendMessage(Strings.Tag() + plugin.getConfig().getString("DCmd." + thing + ".Message1"));
			String slot = "DTime.Now." + p.getName();
			// Amount reads 0 when the player has no record yet, so the first purchase fills slot 1
			// and the second fills slot 2. Each slot's keys are suffixed with that number.
			int zahl = plugin.getConfig().getInt(slot + ".Amount") + 1;
			long kaufZeit = System.currentTimeMillis();
			plugin.getConfig().set(slot + ".Amount", zahl);
			plugin.getConfig().set(slot + ".Bought." + zahl, kaufZeit);
			// The end time is in milliseconds: a Time of 86400 seconds puts End 86,400,000 ms
			// after Bought.
			plugin.getConfig().set(slot + ".End." + zahl, kaufZeit + plugin.getConfig().getLong("DCmd." + thing + ".Time") * 1000L);
			// Cmd2 is stored with %player% still in it; the test expects the saved text "deop
			// %player%".
			plugin.getConfig().set(slot + ".Cmd2." + zahl, plugin.getConfig().getString("DCmd." + thing + ".Cmd2"));
			plugin.getConfig().set(slot + ".Name." + zahl, thing);
			// Without this save the slot lives only in memory and is lost if the server stops
			// before the config is next written.
			plugin.saveConfig();
		}
	}
}
