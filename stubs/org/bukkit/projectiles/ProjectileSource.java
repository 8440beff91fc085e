// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;

public interface ProjectileSource {

	/**
	 * Launches a projectile of that type from the eyes.
	 */
	<T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
