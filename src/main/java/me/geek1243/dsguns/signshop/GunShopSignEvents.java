package me.geek1243.dsguns.signshop;

import java.io.File;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.strings.Messages;
import me.geek1243.dsguns.strings.Permissions;
import me.geek1243.dsguns.strings.Symbols;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class GunShopSignEvents implements Listener {

	private DsGuns   plugin;
	/**
	 * Shared configuration singleton; the purchase looks up material, durability, name with ammo,
	 * and lore by the gun type text from the sign.
	 */
	private ConfigFactory ci = ConfigFactory.getInstance();
	
	public GunShopSignEvents(
			final DsGuns plugin) {
		
		this.plugin = plugin;
	}

	@EventHandler
	public void onSignShopCreation(final SignChangeEvent e) {
		
		// The tag match ignores case, so "[deadsociety]" also starts a shop.
		if (!e.getLine(0).equalsIgnoreCase(Messages.SHOP_SIGN))
			return;
		if (e.getLine(2) == null || e.getLine(3) == null)
			return;

		final Player p = e.getPlayer();
		
		// Without permission only the message is sent and the lines stay as typed, so the sign
		// never gets the marker and the other two handlers ignore it.
		if (!p.hasPermission(Permissions.SIGN_SHOP_CREATE) && !p.hasPermission(Permissions.SIGN_SHOP_OP) && !p.hasPermission(Permissions.OP))
			p.sendMessage(Messages.NO_PERMS);
		else {
			e.setLine(0, Messages.DS);
			e.setLine(1, Symbols.GUN);
			p.sendMessage(Messages.DS + Messages.CREATING_SHOP);
		}
	}

	/**
	 * With ignoreCancelled, breaks already cancelled by another listener are skipped; cancelling
	 * here keeps the shop sign in place.
	 */
	@EventHandler(ignoreCancelled = true)
	public void onSignShopBreak(final BlockBreakEvent e) {
		
		if (!(e.getBlock().getState() instanceof Sign))
			return;

		final Sign s = (Sign) e.getBlock().getState();
		if (!(s.getLine(0).equals(Messages.DS) && s.getLine(1).equals(Symbols.GUN)))
			return;

		final Player p = e.getPlayer();
		
		if (!p.hasPermission(Permissions.SIGN_SHOP_BREAK) && !p.hasPermission(Permissions.SIGN_SHOP_OP) && !p.hasPermission(Permissions.OP)) {
			e.setCancelled(true);
			p.sendMessage(Messages.NO_PERMS);
		} else {
			p.sendMessage(Messages.DS + Messages.BREAKING_SHOP);
		}
	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onSignShopInteract(final PlayerInteractEvent e) {
		
		// The off-hand event is skipped because the interact event fires once per hand, and
		// handling both would buy twice per click.
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getHand() == EquipmentSlot.OFF_HAND)
			return;
		if (!(e.getClickedBlock().getState() instanceof Sign))
			return;

		final Sign s = (Sign) e.getClickedBlock().getState();
		if (!(s.getLine(0).equals(Messages.DS) && s.getLine(1).equals(Symbols.GUN)))
			return;

		final Player p = e.getPlayer();
		
		if (!p.hasPermission(Permissions.SIGN_SHOP_USE) && !p.hasPermission(Permissions.SIGN_SHOP_OP) && !p.hasPermission(Permissions.OP)) {
			p.sendMessage(Messages.NO_PERMS);
			return;
		}

		try {
			final int price = Integer.parseInt(s.getLine(3));
			final String gunType = s.getLine(2);
			// Whether the gun its type actually exists
			if (!new File(plugin.getDataFolder(), "guns" + File.separator + gunType + ".yml")
					.exists()) {
				p.sendMessage(Messages.GUN_DOES_NOT_EXIST);
				return;
			}
			// Whether the player has enough space to pick up the gun
			if (p.getInventory().firstEmpty() == -1) {
				p.sendMessage(Messages.NOT_ENOUGH_SPACE);
				return;
			}
			// Whether the player can afford it
			if (DsGuns.econ.getBalance(p) < price) {
				p.sendMessage(Messages.NOT_ENOUGH_MONEY);
				p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BASS, 3f, 4f);
			} else {
				// Every check runs before this withdrawal, so money is taken only once the gun
				// type exists and there is room for the item.
				DsGuns.econ.withdrawPlayer(p, price);
				ItemStack gunItem = GunUtil.createGun(ci.materialType(gunType), (short) ci.durability(gunType), ci.displayNameAndAmmo(gunType), gunType, ci.lore(gunType));
				p.getInventory().addItem(gunItem);
				p.sendMessage(Symbols.ARROW + ChatColor.GRAY + "You successfully bought " + ChatColor.GOLD + "1 " + s.getLine(2) + ChatColor.GRAY + " for " + ChatColor.YELLOW + price + "$");
				p.playSound(p.getLocation(), Sound.BLOCK_NOTE_PLING, 3f, 3f);
			}
		} catch (final NumberFormatException ex) {
			p.sendMessage(Messages.NOT_VALID_AMOUNT);
		}
	}
}
