/*
 * Sets up a Bukkit shop plugin that charges players through Vault for items, commands, timed
 * commands and permissions. On enable it binds one Commander to the command names, writes a
 * default configuration on first run and reloads it from disk. It then checks for Vault and looks
 * up the economy and permission services, storing them in static fields for other classes to use.
 * The command, helper and menu classes are initialised, and the sign and time-permission listeners
 * are registered, only after an economy is found. If Vault or an economy is missing, enabling
 * stops early.
 */
package org.black_ixx.moneyShop;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.black_ixx.moneyShop.commands.Liste;
import org.black_ixx.moneyShop.commands.Reload;
import org.black_ixx.moneyShop.commands.buy.Cmd;
import org.black_ixx.moneyShop.commands.buy.CmdSet;
import org.black_ixx.moneyShop.commands.buy.DCmd;
import org.black_ixx.moneyShop.commands.buy.Item;
import org.black_ixx.moneyShop.commands.buy.ItemSet;
import org.black_ixx.moneyShop.commands.buy.Perm;
import org.black_ixx.moneyShop.commands.buy.PermSet;
import org.black_ixx.moneyShop.commands.buy.TimePerm;
import org.black_ixx.moneyShop.commands.sell.SellItem;
import org.black_ixx.moneyShop.helper.PermAddPerm;
import org.black_ixx.moneyShop.helper.PermAddPermSet;
import org.black_ixx.moneyShop.helper.PermAddTimePerm;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyShop extends JavaPlugin{

	/**
	 * Shared with the rest of the plugin through static access and set by setupEconomy; it stays
	 * null when no economy provider is registered.
	 */
	public static Economy economy = null;
	/**
	 * Set by setupPermissions and left null when no permission provider exists, since that failure
	 * does not stop enabling.
	 */
	public static Permission perms = null;

	/**
	 * Default node list for the BuyPerm permission set.
	 */
	String[] liste = { "MoneyShop.buy.Perm", "MoneyShop.buy.PermSet", "MoneyShop.buy.TimePerm" };
	/**
	 * Default nodes granted by the VipII timed permission.
	 */
	String[] Vipliste = { "Commandbin.god", "Commandbin.heal", "Commandbin.feed"};

	/**
	 * Each of these one-entry arrays becomes the default List.* entry, naming the sample entry
	 * written under its own section below; for example "Name" matches the Item.Name keys.
	 */
	String[] cmdliste = { "Heal" };
	String[] itemliste = { "Name" };
	String[] ItemSetListe = { "Nether" };
	String[] permliste = { "BuyItem" };
	String[] permSetliste = { "BuyPerm" };
	String[] Timepermliste = { "VipII" };
	String[] Netherliste = { "112:20", "87:64", "113:15" };
	String[] CmdSetliste = { "Stupid" };
	String[] DCmdliste = { "Op" };

	String[] Stupidliste = { "freeze %player%", "ban %player%",
			"mute %player%", "slay %player%" };

	/**
	 * Main command name, also used to build the default List.Message text, which becomes "/mshop
	 * list <...>".
	 */
	String comd = "mshop";

	@Override
	public void onDisable(){
		System.out.println(Strings.plugin() + " v1.5.3 is now disabled");
	}
	
	
	    @Override
	    public void onEnable(){
	    	
	    FileConfiguration config = getConfig();
	    config.options().header("List of buyable things and other configurable things");
	    Commander commander = new Commander(this);
		// The "ms" alias is bound only when getCommand returns a command for it.
		if (getCommand("ms") != null) getCommand("ms").setExecutor(commander);
		getCommand(comd).setExecutor(commander);
			// getBoolean returns false for a missing key, so on first run the defaults are
			// written. Because DontAddDefaults is then saved as true, later enables skip this
			// block and leave edited values alone.
			if (!(getConfig().getBoolean("DontAddDefaults"))) {

				config.addDefault("DontAddDefaults", true);

				config.addDefault("Sign.AutoPrice", true);
				config.addDefault("Sign.Text", "[MoneyShop]");

				
				config.addDefault("Economy.Failed", "Action failed");
				config.addDefault("Economy.NotEnoughMoney",
						"You do not have enough Money");

				config.addDefault("Item.Name.Price", 100);
				config.addDefault("Item.Name.ID", 278); //Diamond pickaxe
				config.addDefault("Item.Name.Amount", 1);

				config.addDefault("ItemSet.Nether.Items", Netherliste);
				config.addDefault("ItemSet.Nether.Price", 1000);
				config.addDefault("ItemSet.Nether.Message",
						"The nether is yours");

				config.addDefault("Cmd.Heal.Price", 100);
				config.addDefault("Cmd.Heal.Message", "Succesfully healed");
				config.addDefault("Cmd.Heal.Cmd", "heal %player%");

				config.addDefault("CmdSet.Stupid.Cmds", Stupidliste);
				config.addDefault("CmdSet.Stupid.Price", 0);
				config.addDefault("CmdSet.Stupid.Message",
						"LOL YOU ARE STUPID xD");

				config.addDefault("DCmd.Op.Price", 10000);
				config.addDefault("DCmd.Op.Message1",
						"You are now OP for a day");
				config.addDefault("DCmd.Op.Message2", "You are no longer OP");
				config.addDefault("DCmd.Op.Cmd1", "op %player%");
				config.addDefault("DCmd.Op.Cmd2", "deop %player%");
				// DCmd time default; the TimePerm default of 604800 is seven times this value.
				config.addDefault("DCmd.Op.Time", 86400);

				
				config.addDefault("Perm.BuyItem.PermissionsNode",
						"MoneyShop.buy.Item");
				config.addDefault("Perm.BuyItem.Price", 250);
				config.addDefault("Perm.BuyItem.Message",
						"Successfully bought the Permissions Node %PermissionsNode%");
				config.addDefault("Perm.BuyItem.GlobalPermission", true);

				config.addDefault("PermSet.BuyPerm.PermissionsNodes", liste);
				config.addDefault("PermSet.BuyPerm.Price", 400);
				config.addDefault("PermSet.BuyPerm.Message",
						"Successfully bought the PermissionsSet %name% ");
				config.addDefault("PermSet.BuyPerm.GlobalPermission", true);

				config.addDefault("TimePerm.VipII.PermissionsNodes", Vipliste);
				config.addDefault("TimePerm.VipII.Price", 5000);
				config.addDefault("TimePerm.VipII.Time", 604800);
				config.addDefault("TimePerm.VipII.Message",
						"You are now VipII for a week");
				config.addDefault("TimePerm.VipII.GlobalPermission", true);
				// Shared expiry message for all timed permissions; %name% is a placeholder in the
				// text.
				config.addDefault("TimePerm.Message", "Your TimePerm is out (%name%)");

				config.addDefault("List.Cmd", cmdliste);
				config.addDefault("List.Item", itemliste);
				config.addDefault("List.Perm", permliste);
				config.addDefault("List.PermSet", permSetliste);
				config.addDefault("List.TimePerm", Timepermliste);
				config.addDefault("List.DCmd", DCmdliste);
				config.addDefault("List.ItemSet", ItemSetListe);
				config.addDefault("List.CmdSet", CmdSetliste);
				config.addDefault("List.Message", "/" + comd
						+ " list <cmd/dcmd/cmdset/item/itemset/perm/permSet/timePerm>");

				config.addDefault("Disable.Cmd", false);
				config.addDefault("Disable.CmdSet", false);
				config.addDefault("Disable.DCmd", false);
				config.addDefault("Disable.Item", false);
				config.addDefault("Disable.ItemSet", false);
				config.addDefault("Disable.Perm", false);
				config.addDefault("Disable.PermSet", false);
				config.addDefault("Disable.TimePerm", false);

				
			// copyDefaults moves the added defaults into the live values so that saveConfig writes
			// them to the file.
			config.options().copyDefaults(true);
			saveConfig();
			}
			// Re-reads the file so later lookups see the saved values, including any edits made
			// before this start.
			reloadConfig();

		// When Vault is absent, VaultCheck has already disabled the plugin, so nothing below runs.
		if (!VaultCheck()) {
			return;
		}
		// A missing permissions provider is only logged; without an economy provider the plugin
		// is disabled and enabling stops here.
		if (!setupPermissions()) {
			System.out.print("[SEVERE] " + Strings.plugin() + " Permissions plugin was not detected...");
		}
		if (!setupEconomy()) {
			System.out.print("[SEVERE] " + Strings.plugin() + " Economy plugin was not detected...");
			return;
		}

		
			// These calls hand the plugin instance to each class and happen only after an economy
			// provider is found.
			Reload.init(this);
	    	Liste.init(this);
	    	Cmd.init(this);
	    	CmdSet.init(this);
	    	DCmd.init(this);
	    	Item.init(this);
	    	ItemSet.init(this);
	    	Perm.init(this);
	    	PermSet.init(this);
	    	TimePerm.init(this);
	    	SellItem.init(this);
	    	PermAddPerm.init(this);
	    	PermAddPermSet.init(this);
	    	PermAddTimePerm.init(this);
	    	Menu.init(this);
	    	
	    	// Listeners are registered last, so sign and timed-permission events arrive only once
	    	// the classes above are set up.
	    	getServer().getPluginManager().registerEvents(new SignListener(this), this);
	    	getServer().getPluginManager().registerEvents(new TimePermListener(this), this);
	    	
	    
	    	System.out.println(Strings.plugin() + " v1.5.3 is now enabled");
	    }
	    
	    
	    /**
	     * Returns false and disables the plugin when no Economy service is registered. If a
	     * registration exists but its provider is null, it returns false without disabling.
	     */
	    private boolean setupEconomy()
	    {
	        RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
	        if (economyProvider == null)
	        {

	            System.out.print("[MoneyShop] Economy plugin not found, disabling MoneyShop");
	            getServer().getPluginManager().disablePlugin(this);
	            return false;
	        }
	        economy = economyProvider.getProvider();

	        return (economy != null);
	    }
	    
	    /**
	     * Looks up the Permission service the same way but never disables the plugin, so onEnable
	     * only logs a failure here.
	     */
	    private boolean setupPermissions()
	    {
	        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
	        if (rsp == null) return false;
	        perms = rsp.getProvider();
	        return perms != null;
	    }
	    
	    /**
	     * Checks only that a plugin named "Vault" is loaded; when it is missing it disables this
	     * plugin and returns false.
	     */
	    private boolean VaultCheck() {

			Plugin VaultPlugin = getServer().getPluginManager().getPlugin("Vault");

			if (VaultPlugin == null) {

				System.out.print("Vault not found, disabling " + this);

				this.getServer().getPluginManager().disablePlugin(this);
				return false;
			} else {
				System.out.print("[MoneyShop] Vault found.");
			}
			return true;

		}

}
