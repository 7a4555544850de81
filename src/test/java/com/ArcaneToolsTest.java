/*
 * Drives the whole plug-in through the stub server. Each test calls start, which loads the plug-in
 * through plugin.yml and joins Steve, an op holding 50000. Tests then dispatch commands, fire
 * events and advance ticks, and check inventories, balances, messages and what the World records.
 * Cooldowns pass through server.tick, which runs the countdown Main schedules, so every 20 ticks
 * take one from each cooldown. Entities are read from world.entities by index, so checks depend on
 * spawn order.
 */
package com;

import static org.junit.jupiter.api.Assertions.*;

import com.earth2me.essentials.api.Economy;
import com.plugin.arcane.commands.Items;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of the plug-in, run the way a server runs it: loaded through plugin.yml on the stand-in server. */
class ArcaneToolsTest {

	/**
	 * JUnit gives each test its own folder, so a config.yml written by one test never reaches
	 * another.
	 */
	@TempDir
	File folder;
	Server server;
	PluginManager events;
	/**
	 * This is Steve's world. The plug-in's spawns, lightning, effects and placed blocks land in
	 * its public lists.
	 */
	World world = new World();
	Player steve;

	/** Starts the server, loads the plug-in and lets Steve, an op with 50000, join at (0.5, 64, 0.5). */
	private void start(boolean essentials) {
		server = new Server(folder, essentials);
		server.load();
		events = server.getPluginManager();
		steve = server.join("Steve", new Location(world, 0.5, 64, 0.5), true);
		// The stub Economy throws UserDoesNotExistException for a name with no balance, so each
		// player who should pay needs setMoney after joining.
		Economy.setMoney("Steve", new BigDecimal(50000));
	}

	private double balance() throws Exception {
		// doubleValue lets the checks compare against plain numbers such as 20000.
		return Economy.getMoneyExact("Steve").doubleValue();
	}

	@Test
	void startSavesConfigRegistersCommandsAndPermissions() {
		start(true);
		// saveDefaultConfig writes under the server folder at plugins/<plugin name>/config.yml.
		assertTrue(new File(folder, "plugins/ArcaneTools/config.yml").isFile());
		assertSame(Main.instance, events.getPlugin("ArcaneTools"));
		// This value comes from the bundled config.yml, not from code.
		assertEquals("10000", Main.config.getString("FlareWand.price.get"));
		assertTrue(Main.hasEss);
		assertEquals("Enable access to the flare wand", events.getPermission("arcane.flare").getDescription());
		assertEquals("Enable access to the inferno star", events.getPermission("arcane.inferno").getDescription());
		assertEquals("Enable access to the portal gun", events.getPermission("arcane.portal").getDescription());
		for (String command : new String[] { "flarewand", "infernostar", "portalgun" })
			server.dispatchCommand(server.getConsoleSender(), command);
		// The console gets one refusal per command and never reaches the permission or payment
		// steps.
		assertEquals(Collections.nCopies(3, ChatColor.RED + "You can only use this command in-game!"), server.getConsoleSender().messages);
	}

	@Test
	void commandsSellTheThreeTools() throws Exception {
		start(true);
		server.dispatchCommand(steve, "flarewand");
		server.dispatchCommand(steve, "infernostar");
		server.dispatchCommand(steve, "portalgun");
		// Each purchase takes the next free slot, so the items sit in command order at slots 0, 1
		// and 2.
		ItemStack wand = steve.getInventory().getItem(0), star = steve.getInventory().getItem(1), gun = steve.getInventory().getItem(2);
		assertEquals(Material.BLAZE_ROD, wand.getType());
		assertEquals(ChatColor.YELLOW + "Flare Wand", wand.getItemMeta().getDisplayName());
		assertTrue(wand.getItemMeta().getLore().get(0).contains("\u00A7b\u00A7lArcane Tools\u00A7r"));
		assertEquals(Material.NETHER_STAR, star.getType());
		assertEquals(ChatColor.GOLD + "Inferno Star", star.getItemMeta().getDisplayName());
		assertEquals(Material.IRON_BARDING, gun.getType());
		assertEquals(ChatColor.GOLD + "Portal Gun", gun.getItemMeta().getDisplayName());
		// Three purchases at 10000 each take 50000 down to 20000.
		assertEquals(20000, balance());
		// The amount is shown as a double, so 10000 reads as 10000.0.
		assertEquals(Collections.nCopies(3, ChatColor.GREEN + "10000.0 has been taken from your balance."), steve.messages);
	}

