// Stand-in for the Bukkit API (see README.md): an online player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final String name;
	private final Server server;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(String name, Server server, World world) {
		this.name = name;
		this.server = server;
		this.world = world;
	}

	@Override
	public String getName() {
		return name;
	}

	public World getWorld() {
		return world;
	}

	/** The stand-in's players do not move: each stands at the world's spawn. */
	public Location getLocation() {
		return new Location(world, 0, 64, 0);
	}

	@Override
	public void sendMessage(String message) {
		Server.print("[" + name + "] " + message);
	}

	/** Asks the Vault Permission service of the server. */
	public boolean hasPermission(String node) {
		return server.getPermission().playerHas(this, node);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The client would redraw the inventory; the stand-in has no client. */
	public void updateInventory() {
	}

	/** Text that starts with / runs that command as this player. */
	public void chat(String text) {
		if (text.startsWith("/")) {
			server.dispatchCommand(this, text.substring(1));
		} else {
			Server.print("<" + name + "> " + text);
		}
	}
}
