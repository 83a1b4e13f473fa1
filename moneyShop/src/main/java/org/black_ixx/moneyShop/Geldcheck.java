package org.black_ixx.moneyShop;

import org.bukkit.entity.Player;

/**
 * Balance checks and withdrawals through the Vault economy set in MoneyShop.economy.
 */
public class Geldcheck {

	public static boolean check (Player p, int preis) {
		if (MoneyShop.economy.hasAccount(p.getName())) {
			double geld = MoneyShop.economy.getBalance(p.getName());
			if (geld >= preis) {
				return true; 
			}
		}
		return false; 
	}
	public static boolean take (Player p, int preis) {
		// Withdraws the price once check() passed; the purchase goes on only if the economy took it.
		if (Geldcheck.check(p, preis) && MoneyShop.economy.withdrawPlayer(p.getName(), preis).transactionSuccess()) {
			return true; 
		} else {
			p.sendMessage(Strings.lessMoney());
			return false;
		}
		
	}
}
