// Stand-in for a Bukkit fireball with its explosion yield.
package org.bukkit.entity;

import org.bukkit.Location;

public class Fireball extends Projectile {

	private float yield = 1;

	public Fireball(Location location) {
		super(location);
	}

	public float getYield() {
		return yield;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}
}
