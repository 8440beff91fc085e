// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.inventory.meta;

import java.util.List;

/**
 * The name and lore of an item.
 */
public interface ItemMeta {

	/**
	 * Null when the item has no name of its own.
	 */
	String getDisplayName();

	void setDisplayName(String name);

	/**
	 * A copy of the lore, or null.
	 */
	List<String> getLore();

	void setLore(List<String> lore);

	ItemMeta clone();
}
