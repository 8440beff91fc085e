// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.command;

public interface CommandExecutor {

	/**
	 * False makes the server show the command's usage.
	 */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
