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
		if (Geldcheck.check(p, preis)) {
			// Withdraws by depositing the negated price, so a price of 100 deposits -100. This
			// runs only after check() passed.
			MoneyShop.economy.depositPlayer(p.getName(), preis*-1);
			return true; 
		} else {
			p.sendMessage(Strings.lessMoney());
			return false;
		}
		
	}
}
