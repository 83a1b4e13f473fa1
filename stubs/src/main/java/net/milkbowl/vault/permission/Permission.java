// Stand-in for Vault and a permissions plug-in (see README.md): permission nodes in memory, by
// player name and world (null: all worlds), case-insensitive. Each grant and removal is printed.
package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.entity.Player;

public class Permission {
	/** player name, then world name ("" for all worlds), then the nodes. */
	private final Map<String, Map<String, Set<String>>> nodes = new HashMap<>();

	/** Grants the node in the player's world. */
	public boolean playerAdd(Player player, String node) {
		return playerAdd(player.getWorld().getName(), player.getName(), node);
	}

	/** Grants the node in the world, or in all worlds when the world is null. */
	public boolean playerAdd(String world, String player, String node) {
		nodes.computeIfAbsent(player.toLowerCase(), p -> new HashMap<>())
				.computeIfAbsent(Objects.toString(world, ""), w -> new HashSet<>()).add(node.toLowerCase());
		Server.print("[permissions] " + player + " was granted " + node + " in " + worldName(world));
		return true;
	}

	/** Takes the node from the player, in his world and in all worlds. */
	public boolean playerRemove(Player player, String node) {
		boolean removed = false;
		Map<String, Set<String>> worlds = nodes.getOrDefault(player.getName().toLowerCase(), new HashMap<>());
		for (String world : new String[] { "", player.getWorld().getName() }) {
			if (worlds.getOrDefault(world, new HashSet<>()).remove(node.toLowerCase())) {
				Server.print("[permissions] " + player.getName() + " lost " + node + " in " + worldName(world));
				removed = true;
			}
		}
		return removed;
	}

	public boolean playerHas(Player player, String node) {
		Map<String, Set<String>> worlds = nodes.getOrDefault(player.getName().toLowerCase(), new HashMap<>());
		return worlds.getOrDefault("", new HashSet<>()).contains(node.toLowerCase())
				|| worlds.getOrDefault(player.getWorld().getName(), new HashSet<>()).contains(node.toLowerCase());
	}

	private static String worldName(String world) {
		return world == null || world.isEmpty() ? "all worlds" : "world " + world;
	}
}
