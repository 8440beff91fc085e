/*
 * Answers the bare command with a pointer to where the commands are listed, and answers any
 * arguments with the usage message. Players need the DS_USE or OP node, while the console skips
 * the check. Every path returns false, which Bukkit treats as a failed command.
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

public class DefaultCommand implements CommandExecutor {

	public DefaultCommand() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (args.length == 0) {
			if (sender instanceof Player) {
				Player player = (Player) sender;

				// Either node is enough, and a player without one is sent NO_PERMS and stops here.
				if (player.hasPermission(Permissions.DS_USE) || player.hasPermission(Permissions.OP)) {
					player.sendMessage(ChatColor.RED + "All available commands on The Spigot Page");
				} else {
					player.sendMessage(Messages.NO_PERMS);
					return false;
				}

			} else if (sender instanceof ConsoleCommandSender) {
				sender.sendMessage(ChatColor.RED + "All available commands on The Spigot Page:");
			}
		} else if (args.length > 0) {
			sender.sendMessage(Messages.WRONG_USAGE);
		}

		return false;
	}

}
