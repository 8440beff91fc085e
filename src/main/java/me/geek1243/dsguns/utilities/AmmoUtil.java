/*
 * Keeps a gun's ammo count inside the display name of the item in the main hand, between the « and
 * » characters. getAmmo parses it back, setAmmo rewrites the name, and removeAmmo combines the
 * two.
 */
package me.geek1243.dsguns.utilities;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AmmoUtil {

	public static void removeAmmo(Player player, String gun, int amount) {
		// Reads the current count and writes the difference; for example 12 minus 3 stores «9».
		// Nothing stops the result from dropping below zero.
		setAmmo(player, gun, getAmmo(player) - amount);
	}

	public static int getAmmo(Player player) {
		// Splitting "Rifle «12»" on « and » gives ["Rifle ", "12"], so index 1 is the count; a
		// name without the markers throws.
		return Integer.parseInt(player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().split("[«»]")[1]);
	}

	public static void setAmmo(Player player, String gun, int ammo) {
		ItemMeta im = player.getInventory().getItemInMainHand().getItemMeta();
		// The gun argument must be the name without its ammo suffix, or a second suffix is
		// appended; the format matches what GunUtil.isGun expects.
		im.setDisplayName(gun + ChatColor.GRAY + " \u00AB" + ammo + "\u00BB");
		player.getInventory().getItemInMainHand().setItemMeta(im);
		player.updateInventory();
	}

	public static boolean hasAmmo(Player player, ItemStack item, int amount) {

		return player.getInventory().containsAtLeast(item, amount);
	}

	public static boolean hasInfiniteAmmo(Player player) {
		// Requires an exact gray lore line, so any other color or wording counts as no infinite
		// ammo.
		return player.getInventory().getItemInMainHand().getItemMeta().getLore()
				.contains(ChatColor.GRAY + "- Infinite Ammunition");
	}

}
