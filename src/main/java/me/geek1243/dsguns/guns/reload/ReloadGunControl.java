package me.geek1243.dsguns.guns.reload;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Set of player UUIDs currently reloading. Adding a duplicate or removing an absent UUID does
 * nothing.
 */
public class ReloadGunControl {

	private final Set<UUID> cooldown;

	public ReloadGunControl() {

		cooldown = new HashSet<>();
	}

	public void add(UUID uuid) {

		cooldown.add(uuid);
	}

	public void remove(UUID uuid) {

		cooldown.remove(uuid);
	}

	public boolean contains(UUID uuid) {

		return cooldown.contains(uuid);
	}

	public void removeAll() {

		synchronized (cooldown) {
			cooldown.clear();
		}
	}
}
