// Stand-in for a Bukkit entity: a location, a velocity, metadata and fire ticks; no physics.
package org.bukkit.entity;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

public class Entity {

	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private final HashMap<String, FixedMetadataValue> metadata = new HashMap<>();
	private int fireTicks;

	public Entity(Location location) {
		this.location = location.clone();
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location.clone();
	}

	public Vector getVelocity() {
		return new Vector(velocity.getX(), velocity.getY(), velocity.getZ());
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public void remove() {
		getWorld().entities.remove(this);
	}

	/**
	 * A fixed UNKNOWN unless a subclass overrides it, unlike Bukkit, where an arrow, item or
	 * player reports its own type.
	 */
	public EntityType getType() {
		return EntityType.UNKNOWN;
	}
}
