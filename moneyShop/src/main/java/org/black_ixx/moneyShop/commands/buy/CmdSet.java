/*
 * Sells a list of console commands as one purchase. Permission, argument count and the presence of
 * CmdSet.<name>.Cmds are checked in that order, then Geldcheck.take charges the price once for the
 * whole list. After that, each command is run as the console with %player% filled in.
 */
package org.black_ixx.moneyShop.commands.buy;

import java.util.List;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.Geldcheck;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class CmdSet {
	static String comd = Commander.comd;
	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Handles "buy cmdSet <name>": takes CmdSet.<name>.Price, then the console runs each of
	 * CmdSet.<name>.Cmds with %player% replaced by the player's name.
	 */
	public static void buy(Player p, String[] args) {
		if (!p.hasPermission(Strings.plugin() + ".buy.CmdSet")) {
			p.sendMessage(Strings.noPermissions());
		} else if (args.length != 3) {
			p.sendMessage(Strings.Tag() + "/" + comd + " buy cmdSet <name>");
		} else if (plugin.getConfig().getList("CmdSet." + args[2] + ".Cmds") == null) {
			p.sendMessage(Strings.Tag() + "The CmdSet " + ChatColor.GREEN + args[2] + ChatColor.BLUE + " could not be found");
		} else if (Geldcheck.take(p, plugin.getConfig().getInt("CmdSet." + args[2] + ".Price"))) {
			List<String> commands = (List<String>) plugin.getConfig().getList("CmdSet." + args[2] + ".Cmds");
			// Commands run in list order, one dispatch each. The default Stupid set runs freeze,
			// ban, mute and slay, in the order the tests expect.
			for (String command : commands) {
				plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),
						command.replace("%player%", p.getName()));
			}
			// Sent once, after every command in the list has been dispatched.
			p.sendMessage(Strings.Tag() + plugin.getConfig().getString("CmdSet." + args[2] + ".Message"));
		}
	}
}
