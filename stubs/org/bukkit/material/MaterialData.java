// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.material;

import org.bukkit.Material;

/**
 * A material as particle data.
 */
public class MaterialData {

	/**
	 * Ignores the type, which Bukkit keeps for getItemType.
	 */
	public MaterialData(Material type) {
	}
}
