// Stand-in for a Bukkit game server (see README.md). Started in a folder, it loads the plug-in
// jars in ./plugins, registers a plug-in named Vault with an Economy and a Permission service,
// enables the plug-ins, then reads lines from standard input to their end (players joining,
// chatting, placing and clicking signs, money and permissions, console commands) and at the end
// disables the plug-ins.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, where Server is an interface that the server software implements, this stub is a
 * concrete class with its own main method, driven one line at a time from standard input.
 */
public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();
	private final Economy economy = new Economy();
	private final Permission permission = new Permission();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			print(message);
		}
	};
	private Block lastSign;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		JavaPlugin vault = new JavaPlugin();
		vault.init(server, "Vault", new File("plugins", "Vault"), new LinkedHashMap<>());
		server.pluginManager.addPlugin(vault);
		server.servicesManager.register(Economy.class, server.economy);
		server.servicesManager.register(Permission.class, server.permission);
		server.pluginManager.loadPlugins(server, new File("plugins"));
		server.pluginManager.enablePlugins();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				server.run(line.trim());
			} catch (Throwable e) {
				print("[server] Error on \"" + line + "\": " + e);
				if (!(e instanceof IllegalArgumentException)) {
					e.printStackTrace(System.out);
				}
			}
		}
		server.pluginManager.disablePlugins();
	}

	/** Prints a line; a chat colour code is left out, as a client would show it as colour. */
	public static void print(String line) {
		System.out.println(line.replaceAll("\u00a7.", ""));
	}

	private void run(String line) throws Throwable {
		String[] words = line.split(" +", 3);
		String command = words[0].toLowerCase();
		if (line.isEmpty()) {
			return;
		} else if (command.equals("join") && words.length == 2) {
			Player player = players.computeIfAbsent(words[1].toLowerCase(), name -> new Player(words[1], this, world));
			economy.createPlayerAccount(player.getName());
			print("[server] " + player.getName() + " joined");
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (command.equals("chat") && words.length == 3) {
			player(words[1]).chat(words[2]);
		} else if (command.equals("sign") && words.length == 3) {
			lastSign = new Block(Material.SIGN_POST, new Sign(Arrays.copyOf((words[2] + "|||").split("\\|", -1), 4)));
			pluginManager.callEvent(new SignChangeEvent(lastSign, player(words[1])));
			if (lastSign.getType() == Material.SIGN_POST) {
				StringJoiner lines = new StringJoiner("|", "[sign] ", "");
				for (int i = 0; i < 4; i++) {
					lines.add(String.valueOf(((Sign) lastSign.getState()).getLine(i)));
				}
				print(lines.toString());
			} else {
				print("[sign] the sign is gone");
			}
		} else if (command.equals("click") && words.length == 2 && lastSign == null) {
			print("[server] No sign has been placed");
		} else if (command.equals("click") && words.length == 2) {
			pluginManager.callEvent(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, lastSign));
		} else if (command.equals("eco") && words.length == 2) {
			print("[eco] " + words[1] + ": " + economy.getBalance(words[1]));
		} else if (command.equals("eco") && words.length == 3 && words[1].equals("give")) {
			String[] give = words[2].split(" +");
			economy.depositPlayer(give[0], Double.parseDouble(give[1]));
			print("[eco] " + give[0] + ": " + economy.getBalance(give[0]));
		} else if (command.equals("perm") && words.length == 3) {
			permission.playerAdd(null, words[1], words[2]);
		} else if (command.equals("inv") && words.length == 2) {
			StringJoiner items = new StringJoiner(", ", "[inv] " + words[1] + ": ", "");
			for (ItemStack item : player(words[1]).getInventory().getContents()) {
				if (item != null) {
					items.add(item.toString());
				}
			}
			print(items.toString());
		} else {
			dispatchCommand(console, line);
		}
	}

	private Player player(String name) {
		Player player = players.get(name.toLowerCase());
		if (player == null) {
			throw new IllegalArgumentException(name + " has not joined");
		}
		return player;
	}

	/** A plug-in command goes to its executor; any other is printed as the console runs it. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = pluginManager.getCommand(words[0]);
		if (command != null) {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} else if (sender == console) {
			// A console line that matches no plug-in command is only echoed here and nothing is
			// run, whereas Bukkit answers it with an unknown-command message.
			print("[console] " + line);
		} else {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		}
		return command != null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	/**
	 * Bukkit's Server has no such method. The stub's Player goes through it to the in-memory
	 * Permission service to answer hasPermission.
	 */
	public Permission getPermission() {
		return permission;
	}
}
