// Stand-in for the Bukkit API (see README.md): the handler of a plug-in command.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args);
}
