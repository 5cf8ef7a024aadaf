// Stand-in for the Bukkit server API (see README).
package org.bukkit.event;

/** Handlers run in this order, lowest first. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
