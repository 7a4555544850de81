// Stand-in for a Bukkit block state: a snapshot of a block's type that can be put back.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {

	private final Block block;
	private final Material type;

	public BlockState(Block block) {
		this.block = block;
		this.type = block.getType();
	}

	public boolean update(boolean force, boolean applyPhysics) {
		block.setType(type);
		return true;
	}
}
