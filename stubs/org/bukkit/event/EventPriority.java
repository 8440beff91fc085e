// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.event;

/**
 * Handlers run in this order, MONITOR last.
 */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
