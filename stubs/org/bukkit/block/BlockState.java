// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.block;

public interface BlockState {
}
