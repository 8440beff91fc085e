/*
 * Holds the UUIDs of players currently reloading as a set, so adding twice keeps one entry and
 * removing an absent one does nothing.
 */
package me.geek1243.dsguns.guns.reload;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ReloadGunControl {

	private final Set<UUID> reloading;

	public ReloadGunControl() {

		reloading = new HashSet<>();
	}

	public void add(UUID uuid) {

		reloading.add(uuid);
	}

	public void remove(UUID uuid) {

		reloading.remove(uuid);
	}

	public boolean contains(UUID uuid) {

		return reloading.contains(uuid);
	}

	public void removeAll() {

		synchronized (reloading) {
			reloading.clear();
		}
	}
}
