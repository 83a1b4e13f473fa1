/*
 * Runs the plugin's startup and shutdown. On enable it writes a default shop configuration unless
 * an earlier run already did, and points both the "ms" and "mshop" commands at one Commander. It
 * then checks for Vault and looks up the permission and economy services into the static fields
 * other classes read. Only after the economy is found does it initialise the command handlers and
 * register the sign and time-permission listeners. Any failed Vault or economy step returns early,
 * so nothing after it runs.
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
import org.black_ixx.moneyShop.helper.PermAdd;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MoneyShop extends JavaPlugin {
	/**
	 * Shared economy hook, set by setupEconomy; Geldcheck reads it for balance checks and
	 * withdrawals, so it must be set before any purchase runs.
	 */
	public static Economy economy = null;
	/**
	 * Permission service hook; it is left unset when no permission provider is registered, and
	 * enabling still goes on.
	 */
	public static Permission perms = null;

	/**
	 * Arrays of default values written into the config on first run; the List.* entries name the
	 * example entries defined under each type's section.
	 */
	String[] liste = new String[] { "MoneyShop.buy.Perm",
			"MoneyShop.buy.PermSet", "MoneyShop.buy.TimePerm" };
	String[] Vipliste = new String[] { "Commandbin.god", "Commandbin.heal",
			"Commandbin.feed" };
	String[] cmdliste = new String[] { "Heal" };
	String[] itemliste = new String[] { "Name" };
	String[] ItemSetListe = new String[] { "Nether" };
	String[] permliste = new String[] { "BuyItem" };
	String[] permSetliste = new String[] { "BuyPerm" };
	String[] Timepermliste = new String[] { "VipII" };
	/**
	 * Stored as strings in the same shape for each entry of the default ItemSet.
	 */
	String[] Netherliste = new String[] { "112:20", "87:64", "113:15" };
	String[] CmdSetliste = new String[] { "Stupid" };
	String[] DCmdliste = new String[] { "Op" };
	/**
	 * Each entry is a console command template with the %player% placeholder.
	 */
	String[] Stupidliste = new String[] { "freeze %player%", "ban %player%",
			"mute %player%", "slay %player%" };
	/**
	 * Used only to build the List.Message help text, for example "/mshop list <cmd/dcmd/...>".
	 */
	String comd = "mshop";

	@Override
	public void onDisable() {
		System.out.println(Strings.plugin() + " v1.5 is now disabled");
	}

	@Override
	public void onEnable() {
		FileConfiguration config = getConfig();
		config.options().header(
				"List of buyable things and other configurable things");
		Commander commander = new Commander(this);
		getCommand("ms").setExecutor(commander);
		getCommand("mshop").setExecutor(commander);

		// On a first run the key is absent, so getBoolean gives false and all defaults are added,
		// including DontAddDefaults=true. After saveConfig writes them, later starts skip this
		// block, so edits or deletions in the file are not refilled.
		if (!getConfig().getBoolean("DontAddDefaults")) {
			config.addDefault("DontAddDefaults", true);

			config.addDefault("Sign.AutoPrice", true);// Sign
			config.addDefault("Sign.Text", "[MoneyShop]");
			config.addDefault("Economy.Failed", "Action failed");
			config.addDefault("Economy.NotEnoughMoney",
					"You do not have enough Money");
			config.addDefault("Item.Name.Price", 100);
			config.addDefault("Item.Name.ID", 278);
			config.addDefault("Item.Name.Amount", 1);
			config.addDefault("ItemSet.Nether.Items", Netherliste);
			config.addDefault("ItemSet.Nether.Price", 1000);
			config.addDefault("ItemSet.Nether.Message", "The nether is yours");
			config.addDefault("Cmd.Heal.Price", 100);// Cmd
			config.addDefault("Cmd.Heal.Message", "Succesfully healed");
			config.addDefault("Cmd.Heal.Cmd", "heal %player%");
			config.addDefault("CmdSet.Stupid.Cmds", Stupidliste);
			config.addDefault("CmdSet.Stupid.Price", 0);
			config.addDefault("CmdSet.Stupid.Message",
					"LOL YOU ARE STUPID xD");
			config.addDefault("DCmd.Op.Price", 10000);
			config.addDefault("DCmd.Op.Message1", "You are now OP for a day");
			config.addDefault("DCmd.Op.Message2", "You are no longer OP");
			config.addDefault("DCmd.Op.Cmd1", "op %player%");
			config.addDefault("DCmd.Op.Cmd2", "deop %player%");
			config.addDefault("DCmd.Op.Time", 86400);
			config.addDefault("Perm.BuyItem.PermissionsNode", "MoneyShop.buy.Item");
			config.addDefault("Perm.BuyItem.Price", 250);
			config.addDefault("Perm.BuyItem.Message",
					"Successfully bought the Permissions Node %PermissionsNode%");
			config.addDefault("PermSet.BuyPerm.PermissionsNodes", liste);
			config.addDefault("PermSet.BuyPerm.Price", 400);
			config.addDefault("PermSet.BuyPerm.Message",
					"Successfully bought the PermissionsSet %name% ");
			config.addDefault("TimePerm.VipII.PermissionsNodes", Vipliste);
			config.addDefault("TimePerm.VipII.Price", 5000);
			config.addDefault("TimePerm.VipII.Time", 604800);
			config.addDefault("TimePerm.VipII.Message",
					"You are now VipII for a week");
			config.addDefault("TimePerm.Message", "Your TimePerm is out (%name%)");
			config.addDefault("List.Cmd", cmdliste);// Liste
			config.addDefault("List.Item", itemliste);
			config.addDefault("List.Perm", permliste);
			config.addDefault("List.PermSet", permSetliste);
			config.addDefault("List.TimePerm", Timepermliste);
			config.addDefault("List.DCmd", DCmdliste);
			config.addDefault("List.ItemSet", ItemSetListe);
			config.addDefault("List.CmdSet", CmdSetliste);
			config.addDefault("List.Message", "/" + comd  + " list <cmd/dcmd/cmdset/item/itemset/perm/permSet/timePerm>");
			// copyDefaults makes the added defaults part of the saved file instead of only
			// fallback values.
			config.options().copyDefaults(true);
			saveConfig();
		}

		// Reloads the file just saved, so later reads see the on-disk configuration.
		reloadConfig();
		// Without Vault the plugin disables itself, and no service lookup or handler init runs.
		if (!VaultCheck())
			return;
		// A missing permission provider is only logged; purchases that depend on perms may then
		// lack it.
		if (!setupPermissions())
			System.out.print("[SEVERE] " + Strings.plugin()
					+ " Permissions plugin was not detected...");

		// A missing economy provider disables the plugin inside setupEconomy, so enabling stops
		// here.
		if (!setupEconomy()) {
			System.out.print("[SEVERE] " + Strings.plugin()
					+ " Economy plugin was not detected...");
			return;
		}

		// Each handler receives the plugin here, after the economy hook exists, so the handlers
		// can read the config through it.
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

		PermAdd.init(this);

		// Listeners are registered last, so sign clicks can only arrive once every handler is
		// initialised.
		this.getServer().getPluginManager()
				.registerEvents(new SignListener(this), this);
		this.getServer().getPluginManager()
				.registerEvents(new TimePermListener(this), this);

		System.out.println(Strings.plugin() + " v1.5 is now enabled");
	}

	/**
	 * Returns true only when Vault has an Economy registration with a non-null provider. A missing
	 * registration also disables the plugin.
	 */
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer()
				.getServicesManager()
				.getRegistration(
						net.milkbowl.vault.economy.Economy.class);
		if (economyProvider == null) {
			System.out
					.print("[MoneyShop] Economy plugin not found, disabling MoneyShop");
			getServer().getPluginManager().disablePlugin(this);
			return false;
		}
		economy = economyProvider.getProvider();
		if (economy != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same lookup as setupEconomy for Vault's Permission service, but a missing provider does not
	 * disable the plugin.
	 */
	private boolean setupPermissions() {
		RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
		if (rsp == null) {
			return false;
		}
        perms = rsp.getProvider();
		if (perms != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks only that a plugin named "Vault" is loaded, not which services it provides.
	 */
	private boolean VaultCheck() {
		Plugin VaultPlugin = getServer().getPluginManager()
				.getPlugin("Vault");
		if (VaultPlugin == null) {
			System.out.print("Vault not found, disabling "
					+ this);
			getServer().getPluginManager().disablePlugin(this);
			return false;
		}
		System.out.print("[MoneyShop] Vault found.");
		return true;
	}
}
