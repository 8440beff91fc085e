// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/**
 * A dropped item.
 */
public interface Item extends Entity {

	ItemStack getItemStack();
}
