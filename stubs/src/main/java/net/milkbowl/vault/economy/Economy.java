// Stand-in for Vault and an economy plug-in (see README.md): balances in memory, by player name,
// case-insensitive.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

public class Economy {
	private final Map<String, Double> balances = new HashMap<>();

	/** Opens an account at 0, unless the player has one. */
	public void createPlayerAccount(String player) {
		balances.putIfAbsent(player.toLowerCase(), 0.0);
	}

	public boolean hasAccount(String player) {
		return balances.containsKey(player.toLowerCase());
	}

	public double getBalance(String player) {
		return balances.getOrDefault(player.toLowerCase(), 0.0);
	}

	/** Adds the amount, which may be negative, to an account that exists. */
	public boolean depositPlayer(String player, double amount) {
		return balances.computeIfPresent(player.toLowerCase(), (name, balance) -> balance + amount) != null;
	}
}
