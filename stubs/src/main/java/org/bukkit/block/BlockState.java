// Stand-in for the Bukkit API (see README.md): what a block holds beside its type.
package org.bukkit.block;

public interface BlockState {
}
