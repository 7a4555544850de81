// Stand-in for Bukkit's block and item types (1.8-1.12 names).
package org.bukkit;

public enum Material {
	AIR, BLAZE_ROD, FIRE, IRON_BARDING, LAPIS_BLOCK, NETHER_STAR, RED_SANDSTONE, SAND, SOUL_SAND, STATIONARY_WATER, WATER
}
