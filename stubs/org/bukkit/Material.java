// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

public enum Material {

	AIR(false), STONE(true), REDSTONE_BLOCK(true), PUMPKIN(true), SIGN_POST(false), IRON_HOE(false),
	IRON_NUGGET(false), IRON_HELMET(false);

	private final boolean occluding;

	Material(boolean occluding) {
		this.occluding = occluding;
	}

	/**
	 * The material of that exact name, or null.
	 */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * True for solid blocks that hide what stands behind them.
	 */
	public boolean isOccluding() {
		return occluding;
	}
}
