// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

	/**
	 * A sound that only this player hears.
	 */
	void playSound(Location location, Sound sound, float volume, float pitch);

	void updateInventory();

	Spigot spigot();

	/**
	 * The Spigot additions: chat components, such as an action bar text.
	 */
	class Spigot {

		public void sendMessage(ChatMessageType position, BaseComponent component) {
			throw new UnsupportedOperationException();
		}
	}
}
