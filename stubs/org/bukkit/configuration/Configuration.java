// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.configuration;

import org.bukkit.inventory.ItemStack;

/**
 * Values under dotted paths, each dot a nested section. A missing key gives 0, false or null.
 */
public interface Configuration {

	boolean getBoolean(String path);

	int getInt(String path);

	double getDouble(String path);

	String getString(String path);

	ItemStack getItemStack(String path);

	/**
	 * A null value removes the key.
	 */
	void set(String path, Object value);

	boolean contains(String path);
}
