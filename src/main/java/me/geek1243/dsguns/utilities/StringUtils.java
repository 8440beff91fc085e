/*
 * Two helpers around the section sign: one puts it in for '&' codes, the other takes it out.
 */
package me.geek1243.dsguns.utilities;

import org.bukkit.ChatColor;

public class StringUtils {

	/**
	 * Translates '&' colour codes, so "&cRifle" shows red.
	 */
	public static String colour(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}

	/**
	 * Gives back the text that RandomUtil hid by putting a colour char before each character.
	 */
	public static String extractHiddenString(String hidden) {
		// Removes every section sign anywhere in the text, and the code letters after them stay
		// behind: "§cA" gives "cA".
		return hidden.replace(String.valueOf(ChatColor.COLOR_CHAR), "");
	}

}
