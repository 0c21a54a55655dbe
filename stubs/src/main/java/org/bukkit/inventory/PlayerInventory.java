/*
 * Stand-in for Bukkit 1.8's org.bukkit.inventory.PlayerInventory.
 */
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	/** Gives the items that found no room, by their place in the arguments. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
