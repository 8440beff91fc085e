/*
 * Holds the path keys used to read settings. Most keys are dotted and grouped by their first
 * segment: information for the item itself, reload, shooting, scope and gamemode. The last three
 * keys have no section prefix.
 */
package me.geek1243.dsguns.strings;

public class Configurations {

	// Gun specific
	public static final String GUN_TYPE = "information.item-type";
	/**
	 * Each key pairs with a ConfigFactory lookup by gun type; the shop calls materialType,
	 * durability, displayNameAndAmmo and lore for one purchase.
	 */
	public static final String GUN_NAME = "information.item-name";	
	public static final String GUN_DATA = "information.item-durability";
	public static final String GUN_LORE = "information.item-lore";

	/**
	 * Ammo and reload keys share the reload section, while damage, delay, amount, distance, type
	 * and speed for projectiles sit under shooting.
	 */
	public static final String GUN_AMMO = "reload.starting-amount";
	public static final String GUN_PROJECTILE_DAMAGE = "shooting.projectile-damage";
	public static final String GUN_RELOAD_DELAY = "reload.reload-cooldown-delay";
	public static final String GUN_RELOAD_TYPE = "reload.reload-type";
	public static final String GUN_RELOAD_SET_AMOUNT = "reload.reload-amount";
	public static final String GUN_RELOAD_REMOVE_AMOUNT = "reload.reload-remove-type-amount";
	public static final String GUN_PROJECTILE_SHOTS_DELAY = "shooting.projectile-delay-between-shots";
	public static final String GUN_PROJECTILE_AMOUNT = "shooting.projectile-amount";
	public static final String GUN_PROJECTILE_DISTANCE_REMOVAL = "shooting.projectile-distance-removal";
	public static final String GUN_PROJECTILE_TYPE = "shooting.projectile-type";
	public static final String GUN_PROJECTILE_SPEED = "shooting.projectile-speed";

	/*
	 *  Shooting & Reloading sounds
	 */
	public static final String GUN_S_DEFAULT_SOUND = "shooting.shooting-default-sound";
	/**
	 * Sounds come as a default and a custom key for both shooting and reloading, each under its
	 * own section.
	 */
	public static final String GUN_S_CUSTOM_SOUND = "shooting.shooting-custom-sound";
	public static final String GUN_R_DEFAULT_SOUND = "reload.reload-default-sound";
	public static final String GUN_R_CUSTOM_SOUND = "reload.reload-custom-sound";
	/*
	 *  Scope
	 */
	public static final String GUN_SCOPE_ENABLE = "scope.enable";
	/**
	 * Scope settings split into an enable flag, two durability values for the scoped and unscoped
	 * states, a zoom level and a sniper scope entry.
	 */
	public static final String GUN_SCOPE_ZOOM_DURABILITY = "scope.scope-durability";
	public static final String GUN_UNSCOPE_ZOOM_DURABILITY = "scope.unscope-durability";
	public static final String GUN_SCOPE_ZOOM_LEVEL = "scope.scope-level";
	public static final String GUN_SNIPER_SCOPE = "scope.sniper-scope";

	/*
	 *  Gamemode
	 */
	public static final String BLOOD_EFFECTS = "gamemode.blood-effects";
	
	/*
	 *  Others
	 */
	public static final String ACCOUNT_NAME = "account-name";
	/**
	 * These keys have no section prefix, unlike the gun keys above.
	 */
	public static final String SCOPED = "scoped";
	public static final String SNIPER_SCOPED_DEFAULT_HELMET = "sniper-scoped-default-helmet";
	
}
