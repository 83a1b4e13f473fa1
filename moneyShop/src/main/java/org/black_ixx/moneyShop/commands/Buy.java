/*
 * Routes the buy subcommand. args[1] picks a product type, matched without regard to case, and
 * each type is offered only when Menu.isEnabled reports it on. A matching enabled type hands the
 * player and args to that product's buy method. Otherwise the player is shown the buy menu through
 * Menu.buy.
 */
package org.black_ixx.moneyShop.commands;

import org.black_ixx.moneyShop.Menu;
import org.black_ixx.moneyShop.commands.buy.Cmd;
import org.black_ixx.moneyShop.commands.buy.CmdSet;
import org.black_ixx.moneyShop.commands.buy.DCmd;
import org.black_ixx.moneyShop.commands.buy.Item;
import org.black_ixx.moneyShop.commands.buy.ItemSet;
import org.black_ixx.moneyShop.commands.buy.Perm;
import org.black_ixx.moneyShop.commands.buy.PermSet;
import org.black_ixx.moneyShop.commands.buy.TimePerm;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;

public class Buy {
	/**
	 * Returns true on every path, so the caller never treats the command as failed.
	 */
	public static boolean buy(Player p, Command cmd, String commandLabel,
			String[] args) {
		// With exactly one argument no type was given, so the menu is shown.
		if (!(args.length == 1)) {
			// Each matching branch returns at once, so at most one product handler runs.
			if (args[1].equalsIgnoreCase("item") && Menu.isEnabled("Item")) {
				// Buy item
				Item.item(p,args);
				return true;
			}if (args[1].equalsIgnoreCase("itemset") && Menu.isEnabled("ItemSet")) {
				// Buy itemSet
				ItemSet.buy(p,args);
				return true;
			}if (args[1].equalsIgnoreCase("cmd") && Menu.isEnabled("Cmd")) {
				// Buy cmd
				Cmd.buy(p,args);
				return true;
			}if (args[1].equalsIgnoreCase("cmdSet") && Menu.isEnabled("CmdSet")) {
				// Buy cmdSet
				CmdSet.buy(p,args);
				return true;
			}if (args[1].equalsIgnoreCase("dcmd") && Menu.isEnabled("DCmd")) {
				// Buy dcmd
				DCmd.buy(p,args);
				return true;
			}if (args[1].equalsIgnoreCase("perm") && Menu.isEnabled("Perm")) {
				// Buy perm
				Perm.buy(p,args);
				return true;
			}if (args[1].equalsIgnoreCase("permSet") && Menu.isEnabled("PermSet")) {
				// Buy permSet
				PermSet.buy(p,args);
				return true;
			}if (args[1].equalsIgnoreCase("timePerm") && Menu.isEnabled("TimePerm")) {
				// Buy timePerm
				TimePerm.buy(p,args);
				return true;
			}else{
				Menu.buy(p);
			return true;
			}
		} else {
			Menu.buy(p);
			return true;
		}
	}
}
