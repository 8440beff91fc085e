// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playSound(Location location, String sound, float volume, float pitch);

	void spawnParticle(Particle particle, Location location, int count);

	<T> void spawnParticle(Particle particle, Location location, int count, T data);

	<T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY,
			double offsetZ, double extra, T data);

	<T> void playEffect(Location location, Effect effect, T data);

	/**
	 * The entities whose boxes meet the box of these half sizes around the location.
	 */
	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

	Block getBlockAt(int x, int y, int z);
}
