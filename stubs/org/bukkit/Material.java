// Stand-in for the Bukkit server API (see README).
package org.bukkit;

public enum Material {
	DIAMOND_ORE, GOLD_ORE, REDSTONE_ORE, LAPIS_ORE, IRON_ORE, COAL_ORE, STONE
}
