// Stand-in server (see README): an entity, a box 0.6 wide and 1.8 high standing at its location.
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Snowball;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

class StandInEntity implements Entity {

	final StandInWorld world;
	final UUID uuid;
	Location location;
	Vector velocity = new Vector(0, 0, 0);
	int fireTicks;

	StandInEntity(StandInWorld world, UUID uuid, Location location) {
		this.world = world;
		this.uuid = uuid;
		this.location = location;
	}

	/**
	 * True when this entity's box meets the box of these half sizes around the point.
	 */
	boolean touches(double x, double y, double z, double halfX, double halfY, double halfZ) {
		// Bullets, drops, targets and players all get the same 0.6 by 1.8 box, while a server
		// sizes each entity type.
		return Math.abs(location.getX() - x) <= 0.3 + halfX && Math.abs(location.getZ() - z) <= 0.3 + halfZ
				&& y + halfY >= location.getY() && y - halfY <= location.getY() + 1.8;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	/**
	 * Silence and gravity are both ignored here, while a server stores them and applies them, so
	 * its projectiles fall.
	 */
	@Override
	public void setSilent(boolean flag) {
	}

	@Override
	public void setGravity(boolean gravity) {
	}

	@Override
	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	@Override
	public void remove() {
		world.entities.remove(this);
	}

	/**
	 * A snowball, moved by the world on each tick.
	 */
	static final class Bullet extends StandInEntity implements Snowball {

		final ProjectileSource shooter;

		Bullet(StandInWorld world, Location location, ProjectileSource shooter) {
			super(world, UUID.randomUUID(), location);
			this.shooter = shooter;
		}

		@Override
		public ProjectileSource getShooter() {
			return shooter;
		}
	}

	/**
	 * A dropped item.
	 */
	static final class Drop extends StandInEntity implements Item {

		private final ItemStack stack;

		Drop(StandInWorld world, Location location, ItemStack stack) {
			super(world, UUID.randomUUID(), location);
			this.stack = stack;
		}

		@Override
		public ItemStack getItemStack() {
			return stack;
		}
	}
}
