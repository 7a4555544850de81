// Stand-in for a Bukkit player: an op has every permission; keeps what it is told and its potion effects.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player extends Entity implements CommandSender {

	public final List<String> messages = new ArrayList<>();
	public final List<PotionEffect> effects = new ArrayList<>();
	private final String name;
	private final boolean op;
	private final PlayerInventory inventory = new PlayerInventory();
	private int remainingAir = 300;

	public Player(String name, Location location, boolean op) {
		super(location);
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}

	/** Puts a new projectile at the player, moving along the look direction, with the player as shooter. */
	public <T extends Projectile> T launchProjectile(Class<? extends T> type) {
		T projectile;
		try {
			projectile = type.getConstructor(Location.class).newInstance(getLocation());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		projectile.shooter = this;
		projectile.setVelocity(getLocation().getDirection());
		return getWorld().spawn(projectile);
	}

	public int getRemainingAir() {
		return remainingAir;
	}

	public void setRemainingAir(int ticks) {
		remainingAir = ticks;
	}

	public int getMaximumAir() {
		return 300;
	}
}
