// Stand-in for Vault and an economy plug-in (see README.md): balances in memory, by player name,
// case-insensitive. Like an economy plug-in, it refuses a negative amount and a withdrawal of more
// than the balance.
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

	/** Adds the amount to an account that exists. */
	public EconomyResponse depositPlayer(String player, double amount) {
		return amount < 0 ? new EconomyResponse(false) : change(player, amount);
	}

	/** Takes the amount from an account that holds it. */
	public EconomyResponse withdrawPlayer(String player, double amount) {
		return amount < 0 || getBalance(player) < amount ? new EconomyResponse(false) : change(player, -amount);
	}

	private EconomyResponse change(String player, double amount) {
		return new EconomyResponse(balances.computeIfPresent(player.toLowerCase(), (name, balance) -> balance + amount) != null);
	}
}
