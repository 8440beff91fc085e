/*
 * Reloads one gun for one player. Construction shows the reload message and plays its sounds at
 * once. run, scheduled later by the caller, refills ammo only if the player still holds that gun,
 * and both of its outcomes drop the player's UUID from the plugin's shared ReloadGunControl set.
 */
package me.geek1243.dsguns.guns.reload;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.strings.Messages;
import me.geek1243.dsguns.utilities.AmmoUtil;
import me.geek1243.dsguns.utilities.GunUtil;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class ReloadGun extends BukkitRunnable {

	private DsGuns plugin;

	private Player player;

	private String gun;

	private ConfigFactory ci = ConfigFactory.getInstance();

	public ReloadGun(DsGuns plugin, Player player, String gun) {

		this.plugin = plugin;
		this.player = player;
		this.gun = gun;
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
				new TextComponent(Messages.RELOADING_GUN));

		// Play reload default sound effect
		if (ci.hasReloadDefaultSound(gun)) {
			// The setting is read as name-volume-pitch: a value shaped like NAME-1-2 plays Sound
			// NAME at volume 1 and pitch 2. An unknown name or a part that is not an integer
			// throws.
			String[] sound = ci.reloadSound(gun).split("-");
			player.getWorld().playSound(player.getLocation(),
					Sound.valueOf(sound[0]), Integer.parseInt(sound[1]),
					Integer.parseInt(sound[2]));
		}

		// Play reload custom sound effect
		if (ci.hasReloadCustomSound(gun)) {
			player.getWorld().playSound(player.getLocation(),
					ci.reloadCustomSound(gun), 1.0F, 1.0F);
		}
	}

	@Override
	public void run() {

		// Switching away from the gun during the delay aborts the reload without taking any ammo
		// items.
		if (player.getInventory().getItemInMainHand() == null
				|| !GunUtil.hasSpecificGun(player, ci.displayName(gun),
						ci.materialType(gun))) {
			if (plugin.getReloadControl().contains(player.getUniqueId())) {
				plugin.getReloadControl().remove(player.getUniqueId());
			}
			cancel();
		} else if (GunUtil.hasSpecificGun(player, ci.displayName(gun),
					ci.materialType(gun))) {
			if (!AmmoUtil.hasInfiniteAmmo(player)) {
				// A stack matching the reload item is taken unless ammo is infinite, and the ammo
				// count is then set to the reload amount, not added to it.
				player.getInventory().removeItem(ci.reloadType(gun));
			}
			AmmoUtil.setAmmo(player, ci.displayName(gun), ci.reloadAmount(gun));
			if (plugin.getReloadControl().contains(player.getUniqueId())) {
				plugin.getReloadControl().remove(player.getUniqueId());
			}
		}
	}
}
