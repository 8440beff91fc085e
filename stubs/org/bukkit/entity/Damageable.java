// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.entity;

public interface Damageable extends Entity {

	void damage(double amount, Entity source);

	double getHealth();
}
