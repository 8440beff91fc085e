/*
 * Reloads the plugin's main config and then each gun file in the guns folder, and takes no
 * arguments. Players need DS_RELOAD or OP, while the console reloads without a permission check.
 * Both paths end with the same reloaded message.
 */
package me.geek1243.dsguns.commands;

import java.io.File;

import me.geek1243.dsguns.DsGuns;
import me.geek1243.dsguns.configuration.GunData;
import me.geek1243.dsguns.strings.Messages;
import me.geek1243.dsguns.strings.Permissions;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements CommandExecutor {

	private DsGuns plugin;

	public ReloadCommand(DsGuns plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 0) {
			if (sender instanceof Player) {
				final Player player = (Player) sender;

				if (player.hasPermission(Permissions.DS_RELOAD) || player.hasPermission(Permissions.OP)) {
					// The main config is reloaded first, then each file in the guns folder is
					// reloaded through GunData by its lowercased name without .yml.
					plugin.reloadConfig();
					File[] files = new File(plugin.getDataFolder(), "guns").listFiles();

					// listFiles gives null when the folder is missing or can't be read, and then
					// only the main config is reloaded.
					if (files != null) {
						for (File file : files) {
							String gun = file.getName().toLowerCase().replace(".yml", "");
							GunData.getConfig(plugin, gun).reload();
						}
					}
				} else {
					player.sendMessage(Messages.NO_PERMS);
					return false;
				}

				player.sendMessage(Messages.DS + Messages.FILES_RELOADED);

			} else if (sender instanceof ConsoleCommandSender) {
				// Repeats the player branch's reload steps with no permission check.
				plugin.reloadConfig();
				File[] files = new File(plugin.getDataFolder(), "guns").listFiles();

				if (files != null) {
					for (File file : files) {
						String gun = file.getName().toLowerCase().replace(".yml", "");
						GunData.getConfig(plugin, gun).reload();
					}
				}
				sender.sendMessage(Messages.DS + Messages.FILES_RELOADED);
			}
		} else if (args.length > 0) {
			sender.sendMessage(Messages.WRONG_USAGE);
		}

		return false;
	}

}
