// Stand-in for the Bukkit API (see README.md): a player has written the lines of a sign.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class SignChangeEvent {
	private final Block block;
	private final Player player;

	public SignChangeEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}

	public String getLine(int index) {
		return ((Sign) block.getState()).getLine(index);
	}

	/** The sign shows the line as the event leaves it. */
	public void setLine(int index, String line) {
		((Sign) block.getState()).setLine(index, line);
	}
}
