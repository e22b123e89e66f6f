// Stand-in for Bukkit's ChatColor: prints as the section sign and the colour's code.
package org.bukkit;

public enum ChatColor {
	GREEN, RED, GOLD, YELLOW, WHITE;

	@Override
	public String toString() {
		return "\u00a7" + "ac6ef".charAt(ordinal());
	}
}
