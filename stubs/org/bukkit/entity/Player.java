// Stand-in for the Bukkit server API (see README).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Player {

	private final String name;
	private final Set<String> permissions;

	public Player(String name, String... permissions) {
		this.name = name;
		this.permissions = new HashSet<>(List.of(permissions));
	}

	public String getName() {
		return name;
	}

	/**
	 * Only listed names count; Bukkit also applies permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[chat to " + name + "] " + message);
	}
}
