// Stand-in for a Bukkit block: one cell of a stand-in World.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final List<Integer> xyz;

	public Block(World world, List<Integer> xyz) {
		this.world = world;
		this.xyz = xyz;
	}

	public Material getType() {
		return world.blocks.getOrDefault(xyz, Material.AIR);
	}

	/**
	 * Only records the type; Bukkit's setType also applies physics by default.
	 */
	public void setType(Material type) {
		world.blocks.put(xyz, type);
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(xyz.get(0) + face.modX, xyz.get(1) + face.modY, xyz.get(2) + face.modZ);
	}

	public BlockState getState() {
		return new BlockState(this);
	}
}
