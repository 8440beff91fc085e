// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

	UUID getUniqueId();

	String getName();

	/**
	 * The online player, or null.
	 */
	Player getPlayer();
}
