// Stand-in for Bukkit's BlockPhysicsEvent: a block is about to update, as water does when it flows.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPhysicsEvent extends Event {

	private final Block block;
	private boolean cancelled;

	public BlockPhysicsEvent(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
