// Stand-in for Bukkit's Player: prints what the player is told and each change made to them.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<Player> hidden = new HashSet<>();

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) {
			System.out.println(name + " can no longer see " + player.name);
		}
	}

	public void showPlayer(Player player) {
		if (hidden.remove(player)) {
			System.out.println(name + " sees " + player.name + " again");
		}
	}

	/**
	 * These setters only print; no getter here returns the new name, unlike Bukkit.
	 */
	public void setDisplayName(String value) {
		System.out.println(name + "'s display name: " + value);
	}

	public void setCustomName(String value) {
		System.out.println(name + "'s custom name: " + value);
	}

	public void setPlayerListName(String value) {
		System.out.println(name + "'s list name: " + value);
	}
}
