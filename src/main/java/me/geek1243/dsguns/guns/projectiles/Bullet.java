/*
 * Fires gun shots as snowballs with no gravity, and as a registered listener gives those snowballs
 * a lifetime and gun-specific hit effects. The constructor that takes the plugin builds the
 * listener; the constructor that takes a player and path fires one shot and does nothing more. The
 * launch and damage handlers each look up, through GunUtil, the gun the shooter holds at that
 * moment and read its settings from the shared ConfigFactory.
 */
package me.geek1243.dsguns.guns.projectiles;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.strings.Configurations;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Bullet implements Listener {

	private DsGuns plugin;

	private ConfigFactory ci = ConfigFactory.getInstance();

	public Bullet(DsGuns plugin) {

		this.plugin = plugin;
	}

	/**
	 * Velocity is the facing direction scaled by the configured speed, and gravity is off, so the
	 * shot flies in a straight line until it is removed.
	 */
	public Bullet(Player player, String path) {

		Snowball bullet = player.launchProjectile(Snowball.class);
		bullet.setVelocity(player.getLocation().getDirection()
				.multiply(ci.getProjectileSpeed(path)));
		bullet.setSilent(true);
		bullet.setGravity(false);
		Location loc = player.getEyeLocation();
		Vector dir = loc.getDirection();
		// With a count of 0, the three offsets act as the crit particle's direction and 4.5 as its
		// speed, so a single particle streaks forward from the eyes.
		player.getWorld().spawnParticle(Particle.CRIT, loc.getX(), loc.getY(),
				loc.getZ(), 0, (float) dir.getX(), (float) dir.getY(),
				(float) dir.getZ(), 4.5, null);
	}

	@EventHandler
	public void onBulletRemoval(ProjectileLaunchEvent e) {

		if (e.getEntity() instanceof Snowball
				&& e.getEntity().getShooter() instanceof Player) {
			Player player = (Player) e.getEntity().getShooter();
			if (GunUtil.hasSpecificGun(player,
					ci.displayName(GunUtil.getGun(player)),
					ci.materialType(GunUtil.getGun(player)))) {
				Snowball bullet = (Snowball) e.getEntity();
				// Lifetime is counted in ticks: a projectile distance of 20 removes the snowball
				// 21 ticks after launch if it has not already hit something.
				Bukkit.getScheduler().runTaskLater(
						plugin,
						bullet::remove,
						1 + ci.projectileDistance(GunUtil.getGun(player)));
			}
		}
	}

	@EventHandler
	public void onBulletDamageEffects(EntityDamageByEntityEvent e) {

		if (e.getDamager() != null && e.getDamager() instanceof Snowball) {

			Snowball s = (Snowball) e.getDamager();
			if (s.getShooter() != null && s.getShooter() instanceof Player
					&& e.getEntity() != null && e.getEntity() instanceof LivingEntity) {
				LivingEntity entity = (LivingEntity) e.getEntity();
				if (entity instanceof ItemFrame || entity instanceof ArmorStand)
					return;
				Player shooter = (Player) s.getShooter();

				if (GunUtil.hasGun(shooter)
						&& GunUtil.hasSpecificGun(shooter,
								ci.displayName(GunUtil.getGun(shooter)),
								ci.materialType(GunUtil.getGun(shooter)))) {
					// The configured damage replaces whatever the snowball dealt. Resetting the
					// no-damage ticks one tick later lets the next bullet hurt the target without
					// waiting out its hit immunity.
					e.setDamage(ci.damage(GunUtil.getGun(shooter)));
					Bukkit.getScheduler().runTaskLater(plugin, () -> entity.setNoDamageTicks(0), 1L);
					if (plugin.getConfig().getBoolean(Configurations.BLOOD_EFFECTS))
						entity.getLocation()
								.getWorld()
								.playEffect(entity.getEyeLocation(),
										Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
					if (GunUtil.hasPoisonPoweredBullets(shooter)) {
						// 65 ticks at amplifier 1 gives Poison II for a little over three seconds.
						entity.addPotionEffect(new PotionEffect(
								PotionEffectType.POISON, 65, 1));
					}
				}
			}
		}
	}
}
