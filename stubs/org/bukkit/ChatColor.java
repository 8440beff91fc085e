// Stand-in of the Bukkit API (see README): the real shape, with plain code of this project.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {

	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), YELLOW('e'), UNDERLINE('n');

	public static final char COLOR_CHAR = '\u00A7';

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return COLOR_CHAR + String.valueOf(code);
	}

	/**
	 * Puts COLOR_CHAR in place of each altColorChar that stands before a colour or format code.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Bukkit also lower-cases the code after the sign; here "&C" becomes "§C", keeping its
		// case.
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9a-fk-orA-FK-OR])",
				String.valueOf(COLOR_CHAR));
	}
}
