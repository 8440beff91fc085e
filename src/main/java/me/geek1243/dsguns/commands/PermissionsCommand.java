/*
 * Answers the bare command with a pointer to where the permission nodes are listed, and answers
 * any arguments with the usage message. Players need the DS_PERMISSIONS or OP node, while the
 * console skips the check. Every path returns false, which Bukkit treats as a failed command.
 */
package me.geek1243.dsguns.commands;

import me.geek1243.dsguns.strings.Messages;
import me.geek1243.dsguns.strings.Permissions;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class PermissionsCommand implements CommandExecutor {

	public PermissionsCommand() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 0) {
			if (sender instanceof Player) {
				Player player = (Player) sender;

				// A player lacking both nodes gets NO_PERMS and nothing else.
				if (player.hasPermission(Permissions.DS_PERMISSIONS) || player.hasPermission(Permissions.OP)) {
					player.sendMessage(ChatColor.RED + "All available permissions on The Spigot Page:");
				} else {
					player.sendMessage(Messages.NO_PERMS);
					return false;
				}

			} else if (sender instanceof ConsoleCommandSender) {
				sender.sendMessage(ChatColor.RED + "All available permissions on The Spigot Page:");
			}
		} else if (args.length > 0) {
			sender.sendMessage(Messages.WRONG_USAGE);
		}

		return false;
	}

}