	@Test
	void refusedBuyersGetNothing() throws Exception {
		start(true);
		// Guest is not an op, so it fails the permission check. Poor and Nobody are ops.
		Player guest = server.join("Guest", steve.getLocation(), false), poor = server.join("Poor", steve.getLocation(), true),
				nobody = server.join("Nobody", steve.getLocation(), true);
		Economy.setMoney("Guest", new BigDecimal(50000));
		// 9999 is one short of the 10000 price.
		Economy.setMoney("Poor", new BigDecimal(9999));
		for (String command : new String[] { "flarewand", "infernostar", "portalgun" }) {
			for (Player player : Arrays.asList(guest, poor, nobody))
				server.dispatchCommand(player, command);
		}
		assertEquals(Collections.nCopies(3, ChatColor.RED + "You do not have permission to do this!"), guest.messages);
		assertEquals(Collections.nCopies(3, ChatColor.RED + "You do not have enough money to get this!"), poor.messages);
		// Nobody was never given an account, so each purchase fails with no message at all.
		assertEquals(Collections.emptyList(), nobody.messages);
		for (Player player : Arrays.asList(guest, poor, nobody))
			assertNull(player.getInventory().getItem(0));
		assertEquals(50000, Economy.getMoneyExact("Guest").doubleValue());
		assertEquals(9999, Economy.getMoneyExact("Poor").doubleValue());
	}

	@Test
	void flareWandFiresAFireballWithTheSetPowerThenCoolsDown() throws Exception {
		start(true);
		server.dispatchCommand(steve, "flarewand");
		// A command with a valid multiplier returns true. Message 0 is the purchase message, so
		// the multiplier message is at index 1.
		assertTrue(server.dispatchCommand(steve, "flarewand 2.5"));
		assertEquals(ChatColor.GOLD + "Your set flarewand multiplier is now : " + ChatColor.GREEN + 2.5f, steve.messages.get(1));
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		Fireball fireball = (Fireball) world.entities.get(0);
		assertEquals(2.5f, fireball.getYield());
		assertEquals(PotionEffectType.FIRE_RESISTANCE, steve.effects.get(0).getType());
		assertEquals(Arrays.asList(Effect.GHAST_SHOOT), world.effects);
		// 50000 minus the 10000 wand leaves 40000, and the shot costs another 100, leaving 39900.
		assertEquals(39900, balance());

		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		server.tick(20);
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// The shot set a cooldown of 3, and no timer run had happened yet, so the immediate retry
		// shows 3. After one run at tick 20 the retry shows 2, and no second fireball spawns.
		assertEquals(Arrays.asList("Cooldown remaining : 3", "Cooldown remaining : 2"), steve.messages.subList(3, 5));
		assertEquals(1, world.entities.size());
		server.tick(40);
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// Forty more ticks are two more runs, taking the cooldown from 2 to 0. The entry is
		// removed and the next click fires again.
		assertEquals(2, world.entities.size());
	}

