/*
 * Places and removes a per-player pair of portals, blue and orange, each a 3x3 water interior
 * inside a 5x5 frame of lapis or red sandstone, standing upright at a given location. createBlue
 * and createOrange call buildPortal, which fills the shared lists portalb and outline with
 * coordinates; they then save each block's state before overwriting it. removeBlue and
 * removeOrange write those saved states back. The per-player maps also keep each portal's interior
 * locations, facing and bottom-middle block, which another class uses for teleporting.
 */
package com.plugin.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;

public class Portal {

	/**
	 * Ordered so that index i matches yaw i*90 in yawToFace, and index i of radial matches yaw
	 * i*45.
	 */
	public static final BlockFace[] axis = new BlockFace[] { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST };
	public static final BlockFace[] radial = new BlockFace[] { BlockFace.NORTH, BlockFace.NORTH_EAST, BlockFace.EAST,
			BlockFace.SOUTH_EAST, BlockFace.SOUTH, BlockFace.SOUTH_WEST, BlockFace.WEST, BlockFace.NORTH_WEST };

	
	/**
	 * Original block states under each player's frame and interior, saved before the portal blocks
	 * are placed so they can be written back later.
	 */
	public static HashMap<Player, HashSet<BlockState>> blue = new HashMap<>();
	public static HashMap<Player, HashSet<BlockState>> orange = new HashMap<>();
	
	/**
	 * Interior locations of each player's portal, matched against player positions to detect
	 * entry.
	 */
	public static HashMap<Player, HashSet<Location>> bportal = new HashMap<>();
	public static HashMap<Player, HashSet<Location>> oportal = new HashMap<>();
	
	/**
	 * Facing chosen from the yaw at creation time, the same face buildPortal used to pick the
	 * portal's plane.
	 */
	public static HashMap<Player, BlockFace> bdir = new HashMap<>();
	public static HashMap<Player, BlockFace> odir = new HashMap<>();

	/**
	 * Bottom-middle interior block of each portal, used as the teleport destination when entering
	 * the other portal.
	 */
	public static HashMap<Player, Location> bpb = new HashMap<>();
	public static HashMap<Player, Location> opb = new HashMap<>();
	
	// 3x3 inner blocks of the portal and the 5x5 frame around them
	public static ArrayList<Location> portalb = new ArrayList<>();
	public static ArrayList<Location> outline = new ArrayList<>();

	
    public static void createBlue(Location loc, Player player) {
    	
    	// Restores the old portal's blocks first; otherwise a new portal overlapping the old one
    	// would save portal blocks as the originals.
    	if (blue.containsKey(player))
    		removeBlue(player);
    	
    	// portalb and outline are shared scratch lists that buildPortal overwrites, so they must
    	// be read straight after this call and before another portal is built.
    	buildPortal(loc);
    	bdir.put(player, yawToFace(loc.getYaw(),false));
    	
    	HashSet<BlockState> bs  = new HashSet<>();
    	HashSet<Location> port  = new HashSet<>();

    	// Each state is captured before setType, so the saved copy holds the block as it was.
    	for (Location l : outline) {
    		bs.add(l.getBlock().getState());
    		l.getBlock().setType(Material.LAPIS_BLOCK);
    	}
    	for (Location l : portalb) {
    		bs.add(l.getBlock().getState());
    		port.add(l);
    		l.getBlock().setType(Material.STATIONARY_WATER);
    	}
    	bportal.put(player, port);
    	blue.put(player, bs);
    	// Index 7 is (x, y - 1, z) in either plane, the bottom middle of the 3x3 interior.
    	bpb.put(player, portalb.get(7));
     
    }

    /**
     * Writes back every saved state, frame and interior together; a player with no blue portal is
     * a no-op.
     */
    public static void removeBlue(Player player) {
    	if (!blue.containsKey(player))
    		return;
    	HashSet<BlockState> bs = blue.get(player);
    	for (BlockState b : bs) {
    		// force=true writes the state even though the block type has since changed, and
    		// applyPhysics=false keeps the restored blocks from triggering neighbour updates.
    		b.update(true, false);
    	}
    	blue.remove(player);
    }
    
    
    /**
     * Same steps as createBlue, with red sandstone for the frame and results stored in the orange
     * maps.
     */
    public static void createOrange(Location loc, Player player) {
    	if (orange.containsKey(player))
    		removeOrange(player);
    	
    	buildPortal(loc);
    	odir.put(player, yawToFace(loc.getYaw(),false));

    	HashSet<BlockState> bs  = new HashSet<>();
    	HashSet<Location> port  = new HashSet<>();

    	for (Location l : outline) {
    		bs.add(l.getBlock().getState());
    		l.getBlock().setType(Material.RED_SANDSTONE);
    	}

    	for (Location l : portalb) {
    		bs.add(l.getBlock().getState());
    		port.add(l);
    		l.getBlock().setType(Material.STATIONARY_WATER);
    	}
    	oportal.put(player, port);

    	orange.put(player, bs);
    	opb.put(player, portalb.get(7));

    }
    public static void removeOrange(Player player) {
    	if (!orange.containsKey(player))
    		return;
    	HashSet<BlockState> bs = orange.get(player);
    	for (BlockState b : bs) {
    		b.update(true, false);
    	}
    	orange.remove(player);
    }
    
