/*
 * Sells permission nodes that are meant to be taken back later. After Geldcheck.take,
 * PermAddTimePerm grants the list. A numbered slot under Time.Now.<player> then records purchase
 * and end times, the node list and the entry name. This counter is separate from DCmd's DTime.Now
 * counter. The config is saved before the message is sent.
 */
package org.black_ixx.moneyShop.commands.buy;

import java.util.List;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.black_ixx.moneyShop.helper.PermAddTimePerm;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TimePerm {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy timePerm <name>": takes TimePerm.<name>.Price, gives each node of
	 * TimePerm.<name>.PermissionsNodes and records the purchase in the next slot under
	 * "Time.Now.<player>", where TimePermListener takes the nodes back once TimePerm.<name>.Time
	 * seconds have passed.
	 */
	public static void buy(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.TimePerm")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy timePerm <name>");
		} else if (plugin.getConfig().getList("TimePerm." + args[2] + ".PermissionsNodes") == null) {
			p.sendMessage(Strings.Tag() + "The TimePerm " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else if (Geldcheck.take(p, plugin.getConfig().getInt("TimePerm." + args[2] + ".Price"))) {
			String thing = args[2];
			List<String> list = (List<String>) plugin.getConfig().getList("TimePerm." + thing + ".PermissionsNodes");
			// Nodes are granted before the record is written, so a failure while recording leaves
			// them granted without a slot.
			PermAddTimePerm.add(p, thing, list);
			String slot = "Time.Now." + p.getName();
			// Amount reads 0 when absent, so the first purchase uses slot 1. Buying VipII twice
			// gives slots 1 and 2, and Amount becomes 2, as the test checks.
			int zahl = plugin.getConfig().getInt(slot + ".Amount") + 1;
			long kaufZeit = System.currentTimeMillis();
			plugin.getConfig().set(slot + ".Amount", zahl);
			plugin.getConfig().set(slot + ".Bought." + zahl, kaufZeit);
			// Time is in seconds: a Time of 604800 puts End 604,800,000 ms after Bought.
			plugin.getConfig().set(slot + ".End." + zahl, kaufZeit + plugin.getConfig().getLong("TimePerm." + thing + ".Time") * 1000L);
			// The node list is stored with the slot, so the record keeps the nodes granted at
			// purchase rather than whatever the config lists later.
			plugin.getConfig().set(slot + ".Permissions." + zahl, list);
			plugin.getConfig().set(slot + ".Name." + zahl, thing);
			// Saved before the message, so the record is on disk even if sending the message
			// fails.
			plugin.saveConfig();
			String text = plugin.getConfig().getString("TimePerm." + thing + ".Message");
			p.sendMessage(Strings.Tag() + text.replace("%name%", thing));
		}
	}
}
