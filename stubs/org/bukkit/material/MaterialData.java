// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.material;

import org.bukkit.Material;

/**
 * A material as particle data.
 */
public class MaterialData {

	private final Material type;

	public MaterialData(Material type) {
		this.type = type;
	}
}