	@Test
	void multiplierOutsideTheRangeIsRefused() {
		start(true);
		server.dispatchCommand(steve, "flarewand 2");
		for (String value : new String[] { "10.5", "0", "strong" })
			server.dispatchCommand(steve, "flarewand " + value);
		// 10.5 is above the 10.0 limit and 0 is not above zero. "strong" is not a number, so only
		// the usage line comes back.
		assertEquals(Arrays.asList(ChatColor.GOLD + "Multiplier is larger than configured limit! Maximum : " + ChatColor.GREEN + 10.0f,
				ChatColor.GOLD + "Multiplier must be greater than zero!", "/flarewand <multiplier>"), steve.messages.subList(1, steve.messages.size()));
		// A command with an argument only sets the multiplier and gives no wand, so one is added
		// by hand.
		steve.getInventory().addItem(Items.getWand());
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// Refused values leave the earlier multiplier of 2 in place.
		assertEquals(2f, ((Fireball) world.entities.get(0)).getYield());
	}

	@Test
	void missingUsePricesFallBackTo10000() throws Exception {
		File config = new File(folder, "plugins/ArcaneTools/config.yml");
		config.getParentFile().mkdirs();
		// This file exists before start, so saveDefaultConfig keeps it, and every price key is
		// absent.
		Files.write(config.toPath(), "display-cooldown: true\n".getBytes());
		start(true);
		steve.getInventory().addItem(Items.getWand(), Items.getStar(), Items.getPortal());
		for (int slot = 0; slot < 3; slot++) {
			steve.getInventory().setHeldItemSlot(slot);
			events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
			events.callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));
		}
		// 50000 down to 10000 is 40000 in charges, each at the 10000 fallback.
		assertEquals(10000, balance());
	}

	@Test
	void leavingDropsTheMultiplier() {
		start(true);
		server.dispatchCommand(steve, "flarewand");
		server.dispatchCommand(steve, "flarewand 3");
		events.callEvent(new PlayerQuitEvent(steve));
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// After quitting, the fireball yield falls back to 1.
		assertEquals(1f, ((Fireball) world.entities.get(0)).getYield());
	}

	@Test
	void fireballBurnsWhatItHitsAndCallsLightningWhereItLands() {
		start(true);
		server.dispatchCommand(steve, "flarewand");
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		Fireball fireball = (Fireball) world.entities.get(0);
		// The fireball is moved to (7, 64, 5) so the landing point can be checked.
		fireball.teleport(new Location(world, 7, 64, 5));
		Entity victim = world.spawn(new Entity(new Location(world, 7, 64, 5)));
		events.callEvent(new EntityDamageByEntityEvent(fireball, victim));
		// 60 fire ticks is three seconds at 20 ticks a second.
		assertEquals(60, victim.getFireTicks());
		events.callEvent(new ProjectileHitEvent(fireball));
		// Lightning strikes where the fireball is when it hits, not where it was fired from.
		assertEquals(7, world.lightning.get(0).getX());
	}

	@Test
	void toolsIgnoreOtherItemsAndPlayersWithoutPermission() throws Exception {
		start(true);
		// Plain items of the same materials do nothing, so the tools must be told apart by more
		// than type.
		steve.getInventory().addItem(new ItemStack(Material.BLAZE_ROD, 1), new ItemStack(Material.NETHER_STAR, 1), new ItemStack(Material.IRON_BARDING, 1));
		Player guest = server.join("Guest", steve.getLocation(), false);
		guest.getInventory().addItem(Items.getWand(), Items.getStar(), Items.getPortal());
		for (Player player : Arrays.asList(steve, guest)) {
			for (int slot = 0; slot < 3; slot++) {
				player.getInventory().setHeldItemSlot(slot);
				events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
				events.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
			}
		}
		// Steve's plain items and Guest's real tools used without permission spawn nothing and
		// charge nothing.
		assertEquals(Collections.emptyList(), world.entities);
		assertEquals(50000, balance());
	}

	@Test
	void infernoStarCallsDownSoulSandAndLightning() throws Exception {
		start(true);
		// Near stands 3 blocks from Steve and Far stands 5. The message reaches Near but not Far,
		// so the notice radius lies between the two.
		Player near = server.join("Near", new Location(world, 3.5, 64, 0.5), false);
		Player far = server.join("Far", new Location(world, 5.5, 64, 0.5), false);
		Player elsewhere = server.join("Elsewhere", new Location(new World(), 0.5, 64, 0.5), false);
		server.dispatchCommand(steve, "infernostar");
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// 50000 minus the 10000 star leaves 40000, and one use costs 500, leaving 39500.
		assertEquals(39500, balance());
		Item star = (Item) world.entities.get(0);
		assertTrue(star.getItemStack().isSimilar(Items.getStar()));
		// A pickup delay of Integer.MAX_VALUE keeps the dropped star from being picked up.
		assertEquals(Integer.MAX_VALUE, star.getPickupDelay());
		assertEquals(Arrays.asList(ChatColor.GOLD + "May the impure souls be cleansed."), near.messages);
		assertEquals(Collections.emptyList(), far.messages);
		assertEquals(Collections.emptyList(), elsewhere.messages);
		// One dropped star plus 100 falling soul sand blocks makes 101 entities.
		assertEquals(101, world.entities.size());
		for (Entity entity : world.entities.subList(1, 101)) {
			FallingBlock block = (FallingBlock) entity;
			assertEquals(Material.SOUL_SAND, block.getMaterial());
			assertTrue(block.hasMetadata("Inferno"));
			assertEquals(256, block.getLocation().getY());
			// Every block starts at y 256, within 30 blocks of Steve on x and z.
			assertTrue(Math.abs(block.getLocation().getX()) <= 30 && Math.abs(block.getLocation().getZ()) <= 30);
		}
		server.tick(59);
		assertEquals(Collections.emptyList(), world.lightning);
		server.tick(1);
		// Lightning comes on tick 60, three seconds after use, and not on tick 59. It strikes at
		// Steve's x of 0.5.
		assertEquals(0.5, world.lightning.get(0).getX());
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// The star's cooldown starts at 10. Runs at ticks 20, 40 and 60 leave 7.
		assertEquals("Cooldown remaining : 7", steve.messages.get(steve.messages.size() - 1));
	}

	@Test
	void soulSandTurnsIntoFireWhereItLands() {
		start(true);
		server.dispatchCommand(steve, "infernostar");
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// Index 0 is the dropped star, so index 1 is the first soul sand block.
		FallingBlock soulSand = (FallingBlock) world.entities.get(1);
		EntityChangeBlockEvent landing = new EntityChangeBlockEvent(soulSand);
		events.callEvent(landing);
		// Cancelling the landing means no soul sand block is placed.
		assertTrue(landing.isCancelled());
		assertFalse(world.entities.contains(soulSand));
		// 101 minus the landed soul sand plus 10 falling fire blocks makes 110.
		assertEquals(110, world.entities.size());
		for (Entity entity : world.entities.subList(100, 110)) {
			assertEquals(Material.FIRE, ((FallingBlock) entity).getMaterial());
			assertEquals(soulSand.getLocation().getX(), entity.getLocation().getX());
		}
		FallingBlock sand = world.spawnFallingBlock(new Location(world, 2, 70, 2), Material.SAND, (byte) 0);
		EntityChangeBlockEvent plain = new EntityChangeBlockEvent(sand);
		events.callEvent(plain);
		assertFalse(plain.isCancelled());
		// A plain falling sand block is left alone: the event is not cancelled, and the 10 extra
		// fire blocks seen for soul sand do not appear.
		assertEquals(111, world.entities.size());
	}

	@Test
	void portalGunFiresBlueAndOrangeArrows() throws Exception {
		start(true);
		server.dispatchCommand(steve, "portalgun");
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		events.callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK));
		// The left click right after the right click is refused with 1 second of cooldown. After
		// 20 ticks it fires.
		assertEquals("Cooldown remaining : 1", steve.messages.get(2));
		server.tick(20);
		events.callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_BLOCK));
		Arrow blue = (Arrow) world.entities.get(0), orange = (Arrow) world.entities.get(1);
		assertTrue(blue.hasMetadata("Blue") && !blue.hasMetadata("Orange"));
		assertTrue(orange.hasMetadata("Orange") && orange.getFireTicks() == Integer.MAX_VALUE);
		// At yaw 0 the look direction is +z, so both arrows fly at 3 blocks a tick along z.
		assertEquals(3, blue.getVelocity().getZ(), 1e-9);
		assertEquals(3, orange.getVelocity().getZ(), 1e-9);
		assertEquals(Arrays.asList(Effect.BOW_FIRE, Effect.BOW_FIRE), world.effects);
		// 50000 minus the 10000 gun minus 100 in use charges leaves 39900.
		assertEquals(39900, balance());
	}

	/** Fires the gun with a click, lets the cooldown pass and lands the arrow at the spot with the yaw. */
	private Arrow shoot(Action click, double x, double z, float yaw) {
		events.callEvent(new PlayerInteractEvent(steve, click));
		// Twenty ticks let the one-second cooldown pass before the next shot.
		server.tick(20);
		Arrow arrow = (Arrow) world.entities.get(world.entities.size() - 1);
		// The arrow's yaw on landing sets which way the portal faces.
		arrow.teleport(new Location(world, x, 64, z, yaw, 0));
		events.callEvent(new ProjectileHitEvent(arrow));
		return arrow;
	}

	private long count(Material type) {
		return world.blocks.values().stream().filter(type::equals).count();
	}

	@Test
	void landingArrowOpensAPortalAndASecondOneMovesIt() {
		start(true);
		server.dispatchCommand(steve, "portalgun");
		world.getBlockAt(8, 63, 0).setType(Material.SAND);
		Arrow arrow = shoot(Action.RIGHT_CLICK_AIR, 10.5, 0.5, 0);
		assertFalse(world.entities.contains(arrow));
		// The frame is 5 by 5 at x 8 to 12 and y 63 to 67: 16 edge blocks of lapis around 9 blocks
		// of water.
		assertEquals(16, count(Material.LAPIS_BLOCK));
		assertEquals(9, count(Material.STATIONARY_WATER));
		// The frame overwrote the sand placed at (8, 63, 0).
		assertEquals(Material.LAPIS_BLOCK, world.getBlockAt(8, 63, 0).getType());
		assertEquals(Material.STATIONARY_WATER, world.getBlockAt(11, 66, 0).getType());
		assertEquals(Material.LAPIS_BLOCK, world.getBlockAt(12, 67, 0).getType());

		shoot(Action.RIGHT_CLICK_AIR, 30.5, 0.5, 90);
		// A second blue portal removes the first and puts back what it replaced: sand at (8, 63,
		// 0) and air inside. Only 16 lapis remain.
		assertEquals(Material.SAND, world.getBlockAt(8, 63, 0).getType());
		assertEquals(Material.AIR, world.getBlockAt(11, 66, 0).getType());
		assertEquals(16, count(Material.LAPIS_BLOCK));
		// At yaw 90 the new portal lies along z, so its water reaches (30, 66, 1).
		assertEquals(Material.STATIONARY_WATER, world.getBlockAt(30, 66, 1).getType());

		events.callEvent(new PlayerInteractEvent(steve, Action.LEFT_CLICK_AIR));
		arrow = (Arrow) world.entities.get(world.entities.size() - 1);
		steve.getInventory().setHeldItemSlot(1);
		events.callEvent(new ProjectileHitEvent(arrow));
		assertTrue(world.entities.contains(arrow));
		// An arrow landing while the gun is not held leaves the arrow in place and builds no
		// orange frame.
		assertEquals(0, count(Material.RED_SANDSTONE));
	}

	@Test
	void walkingIntoAPortalLeadsToTheOtherOnce() {
		start(true);
		server.dispatchCommand(steve, "portalgun");
		shoot(Action.RIGHT_CLICK_AIR, 10.5, 0.5, 180);
		shoot(Action.LEFT_CLICK_AIR, -9.5, 20.5, 90);
		steve.setRemainingAir(0);
		events.callEvent(new PlayerMoveEvent(steve, new Location(world, 10.5, 64, 0.5)));
		Location at = steve.getLocation();
		// Walking into the blue portal lands Steve at the orange portal's spot.
		assertEquals(Arrays.asList(-9.5, 64.0, 20.5, 180.0), Arrays.asList(at.getX(), at.getY(), at.getZ(), (double) at.getYaw()));
		// Remaining air is refilled to 300 on teleport.
		assertEquals(300, steve.getRemainingAir());

		server.tick(99);
		events.callEvent(new PlayerMoveEvent(steve, steve.getLocation()));
		// A move 99 ticks later does not send Steve back.
		assertEquals(-9.5, steve.getLocation().getX());
		server.tick(1);
		events.callEvent(new PlayerMoveEvent(steve, steve.getLocation()));
		at = steve.getLocation();
		// At 100 ticks, or five seconds, the orange portal leads back to the blue one.
		assertEquals(Arrays.asList(10.5, 64.0, 0.5, 90.0), Arrays.asList(at.getX(), at.getY(), at.getZ(), (double) at.getYaw()));
	}

	@Test
	void physicsIsCancelledOnlyForWaterUnderAFrameCap() {
		start(true);
		BlockPhysicsEvent[] flows = new BlockPhysicsEvent[3];
		Material[] caps = { Material.LAPIS_BLOCK, Material.RED_SANDSTONE, Material.SAND };
		for (int x = 0; x < 3; x++) {
			world.getBlockAt(x, 64, 0).setType(Material.STATIONARY_WATER);
			world.getBlockAt(x, 65, 0).setType(Material.WATER);
			// Each column has still water, flowing water above it, and a cap two blocks above the
			// still water.
			world.getBlockAt(x, 66, 0).setType(caps[x]);
			events.callEvent(flows[x] = new BlockPhysicsEvent(world.getBlockAt(x, 64, 0)));
		}
		assertTrue(flows[0].isCancelled());
		assertTrue(flows[1].isCancelled());
		// Only a lapis or red sandstone cap stops the flow; sand does not.
		assertFalse(flows[2].isCancelled());
	}

	@Test
	void leavingOrBeingKickedPutsTheWorldBack() {
		start(true);
		server.dispatchCommand(steve, "portalgun");
		shoot(Action.RIGHT_CLICK_AIR, 10.5, 0.5, 0);
		shoot(Action.LEFT_CLICK_AIR, -9.5, 0.5, 0);
		events.callEvent(new PlayerKickEvent(steve));
		// Both a kick and a quit take down both portals and leave only air.
		assertEquals(Collections.singleton(Material.AIR), new HashSet<>(world.blocks.values()));
		shoot(Action.RIGHT_CLICK_AIR, 10.5, 0.5, 0);
		shoot(Action.LEFT_CLICK_AIR, -9.5, 0.5, 0);
		events.callEvent(new PlayerQuitEvent(steve));
		assertEquals(Collections.singleton(Material.AIR), new HashSet<>(world.blocks.values()));
	}

	@Test
	void withoutEssentialsEverythingIsFree() throws Exception {
		start(false);
		assertFalse(Main.hasEss);
		server.dispatchCommand(steve, "flarewand");
		events.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		// With no Essentials the wand is still given and fires, with no messages and no change to
		// the balance.
		assertTrue(steve.getInventory().getItem(0).isSimilar(Items.getWand()));
		assertEquals(1, world.entities.size());
		assertEquals(Collections.emptyList(), steve.messages);
		assertEquals(50000, balance());
	}
}
