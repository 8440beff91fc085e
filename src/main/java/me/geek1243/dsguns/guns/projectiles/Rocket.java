/*
 * Flies a rocket point forward as a scheduled task and explodes it on a solid block, on a nearby
 * entity other than the shooter, or when its step count runs out.
 */
package me.geek1243.dsguns.guns.projectiles;

import java.util.ArrayList;
import java.util.List;

import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Rocket extends BukkitRunnable {

	private ConfigFactory ci = ConfigFactory.getInstance();

	private Player player;
	private Location loc;
	private Vector dir;
	private String path;
	private int distance;

	public Rocket(String path, Player player) {

		this.path = path;
		this.player = player;
		this.distance = ci.projectileDistance(path);
		// Stepping matches the flare: start 1.5 blocks above the feet, move the configured speed
		// each run, and end on run distance+1.
		this.loc = player.getLocation().clone().add(0.0D, 1.5D, 0.0D);
		this.dir = player.getLocation().getDirection().normalize().clone()
				.multiply(ci.getProjectileSpeed(path));
	}

	@Override
	public void run() {

		distance--;
		loc.add(dir);
		player.getWorld().spawnParticle(Particle.SMOKE_LARGE, loc, 0);
		player.getWorld().spawnParticle(Particle.FIREWORKS_SPARK, loc, 0);
		boolean entityNear = false;
		// The contact check uses a box with 1-block half-sizes, wider than the flare's.
		List<Entity> nearby = new ArrayList<>(loc.getWorld().getNearbyEntities(loc, 1.0, 1.0, 1.0));
		if (!nearby.isEmpty() && !nearby.contains(player))
			entityNear = true;
		if (GunUtil.isSolid(loc.getBlock()) || entityNear || distance < 0) {
			loc.getWorld().spawnParticle(Particle.EXPLOSION_HUGE, loc, 0);
			player.getWorld().playSound(loc, Sound.ENTITY_GENERIC_EXPLODE,
					8.0F, 0.7F);

			// Blast damage reaches every living entity within 7 blocks on each axis, a 14-block
			// cube, and is credited to the shooter.
			for (Entity entity : loc.getWorld().getNearbyEntities(loc, 7.0, 7.0, 7.0))
				if (entity instanceof LivingEntity)
					((LivingEntity) entity).damage(ci.damage(path), player);
			cancel();
		}
	}
}
