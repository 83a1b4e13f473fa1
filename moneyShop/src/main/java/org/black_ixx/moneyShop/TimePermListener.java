/*
 * On each player join, checks the player's timed permissions under Time.Now.<player> and timed
 * commands under DTime.Now.<player>, each kept as numbered slots 1..Amount with an End time in
 * milliseconds. A slot whose End is earlier than now is expired. The player gets a message and the
 * purchase is undone: the stored permissions are removed, or the stored Cmd2 command is run from
 * the console. The slot list is then compacted by moving the last slot into the freed one and
 * lowering Amount. The config is saved after each slot is checked.
 */
package org.black_ixx.moneyShop;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TimePermListener implements Listener {

	/**
	 * Source of the config that holds every Time and DTime slot.
	 */
	private MoneyShop plugin;

	TimePermListener(MoneyShop plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		Player p = event.getPlayer();
		// TimePerm
		if (plugin.getConfig().getInt("Time.Now." + p.getName() + ".Amount") > 0) {
			// zahl is the 1-based slot number, kept apart from i so it can be stepped back after a
			// compaction and the same slot checked again.
			int amount = plugin.getConfig().getInt("Time.Now." + p.getName() + ".Amount");
			int zahl = 0;
			for (int i = 0; i < amount; i++) {
				zahl++;
				Long now = System.currentTimeMillis();
				// A slot with no End key reads as 0, so it counts as expired.
				Long end = plugin.getConfig().getLong("Time.Now." + p.getName() + ".End." + zahl);
				// Read before any compaction, so the removal loop further down uses the expired
				// slot's permissions and not those copied in from the last slot.
				List<String> permissions = (List<String>) plugin.getConfig().getList("Time.Now." + p.getName() + ".Permissions."+ zahl);
				if (end < now) {
					// TimePerm needs to get removed
					String name = plugin.getConfig().getString("Time.Now." + p.getName() + ".Name." + zahl);
					String text = plugin.getConfig().getString("TimePerm.Message");
					text = text.replace("%name%", ChatColor.GREEN + name + ChatColor.RED);
					p.sendMessage(Strings.Tag() + ChatColor.RED + text);
					// is it the last timeperm the player holds?
					if (plugin.getConfig().getInt("Time.Now." + p.getName() + ".Amount") == 1) {
						// With Amount 1 only slot 1 exists, so clearing it and setting Amount to 0
						// empties the player's list.
						plugin.getConfig().set("Time.Now." + p.getName() + ".Amount", 0);
						plugin.getConfig().set("Time.Now." + p.getName() + ".Bought.1",
								null);
						plugin.getConfig().set("Time.Now." + p.getName() + ".End.1",
								null);
						plugin.getConfig().set(
								"Time.Now." + p.getName() + ".Permissions.1", null);
						plugin.getConfig().set("Time.Now." + p.getName() + ".Name.1",
								null);
						for (String strInList : permissions) {
							// Remove perm from player
							MoneyShop.perms.playerRemove(p, strInList);
						}
						plugin.saveConfig();
						// Ends the scan once the single remaining slot is gone.
						break;
					}
					// If the player has more than one timePerm, move the
					// last entry into the freed slot and drop the last slot
					int namount = plugin.getConfig().getInt(
							"Time.Now." + p.getName() + ".Amount");
					// Example: Amount 3 and slot 1 expired. Slot 3 is copied into slot 1, Amount
					// becomes 2, slot 3 is cleared, and zahl returns to 0 so the next pass
					// re-checks slot 1. If the expired slot is itself the last one, it is copied
					// onto itself and then cleared.
					Long lgBought = plugin.getConfig().getLong(
							"Time.Now." + p.getName() + ".Bought." + namount);
					Long lgEnd = plugin.getConfig().getLong(
							"Time.Now." + p.getName() + ".End." + namount);
					List<String> lgPermissions = (List<String>) plugin.getConfig().getList(
							"Time.Now." + p.getName() + ".Permissions."
									+ namount);
					String lgName = plugin.getConfig().getString(
							"Time.Now." + p.getName() + ".Name." + namount);
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".Bought." + zahl,
							lgBought);
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".End." + zahl, lgEnd);
					plugin.getConfig()
							.set("Time.Now." + p.getName() + ".Permissions."
									+ zahl, lgPermissions);
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".Name." + zahl, lgName);
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".Amount",
							plugin.getConfig().getInt(
									"Time.Now." + p.getName() + ".Amount") - 1);
					// The following zahl++ lands on this same slot, which now holds the moved
					// entry.
					zahl--;
					// The last slot is cleared only after its values were copied. Clearing it
					// first would copy nulls and zeros into the freed slot.
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".Bought." + namount,
							null);
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".End." + namount, null);
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".Permissions."
									+ namount, null);
					plugin.getConfig().set(
							"Time.Now." + p.getName() + ".Name." + namount,
							null);
					for (String strInList : permissions) {
						// Remove perm from player
						MoneyShop.perms.playerRemove(p, strInList);
					}

				}
				// Saves after every slot, expired or not.
				plugin.saveConfig();
			}
		}
		// DTimePermissions
		if (plugin.getConfig().getInt("DTime.Now." + p.getName() + ".Amount") > 0) {
			// Same slot layout as above, but each slot stores a Cmd2 console command instead of
			// permissions.
			int amount = plugin.getConfig().getInt("DTime.Now." + p.getName() + ".Amount");
			int zahl = 0;
			for (int i = 0; i < amount; i++) {
				zahl++;
				Long now = System.currentTimeMillis();
				Long end = plugin.getConfig().getLong("DTime.Now." + p.getName() + ".End." + zahl);
				if (end < now) {
					String name = plugin.getConfig().getString("DTime.Now." + p.getName() + ".Name." + zahl);
					// The expiry message comes from DCmd.<name>.Message2, keyed by the slot's
					// Name, with %player% replaced.
					String msg2 = plugin.getConfig().getString("DCmd."+ name + ".Message2");
					p.sendMessage(Strings.Tag() + ChatColor.RED + msg2.replace("%player%", p.getName()));
					// is it the last timeperm the player holds?
					if (plugin.getConfig().getInt("DTime.Now." + p.getName() + ".Amount") == 1) {
						// Last remaining slot: the section is emptied and the handler returns
						// after saving.
						plugin.getConfig()
								.set("DTime.Now." + p.getName() + ".Amount", 0);
						plugin.getConfig().set(
								"DTime.Now." + p.getName() + ".Bought.1", null);
						plugin.getConfig().set(
								"DTime.Now." + p.getName() + ".End.1", null);
						// Read before the key is cleared on the next step, so the command can
						// still be dispatched.
						String cmd2 = plugin.getConfig().getString(
								"DTime.Now." + p.getName() + ".Cmd2.1");
						plugin.getConfig().set(
								"DTime.Now." + p.getName() + ".Cmd2.1", null);
						plugin.getConfig().set(
								"DTime.Now." + p.getName() + ".Name.1", null);
						// Dispatch the command
						plugin.getServer().dispatchCommand(
								plugin.getServer().getConsoleSender(),
								cmd2.replace("%player%", p.getName()));
						plugin.saveConfig();
						return;
					}
					// If the player has more than one timePerm, move the
					// last entry into the freed slot and drop the last slot
					int namount = plugin.getConfig().getInt("DTime.Now." + p.getName() + ".Amount");
					Long lgBought = plugin.getConfig().getLong(
							"DTime.Now." + p.getName() + ".Bought." + namount);
					Long lgEnd = plugin.getConfig().getLong(
							"DTime.Now." + p.getName() + ".End." + namount);
					String lgName = plugin.getConfig().getString(
							"DTime.Now." + p.getName() + ".Name." + namount);
					String lgcmd = plugin.getConfig().getString(
							"DTime.Now." + p.getName() + ".Cmd2." + namount);
					plugin.getConfig().set(
							"DTime.Now." + p.getName() + ".Bought." + zahl,
							lgBought);
					plugin.getConfig().set(
							"DTime.Now." + p.getName() + ".End." + zahl, lgEnd);
					plugin.getConfig().set(
							"DTime.Now." + p.getName() + ".Name." + zahl,
							lgName);
					// Read before the next step overwrites this slot's Cmd2 with the last slot's,
					// so the command dispatched is the expired entry's own.
					String cmd2 = plugin.getConfig().getString(
							"DTime.Now." + p.getName() + ".Cmd2." + zahl);
					plugin.getConfig().set(
							"DTime.Now." + p.getName() + ".Cmd2." + zahl,
							lgcmd);
					plugin.getConfig().set(
							"DTime.Now." + p.getName() + ".Amount",
							plugin.getConfig().getInt( "DTime.Now." + p.getName() + ".Amount") - 1);
					// Re-checks this slot on the next pass, as in the Time section.
					zahl--;
					plugin.getConfig().set("DTime.Now." + p.getName() + ".Bought." + namount, null);
					plugin.getConfig().set("DTime.Now." + p.getName() + ".End." + namount, null);
					plugin.getConfig().set("DTime.Now." + p.getName() + ".Cmd2." + namount, null);
					plugin.getConfig().set("DTime.Now." + p.getName() + ".Name." + namount, null);
					// Dispatch the command
					plugin.getServer().dispatchCommand(
							plugin.getServer().getConsoleSender(),
							cmd2.replace("%player%", p.getName()));
				}
				// Saves after every slot, expired or not.
				plugin.saveConfig();
			}
		}
	}
}
