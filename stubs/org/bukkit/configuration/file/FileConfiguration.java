// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.InvalidConfigurationException;

/**
 * A configuration kept in a file.
 */
public abstract class FileConfiguration implements Configuration {

	/**
	 * Replaces every value with those of the file.
	 */
	public abstract void load(File file) throws FileNotFoundException, IOException, InvalidConfigurationException;

	/**
	 * Writes every value, making the parent folders.
	 */
	public abstract void save(File file) throws IOException;
}
