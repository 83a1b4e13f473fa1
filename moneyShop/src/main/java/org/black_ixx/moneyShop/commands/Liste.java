package org.black_ixx.moneyShop.commands;

import java.util.List;

import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Liste {

	private static MoneyShop plugin;

	public static void init(MoneyShop p) {
		plugin = p;
	}

	/**
	 * Shows the config list "List.<type>" named by args[1]. Returns true only when that list was
	 * found and shown.
	 */
	public static boolean list(Player p, Command cmd, String commandLabel,
			String[] args) {
		if (p.hasPermission(Strings.plugin() + ".list")) {
			if (args.length == 2){
				// Lowercasing, then re-capitalising, maps any input case to the config key
				// spelling. Order matters: "cmdset" and "dcmd" are replaced before "cmd", and
				// "timeperm" before "perm". Because "perm" turns "permset" into "Permset", the last
				// replace fixes that. Example: "PERMSET" → "permset" → "Permset" → "PermSet".
				String liste = args[1].toLowerCase();
				liste = liste.replace("cmdset", "CmdSet");
				liste = liste.replace("itemset", "ItemSet");
				liste = liste.replace("dcmd", "DCmd");
				liste = liste.replace("cmd", "Cmd");
				liste = liste.replace("item", "Item");
				liste = liste.replace("timeperm", "TimePerm");
				liste = liste.replace("perm", "Perm");
				liste = liste.replace("permset", "PermSet");
				liste = liste.replace("Permset", "PermSet");
				if (plugin.getConfig().getList("List." + liste) != null) {
					List<String> list = (List<String>) plugin.getConfig().getList("List." + liste);
					p.sendMessage(Strings.Tag() + liste + "-List:");
					for (String gelistet : list) {
						p.sendMessage(Strings.Tag() + " -" + gelistet);
					}
					return true;
				} else {
					p.sendMessage(Strings.Tag() + "The list " + ChatColor.GREEN
							+ liste + " could not be found!");
				}
			}else {
				p.sendMessage(Strings.Tag() + plugin.getConfig().getString("List.Message"));
			}

		} else {
			p.sendMessage(Strings.noPermissions());
		}
		return false;
	}

}
