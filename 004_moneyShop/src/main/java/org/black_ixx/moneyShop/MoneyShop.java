/*
 * Acts as the plugin's main class. It creates messages.yml and config.yml defaults at startup,
 * connects to the Vault economy, registers the sign and timed-permission listeners, and answers
 * the mshop/ms command with buy and list subcommands. Every purchase type follows the same
 * sequence: find the entry by category and name in config, write its price and the lowercased
 * player name to Now.Price and Now.Player, save, ask pointCheck whether the balance covers it,
 * deliver the goods, then withdraw the price. The static economy and messageFile fields are filled
 * in onEnable, and onCommand reads both.
 */
package org.black_ixx.moneyShop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyShop extends JavaPlugin{


	
	/**
	 * Static Vault economy handle. It is assigned only by setupEconomy, so it stays null when
	 * Economy.Enabled is false or no provider is registered.
	 */
	public static Economy economy = null;
	/**
	 * Default permission nodes for the sample PermSet entry Trade, written to config as
	 * PermSet.Trade.PermissionsNodes.
	 */
	String[] liste={"MoneyShop.buy.Points", "MoneyShop.buy.Money"};
	/**
	 * Default nodes for the sample timed entry VipII, written to TimePerm.VipII.PermissionsNodes.
	 */
	String[] Vipliste={"Commandbin.god", "Commandbin.heal", "Commandbin.feed"};
	/**
	 * The List.* defaults below are built from these single-name arrays, and the list subcommand
	 * prints them back to players.
	 */
	String[] cmdliste={"Heal"};
	String[] itemliste={"Name"};
	String[] permliste={"BuyItem"};
	String[] permSetliste={"Trade"};
	String[] Timepermliste={"VipII"};
	/**
	 * Primary command name. It is compared in onCommand and inserted into every usage message, so
	 * renaming it changes both.
	 */
	String comd = "mshop";
	/**
	 * messages.yml in the plugin's data folder. It is shared statically with saveYamls, which
	 * writes messageFile back to it.
	 */
	static File message;
	static FileConfiguration messageFile;
	
	
	
	@Override
	public void onDisable()
	{
		System.out.println("[MoneyShop] v0.9 is now disabled");
	}
	
	@Override
	public void onEnable()
	{
		// Loading the file before adding defaults means any texts the admin has edited win, while
		// missing keys fall back to the defaults below.
		message = new File(this.getDataFolder(), "messages.yml");
		messageFile = YamlConfiguration.loadConfiguration(message);
		
		messageFile.addDefault("NoPermissions", "You do not have Permissions");
		messageFile.addDefault("NotEnoughMoney", "You do not have enough Money");
		// copyDefaults plus saveYamls writes any missing message keys into messages.yml on disk,
		// so admins see every editable text.
		messageFile.options().copyDefaults(true);
		saveYamls();
	
		
		FileConfiguration config = this.getConfig();
		// The header is written only when saveConfig runs below.
		config.options().header("List of buyable things and other configurable things");
		
		config.addDefault("Sign.AutoPrice", true);
		config.addDefault("Sign.Text", "[MoneyShop]");
		config.addDefault("Economy.Enabled", true);
		
		config.addDefault("Permissions.Plugin.PermissionsBukkit", true);
		config.addDefault("Permissions.Plugin.Pex", false);
		
		config.addDefault("Economy.Failed", "Action failed");
		config.addDefault("Economy.NotEnoughMoney", "You do not have enough Money");
		
		// Sample Item entry: the item's existence is later checked by reading its ID key, so any
		// new Item entry needs an ID to be purchasable.
		config.addDefault("Item.Name.Price", 100);
		config.addDefault("Item.Name.ID", 278);
		config.addDefault("Item.Name.Amount", 1);
		
		config.addDefault("Cmd.Heal.Price", 100);
		config.addDefault("Cmd.Heal.Message", "Succesfully healed");
		// %player% in the command string is replaced with the buyer's name at purchase time.
		config.addDefault("Cmd.Heal.Cmd", "heal %player%");
		
		config.addDefault("Perm.BuyItem.PermissionsNode", "MoneyShop.buy.Item");
		config.addDefault("Perm.BuyItem.Price", 250);
		config.addDefault("Perm.BuyItem.Message", "Successfully bought the Permissions Node %PermissionsNode%");
		
		config.addDefault("PermSet.Trade.PermissionsNodes", liste);
		config.addDefault("PermSet.Trade.Price", 400);
		config.addDefault("PermSet.Trade.Message", "Successfully bought the Permissions Set %name% ");
		
		config.addDefault("TimePerm.VipII.PermissionsNodes", Vipliste);
		config.addDefault("TimePerm.VipII.Price", 5000);
		// Duration in seconds. 604800 seconds is seven days, and the buy code multiplies it by
		// 1000 to get milliseconds.
		config.addDefault("TimePerm.VipII.Time", 604800);
		config.addDefault("TimePerm.VipII.Message", "You are now VipII for a week");
		config.addDefault("List.Cmd", cmdliste);
		config.addDefault("List.Item", itemliste);
		config.addDefault("List.Perm", permliste);
		config.addDefault("List.PermSet", permSetliste);
		config.addDefault("List.TimePerm", Timepermliste);
		// Usage line shown by "list" when no list name or too many arguments are given.
		config.addDefault("List.Message", "/" + comd + " <cmd/item/perm/permSet/timePerm>");

	
		
		// Copies defaults that are absent from config.yml and saves, so the file on disk always
		// holds every key that onCommand reads.
		config.options().copyDefaults(true);
		this.saveConfig();
	
		if(this.getConfig().getBoolean("Economy.Enabled")){
			// If Vault is missing, VaultCheck disables the plugin and onEnable returns here, so
			// neither listener is registered.
			if (!VaultCheck()) {
				return;
			}
		
			// A failure here is only logged. economy stays null and pointCheck then reports that
			// no player can afford anything.
			if (!setupEconomy() ) {
				System.out.print("[SEVERE] [MoneyShop] Economy plugin was not detected...");
			}
		}
			
		
		// Both listeners get the plugin instance, so they can reach its config.
		this.getServer().getPluginManager().registerEvents(new SignListener(this), this);
		this.getServer().getPluginManager().registerEvents(new TimePermListener(this), this);
		
		
		
		System.out.println("[MoneyShop] v0.9 is now enabled");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String commandLabel, String[] args) {
		// Only players can buy or list, because every branch below uses the inventory, location,
		// name or messages of a Player.
		if (!(sender instanceof Player)) {
			System.out.print("[MoneyShop] This is an ingame-command!");
			return true;
		}
		Player p = (Player)sender;
		// The command name or the alias "ms" is accepted. Any other command routed to this plugin
		// reaches the final return false.
		if( (cmd.getName().equalsIgnoreCase(comd)) || (cmd.getName().equalsIgnoreCase("ms")) ){
		       
		       
		       if(args.length > 0)
		       {
		    	   if(args[0].equalsIgnoreCase("buy")){
		    		   // With only "buy" given, the else branch prints the buy usage. The text
		    		   // depends on Economy.Enabled.
		    		   if( !(args.length == 1) ){
			    	   if(args[1].equalsIgnoreCase("item")){
			    		   if(sender.hasPermission("MoneyShop.buy.Item")){
			    			   if(args.length == 3){
			    				   String thing = args[2];
			    				   FileConfiguration sConf = this.getConfig();
			    				   // The ID key decides whether the item exists, so the price and
			    				   // amount below read as 0 when their keys are missing.
			    				   if(sConf.getString("Item." + thing + ".ID") != null){
			    					   int itemPrice = this.getConfig().getInt("Item." + thing + ".Price");
				    				   int itemID = this.getConfig().getInt("Item." + thing + ".ID");
				    				   int itemAmount = this.getConfig().getInt("Item." + thing + ".Amount");
				    				   // Price and buyer are handed to pointCheck through the
				    				   // config rather than as arguments, so they must be set and
				    				   // saved before each pointCheck call.
				    				   getConfig().set("Now.Price", itemPrice);
				    				   getConfig().set("Now.Player", p.getName().toLowerCase());
				    				   saveConfig();
				    				   if( !pointCheck() )
				    				   {
				    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + messageFile.getString("NotEnoughMoney"));
				    					   return true;
				    				   }
				    				   // addItem returns the stacks that did not fit. Each one is
				    				   // dropped at the player's feet, so a full inventory still
				    				   // receives the purchase.
				    				   for (ItemStack left : p.getInventory().addItem(new ItemStack(itemID, itemAmount)).values()) {
				    					   p.getWorld().dropItem(p.getLocation(), left);
				    				   }
				    				   String pName = p.getName().toLowerCase();
				    				   // Money is withdrawn only after the item is given, and
				    				   // pointCheck has already confirmed the balance.
				    				   economy.withdrawPlayer(p.getName(), itemPrice);
				    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "The Item " + ChatColor.GREEN + thing + ChatColor.BLUE + " was bought for " + ChatColor.GREEN + itemPrice + ChatColor.BLUE + " Money");
				    				   // Resends the inventory to the client so the new items
				    				   // appear at once.
				    				   p.updateInventory();
			    				   }
			    				   else{
			    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "The Item " + ChatColor.GREEN + thing + ChatColor.BLUE + " could not be found");
			    				   }
			    			   }
			    			   else{
			    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " buy item <name>");
			    			   }
			    		   }
			    		   else{
			    			   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + messageFile.getString("NoPermissions"));
			    		   }
			    		   // Every item path ends here, so later branches do not run for "buy
			    		   // item".
			    		   return true;
			    	   }
			    	   if(args[1].equalsIgnoreCase("cmd")){
			    		   if(sender.hasPermission("MoneyShop.buy.Cmd")){
			    			   if(args.length == 3){
			    				   String thing = args[2];
			    				   FileConfiguration sConf = this.getConfig();
			    				   // The Cmd string doubles as the existence check and as the
			    				   // command text run below.
			    				   if(sConf.getString("Cmd." + thing + ".Cmd") != null){
			    					   int actionPrice = this.getConfig().getInt("Cmd." + thing + ".Price");
			    					   getConfig().set("Now.Price", actionPrice);
				    				   getConfig().set("Now.Player", p.getName().toLowerCase());
				    				   saveConfig();
				    				   if( !pointCheck() )
				    				   {
				    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + messageFile.getString("NotEnoughMoney"));
				    					   return true;
				    				   }
				    				   String pName = p.getName().toLowerCase();
				    				   String command2 = sConf.getString("Cmd." + thing + ".Cmd");
				    				   String command = command2.replace("%player%", p.getName());
				    				   // The command is dispatched as the console, so it runs with
				    				   // console rights whatever the buyer's own permissions are.
				    				   // The buyer's name keeps its original case here.
				    				   getServer().dispatchCommand(getServer().getConsoleSender(), command);
				    				   economy.withdrawPlayer(p.getName(), actionPrice);
				    				   String text = getConfig().getString("Cmd." + thing + ".Message");
				    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + text);
			    				   }
			    				   else{
			    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "The Action " + ChatColor.GREEN + thing + ChatColor.BLUE + " could not be found");
			    				   }
			    			   }
			    			   else{
			    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " buy cmd <name>");
			    			   }
			    		   }
			    		   else{
			    			   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + messageFile.getString("NoPermissions"));
			    		   }
			    		   return true;
			    	   }
			    	   if(args[1].equalsIgnoreCase("perm")){
			    		   if(sender.hasPermission("MoneyShop.buy.Perm")){
			    			   if(args.length == 3){
			    				   String thing = args[2];
			    				   FileConfiguration sConf = this.getConfig();
			    				   if(sConf.getString("Perm." + thing + ".PermissionsNode") != null){
			    					   String permNode = this.getConfig().getString("Perm." + thing + ".PermissionsNode");
			    					   // A buyer who already holds the node is turned away before
			    					   // any price check or charge happens.
			    					   if(p.hasPermission(permNode)){
			    						   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + "You have already this Permissions");
			    						   return true;
			    					   }
			    					   int actionPrice = this.getConfig().getInt("Perm." + thing + ".Price");
			    					   getConfig().set("Now.Price", actionPrice);
				    				   getConfig().set("Now.Player", p.getName().toLowerCase());
				    				   saveConfig();
				    				   if( !pointCheck() )
				    				   {
				    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + messageFile.getString("NotEnoughMoney"));
				    					   return true;
				    				   }
				    				   String pName = p.getName().toLowerCase();
				    				   String permN = sConf.getString("Perm." + thing + ".PermissionsNode");
				    				   // Both permission-plugin flags are checked on their own. If
				    				   // both are true, both grant commands are sent. They use the
				    				   // lowercased name.
				    				   if (this.getConfig().getBoolean("Permissions.Plugin.PermissionsBukkit")){
				    					   getServer().dispatchCommand(getServer().getConsoleSender(), "Permissions player setperm " + pName + " " + permN);
				    				   }
									   if (this.getConfig().getBoolean("Permissions.Plugin.Pex")){
										   getServer().dispatchCommand(getServer().getConsoleSender(), "pex user " + pName + " add " + permN);
									   }
				    				   economy.withdrawPlayer(p.getName(), actionPrice);
				    				   String text2 = getConfig().getString("Perm." + thing + ".Message");
				    				   // %PermissionsNode% in the configured message becomes the
				    				   // granted node, for example "MoneyShop.buy.Item" for the
				    				   // sample BuyItem entry.
				    				   String text = text2.replace("%PermissionsNode%", permN);
				    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + text);
			    				   }
			    				   else{
			    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "The Permission " + ChatColor.GREEN + thing + ChatColor.BLUE + " could not be found");
			    				   }
			    			   }
			    			   else{
			    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " buy perm <name>");
			    			   }
			    		   }
			    		   else{
			    			   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + messageFile.getString("NoPermissions"));
			    		   }
			    		   return true;
			    	   }
			    	   if(args[1].equalsIgnoreCase("permSet")){
			    		   if(sender.hasPermission("MoneyShop.buy.PermSet")){
			    			   if(args.length == 3){
			    				   String thing = args[2];
			    				   FileConfiguration sConf = this.getConfig();
			    				   // Existence is tested with getList, so an entry whose
			    				   // PermissionsNodes is not a list is reported as not found.
			    				   if(sConf.getList("PermSet." + thing + ".PermissionsNodes") != null){
			    					   List<String> list = (List<String>) this.getConfig().getList("PermSet." + thing + ".PermissionsNodes");
			    					   int actionPrice = this.getConfig().getInt("PermSet." + thing + ".Price");
			    					   getConfig().set("Now.Price", actionPrice);
				    				   getConfig().set("Now.Player", p.getName().toLowerCase());
				    				   saveConfig();
				    				   if( !pointCheck() )
				    				   {
				    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + messageFile.getString("NotEnoughMoney"));
				    					   return true;
				    				   }
				    				   
				    				   
				    				   
				    				   String pName = p.getName().toLowerCase();
				    				   // One grant command is sent per node in the set, per
				    				   // enabled permission plugin. The sample Trade set with
				    				   // PermissionsBukkit on sends two setperm commands.
				    				   for(String strInList : list){
				    					   if (this.getConfig().getBoolean("Permissions.Plugin.PermissionsBukkit")){
				    						   getServer().dispatchCommand(getServer().getConsoleSender(), "Permissions player setperm " + pName + " " + strInList + " true");
				    					   }
				    					   if (this.getConfig().getBoolean("Permissions.Plugin.Pex")){
											   getServer().dispatchCommand(getServer().getConsoleSender(), "pex user " + pName + " add " + strInList);
										   }
				    				   }
				    				   
				    				   economy.withdrawPlayer(p.getName(), actionPrice);
				    				   String text = getConfig().getString("PermSet." + thing + ".Message");
				    				   // %name% becomes the set's name as the player typed it, not
				    				   // as it appears in config.
				    				   text = text.replace("%name%", thing);
				    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + text);
			    				   }
			    				   else{
			    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "The PermissionsSet " + ChatColor.GREEN + thing + ChatColor.BLUE + " could not be found");
			    				   }
			    			   }
			    			   else{
			    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " buy permSet <name>");
			    			   }
			    		   }
			    		   else{
			    			   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + messageFile.getString("NoPermissions"));
			    		   }
			    		   return true;
			    	   }
			    	   if(args[1].equalsIgnoreCase("timePerm")){
			    		   if(sender.hasPermission("MoneyShop.buy.timePerm")){
			    			   if(args.length == 3){
			    				   String thing = args[2];
			    				   FileConfiguration sConf = this.getConfig();
			    				   if(sConf.getList("TimePerm." + thing + ".PermissionsNodes") != null){
			    					   List<String> list = (List<String>) this.getConfig().getList("TimePerm." + thing + ".PermissionsNodes");
			    					   int actionPrice = this.getConfig().getInt("TimePerm." + thing + ".Price");
			    					   getConfig().set("Now.Price", actionPrice);
				    				   getConfig().set("Now.Player", p.getName().toLowerCase());
				    				   saveConfig();
				    				   if( !pointCheck() )
				    				   {
				    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + messageFile.getString("NotEnoughMoney"));
				    					   return true;
				    				   }
				    				   
				    				   String pName = p.getName().toLowerCase();
				    				   // A player may hold only one timed purchase. Any existing
				    				   // Time.Now.<name>.Bought value blocks a new one. The key
				    				   // uses the name's original case, unlike pName.
				    				   if(getConfig().getString("Time.Now." + p.getName() + ".Bought") == null){
				    					   // Purchase time in epoch milliseconds. It is stored
				    					   // along with the node list and an end time for this
				    					   // player.
				    					   Long kaufZeit = System.currentTimeMillis();
				    					   getConfig().set("Time.Now." + p.getName() + ".Bought", kaufZeit);
				    					   getConfig().set("Time.Now." + p.getName() + ".Permissions", list);
				    					   Long endTime = getConfig().getLong("TimePerm." + thing + ".Time");
				    					   // End time equals purchase time plus Time × 1000. For
				    					   // VipII, 604800 s adds 604,800,000 ms, seven days after
				    					   // buying.
				    					   getConfig().set("Time.Now." + p.getName() + ".End", (kaufZeit + (endTime * 1000L)) );
				    					   // Saved before granting, so the record of the timed
				    					   // purchase is on disk even though nodes and payment
				    					   // follow.
				    					   saveConfig();
				    					   for(String strInList : list){
					    					   if (this.getConfig().getBoolean("Permissions.Plugin.PermissionsBukkit")){
					    						   getServer().dispatchCommand(getServer().getConsoleSender(), "Permissions player setperm " + pName + " " + strInList + " true");
					    					   }
					    					   if (this.getConfig().getBoolean("Permissions.Plugin.Pex")){
												   getServer().dispatchCommand(getServer().getConsoleSender(), "pex user " + pName + " add " + strInList);
											   }
					    				   }
				    					   
				    					   // As in the other branches, payment comes after
				    					   // granting and after the pointCheck confirmation above.
				    					   economy.withdrawPlayer(p.getName(), actionPrice);
					    				   String text = getConfig().getString("TimePerm." + thing + ".Message");
					    				   text = text.replace("%name%", thing);
					    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + text);
				    				   }
				    				   else{
				    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + "You already have a TimePerm");
				    				   }
			    				   }
			    				   else{
			    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "The TimePerm " + ChatColor.GREEN + thing + ChatColor.BLUE + " could not be found");
			    				   }
			    			   }
			    			   else{
			    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " buy timePerm <name>");
			    			   }
			    		   }
			    		   else{
			    			   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + messageFile.getString("NoPermissions"));
			    		   }
			    		   // An unknown buy type such as "buy xyz" matches none of these branches
			    		   // and falls through to the list check and then to return false.
			    		   return true;
			    	   }

			       }
		    		   else{
		    			   if(this.getConfig().getBoolean("Economy.Enabled")){
		    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " buy <cmd/item/money/points/perm/permSet/timePerm>");
		    			   }
		    			   else{
		    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " buy <cmd/item/perm/permSet/timePerm>");
		    			   }

		    			   
		    		   }
	    	   }
		       if(args[0].equalsIgnoreCase("list")){
		    	   if(sender.hasPermission("MoneyShop.list")){
		    		   if(args.length == 2){
		    			   // Normalize the list name to the capitalization used in the config keys
		    			   String liste1 = args[1];
		    			   // Lowercasing first makes the replacements case-insensitive. For
		    			   // example, "TIMEPERM" becomes "timeperm", then "timePerm" after the
		    			   // perm step, then "TimePerm".
		    			   String liste2 = liste1.toLowerCase();
		    			   String liste3 = liste2.replace("cmd", "Cmd");
		    			   String liste4 = liste3.replace("item", "Item");
		    			   String liste5 = liste4.replace("perm", "Perm");
		    			   // After the previous step "permset" has already become "Permset", so
		    			   // the later Permset replacement produces "PermSet".
		    			   String liste6 = liste5.replace("permset", "PermSet");
		    			   liste6 = liste6.replace("timePerm", "TimePerm");
		    			   liste6 = liste6.replace("Permset", "PermSet");
		    			   String liste = liste6;
		    			   // Only keys under List. can be shown. A name that maps to no list gets
		    			   // the not-found message with the normalized name.
		    			   if(this.getConfig().getList("List." + liste) != null){
		    				   List<String> list = (List<String>) this.getConfig().getList("List." + liste);
		    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + liste + "-List:");
		    				   for(String gelistet : list){
		    					   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + " -" + gelistet);
		    				   }
		    			   }
		    			   else{
		    				   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "The list " + ChatColor.GREEN + liste + " could not be found!");
		    			   }
		    			   return true;
		    		   }
		    		   else{
		    			   // With no list name, the configurable usage text from List.Message is
		    			   // shown. Control then falls through to return false.
		    			   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + this.getConfig().getString("List.Message"));
		    		   }
		    	   }
		    	   else{
		    		   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.RED + messageFile.getString("NoPermissions"));
		    	   }
		       }
		       
		       }
		       else{
		    	   // A bare command with no arguments prints the top-level usage.
		    	   p.sendMessage(ChatColor.GRAY + "[MoneyShop] " + ChatColor.BLUE + "/" + comd + " <buy/list>");
		       }
		       }
		// Reached by any path that did not return true, and Bukkit then shows the command's usage
		// from the plugin description.
		return false;
	}
	
	
	// Checks whether the player stored under "Now.Player" can afford "Now.Price"
	private boolean pointCheck(){
		// Reads the price and buyer that the calling branch stored just before. A missing
		// Now.Player value would make toLowerCase fail.
		int itemPrice = getConfig().getInt("Now.Price");
		String pname = getConfig().getString("Now.Player").toLowerCase();
		 // No economy, or no account under the lowercased name, counts as unable to pay.
		 if(economy != null && economy.hasAccount(pname)){
		   	 double pPoints = economy.getBalance(pname);
		   	 // An exact balance is enough. For example, a balance of 100.0 can pay a price of 100.
		   	 if(pPoints >= itemPrice){
		   		 int amount2 = itemPrice * (-1);
		       return true;
		   	 }
		 }
		return false;
	}
	private boolean setupEconomy() {
        // Asks Bukkit's services manager for whichever economy Vault registered. A null
        // registration leaves economy unchanged.
        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.economy.Economy.class);
        if (economyProvider != null) {
                economy = economyProvider.getProvider();
        }
        // Returns true only when a provider was actually obtained.
        return (economy != null);
	}
	private boolean VaultCheck() {
       // Looks up the Vault plugin by name. A null result means it is not loaded.
       Plugin VaultPlugin = this.getServer().getPluginManager().getPlugin("Vault");
       if (VaultPlugin == null) {
               System.out.print("Vault not found, disabling " + this);
               // Disables this plugin when Vault is absent, which is why onEnable must return
               // right after a false result.
               this.getServer().getPluginManager().disablePlugin(this);
               return false;
       }
       System.out.print( "[MoneyShop] Vault found.");
       return true;
	}
	public void saveYamls(){
	    try {
	    	
	    	// Writes only messages.yml. config.yml is saved separately through saveConfig. A write
	    	// error is printed and startup continues.
	    	messageFile.save(message);
	    	System.out.print("[MoneyShop]  Config saved!");
	    } catch (IOException e) {
	    	e.printStackTrace();
	    }
	    }
	/**
	 * Streams the input into the file in 1024-byte chunks until read returns no more bytes, then
	 * closes both streams. Any exception is printed rather than thrown.
	 */
	public static void copy(InputStream in, File file) {
	    try {
	        OutputStream out = new FileOutputStream(file);
	        byte[] buf = new byte[1024];
	        int len;
	        // read returns -1 at end of stream, which ends the loop. Only len bytes of each chunk
	        // are written.
	        while((len=in.read(buf))>0){
	            out.write(buf,0,len);
	        }
	        out.close();
	        in.close();
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
}
