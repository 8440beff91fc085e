/*
 * Builds gun items and reads gun properties from the item in the main hand. createGun puts a
 * hidden string from the gun name in the first lore line, followed by the configured lore, and
 * getGun reads the first word of that line back. The checks treat any held item whose name has
 * both ammo markers and whose lore is present as a gun, and hasSpecificGun also matches material
 * and exact name with the current ammo.
 */
package me.geek1243.dsguns.utilities;

import me.geek1243.dsguns.builders.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class GunUtil {

	public static ItemStack createGun(Material type, short data,
			String displayName, String gunName, String[] lore) {
		// Builds one item with the given durability and name; the hidden gun name goes in first,
		// so getGun always finds it at lore index 0.
		return new ItemBuilder(type).setAmount(1)
				.setDurability(data).setName(displayName)
				.setLore(RandomUtil.randomHiddenString(gunName, 10))
				.addLineToLore(lore).build();
	}
	
	public static ItemStack createGun(Material type, short data,
			String displayName, String gunName, String[] lore, String[] extraLore) {
		// Same as above, with extraLore lines added after the normal lore.
		return new ItemBuilder(type).setAmount(1)
				.setDurability(data).setName(displayName)
				.setLore(RandomUtil.randomHiddenString(gunName, 10))
				.addLineToLore(lore).addLineToLore(extraLore).build();
	}

	/**
	 * Gets the gun type from the gun's lore. Returns the hidden string.
	 * 
	 * @param player
	 * @return the gun's type.
	 */
	public static String getGun(Player player) {
		String[] loreWords = player.getInventory().getItemInMainHand()
				.getItemMeta().getLore().get(0).split(" ");
		return StringUtils.extractHiddenString(loreWords[0]);
	}

	public static String getGun(ItemStack item) {
		String[] loreWords = item.getItemMeta().getLore().get(0).split(" ");
		return StringUtils.extractHiddenString(loreWords[0]);
	}

	public static void setSniperScopeHelmet(Player player, ItemStack is) {
		// Replaces whatever helmet was worn, then pushes the change to the client.
		player.getInventory().setHelmet(is);
		player.updateInventory();
	}

	/*
	 * 
	 * Checks
	 * 
	 */

	public static boolean hasSpecificGun(Player player, String displayname,
			Material type) {
		if (player.getInventory().getItemInMainHand() != null) {

			PlayerInventory inv = player.getInventory();

			// This check runs first so that isGun's AmmoUtil.getAmmo only parses a name that
			// contains both markers.
			if (holdsNoGun(inv))
				return false;

			if (isGun(player, displayname, type))
				return true;
		}
		return false;
	}

	public static boolean hasGun(Player player) {
		if (player.getInventory().getItemInMainHand() != null) {

			PlayerInventory inv = player.getInventory();

			if (holdsNoGun(inv))
				return false;

			return true;
		}
		return false;
	}

	/**
	 * Returns false, meaning a gun is held, only when meta exists and the display name is
	 * non-empty, contains both « and », and the lore is present; every other path falls through to
	 * true.
	 */
	private static boolean holdsNoGun(PlayerInventory inv) {
		if (inv.getItemInMainHand().getType() != null) {
			ItemMeta im = inv.getItemInMainHand().getItemMeta();
			if (inv.getItemInMainHand().hasItemMeta()) {
				if (im != null) {
					if (im.getDisplayName() != null
							&& im.getDisplayName().length() >= 1
							&& im.getDisplayName().contains("«")
							&& im.getDisplayName().contains("»")
							&& im.getLore() != null) {
						return false;
					}
				}
			}
		}
		return true;
	}

	private static boolean isGun(Player player, String displayname,
			Material type) {
		int ammo = AmmoUtil.getAmmo(player);
		// Rebuilds the exact name setAmmo writes; for "Rifle" with 12 ammo it expects "Rifle",
		// gray, then " «12»".
		String typed = displayname + ChatColor.GRAY + " " + '\u00AB' + ammo
				+ '\u00BB';

		// Both the material and the full display name must match, so a gun of the same name on
		// another material is rejected.
		if (player.getInventory().getItemInMainHand().getType() == type
				&& player.getInventory().getItemInMainHand().getItemMeta()
						.getDisplayName().equals(typed)) {
			return true;
		}

		return false;

	}

	public static boolean hasPoisonPoweredBullets(Player player) {
		// Requires an exact gray lore line, the same way hasInfiniteAmmo does.
		return player.getInventory().getItemInMainHand().getItemMeta()
				.getLore()
				.contains(ChatColor.GRAY + "- Poison-Powered Bullets");
	}

	public static boolean isSolid(Block block) {
		// Uses isOccluding, so blocks that let light or sight through count as not solid.
		return block.getType().isOccluding();
	}

}
