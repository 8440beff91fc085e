/*
 * Loads each joining player's data and records their name, then drops the cached entry on quit.
 * The quit handler runs at MONITOR priority, after other listeners, so a rejoin reads the file
 * afresh.
 */
package me.geek1243.dsguns.configuration;

import me.geek1243.dsguns.DsGuns;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerDataEvents implements Listener {

    private DsGuns plugin;

    public PlayerDataEvents(DsGuns plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        PlayerData data = PlayerData.getConfig(plugin, event.getPlayer());
        data.setAccountName(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent event) {
        PlayerData.remove(event.getPlayer());
    }
}
