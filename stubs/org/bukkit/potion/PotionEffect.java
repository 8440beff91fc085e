// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.potion;

public class PotionEffect {

	private final PotionEffectType type;
	private final int amplifier;

	/**
	 * The duration is in ticks; amplifier 0 is level I.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		// The duration is dropped here, while Bukkit keeps it for getDuration.
		this.type = type;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getAmplifier() {
		return amplifier;
	}
}
