// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_BASS, BLOCK_NOTE_PLING, BLOCK_NOTE_SNARE, BLOCK_PISTON_EXTEND, ENTITY_ENDERDRAGON_FLAP,
	ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_GENERIC_EXPLODE
}
