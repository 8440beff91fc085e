// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String name);

	String getName();
}
