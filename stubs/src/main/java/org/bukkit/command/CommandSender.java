// Stand-in for the Bukkit API (see README.md): who runs a command.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	void sendMessage(String message);
}