	/**
	 * Rounds yaw to the nearest quarter turn and masks it to 0..3, so negative yaw wraps: 90 gives
	 * 1 (EAST), 44 gives 0 (NORTH), -90 gives -1 & 3 = 3 (WEST).
	 */
	public static BlockFace yawToFace(float yaw, boolean useSubCardinalDirections) {
        if (useSubCardinalDirections)
            return radial[Math.round(yaw / 45f) & 0x7];
        else
            return axis[Math.round(yaw / 90f) & 0x3];
    }
	
	
	/**
	 * Fills portalb with 9 interior locations in rows from top to bottom, and outline with the 16
	 * frame locations around them, in a vertical plane centred on loc.
	 */
	public static void buildPortal(Location loc) {
		World world = loc.getWorld();
		double x = loc.getX();
		// The centre sits one block above loc, so the interior covers loc's level up to two above
		// it, and the frame covers one below up to three above.
		double y = loc.getY() + 1;
		double z = loc.getZ();

		BlockFace bf = yawToFace(loc.getYaw(),false);
		portalb.clear();
		outline.clear();
		// yawToFace without sub-cardinals returns only axis faces, so exactly one branch runs:
		// NORTH/SOUTH spans x at a fixed z, and EAST/WEST spans z at a fixed x.
		if (bf == BlockFace.NORTH || bf == BlockFace.SOUTH) {
			portalb.add(new Location(world, x - 1, y + 1, z));
			portalb.add(new Location(world, x, y + 1, z));
			portalb.add(new Location(world, x + 1, y + 1, z));
			portalb.add(new Location(world, x - 1, y, z));
			portalb.add(new Location(world, x, y, z));
			portalb.add(new Location(world, x + 1, y, z));
			portalb.add(new Location(world, x - 1, y - 1, z));
			portalb.add(new Location(world, x, y - 1, z));
			portalb.add(new Location(world, x + 1, y - 1, z));
			
			// Top row of five, then the left and right sides for the three middle rows, then the
			// bottom row of five, giving 16 frame blocks.
			outline.add(new Location(world, x - 2, y + 2, z));
			outline.add(new Location(world, x - 1, y + 2, z));
			outline.add(new Location(world, x, y + 2, z));
			outline.add(new Location(world, x + 1, y + 2, z));
			outline.add(new Location(world, x + 2, y + 2, z));
			
			outline.add(new Location(world, x - 2, y + 1, z));
			outline.add(new Location(world, x + 2, y + 1, z));
			outline.add(new Location(world, x - 2, y, z));
			outline.add(new Location(world, x + 2, y, z));
			outline.add(new Location(world, x - 2, y - 1, z));
			outline.add(new Location(world, x + 2, y - 1, z));

			outline.add(new Location(world, x - 2, y - 2, z));
			outline.add(new Location(world, x - 1, y - 2, z));
			outline.add(new Location(world, x, y - 2, z));
			outline.add(new Location(world, x + 1, y - 2, z));
			outline.add(new Location(world, x + 2, y - 2, z));

		} else if (bf == BlockFace.EAST || bf == BlockFace.WEST) {
			// Same layout as the x-plane branch, with the horizontal offset moved to z.
			portalb.add(new Location(world, x, y + 1, z - 1));
			portalb.add(new Location(world, x, y + 1, z));
			portalb.add(new Location(world, x, y + 1, z + 1));
			portalb.add(new Location(world, x, y, z - 1));
			portalb.add(new Location(world, x, y, z));
			portalb.add(new Location(world, x, y, z + 1));
			portalb.add(new Location(world, x, y - 1, z - 1));
			portalb.add(new Location(world, x, y - 1, z));
			portalb.add(new Location(world, x, y - 1, z + 1));

			outline.add(new Location(world, x, y + 2, z - 2));
			outline.add(new Location(world, x, y + 2, z - 1));
			outline.add(new Location(world, x, y + 2, z));
			outline.add(new Location(world, x, y + 2, z + 1));
			outline.add(new Location(world, x, y + 2, z + 2));
			
			outline.add(new Location(world, x, y + 1, z - 2));
			outline.add(new Location(world, x, y + 1, z + 2));
			outline.add(new Location(world, x, y, z - 2));
			outline.add(new Location(world, x, y, z + 2));
			outline.add(new Location(world, x, y - 1, z - 2));
			outline.add(new Location(world, x, y - 1, z + 2));

			outline.add(new Location(world, x, y - 2, z - 2));
			outline.add(new Location(world, x, y - 2, z - 1));
			outline.add(new Location(world, x, y - 2, z));
			outline.add(new Location(world, x, y - 2, z + 1));
			outline.add(new Location(world, x, y - 2, z + 2));
		}

	}
}
