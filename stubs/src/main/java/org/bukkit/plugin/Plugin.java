// Stand-in for the Bukkit API (see README.md): a plug-in of the stand-in server.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	void onEnable();

	void onDisable();
}
