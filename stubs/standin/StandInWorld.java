// Stand-in server (see README): the one world, air but for the blocks set from the console.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.util.Vector;

class StandInWorld implements World {

	/**
	 * How far a projectile moves between two checks for a hit.
	 */
	private static final double STEP = 0.1;

	final StandInServer server;
	final List<StandInEntity> entities = new ArrayList<>();
	private final Map<String, StandInBlock> blocks = new HashMap<>();

	StandInWorld(StandInServer server) {
		this.server = server;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		playSound(location, sound.name(), volume, pitch);
	}

	@Override
	public void playSound(Location location, String sound, float volume, float pitch) {
		server.print("[sound " + sound + " " + volume + " " + pitch + "]");
	}

	@Override
	public void spawnParticle(Particle particle, Location location, int count) {
	}

	@Override
	public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
	}

	@Override
	public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX,
			double offsetY, double offsetZ, double extra, T data) {
	}

	@Override
	public <T> void playEffect(Location location, Effect effect, T data) {
		server.print("[effect " + effect + "]");
	}

	@Override
	public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> near = new ArrayList<>();
		for (StandInEntity entity : entities) {
			if (entity.touches(location.getX(), location.getY(), location.getZ(), x, y, z)) {
				near.add(entity);
			}
		}
		return near;
	}

	@Override
	public StandInBlock getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new StandInBlock());
	}

	/**
	 * Moves each projectile by its velocity; the first living entity but its shooter that the path
	 * meets is hit, and the projectile is gone.
	 */
	void moveProjectiles() {
		for (StandInEntity entity : new ArrayList<>(entities)) {
			if (entity instanceof StandInEntity.Bullet && entities.contains(entity)) {
				move((StandInEntity.Bullet) entity);
			}
		}
	}

	private void move(StandInEntity.Bullet bullet) {
		Location from = bullet.location;
		Vector velocity = bullet.velocity;
		double length = Math.sqrt(velocity.getX() * velocity.getX() + velocity.getY() * velocity.getY() + velocity.getZ() * velocity.getZ());
		int steps = (int) Math.max(1, Math.ceil(length / STEP));
		for (int step = 1; step <= steps; step++) {
			Location at = from.clone().add(velocity.clone().multiply((double) step / steps));
			for (StandInEntity target : new ArrayList<>(entities)) {
				// Blocks never stop a projectile here. On a server, it breaks on the first solid
				// block in its path.
				if (target instanceof StandInLiving && target != bullet.shooter && target.touches(at.getX(), at.getY(), at.getZ(), 0, 0, 0)) {
					hit(bullet, (StandInLiving) target);
					return;
				}
			}
		}
		// The velocity stays the same on each tick, while a server's snowball also slows and
		// falls.
		bullet.location = from.add(velocity);
	}

	/**
	 * The projectile deals the damage that the event's handlers leave.
	 */
	private void hit(StandInEntity.Bullet bullet, StandInLiving target) {
		// Only this event fires, while a server also fires ProjectileHitEvent for the impact.
		EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(bullet, target, 0);
		if (server.fire(event)) {
			target.damage(event.getDamage(), bullet);
		}
		bullet.remove();
	}
}
