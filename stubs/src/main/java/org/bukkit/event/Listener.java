// Stand-in for the Bukkit API (see README.md): marks a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
