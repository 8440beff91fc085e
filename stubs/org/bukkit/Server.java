// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	/**
	 * An online player by name, whatever the case; null when none.
	 */
	Player getPlayer(String name);

	Collection<? extends Player> getOnlinePlayers();

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	ServicesManager getServicesManager();
}
