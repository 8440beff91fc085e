// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.potion;

public abstract class PotionEffectType {

	public static final PotionEffectType POISON = new PotionEffectType("POISON") {
	};
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW") {
	};

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
