// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * Fired before the held slot changes.
 */
public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {

	private boolean cancelled;

	public PlayerItemHeldEvent(Player player) {
		super(player);
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
