/*
 * Routes the /mshop and /ms commands. For a player, the first argument picks a handler: buy, sell,
 * list or reload. Any other argument, or none, shows the main menu. From the console only "reload"
 * does something, and it reloads the config directly.
 */
package org.black_ixx.moneyShop;

import org.black_ixx.moneyShop.commands.Buy;
import org.black_ixx.moneyShop.commands.Liste;
import org.black_ixx.moneyShop.commands.Reload;
import org.black_ixx.moneyShop.commands.sell.SellItem;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commander implements CommandExecutor {
	private MoneyShop plugin;

	public Commander (MoneyShop plugin) {
		this.plugin = plugin;

	}
	/**
	 * Shared with Menu, which copies it when Menu is first loaded, so the help lines show the same
	 * command name.
	 */
	public static String comd = "mshop";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player)sender;
			// Both registered command names share this executor, so either name takes the same
			// path.
			if (cmd.getName().equalsIgnoreCase(comd)|| cmd.getName().equalsIgnoreCase("ms")) {
				if (args.length > 0) {
					if (args[0].equalsIgnoreCase("buy")) {
						Buy.buy(p, cmd, commandLabel, args);
						return true;
					} else if (args[0].equalsIgnoreCase("sell")) {
						SellItem.item(p, args);
						return true;
					} else if (args[0].equalsIgnoreCase("list")) {
						Liste.list(p, cmd, commandLabel, args);
						return true;
					} else if(args [0].equalsIgnoreCase ("reload")) {
						Reload.reload (p);
						return true;
					} else {
						// Unknown sub-commands fall through to the menu and then to return false,
						// so Bukkit may also print the command's usage text.
						Menu.pshop (p);
					}
				} else {
					Menu.pshop(p);
				}
			}
		} else {
			if (args.length == 0) {
				System.out.print(Strings.TagConsole()+ "/"+ comd +" reload");
				return false;
						
			} else if (args[0].equalsIgnoreCase ("reload")) {
				// The console has no Player to pass to Reload.reload, so the config is reloaded on
				// the plugin directly.
				plugin.reloadConfig();
				System.out.print(Strings.TagConsole()+ "The config was reloaded");
				return false;
			} else {
				System.out.print(Strings.TagConsole()+"This is an ingame-command!");
			}
		}
		return false;
	}
}
