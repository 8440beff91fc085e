// Stand-in server (see README): a player of an offline-mode server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

/**
 * Kept while offline, so a player who joins again has the same inventory, helmet and effects.
 */
class StandInPlayer extends StandInLiving implements Player {

	final StandInInventory inventory = new StandInInventory();
	final Set<String> permissions = new HashSet<>();
	boolean online;

	StandInPlayer(StandInWorld world, String name) {
		super(world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name,
				new Location(world, 0, 64, 0));
	}

	/**
	 * Comes online with these permission nodes.
	 */
	void join(Collection<String> nodes) {
		permissions.clear();
		permissions.addAll(nodes);
		online = true;
		world.entities.add(this);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		world.server.print("[" + name + "] " + message);
	}

	@Override
	public boolean hasPermission(String node) {
		// Only the nodes given at join count. A server also grants the defaults that plugin.yml
		// declares, including those for operators.
		return permissions.contains(node);
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// The sound is printed like a world sound, while a server plays it to this player alone.
		world.playSound(location, sound, volume, pitch);
	}

	@Override
	public void updateInventory() {
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(ChatMessageType position, BaseComponent component) {
				String where = position == ChatMessageType.ACTION_BAR ? " action bar" : "";
				world.server.print("[" + name + where + "] " + component.toPlainText());
			}
		};
	}
}
