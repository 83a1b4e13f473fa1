package org.black_ixx.moneyShop;

import org.bukkit.ChatColor;

/**
 * Each message is built fresh on every call. Tag() adds chat colours, and TagConsole() is the
 * plain version for System.out.
 */
public class Strings {
 

	public static String noPermissions(){
		String noPermissions = new StringBuilder().append(Tag()).append(ChatColor.RED).append("You do not have Permissions for this!").toString();
		return noPermissions;
	}
	public static String Tag(){
		String Tag = new StringBuilder().append(ChatColor.GRAY).append("[MoneyShop] ").append(ChatColor.BLUE).toString();
		return Tag;
	}
	public static String TagConsole(){
		String Tag = new StringBuilder().append("[MoneyShop] ").toString();
		return Tag;
	}
	public static String lessMoney(){
		String lessMoney = new StringBuilder().append(Tag()).append(ChatColor.RED).append("You do not have enough money!").toString();
		return lessMoney;
	}
	/**
	 * Also serves as the permission prefix, as in "MoneyShop.Sign.Use" and "MoneyShop.Adminlist".
	 */
	public static String plugin(){
		String plugin = new StringBuilder().append("MoneyShop").toString();
		return plugin;
	}
}
