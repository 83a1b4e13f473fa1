/*
 * Runs the "sell item <name>" subcommand for a player. It checks the permission and argument
 * count, then reads the ID, Price and Amount of the entry under SellItem.<name> in the plugin
 * config. ItemCheck.Check both verifies and takes the items, and only then is the price paid into
 * the player's economy account. init must run before item, since item reads the config through the
 * stored plugin. Only an unknown name or too few items return false; usage and permission messages
 * still return true.
 */
package org.black_ixx.moneyShop.commands.sell;

import org.black_ixx.moneyShop.Commander;
import org.black_ixx.moneyShop.MoneyShop;
import org.black_ixx.moneyShop.Strings;
import org.black_ixx.moneyShop.helper.ItemCheck;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class SellItem 
{
	/**
	 * Copied from Commander.comd when this class is first loaded, and used only in the usage
	 * message.
	 */
	static String comd = Commander.comd;
	private static MoneyShop plugin;
	
	public static void init(MoneyShop p)
	{
		plugin = p;
	}
	
	public static boolean item(Player p, String[] args)
	{
		if (p.hasPermission(Strings.plugin() + ".Sell.Item")) 
		{
			// args[2] is read as the item name, so the call needs exactly three arguments; any
			// other count prints usage.
			if (args.length == 3)
			{
				String thing = args[2];
				// Only the presence of an ID decides the item exists; a missing Price or Amount is
				// read by getInt as 0.
				if (plugin.getConfig().getString("SellItem." + thing + ".ID") != null)
				{
					int itemPrice = plugin.getConfig().getInt("SellItem." + thing + ".Price");
					int itemID = plugin.getConfig().getInt("SellItem." + thing + ".ID");
					int itemAmount = plugin.getConfig().getInt("SellItem." + thing
								+ ".Amount");
					// The account is checked first: the ItemCheck call also removes the items, so by
					// the line after it they are already gone from the inventory.
					if(!MoneyShop.economy.hasAccount(p.getName()))
					  p.sendMessage(Strings.Tag() + ChatColor.RED + "Cant access players account!");
					else if (ItemCheck.Check(p, itemID + ":" + itemAmount))
					{
						p.sendMessage(Strings.Tag() + "The Item " + ChatColor.GREEN +
									  thing + ChatColor.BLUE + " was sold for " + ChatColor.GREEN + itemPrice + ChatColor.BLUE + " Money");
						// The deposit comes after ItemCheck has already removed the items, so a
						// failed deposit leaves them taken.
						MoneyShop.economy.depositPlayer(p.getName(),itemPrice);
					} 
					else
					{
						p.sendMessage(Strings.Tag() + "You do not have enough items.");
						p.sendMessage(Strings.Tag() + "You need " + 
							ChatColor.YELLOW + itemAmount + ChatColor.GREEN + " " + Material.getMaterial(itemID));
						return false;
					}
				} 
				else
				{
					p.sendMessage(Strings.Tag() + "The Item " + ChatColor.GREEN +
								 thing + ChatColor.BLUE + " could not be found");
					return false;
				}
			}
			else
			{
				p.sendMessage(Strings.Tag() + "/" + comd + " sell item <name>");
			}
		} 
		else
		{
			p.sendMessage(Strings.noPermissions());
		}
		return true;
	}
}
