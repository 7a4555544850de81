// Stand-in for a Bukkit projectile; it does not fly: the caller fires its hit.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {

	Player shooter;

	public Projectile(Location location) {
		super(location);
	}

	public Player getShooter() {
		return shooter;
	}
}
