// Stand-in for the Bukkit API (see README.md): a world, known by its name; an item dropped in it is printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The item lies on the ground at the place. */
	public void dropItem(Location location, ItemStack item) {
		Server.print("[world] " + item + " dropped at " + location);
	}
}
