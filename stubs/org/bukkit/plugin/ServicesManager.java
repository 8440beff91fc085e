// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.plugin;

public interface ServicesManager {

	/**
	 * The registered provider of the service, or null.
	 */
	<T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
