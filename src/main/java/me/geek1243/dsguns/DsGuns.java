/*
 * Holds the state the rest of the plugin shares: the static instance and economy, one
 * ReloadGunControl, and the scope listener. onEnable fills these in before any command or listener
 * is wired, so those classes can reach them. onDisable then clears them in a fixed order: it
 * undoes the scopes first, then ends the reloads, then empties the GunData and PlayerData stores.
 */
package me.geek1243.dsguns;

import java.io.File;

import me.geek1243.dsguns.commands.DefaultCommand;
import me.geek1243.dsguns.commands.GunsCommand;
import me.geek1243.dsguns.commands.PermissionsCommand;
import me.geek1243.dsguns.commands.ReloadCommand;
import me.geek1243.dsguns.commands.UpgradeCommand;
import me.geek1243.dsguns.configuration.GunData;
import me.geek1243.dsguns.configuration.PlayerData;
import me.geek1243.dsguns.configuration.PlayerDataEvents;
import me.geek1243.dsguns.guns.GunInteractEvent;
import me.geek1243.dsguns.guns.projectiles.Bullet;
import me.geek1243.dsguns.guns.reload.ReloadGunControl;
import me.geek1243.dsguns.guns.scope.GunScopeEvents;
import me.geek1243.dsguns.signshop.GunShopSignEvents;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start: writes the default files, hooks the Vault economy, and wires the commands
 * and listeners.
 */
public class DsGuns extends JavaPlugin {

	private static DsGuns instance;
	/**
	 * Stays null when no Economy provider is registered at the moment onEnable runs; a provider
	 * that registers later is never picked up.
	 */
	public static Economy econ;

	/**
	 * One instance for the whole run, handed out by getReloadControl, so onDisable can end every
	 * reload through the same object.
	 */
	private final ReloadGunControl reloadControl = new ReloadGunControl();
	private GunScopeEvents scopeEvents;

	@Override
	public void onEnable() {
		// Set first: ConfigFactory reads it when that class loads.
		instance = this;
		saveDefaultConfig();
		// The check is on the guns folder, not on rifle.yml, so a rifle.yml that was edited or
		// deleted is not written again once the folder exists. saveDefaultConfig likewise leaves
		// an existing config.yml alone.
		if (!new File(getDataFolder(), "guns").exists()) {
			saveResource("guns/rifle.yml", false);
		}
		RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp != null) {
			econ = rsp.getProvider();
		}

		// Each of these names must be declared in plugin.yml, or getCommand gives null here.
		getCommand("dsg").setExecutor(new DefaultCommand());
		getCommand("guns").setExecutor(new GunsCommand(this));
		getCommand("dsgpermissions").setExecutor(new PermissionsCommand());
		getCommand("dsgreload").setExecutor(new ReloadCommand(this));
		getCommand("upgrade").setExecutor(new UpgradeCommand());

		// Kept in a field and not made inline like the other listeners, because onDisable has to
		// call unScopeAll on this same object.
		scopeEvents = new GunScopeEvents(this);
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerDataEvents(this), this);
		pm.registerEvents(new GunInteractEvent(this), this);
		pm.registerEvents(new Bullet(this), this);
		pm.registerEvents(scopeEvents, this);
		pm.registerEvents(new GunShopSignEvents(this), this);
	}

	@Override
	public void onDisable() {
		// Runs first, so players are not left wearing the scope's helmet or slowed after a stop; a
		// test checks this from Alex's data file.
		scopeEvents.unScopeAll();
		reloadControl.removeAll();
		GunData.removeAll();
		PlayerData.removeAll();
	}

	/**
	 * Null until onEnable has run.
	 */
	public static DsGuns getInstance() {
		return instance;
	}

	public ReloadGunControl getReloadControl() {
		return reloadControl;
	}
}
