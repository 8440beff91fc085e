/*
 * Upgrades the gun held in the main hand by one tier, replacing it with a new item built from
 * config whose extra lore lists its abilities. Tier one adds Infinite Ammunition, and tier two
 * adds Poison-Powered Bullets. Guns whose projectile is rocket or flare stop at tier one. The
 * current tier is read back from the held item through AmmoUtil and GunUtil. The console is
 * refused with NOT_ALLOWED.
 */
package me.geek1243.dsguns.commands;

import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.strings.Messages;
import me.geek1243.dsguns.strings.Permissions;
import me.geek1243.dsguns.utilities.AmmoUtil;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UpgradeCommand implements CommandExecutor {

	private ConfigFactory ci = ConfigFactory.getInstance();

	/**
	 * Upgrade command for upgrading a gun. You need to have the gun in hand to upgrade it!
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 0) {
			if (sender instanceof Player) {
				final Player player = (Player) sender;

				if (player.hasPermission(Permissions.UPGRADE) || player.hasPermission(Permissions.OP)) {
					// A held item that isn't a gun gets the not-available message.
					if (player.getInventory().getItemInMainHand() != null && GunUtil.hasGun(player)) {
						// First we'll check if the player is eligible for upgrading the gun or not
						String gun = GunUtil.getGun(player);
						String itemDisplayName = ci.displayName(gun);
						Material itemType = ci.materialType(gun);

						// The held item must also match the gun's configured display name and
						// material, and if it doesn't, nothing is sent.
						if (GunUtil.hasSpecificGun(player, itemDisplayName, itemType)) { // Player has the gun
							// Branch order matters here: a rocket gun that already has infinite
							// ammo but not poison hits the limit branch before the poison upgrade
							// can apply.
							if (!AmmoUtil.hasInfiniteAmmo(player)) {
								// The lore string holds the whole ability list for the new tier,
								// because upgrade rebuilds the item from config rather than adding
								// to the old lore.
								upgrade(player, gun, "|&8Abilities:|&7- Infinite Ammunition");
								player.sendMessage(Messages.UPGRADED);
								player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
							} else if (AmmoUtil.hasInfiniteAmmo(player) && !GunUtil.hasPoisonPoweredBullets(player)
									&& (ci.getProjectile(gun).equals("rocket") || ci.getProjectile(gun).equals("flare"))) {
								player.sendMessage(Messages.UPGRADE_LIMIT_REACHED);
							} else if (AmmoUtil.hasInfiniteAmmo(player) && !GunUtil.hasPoisonPoweredBullets(player)) {
								// Tier two lists both abilities for the same reason: the new item
								// carries only this lore on top of config.
								upgrade(player, gun, "|&8Abilities:|&7- Infinite Ammunition|&7- Poison-Powered Bullets");
								player.sendMessage(Messages.UPGRADED);
								player.playSound(player.getLocation(), Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1, 1);
							} else {
								player.sendMessage(Messages.UPGRADE_LIMIT_REACHED);
							}
						}
					} else {
						player.sendMessage("Upgrade is not available for this type.");
					}
				} else {
					player.sendMessage(Messages.NO_PERMS);
					return false;
				}

			} else if (sender instanceof ConsoleCommandSender) {
				sender.sendMessage(Messages.DS + Messages.NOT_ALLOWED);
			}
		} else if (args.length > 0) {
			sender.sendMessage(Messages.WRONG_USAGE);
		}

		return false;
	}

	/**
	 * Builds the gun from config plus the given lore and sets it as the main-hand item, in place
	 * of the old stack.
	 */
	private void upgrade(Player player, String gunType, String extraLore) {
		ItemStack gunItem = GunUtil.createGun(ci.materialType(gunType), (short) ci.durability(gunType), ci.displayNameAndAmmo(gunType), gunType, ci.lore(gunType),
				ci.extraLore(extraLore));
		player.getInventory().setItemInMainHand(gunItem);
	}

}
