// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

public enum Particle {
	CRIT, SMOKE_NORMAL, BLOCK_CRACK, SMOKE_LARGE, FIREWORKS_SPARK, EXPLOSION_HUGE
}
