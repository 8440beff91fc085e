// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	/**
	 * The first empty slot, or -1 when the inventory is full.
	 */
	int firstEmpty();

	/**
	 * Tops up similar stacks, then fills empty slots; gives back what did not fit, by argument index.
	 */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/**
	 * Takes the amounts from similar stacks; gives back what was not found, by argument index.
	 */
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);

	boolean containsAtLeast(ItemStack item, int amount);
}
