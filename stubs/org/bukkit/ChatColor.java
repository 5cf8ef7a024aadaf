// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/** The chat colour code: the section sign, then the colour's character. */
	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
