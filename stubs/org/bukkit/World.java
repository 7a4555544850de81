// Stand-in for a Bukkit world: block types by coordinates, spawned entities, lightning and effects.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	/** Block types by [x, y, z]; a missing block is AIR. */
	public final HashMap<List<Integer>, Material> blocks = new HashMap<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Location> lightning = new ArrayList<>();
	public final List<Effect> effects = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, Arrays.asList(x, y, z));
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		return spawn(new FallingBlock(location, material));
	}

	public Item dropItem(Location location, ItemStack item) {
		return spawn(new Item(location, item));
	}

	public <T extends Entity> T spawn(T entity) {
		entities.add(entity);
		return entity;
	}

	public void strikeLightning(Location location) {
		lightning.add(location.clone());
	}

	public void playEffect(Location location, Effect effect, int data) {
		effects.add(effect);
	}
}
