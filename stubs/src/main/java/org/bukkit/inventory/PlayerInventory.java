// Stand-in for the Bukkit API (see README.md): a player's 36 slots, in stacks of 64 at most.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	/** Fills the stacks of the same material first, then empty slots; returns what does not fit, by argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> leftover = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			ItemStack item = items[n];
			int left = item.getAmount();
			for (int pass = 0; pass < 2; pass++) {
				for (int i = 0; i < slots.length && left > 0; i++) {
					if (pass == 0 && slots[i] != null && slots[i].getType() == item.getType()) {
						int moved = Math.min(left, 64 - slots[i].getAmount());
						slots[i].setAmount(slots[i].getAmount() + moved);
						left -= moved;
					} else if (pass == 1 && slots[i] == null) {
						slots[i] = new ItemStack(item.getType(), Math.min(left, 64));
						left -= slots[i].getAmount();
					}
				}
			}
			if (left > 0) {
				leftover.put(n, new ItemStack(item.getType(), left));
			}
		}
		return leftover;
	}

	public boolean contains(Material type, int amount) {
		int held = 0;
		for (ItemStack item : slots) {
			if (item != null && item.getType() == type) {
				held += item.getAmount();
			}
		}
		return held >= amount;
	}

	/** A copy of the slots; an empty slot is null. */
	public ItemStack[] getContents() {
		return slots.clone();
	}

	public void remove(Material type) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i] != null && slots[i].getType() == type) {
				slots[i] = null;
			}
		}
	}
}
