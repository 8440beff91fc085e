// Stand-in server (see README): a living entity, such as a spawned target.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

class StandInLiving extends StandInEntity implements LivingEntity {

	final String name;
	double health = 20;
	final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	StandInLiving(StandInWorld world, UUID uuid, String name, Location location) {
		super(world, uuid, location);
		this.name = name;
	}

	/**
	 * Name, health, fire ticks and potion effects.
	 */
	String describe() {
		List<String> shown = new ArrayList<>();
		effects.values().forEach(effect -> shown.add(effect.getType().getName() + " " + effect.getAmplifier()));
		return name + " health " + health + " fire " + fireTicks + " effects " + shown;
	}

	@Override
	public void damage(double amount, Entity source) {
		// This only lowers health. A server also fires damage events, honours no-damage ticks and
		// kills the entity at 0.
		health = Math.max(0, health - amount);
	}

	@Override
	public double getHealth() {
		return health;
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	@Override
	public void setNoDamageTicks(int ticks) {
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override
	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/**
	 * A snowball at the eyes; ProjectileLaunchEvent can cancel it.
	 */
	@Override
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		Bullet bullet = new Bullet(world, getEyeLocation(), this);
		world.entities.add(bullet);
		if (!world.server.fire(new ProjectileLaunchEvent(bullet))) {
			bullet.remove();
		}
		// The result is always a snowball with no velocity. A server spawns the type asked for and
		// sends it where the entity looks.
		return projectile.cast(bullet);
	}
}
