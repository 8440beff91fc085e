// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Static access to the running server.
 */
public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/**
	 * The stand-in server sets itself here before it enables the plugin.
	 */
	public static void setServer(Server server) {
		// Here a second call just replaces the server; Bukkit's setServer throws once a server is
		// set.
		Bukkit.server = server;
	}

	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
