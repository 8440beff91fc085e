package me.geek1243.dsguns.strings;

import org.bukkit.ChatColor;

public class Symbols {

	public static final String LINE = ChatColor.translateAlternateColorCodes('&',
			"&7&m-----------------------------------------------------");
	/**
	 * Starts the purchase confirmation in the sign shop.
	 */
	public static final String ARROW = ChatColor.RED + "\u00bb ";
	public static final String DOT = ChatColor.DARK_GRAY + "\u2022 ";
	/**
	 * BOX_n holds exactly n copies of the same character, for n from 1 to 10.
	 */
	public static final String BOX_1 = "\u2589";
	public static final String BOX_2 = "\u2589\u2589";
	public static final String BOX_3 = "\u2589\u2589\u2589";
	public static final String BOX_4 = "\u2589\u2589\u2589\u2589";
	public static final String BOX_5 = "\u2589\u2589\u2589\u2589\u2589";
	public static final String BOX_6 = "\u2589\u2589\u2589\u2589\u2589\u2589";
	public static final String BOX_7 = "\u2589\u2589\u2589\u2589\u2589\u2589\u2589";
	public static final String BOX_8 = "\u2589\u2589\u2589\u2589\u2589\u2589\u2589\u2589";
	public static final String BOX_9 = "\u2589\u2589\u2589\u2589\u2589\u2589\u2589\u2589\u2589";
	public static final String BOX_10 = "\u2589\u2589\u2589\u2589\u2589\u2589\u2589\u2589\u2589\u2589";
	public static final String GUN = "\ufe3b\u30c7\u2550\u4e00";

}
