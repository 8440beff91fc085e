/*
 * Moves a flare point forward step by step as a scheduled task, drawing smoke and red block
 * particles. On impact, or when its range runs out, it damages and ignites the living entities
 * next to it.
 */
package me.geek1243.dsguns.guns.projectiles;

import java.util.ArrayList;
import java.util.List;

import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.material.MaterialData;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

@SuppressWarnings("deprecation")
public class Flare extends BukkitRunnable {

	private ConfigFactory ci = ConfigFactory.getInstance();

	private Player player;
	private Location loc;
	private Vector dir;
	private String path;
	private int distance;

	public Flare(String path, Player player) {

		this.player = player;
		this.path = path;
		this.distance = ci.projectileDistance(path);
		// The flare starts 1.5 blocks above the feet, and each run moves it by dir, which is the
		// configured speed in blocks.
		this.loc = player.getLocation().clone().add(0.0D, 1.5D, 0.0D);
		this.dir = player.getLocation().getDirection().normalize().clone()
				.multiply(ci.getProjectileSpeed(path));
	}

	@Override
	public void run() {

		// distance counts runs: a value of 10 ends the flight on the 11th run, after 11 steps.
		distance--;
		loc.add(dir);
		player.getWorld().spawnParticle(Particle.SMOKE_NORMAL, loc, 5);
		player.getWorld().spawnParticle(Particle.BLOCK_CRACK, loc, 20,
				new MaterialData(Material.REDSTONE_BLOCK));
		boolean entityNear = false;
		List<Entity> nearby = new ArrayList<>(loc.getWorld().getNearbyEntities(loc, 0.5, 0.5, 0.5));
		// A hit only counts when the shooter is not among the entities in the 0.5 box.
		if (!nearby.isEmpty() && !nearby.contains(player))
			entityNear = true;
		if (GunUtil.isSolid(loc.getBlock()) || entityNear || distance < 0) {
			// Passing the shooter as the damage source credits him with the hit; the fire lasts
			// 100 ticks.
			for (Entity entity : loc.getWorld().getNearbyEntities(loc, 0.5, 0.5, 0.5))
				if (entity instanceof LivingEntity) {
					((LivingEntity) entity).damage(ci.damage(path), player);
					entity.setFireTicks(100);
				}
			// Cancelling stops the repeating task, so the flare is gone after this run.
			cancel();
		}
	}
}
