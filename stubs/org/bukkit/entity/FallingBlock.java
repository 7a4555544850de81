// Stand-in for a Bukkit falling block; it does not fall: the caller fires its landing.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;

public class FallingBlock extends Entity {

	private final Material material;
	private boolean dropItem = true;

	public FallingBlock(Location location, Material material) {
		super(location);
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}

	public void setDropItem(boolean dropItem) {
		this.dropItem = dropItem;
	}

	@Override
	public EntityType getType() {
		return EntityType.FALLING_BLOCK;
	}
}
