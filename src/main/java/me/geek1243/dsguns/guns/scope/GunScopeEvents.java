/*
 * Toggles a gun scope on left-click and undoes it on every way out of scoping. Entering adds the
 * player to scope, applies the gun's scope durability and Slowness, and for sniper scopes swaps
 * the helmet for the SCOPE pumpkin while saving the old helmet both in sniperScope and in
 * PlayerData. Leaving reverses each of these steps. The item-held, drop, quit, death and join
 * handlers and unScopeAll do the same from other triggers, and inventory clicks are blocked so the
 * pumpkin cannot be moved in the meantime.
 */
package me.geek1243.dsguns.guns.scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.builders.ItemBuilder;
import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.configuration.GunData;
import me.geek1243.dsguns.configuration.PlayerData;
import me.geek1243.dsguns.strings.Configurations;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GunScopeEvents implements Listener {

	private DsGuns plugin;

	private ConfigFactory ci = ConfigFactory.getInstance();

	/**
	 * Maps each player to the helmet they wore before the scope pumpkin; scope lists the currently
	 * scoped players. Both exist only in memory, while PlayerData keeps the helmet on disk until the
	 * unscope.
	 */
	private HashMap<UUID, ItemStack> sniperScope = new HashMap<>();
	private List<UUID> scope = new ArrayList<>();

	/**
	 * The join check compares helmets with equals and the death handler removes this item from the
	 * drops, so both only match an item with the same name, lore and amount.
	 */
	private final ItemStack SCOPE = new ItemBuilder(Material.PUMPKIN).setAmount(1)
			.setName("&7Scope")
			.setLore("&7Used to scope others from far distance.")
			.build();

	public GunScopeEvents(DsGuns plugin) {

		this.plugin = plugin;
	}

	@EventHandler
	public void onGunScopeEvent(PlayerInteractEvent event) {

		if (GunUtil.hasGun(event.getPlayer())) {
			if (ci.hasEnabledScope(GunUtil.getGun(event.getPlayer()))) {
				String gun = GunUtil.getGun(event.getPlayer());
				Player player = event.getPlayer();
				if (event.getHand() != EquipmentSlot.OFF_HAND && event.getAction() == Action.LEFT_CLICK_AIR
						|| event.getAction() == Action.LEFT_CLICK_BLOCK) {
					ItemStack helmet = player.getInventory().getHelmet();
					// Membership in scope decides the toggle: the first click enters the scope and
					// the next one leaves it.
					if (!scope.contains(player.getUniqueId())) {
						scope.add(player.getUniqueId());
						ci.setScopeDurability(player, gun);
						player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_FLAP, 2.0F, 2.0F);
						// 999999 ticks is about 13.9 hours at 20 ticks a second, so Slowness lasts
						// until it is removed. Its amplifier comes from the gun's scope level, and
						// 0 gives Slowness I.
						player.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 999999, ci.scopeLevel(gun)));
						// The helmet was read before the swap, so the saved value is the player's
						// own helmet, or null on a bare head. The containsKey check keeps a second
						// entry from overwriting it with the pumpkin.
						if (ci.hasSniperScope(gun) && !sniperScope.containsKey(player.getUniqueId())) {
							GunUtil.setSniperScopeHelmet(player, SCOPE);
							sniperScope.put(player.getUniqueId(), helmet);
							PlayerData.getConfig(plugin, player).setAccountDefaultHelmet(helmet);
						}
					} else {
						scope.remove(player.getUniqueId());
						ci.setUnScopeDurability(player, gun);
						player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERDRAGON_FLAP, 1.0F, 2.0F);
						player.removePotionEffect(PotionEffectType.SLOW);
						if (sniperScope.containsKey(player.getUniqueId())) {
							GunUtil.setSniperScopeHelmet(player, sniperScope.get(player.getUniqueId()));
							sniperScope.remove(player.getUniqueId());
							// The helmet is restored from memory, then the copy on disk is
							// cleared.
							PlayerData.getConfig(plugin, player).setAccountDefaultHelmet(null);
						}
					}
				}
			}
		}
	}

	@EventHandler
	public void onScopeInventoryClickCancellation(InventoryClickEvent event) {

		// Any inventory click by a scoped player is cancelled, which includes clicks on the helmet
		// slot.
		if (scope.contains(event.getWhoClicked().getUniqueId())
				|| sniperScope.containsKey(event.getWhoClicked().getUniqueId())) {
			event.setCancelled(true);
		}
	}

	@EventHandler
	public void unScopeOnItemHeld(PlayerItemHeldEvent event) {

		// The item-held event fires before the slot changes, so getGun still reads the gun being
		// put away when its durability is reset.
		if (scope.contains(event.getPlayer().getUniqueId())) {
			Player player = event.getPlayer();
			ci.setUnScopeDurability(player, GunUtil.getGun(player));
			player.removePotionEffect(PotionEffectType.SLOW);
			scope.remove(player.getUniqueId());
			if (sniperScope.containsKey(player.getUniqueId())) {
				GunUtil.setSniperScopeHelmet(player, sniperScope.get(player.getUniqueId()));
				sniperScope.remove(player.getUniqueId());
				PlayerData.getConfig(plugin, player).setAccountDefaultHelmet(null);
			}
		}
	}

	@EventHandler
	public void unScopeOnDrop(PlayerDropItemEvent event) {

		if (scope.contains(event.getPlayer().getUniqueId())) {
			Player player = event.getPlayer();
			ItemStack droppedGun = event.getItemDrop().getItemStack();
			String gun = GunUtil.getGun(droppedGun);
			// The dropped stack has already left the inventory, so its durability is reset
			// directly from the gun's unscope setting instead of through the player.
			droppedGun.setDurability((short) GunData.getConfig(plugin, gun).getInt(Configurations.GUN_UNSCOPE_ZOOM_DURABILITY));
			player.removePotionEffect(PotionEffectType.SLOW);
			scope.remove(player.getUniqueId());
			if (sniperScope.containsKey(player.getUniqueId())) {
				// Here the helmet comes from PlayerData, which holds the same item that
				// sniperScope does.
				ItemStack helmet = PlayerData.getConfig(plugin, player).getItemStack(Configurations.SNIPER_SCOPED_DEFAULT_HELMET);
				GunUtil.setSniperScopeHelmet(player, helmet);
				sniperScope.remove(player.getUniqueId());
				PlayerData.getConfig(plugin, player).setAccountDefaultHelmet(null);
			}
		}
	}

	@EventHandler
	public void unScopeOnQuit(PlayerQuitEvent event) {

		// The scope is undone before the player leaves, so no pumpkin or slowness stays on him.
		Player player = event.getPlayer();
		if (scope.contains(event.getPlayer().getUniqueId())) {
			ci.setUnScopeDurability(player, GunUtil.getGun(player));
			player.removePotionEffect(PotionEffectType.SLOW);
			scope.remove(event.getPlayer().getUniqueId());
		}

		// This is checked apart from scope, so a leftover pumpkin is swapped back even when the
		// player is no longer in the scope list.
		if (sniperScope.containsKey(event.getPlayer().getUniqueId())) {
			GunUtil.setSniperScopeHelmet(player, sniperScope.get(player.getUniqueId()));
			sniperScope.remove(event.getPlayer().getUniqueId());
			PlayerData.getConfig(plugin, player).setAccountDefaultHelmet(null);
		}
	}

	@EventHandler
	public void unScopeOnJoin(PlayerJoinEvent event) {

		// Both collections are empty after a restart, so a join only cleans up: durability and
		// Slowness are reset for any scope gun in hand, and the helmet is taken from disk.
		if (GunUtil.hasGun(event.getPlayer())) {
			if (ci.hasEnabledScope(GunUtil.getGun(event.getPlayer()))) {
				Player player = event.getPlayer();
				String gun = GunUtil.getGun(player);
				ci.setUnScopeDurability(player, gun);
				player.removePotionEffect(PotionEffectType.SLOW);
				ItemStack helmet = PlayerData.getConfig(plugin, player).getItemStack(Configurations.SNIPER_SCOPED_DEFAULT_HELMET);
				if (ci.hasSniperScope(gun) && SCOPE.equals(player.getInventory().getHelmet())) {
					// Swaps the scope pumpkin still worn for the stored helmet, or a bare head.
					GunUtil.setSniperScopeHelmet(player, helmet);
					sniperScope.remove(player.getUniqueId());
					PlayerData.getConfig(plugin, player).setAccountDefaultHelmet(null);
				}
			}
		}
	}

	@EventHandler
	public void unScopeOnDeath(PlayerDeathEvent event) {

		if (scope.contains(event.getEntity().getUniqueId())) {
			ci.setUnScopeDurability(event.getEntity(), GunUtil.getGun(event.getEntity()));
			scope.remove(event.getEntity().getUniqueId());
			if (sniperScope.containsKey(event.getEntity().getUniqueId())) {
				// Editing the drops makes the stored helmet fall instead of the pumpkin.
				event.getDrops().remove(SCOPE);
				ItemStack helmet = PlayerData.getConfig(plugin, event.getEntity()).getItemStack(Configurations.SNIPER_SCOPED_DEFAULT_HELMET);
				event.getDrops().add(helmet);
				sniperScope.remove(event.getEntity().getUniqueId());
				PlayerData.getConfig(plugin, event.getEntity()).setAccountDefaultHelmet(null);
			}
		}
	}

	public void unScopeAll() {

		// The loop runs over online players rather than over the scope list, so removing entries
		// from scope inside it does not disturb the iteration.
		for (Player online : Bukkit.getOnlinePlayers()) {
			if (scope.contains(online.getUniqueId())) {
				ci.setUnScopeDurability(online, GunUtil.getGun(online));
				online.removePotionEffect(PotionEffectType.SLOW);
				scope.remove(online.getUniqueId());
				if (sniperScope.containsKey(online.getUniqueId())) {
					GunUtil.setSniperScopeHelmet(online, sniperScope.get(online.getUniqueId()));
					sniperScope.remove(online.getUniqueId());
					PlayerData.getConfig(plugin, online).setAccountDefaultHelmet(null);
				}
			}
		}
	}
}
