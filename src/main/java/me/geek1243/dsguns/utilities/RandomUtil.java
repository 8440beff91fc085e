/*
 * Makes hidden item tags. hide puts the section sign before every character, which the client
 * takes as a colour code and does not show, and randomHiddenString adds a random tail.
 * StringUtils.extractHiddenString strips those signs out again.
 */
package me.geek1243.dsguns.utilities;

import java.util.Random;

import org.bukkit.ChatColor;

public class RandomUtil {

	private static final String CHARACTERS = "abcdefghijklmnopqrstuvwxyz0123456789";
	/**
	 * Each tail character is one of the 36 in CHARACTERS, so a tail of length 10 has 36^10
	 * possible values.
	 */
	private static final Random RANDOM = new Random();

	/**
	 * The text and a tail of random characters, both hidden, split by a space. The random tail
	 * makes every stack carrying it unique, so two guns never stack.
	 */
	public static String randomHiddenString(String text, int length) {
		StringBuilder tail = new StringBuilder();
		for (int i = 0; i < length; i++) {
			tail.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
		}
		return hide(text) + " " + hide(tail.toString());
	}

	/**
	 * Puts a colour char before each character, so a player sees nothing of the text.
	 */
	private static String hide(String text) {
		StringBuilder hidden = new StringBuilder();
		for (char c : text.toCharArray()) {
			hidden.append(ChatColor.COLOR_CHAR).append(c);
		}
		return hidden.toString();
	}

}
