// Stand-in for a Bukkit dropped item.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's Item is an interface; this stub is a concrete class.
 */
public class Item extends Entity {

	private final ItemStack itemStack;
	private int pickupDelay;

	public Item(Location location, ItemStack itemStack) {
		super(location);
		this.itemStack = itemStack;
	}

	public ItemStack getItemStack() {
		return itemStack;
	}

	public int getPickupDelay() {
		return pickupDelay;
	}

	public void setPickupDelay(int delay) {
		pickupDelay = delay;
	}
}
