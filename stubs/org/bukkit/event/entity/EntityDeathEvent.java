// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {

	private final List<ItemStack> drops;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops) {
		super(entity);
		this.drops = drops;
	}

	/**
	 * What the entity drops; handlers may change it.
	 */
	public List<ItemStack> getDrops() {
		return drops;
	}
}
