// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.event;

public interface Cancellable {

	boolean isCancelled();

	void setCancelled(boolean cancel);
}
