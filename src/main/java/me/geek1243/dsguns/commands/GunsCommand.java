/*
 * Handles the /guns subcommands, branching on how many arguments are given. No arguments prints
 * help, one word lists the guns or asks for a player, two words check that the target is online,
 * and three words build a gun from its YAML file and put it in the target's inventory. onCommand
 * lets only players and the console through, and the single permission check happens at the top of
 * onGunsCommandMethod. Gun settings come from the shared ConfigFactory instance, keyed by the gun
 * name as typed.
 */
package me.geek1243.dsguns.commands;

import java.io.File;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.configuration.ConfigFactory;
import me.geek1243.dsguns.strings.Messages;
import me.geek1243.dsguns.strings.Permissions;
import me.geek1243.dsguns.strings.Symbols;
import me.geek1243.dsguns.utilities.GunUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GunsCommand implements CommandExecutor {

	private DsGuns plugin;
	/**
	 * Every lookup below passes the raw args[2] string, so its case reaches ci unchanged.
	 */
	private ConfigFactory ci = ConfigFactory.getInstance();

	public GunsCommand(DsGuns plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender instanceof Player || sender instanceof ConsoleCommandSender) {
			onGunsCommandMethod(sender, args);
		}

		return false;
	}

	private void onGunsCommandMethod(CommandSender sender, String[] args) {
		if (sender.hasPermission(Permissions.GUNS_COMMAND) || sender.hasPermission(Permissions.OP)) {

			// /guns
			if (args.length == 0) {
				sender.sendMessage(ChatColor.RED + "/Guns Give <Player> <Type>" + ChatColor.GRAY + " - Give a gun to a player.");
				sender.sendMessage(ChatColor.RED + "/Guns List" + ChatColor.GRAY + " - Get all available guns.");
			}

			// /guns list, /guns give
			else if (args.length == 1) {
				if (sender.hasPermission(Permissions.GUNS_COMMAND) || sender.hasPermission(Permissions.OP)) {
					if (args[0].equalsIgnoreCase("give")) {
						sender.sendMessage(Messages.SPECIFY_PLAYER);
					} else if (args[0].equalsIgnoreCase("list")) {
						// Each gun is one .yml file in the guns folder under the plugin data
						// folder, and both the list and give branches rely on this layout.
						File directory = new File(plugin.getDataFolder(), "guns");
						if (!directory.exists() || directory.exists() && directory.listFiles().length == 0) {
							sender.sendMessage("No guns available at the moment.");
							return;
						}

						File[] fList = directory.listFiles();
						if (fList != null) {
							sender.sendMessage("");
							sender.sendMessage(ChatColor.GRAY + "" + ChatColor.UNDERLINE + "Available Guns:");
							sender.sendMessage("");

							for (File file : fList) {
								// The listed name is the lowercased file name without its
								// extension, so Rifle.yml shows as rifle.
								String gun = file.getName().toLowerCase().replace(".yml", "");
								sender.sendMessage(Symbols.DOT + ChatColor.GRAY + gun);
							}
						}
					} else {
						sender.sendMessage(Messages.WRONG_USAGE);
					}
				} else {
					sender.sendMessage(Messages.NO_PERMS);
				}
			}

			// /guns give (player)
			else if (args.length == 2) {
				if (args[0].equalsIgnoreCase("list")) {
					sender.sendMessage(Messages.WRONG_USAGE);
				} else if (args[0].equalsIgnoreCase("give")) {
					// Looks up an online player by name, and a null result stops here before the
					// sender is asked for a gun type.
					final Player selectedplayer = Bukkit.getServer().getPlayer(args[1]);
					if (selectedplayer == null) {
						sender.sendMessage("Player not found or not online.");
						return;
					} else {
						sender.sendMessage(Messages.SPECIFY_GUN);
					}
				}
			}

			// /guns give (player) (type)
			else if (args.length == 3) {
				if (args[0].equalsIgnoreCase("list")) {
					sender.sendMessage(Messages.WRONG_USAGE);
				} else if (args[0].equalsIgnoreCase("give")) {
					String gunType = args[2];
					if (args[2].equalsIgnoreCase(gunType)) {
						final Player selectedplayer = Bukkit.getServer().getPlayer(args[1]);
						if (selectedplayer == null) {
							sender.sendMessage("Player not found or not online.");
							return;
						}

						// The file is looked up with the type exactly as typed, not lowercased as
						// in the list output.
						File file = new File(plugin.getDataFolder(), "guns" + File.separator + gunType + ".yml");
						if (!file.exists()) {
							sender.sendMessage(Messages.GUN_DOES_NOT_EXIST);
							return;
						}

						// firstEmpty returns -1 when no slot is free, so the sender gets
						// NOT_ENOUGH_SPACE and addItem is never reached on a full inventory.
						int freeslot = selectedplayer.getInventory().firstEmpty();
						if (freeslot == -1) {
							sender.sendMessage(Messages.NOT_ENOUGH_SPACE);
							return;
						} else {
							// Builds the item from this gun's config values, with the durability
							// narrowed to a short for the item.
							ItemStack gunItem = GunUtil.createGun(ci.materialType(gunType), (short) ci.durability(gunType),
									ci.displayNameAndAmmo(gunType), gunType, ci.lore(gunType));
							selectedplayer.getInventory().addItem(gunItem);
							sender.sendMessage(ChatColor.GRAY + "You successfully gave " + ChatColor.RED + "1 " + gunType + ChatColor.GRAY + " to "
									+ ChatColor.DARK_GREEN + selectedplayer.getName() + ".");
							return;
						}
					}
				}
			}

			// Wrong usage message
			else if (args.length >= 4) {
				// Four or more arguments match no form, so only the usage message is sent.
				sender.sendMessage(Messages.WRONG_USAGE);
			}

		} else {
			sender.sendMessage(Messages.NO_PERMS);
			return;
		}
	}

}
