/*
 * Holds fixed chat texts and the "MoneyShop" name, which also starts permission nodes such as
 * MoneyShop.Sign.Use. Tag colours the prefix gray and the text after it blue.
 */
package org.black_ixx.moneyShop;

import org.bukkit.ChatColor;

public class Strings {
 

	public static String noPermissions(){
		return Tag() + ChatColor.RED + "You do not have Permissions for this!";
	}
	public static String Tag(){
		return ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE;
	}
	public static String TagConsole(){
		return "[MoneyShop] ";
	}
	public static String lessMoney(){
		return Tag() + ChatColor.RED + "You do not have enough money!";
	}
	public static String plugin(){
		return "MoneyShop";
	}
}
