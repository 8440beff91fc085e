// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	void setVelocity(Vector velocity);

	void setSilent(boolean flag);

	void setGravity(boolean gravity);

	void setFireTicks(int ticks);

	/**
	 * Takes the entity out of the world.
	 */
	void remove();
}
