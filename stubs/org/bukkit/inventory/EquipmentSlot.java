// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.inventory;

public enum EquipmentSlot {
	HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
