// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {

	public InvalidConfigurationException(String message) {
		super(message);
	}
}
