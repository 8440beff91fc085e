// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

	/**
	 * The stack in the held slot itself, or an AIR stack for an empty hand.
	 */
	ItemStack getItemInMainHand();

	void setItemInMainHand(ItemStack item);

	ItemStack getHelmet();

	void setHelmet(ItemStack helmet);
}
