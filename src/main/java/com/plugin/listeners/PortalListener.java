/*
 * Drives the portal gun: clicking with the portal item, after a permission, cooldown and price
 * check, fires an arrow tagged "Blue" on right click or "Orange" on left click. When a tagged
 * arrow lands, Portal builds that colour's portal at the arrow's location. When a player who owns
 * both portals moves into the bottom row of one, they are sent to the other's bottom-middle block.
 * The usage set then blocks further teleports until a scheduled task clears it. Physics events are
 * cancelled for water columns capped by a frame block, and leaving or being kicked restores the
 * player's blocks.
 */
package com.plugin.listeners;

import com.Main;
import com.Perms;
import com.plugin.arcane.commands.Items;

import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class PortalListener implements Listener {

	// Cooldown logic
	public static HashMap<Player, Integer> cooldown = new HashMap<>();

	/**
	 * Players who just teleported; while present, movement into a portal is ignored, which stops
	 * an instant bounce back from the destination portal.
	 */
	public static HashSet<Player> usage = new HashSet<>();
	
	/**
	 * Writes back the original blocks of both portals when the player quits.
	 */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e) {
		Player player = e.getPlayer();
		Portal.removeBlue(player);
		Portal.removeOrange(player);
	}
	
	@EventHandler
	public void onPlayerKick(PlayerKickEvent e) {
		Player player = e.getPlayer();
		Portal.removeBlue(player);
		Portal.removeOrange(player);
	}
	
	
	/**
	 * Right click fires a blue portal arrow once permission, item, cooldown and payment all pass.
	 */
	@EventHandler
	public void onRightClick(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		Action a = e.getAction();
		if (a.equals(Action.RIGHT_CLICK_AIR) || a.equals(Action.RIGHT_CLICK_BLOCK)) {
			// Checks the material and permission first, before fetching the full item for the
			// isSimilar test.
			Material m = player.getItemInHand().getType();
			if (player.hasPermission(Perms.Portal.getPerm()) && m == Items.getPortal().getType()) {
				ItemStack gun = Items.getPortal();
				if (player.getItemInHand().isSimilar(gun)) {
					// A player listed in cooldown cannot fire and may be shown the stored
					// remaining value instead.
					if (!cooldown.containsKey(player)) {
						// Kept when the configured price is missing or fails to parse.
						double amount = 10000;
						try {
							// Double.parseDouble throws NullPointerException on a missing key and
							// NumberFormatException on bad text, so both fall back to 10000.
							amount = Double.parseDouble(Main.config.getString("PortalGun.price.use"));
						} catch (NumberFormatException | NullPointerException e1) {
						}
						// Fires only when Items.subtract returns true.
						if (Items.subtract(player, amount))
							performActionR(player);
					} else if (Main.config.getBoolean("display-cooldown")) {
						player.sendMessage("Cooldown remaining : " + cooldown.get(player));
					}
				}
			}
		}
	}

	/**
	 * Same checks as onRightClick for left clicks, firing an orange arrow instead.
	 */
	@EventHandler
	public void onLeftClick(PlayerInteractEvent e) {
		Player player = e.getPlayer();
		Action a = e.getAction();
		if (a.equals(Action.LEFT_CLICK_AIR) || a.equals(Action.LEFT_CLICK_BLOCK)) {
			Material m = player.getItemInHand().getType();
			if (player.hasPermission(Perms.Portal.getPerm()) && m == Items.getPortal().getType()) {
				ItemStack gun = Items.getPortal();
				if (player.getItemInHand().isSimilar(gun)) {
					if (!cooldown.containsKey(player)) {
						double amount = 10000;
						try {
							amount = Double.parseDouble(Main.config.getString("PortalGun.price.use"));
						} catch (NumberFormatException | NullPointerException e1) {
						}
						if (Items.subtract(player, amount))
							performActionL(player);
					} else if (Main.config.getBoolean("display-cooldown")) {
						player.sendMessage("Cooldown remaining : " + cooldown.get(player));
					}
				}
			}
		}
	}

	/**
	 * A landed arrow tagged "Blue" from a player builds the blue portal where it hit.
	 */
	@EventHandler
	public void onBlueArrowHit(ProjectileHitEvent e) {
		Projectile p = e.getEntity();
		if (p instanceof Arrow && p.getShooter() instanceof Player) {
			if (p.hasMetadata("Blue")) {
				Player player = (Player) p.getShooter();
				// Uses equals instead of the isSimilar used in the click handlers, so the held
				// stack must also match in amount.
				if (player.getItemInHand().equals(Items.getPortal())) {
					Location loc = p.getLocation();
					Portal.createBlue(loc, player);
					// The arrow is removed only when a portal was built; otherwise it stays where
					// it landed.
					p.remove();
				}
			}
		}
	}

	@EventHandler
	public void onOrangeArrowHit(ProjectileHitEvent e) {
		Projectile p = e.getEntity();
		if (p instanceof Arrow && p.getShooter() instanceof Player) {
			if (p.hasMetadata("Orange")) {
				Player player = (Player) p.getShooter();
				if (player.getItemInHand().equals(Items.getPortal())) {
					Location loc = p.getLocation();
					Portal.createOrange(loc, player);
					p.remove();
				}
			}
		}
	}
	
	/**
	 * Teleports a player standing in the bottom row of one of their portals to the bottom-middle
	 * block of the other portal.
	 */
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player player = e.getPlayer();
		Location loc = e.getTo();
		// The block below the destination is a frame block only in the portal's bottom row,
		// because the bottom frame row lies directly under it.
		Block b = loc.getBlock().getRelative(BlockFace.DOWN);
		// Both the player and the portal coordinates are cast to int, which truncates toward zero,
		// so the two sides are compared the same way.
		int x = (int) loc.getX();
		int y = (int) loc.getY();
		int z = (int) loc.getZ();
		
		if (b.getType() == Material.LAPIS_BLOCK) {
			// A teleport needs both portals, since the destination comes from the other colour's
			// map.
			if (Portal.bportal.containsKey(player) && Portal.oportal.containsKey(player)) {
				if (!usage.contains(player)) {
					HashSet<Location> portal = Portal.bportal.get(player);
					for (Location l : portal) {
						int xx = (int) l.getX();
						int yy = (int) l.getY();
						int zz = (int) l.getZ();
						if (xx == x && yy == y && zz == z) {
							// Destination is the orange portal's bottom-middle block, facing taken
							// from the blue portal.
							Location tele = Portal.opb.get(player);
							player.setRemainingAir(player.getMaximumAir());
							// setYaw changes the stored Location itself, so the opb entry keeps
							// this yaw.
							tele = setYaw(tele, Portal.bdir.get(player));
							player.teleport(tele);
							// Marks the player before the delayed task runs, so the next moves at
							// the destination do not teleport them straight back.
							usage.add(player);
							scheduleRemoval(player);
						}
					}
				}
			}
			
		} else if (b.getType() == Material.RED_SANDSTONE) {
			// Mirror of the lapis case: entering the orange portal sends the player to the blue
			// portal's bottom-middle block.
			if (Portal.bportal.containsKey(player) && Portal.oportal.containsKey(player)) {
				if (!usage.contains(player)) {
					HashSet<Location> portal = Portal.oportal.get(player);
					for (Location l : portal) {
						int xx = (int) l.getX();
						int yy = (int) l.getY();
						int zz = (int) l.getZ();
						if (xx == x && yy == y && zz == z) {
							Location tele = Portal.bpb.get(player);
							player.setRemainingAir(player.getMaximumAir());
							tele = setYaw(tele, Portal.odir.get(player));
							player.teleport(tele);
							usage.add(player);
							scheduleRemoval(player);
						}
					}	
				}
			}
		}
	}

	
	/**
	 * Clears the player from usage after a delay in seconds from config, 5 by default.
	 */
	private static void scheduleRemoval(Player player) {
		int delay = 5;
		try {
			// Integer.parseInt also throws NumberFormatException on null, so a missing key falls
			// back to 5.
			delay = Integer.parseInt(Main.config.getString("Config.PortalGun.portal-use-usage"));
		} catch (NumberFormatException e) {}
		
		// Seconds become ticks at 20 per second: the default 5 gives 100 ticks.
		new BukkitRunnable() {
			@Override
			public void run() {
				usage.remove(player);
			}
		}.runTaskLater(Main.instance, delay * 20);
	}
	
	
	/**
	 * Stops physics for water that sits in a column capped by lapis or red sandstone, which keeps
	 * the portal interior from flowing.
	 */
	@EventHandler
	public void cancelFlow(BlockPhysicsEvent e) {
		Block b = e.getBlock();
		if (b.getType() == Material.WATER || b.getType() == Material.STATIONARY_WATER) {
			// Walks up through the water column to its top block, so any interior row finds the
			// frame above the top row.
			while (b.getRelative(BlockFace.UP).getType() == Material.STATIONARY_WATER
					|| b.getRelative(BlockFace.UP).getType() == Material.WATER)
				b = b.getRelative(BlockFace.UP);
			// Water capped by any other block is left to normal physics.
			if (b.getRelative(BlockFace.UP).getType() == Material.LAPIS_BLOCK || b.getRelative(BlockFace.UP).getType() == Material.RED_SANDSTONE) {
				e.setCancelled(true);
			}
		}
	}

	
	/**
	 * Inverse of yawToFace: NORTH 0, EAST 90, SOUTH 180, so the player faces the way the portal
	 * was facing when built.
	 */
	private static Location setYaw(Location loc, BlockFace bf) {
		float yaw;
		if (bf == BlockFace.NORTH)
			yaw = 0F;
		else if (bf == BlockFace.SOUTH)
			yaw = 180F;
		else if (bf == BlockFace.EAST) {
			yaw = 90F;
		} else {
			// Any other face, WEST included, gets -90, which matches yaw 270.
			yaw = -90F;
		}
		loc.setYaw(yaw);
		return loc;
	}

	
	@SuppressWarnings("deprecation")
	private void performActionR(Player player) {
		// Launches a blue-tagged arrow at three times its launch speed, then starts the cooldown.
		Arrow arrow = player.launchProjectile(Arrow.class);
		arrow.getWorld().playEffect(player.getLocation(), Effect.BOW_FIRE, 10);
		arrow.setMetadata("Blue", new FixedMetadataValue(Main.instance, ""));
		arrow.setVelocity(arrow.getVelocity().multiply(3));
		// Stays 0 when the cooldown key is missing or not an integer, and then no cooldown entry
		// is added.
		int time = 0;
		try {
			time = Integer.parseInt(Main.config.getString("PortalGun.cooldown"));
		} catch (NumberFormatException e) {
		}
		// Only a positive value puts the player on cooldown.
		if (time > 0)
			cooldown.put(player, time);
	}

	/**
	 * Same as performActionR but tags the arrow "Orange".
	 */
	private void performActionL(Player player) {
		Arrow arrow = player.launchProjectile(Arrow.class);
		arrow.getWorld().playEffect(player.getLocation(), Effect.BOW_FIRE, 10);
		arrow.setMetadata("Orange", new FixedMetadataValue(Main.instance, ""));
		arrow.setVelocity(arrow.getVelocity().multiply(3));
		// Sets the arrow on fire with the largest tick count, so it keeps burning for the whole
		// flight.
		arrow.setFireTicks(Integer.MAX_VALUE);
		int time = 0;
		try {
			time = Integer.parseInt(Main.config.getString("PortalGun.cooldown"));
		} catch (NumberFormatException e) {
		}
		if (time > 0)
			cooldown.put(player, time);
	}
}
