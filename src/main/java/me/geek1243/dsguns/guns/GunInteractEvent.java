/*
 * Handles right-clicks with a gun by checking permission and reload state. It then either starts a
 * burst through Shoot under a per-player cooldown, or starts a timed ReloadGun when ammo is zero.
 * Reload state lives in the plugin's shared reload set. This listener adds to that set when a
 * reload starts and clears it on death, drop, quit or inventory click. Block placing and breaking
 * are also cancelled while a gun is held.
 */
package me.geek1243.dsguns.guns;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.guns.reload.ReloadGun;
import me.geek1243.dsguns.strings.Permissions;
import me.geek1243.dsguns.utilities.AmmoUtil;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;

public class GunInteractEvent implements Listener {

    private DsGuns plugin;
    private ConfigFactory ci = ConfigFactory.getInstance();
    /**
     * Holds players whose last burst started less than shootDelay ticks ago; an id is added before
     * the burst is scheduled and removed by a delayed task.
     */
    private Set<UUID> cooldown = new HashSet<>();

    public GunInteractEvent(DsGuns plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onInteractEvent(PlayerInteractEvent event) {
        if (GunUtil.hasGun(event.getPlayer())) {
            if (GunUtil.hasSpecificGun(event.getPlayer(), ci.displayName(GunUtil.getGun(event.getPlayer())), ci.materialType(GunUtil.getGun(event.getPlayer())))) {
                // Cancelled for every action once the held gun matches, so the item's normal use
                // never happens.
                event.setCancelled(true);
                // Bukkit fires a separate interact event for the off hand; returning here keeps
                // one click from being handled twice.
                if (event.getHand() == EquipmentSlot.OFF_HAND) {
                    return;
                } else if (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                    String gun = GunUtil.getGun(event.getPlayer());
                    Player player = event.getPlayer();
                    if (!(player.hasPermission(Permissions.GUNS_USE + gun.toLowerCase()) || player.hasPermission(Permissions.GUNS_OP) || player.hasPermission(Permissions.OP))) {
                        return;
                    }
                    if (plugin.getReloadControl().contains(player.getUniqueId())) {
                        return;
                    }
                    if (AmmoUtil.getAmmo(player) > 0) {
                        if (!cooldown.contains(player.getUniqueId())) {
                            cooldown.add(player.getUniqueId());
                            new Shoot(plugin, player, gun).runTaskTimer(plugin, 0L, 1L);
                            // A shootDelay of 10, for example, lets the next burst start 10 ticks
                            // after this one was scheduled, which is half a second at 20 ticks per
                            // second.
                            Bukkit.getScheduler().runTaskLater(plugin, () -> cooldown.remove(player.getUniqueId()), ci.shootDelay(gun));
                        }
                    }
                    if (AmmoUtil.getAmmo(player) == 0) {
                        // Reloading requires either infinite ammo or the reload item in the amount
                        // the gun removes per reload.
                        if (AmmoUtil.hasInfiniteAmmo(player) || AmmoUtil.hasAmmo(player, ci.reloadType(gun), ci.reloadRemoveAmount(gun))) {
                            if (plugin.getReloadControl().contains(player.getUniqueId())) {
                                return;
                            }
                            plugin.getReloadControl().add(player.getUniqueId());
                            // Runs 40 ticks plus the configured delay later; a reloadDelay of 20
                            // gives 60 ticks.
                            new ReloadGun(plugin, player, gun).runTaskLater(plugin, 40 + ci.reloadDelay(gun));
                        } else {
                            // Played when ammo is zero and there is nothing to reload with.
                            player.getWorld().playSound(player.getLocation(), Sound.BLOCK_NOTE_SNARE, 2, 3);
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onBlockPlacement(BlockPlaceEvent e) {
        if (GunUtil.hasGun(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if (GunUtil.hasGun(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void removeOnDeath(PlayerDeathEvent e) {
        this.removeReloading(e.getEntity());
    }

    @EventHandler
    public void removeOnDrop(PlayerDropItemEvent e) {
        this.removeReloading(e.getPlayer());
    }

    @EventHandler
    public void removeOnQuit(PlayerQuitEvent e) {
        this.removeReloading(e.getPlayer());
    }

    @EventHandler
    public void removeOnInventoryClick(InventoryClickEvent e) {
        this.removeReloading((Player) e.getWhoClicked());
    }

    /**
     * Clearing the id lets the reload guard in onInteractEvent accept this player's clicks again.
     */
    private void removeReloading(Player player) {
        if (plugin.getReloadControl().contains(player.getUniqueId())) {
            plugin.getReloadControl().remove(player.getUniqueId());
        }
    }
}
