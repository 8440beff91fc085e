// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	/**
	 * Registers each EventHandler method of the listener.
	 */
	void registerEvents(Listener listener, Plugin plugin);
}
