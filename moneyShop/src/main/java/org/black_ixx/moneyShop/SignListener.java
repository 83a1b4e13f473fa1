/*
 * Turns signs into shop buttons. When a sign is written with a first line ending in the configured
 * Sign.Text, only players with MoneyShop.Sign.Create may keep it. With Sign.AutoPrice on, line
 * four is filled from the config price at "<line2>.<line3>.Price". Right-clicking such a standing
 * or wall sign with MoneyShop.Sign.Use makes the player run "/mshop buy <line2> <line3>". That
 * purchase then goes through Commander like a typed command.
 */
package org.black_ixx.moneyShop;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SignListener implements Listener {

	private MoneyShop plugin;

	SignListener(MoneyShop plugin) {this.plugin = plugin;}
	/**
	 * Must match a command handled by Commander, because clicks are turned into chat commands with
	 * it.
	 */
	String comd = "mshop";

	@EventHandler
	public void onSignChange(SignChangeEvent event) {
		String line1 = event.getLine(0);
		// The match uses endsWith, so any text before the configured tag still counts as a shop
		// sign.
		if (line1.endsWith(plugin.getConfig().getString("Sign.Text"))) {
			Player p = event.getPlayer();
			if (p.hasPermission(Strings.plugin()+ ".Sign.Create")) {
				String arg2 = event.getLine(1);
				String arg3 = event.getLine(2);
				// Lines two and three form the config path. For example, "Item" and "Name" give
				// "Item.Name.Price", whose default of 100 writes "100M" on line four.
				String configcheck = arg2 + "." +arg3 + ".Price";
				// The getString null check only fills in the price when the path exists; otherwise
				// line four stays as the player typed it.
				if (plugin.getConfig().getBoolean("Sign.AutoPrice") && (plugin.getConfig().getString(configcheck) != null)) {
					int preis = plugin.getConfig().getInt(configcheck);
					event.setLine(3, preis + "M");
				}

				p.sendMessage(ChatColor.GRAY + Strings.Tag() + ChatColor.BLUE + "Successfully created a "
						+ Strings.plugin() + " Sign!");
				} else {
				// Without MoneyShop.Sign.Create, the sign block is cleared to air and the
				// player gets the sign back.
				p.sendMessage(Strings.noPermissions());
				event.getBlock().setType(Material.AIR);
				p.getInventory().addItem(new ItemStack(Material.SIGN, 1));
				p.updateInventory();
			}	
		}
	}

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Action action = event.getAction();
		String arg2;
		String arg3;
		if ((action == Action.RIGHT_CLICK_BLOCK)
				&& (event.getClickedBlock() != null)
				&& (event.getClickedBlock().getType() == Material.SIGN_POST)) {
			if (((Sign) event.getClickedBlock().getState()).getLine(0)
					.endsWith(plugin.getConfig().getString("Sign.Text"))) {
				Player p = event.getPlayer();
				if (p.hasPermission(Strings.plugin()+ ".Sign.Use")) {
				arg2 = ((Sign) event.getClickedBlock().getState()).getLine(1);
				arg3 = ((Sign) event.getClickedBlock().getState()).getLine(2);
				// Chatting a slash-prefixed line runs it as the player's own command, so the
				// normal buy checks and payment apply.
				p.chat("/" + comd + " buy " + arg2 + " " + arg3);
				} else {
				p.sendMessage(Strings.noPermissions());
				}
			}
		} else if ((action == Action.RIGHT_CLICK_BLOCK)
				&& (event.getClickedBlock() != null)
				&& (event.getClickedBlock().getType() == Material.WALL_SIGN)) {
			if (((Sign) event.getClickedBlock().getState()).getLine(0)
					.endsWith(plugin.getConfig().getString("Sign.Text"))) {
				Player p = event.getPlayer();
				if (p.hasPermission(Strings.plugin()+ ".Sign.Use")) {
				arg2 = ((Sign) event.getClickedBlock().getState()).getLine(1);
				arg3 = ((Sign) event.getClickedBlock().getState()).getLine(2);
				p.chat("/" + comd + " buy " + arg2 +" "+arg3);
				} else {
				p.sendMessage(Strings.noPermissions());
				}
			}
		}
	}
}
