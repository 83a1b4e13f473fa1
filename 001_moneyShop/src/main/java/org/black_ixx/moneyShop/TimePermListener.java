/*
 * Expires time-limited permissions when a player joins. If the config has a Bought entry for the
 * player and its stored end time has passed, the entry's keys are cleared. Each stored permission
 * is then revoked by console commands for PermissionsBukkit, PEX or both, as the config flags
 * select. The config is saved at the end of every join.
 */
package org.black_ixx.moneyShop;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TimePermListener implements Listener {

	private MoneyShop plugin;

	TimePermListener(MoneyShop plugin){
		this.plugin = plugin;
	}
		
	//TimePerm Check --> Join
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		Long now = System.currentTimeMillis();
		Player p = event.getPlayer();

		//Check
		if(plugin.getConfig().getString("Time.Now." + p.getName() + ".Bought") != null){

			//Get time
			now = System.currentTimeMillis();
			// End is an epoch time in milliseconds, the same unit as currentTimeMillis.
			Long end = plugin.getConfig().getLong("Time.Now." + p.getName() + ".End");
			List<String> permissions = (List<String>) plugin.getConfig().getList("Time.Now." + p.getName() + ".Permissions");

			//Remove perm 
			if(end < now){
				p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + "Your TimePerm time is out");
				// Setting the keys to null deletes them, so later joins skip this player.
				plugin.getConfig().set("Time.Now." + p.getName() + ".Bought", null);
				plugin.getConfig().set("Time.Now." + p.getName() + ".End", null);
				plugin.getConfig().set("Time.Now." + p.getName() + ".Permissions", null);

				//Permissions
				String pName = p.getName();
				// With both plugin flags on, each permission is revoked through both plugins.
				for(String strInList: permissions) {
				if(plugin.getConfig().getBoolean("Permissions.Plugin.PermissionsBukkit")){
					plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),"Permissions player setperm " + pName + " " + strInList + " false");
				}

				//Pex
				if(plugin.getConfig().getBoolean("Permissions.Plugin.Pex")){
					plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(),"pex user " + pName + " remove " + strInList);
				}
				}
			}
		// Persists the cleared keys, so the expiry is not processed again after a reload.
		plugin.saveConfig();
	}

}
}
