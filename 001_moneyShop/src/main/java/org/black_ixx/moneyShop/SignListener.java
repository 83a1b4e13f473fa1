/*
 * Turns signs whose first line ends with the configured Sign.Text into shop signs. When such a
 * sign is placed, the player needs the create permission; with AutoPrice on, the fourth line is
 * filled from the price stored under the second and third lines. Without permission the sign is
 * removed and handed back. Right-clicking a matching sign post or wall sign with the use
 * permission makes the player run the mshop buy command with the second and third lines as
 * arguments.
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


	SignListener(MoneyShop plugin){
		this.plugin = plugin;
	}

	/**
	 * Command label that sign clicks are routed through; the buy subcommand and both arguments are
	 * appended in onInteract.
	 */
	String comd = "mshop";

	// Sign Create --> PointShopSign?
	@EventHandler
	public void onSignChange(SignChangeEvent event){
		event.getLines();
		String line1 = event.getLine(0);
		Player p = event.getPlayer();
		// endsWith lets any prefix, such as colour codes, precede the configured text and still
		// match.
		if(line1.endsWith(plugin.getConfig().getString("Sign.Text"))){
			if(p.hasPermission("MoneyShop.Sign.Create")){
				//Get Lines and make a String out of it
				event.getLine(0);
				String l2 = event.getLine(1);
				String l3 = event.getLine(2);
				event.getLine(3);

				String x = l2;
				String y = l3;

				// Example: second line "VIP" and third line "Day" give the key VIP.Day.Price.
				String configcheck = x + "." + y + ".Price";

				//AutoPrice
				if(plugin.getConfig().getBoolean("Sign.AutoPrice") && (plugin.getConfig().getString(configcheck) != null)){

					//Get the Price
					int preis = plugin.getConfig().getInt(configcheck);

					//Change Line
					String line = preis + "P";
					event.setLine(3, line);
				}

				p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "Successfully created a PointShopSign!");
			}else{
				p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + "You dont have Permissions for that");
				// Type id 0 replaces the sign block with air, and the sign item is returned so the
				// player keeps it.
				event.getBlock().setTypeId(0);
				p.getInventory().addItem(new ItemStack(Material.SIGN,1));
				p.updateInventory();
			}
		}
    }


	//Click on Sign
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Action action = event.getAction();
		event.getPlayer();

		Player sender = event.getPlayer();

		Player p = event.getPlayer();

		// Sign post
		if (action == Action.RIGHT_CLICK_BLOCK) {
			if (event.getClickedBlock() == null)
				return;
			// Sign posts and wall signs are separate materials, so each has its own branch with
			// the same body.
			if (event.getClickedBlock().getType() == Material.SIGN_POST) {
				if (((Sign) event.getClickedBlock().getState()).getLine(0)
						.toString()
						.endsWith(plugin.getConfig().getString("Sign.Text"))) {
					if (sender.hasPermission("MoneyShop.Sign.Use")) {
						String line2 = ((Sign) event.getClickedBlock().getState()).getLine(1).toString();
						String line3 = ((Sign) event.getClickedBlock().getState()).getLine(2).toString();
						String cmdline = line2;
						String subcmd = line3;

						// Chatting a slash-prefixed string makes the player run the command, e.g.
						// lines "VIP" and "Day" give "/mshop buy VIP Day".
						p.chat("/" + comd + " buy " + cmdline + " " + subcmd);
					} else {
						p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED
								+ "You dont have Permissions for that");
					}
				}
			}
		}

		// Wall sign
		if (action == Action.RIGHT_CLICK_BLOCK) {
			if (event.getClickedBlock() == null)
				return;
			// Wall-mounted signs take the same path as sign posts.
			if (event.getClickedBlock().getType() == Material.WALL_SIGN) {
				if (((Sign) event.getClickedBlock().getState()).getLine(0)
						.toString()
						.endsWith(plugin.getConfig().getString("Sign.Text"))) {
					if (sender.hasPermission("MoneyShop.Sign.Use")) {
						String line2 = ((Sign) event.getClickedBlock().getState()).getLine(1).toString();
						String line3 = ((Sign) event.getClickedBlock().getState()).getLine(2).toString();
						String cmdline = line2;
						String subcmd = line3;

						p.chat("/" + comd + " buy " + cmdline + " " + subcmd);
					} else {
						p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED
								+ "You dont have Permissions for that");
					}
				}
			}
		}

	}


}
