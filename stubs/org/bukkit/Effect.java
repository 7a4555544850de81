// Stand-in for Bukkit's world effects.
package org.bukkit;

public enum Effect {
	BOW_FIRE, GHAST_SHOOT
}
