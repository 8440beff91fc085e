// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.entity;

import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {

	PlayerInventory getInventory();

	String getName();
}
