// Stand-in for the Bukkit API (see README.md): a placed block, its type and its state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private Material type;
	private final BlockState state;

	public Block(Material type, BlockState state) {
		this.type = type;
		this.state = state;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public BlockState getState() {
		return state;
	}
}
