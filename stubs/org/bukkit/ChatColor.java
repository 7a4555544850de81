// Stand-in for Bukkit's chat colour codes.
package org.bukkit;

public enum ChatColor {

	GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), GOLD('6');

	private static final String CODES = "0123456789abcdefklmnor";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}

	/** Turns each altChar followed by a colour or format code into the colour character. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altChar && CODES.indexOf(Character.toLowerCase(chars[i + 1])) >= 0)
				chars[i] = '\u00A7';
		}
		return new String(chars);
	}
}
