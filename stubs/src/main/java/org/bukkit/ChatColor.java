/*
 * Stand-in for Bukkit 1.8's org.bukkit.ChatColor: the colours the plug-in uses, each written as
 * the section sign and its code.
 */
package org.bukkit;

public enum ChatColor {
	/**
	 * Bukkit also has the other colours and format codes.
	 */
	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), RED('c'),
	LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
