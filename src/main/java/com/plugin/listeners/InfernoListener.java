/*
 * Drives the Inferno Star. A right-click in air with the star, when the player has permission, has
 * no cooldown and can pay, throws an unpickable copy of the star and messages nearby players. It
 * then drops 100 soul sand blocks from height 256 over a 61 by 61 block square around the player,
 * strikes lightning at the thrown star 60 ticks later, and records a cooldown. When falling soul
 * sand lands, onBlockFall removes it and scatters ten falling fire blocks. The soul sand carries
 * the "Inferno" tag, so onEntityChangeBlock cancels its placement, while the untagged fire blocks
 * can still land.
 */
package com.plugin.listeners;

import com.Main;
import com.Perms;
import com.plugin.arcane.commands.Items;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class InfernoListener implements Listener {
	
	/**
	 * Same scheme as the Flare cooldown: a present key blocks use and holds the configured value.
	 */
	public static HashMap<Player, Integer> cooldown = new HashMap<Player, Integer>();
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
  	  Player player = e.getPlayer();
        Action a = e.getAction();
        if(a.equals(Action.RIGHT_CLICK_AIR)){
              Material m = player.getItemInHand().getType();
              // runs if the player right clicks air with an Inferno Star
              if((player.hasPermission(Perms.Inferno.getPerm())) && (m == Items.getStar().getType())) {
                    ItemStack star = Items.getStar();
                    // check that the held item really is the Inferno Star
                    if (player.getItemInHand().isSimilar(star)) {
                    	  if(!cooldown.containsKey(player)){
                    		  double amount = 10000;
                        	  try{
                        		  // A missing key (NullPointerException) or bad text keeps the
                        		  // 10000 default.
                        		  amount = Double.parseDouble(Main.config.getString("InfernoStar.price.use"));
                        	  }catch(NumberFormatException | NullPointerException e1){
                        	  }
                          if(Items.subtract(player, amount)){
                        	  performAction(player, star);
                          }
                          }else if(Main.config.getBoolean("display-cooldown")){
                        	  player.sendMessage("Cooldown remaining : " + cooldown.get(player));
                          }
                    }
              }
        }

  }
	

@EventHandler
public void onBlockFall(EntityChangeBlockEvent e) {
        // Matches any falling soul sand, whether or not the star spawned it.
        if (e.getEntityType() == EntityType.FALLING_BLOCK) {
              FallingBlock fall = (FallingBlock) e.getEntity();
              Location loc = fall.getLocation();
              Block b = loc.getBlock();         
              if (fall.getMaterial() == Material.SOUL_SAND) {  
                    
                    // Spawns ten fire blocks at the landing point, each with its own random
                    // velocity.
                    for(int i = 0; i < 10; i++){
                    // after Soul Sand is done falling to the ground, it should place
                    // fire blocks around the area for a bit
                    FallingBlock fb = loc.getWorld().spawnFallingBlock(loc, Material.FIRE, (byte)0);
                    fb.setDropItem(false);
                    b.setType(Material.AIR);
                    fall.remove();
                    
                    // Each component lies in [-1, 2): Math.random()*3 gives [0, 3), so a draw of
                    // 0.9 gives a velocity of 1.7.
                    float x = -1 + (float) (Math.random() * 3);
                    double y = -1 + (float) (Math.random() * 3);
                    float z = -1 + (float) (Math.random() * 3);
                    fb.setVelocity(new Vector(x, y, z));
                  }
                    
              }
        }
}


private void performAction(Player player, ItemStack star){
                 // gets the item & throws it
                    final Item i = player.getWorld().dropItem(player.getLocation(),star);
                    i.setVelocity(player.getLocation().getDirection().multiply(2));
                    // The maximum delay means nobody can pick up the thrown star.
                    i.setPickupDelay(Integer.MAX_VALUE);
                    // create a list of players we can view the message
                    ArrayList<Player> online = new ArrayList<Player>(Bukkit.getOnlinePlayers());
                    ArrayList<Player> near = new ArrayList<Player>();
                    
                    // players in the same world within a squared distance of 20 can see the message
                    for(Player p : online){
                          if(p.getLocation().getWorld().equals(player.getWorld())){
                                    // A squared distance of 20 is a radius of about 4.47 blocks.
                                    if(p.getLocation().distanceSquared(player.getLocation()) <= 20){
                                          near.add(p);
                                    }
                          }
                    }
                    // post the message
                    for(Player p : near){
                          p.sendMessage(ChatColor.GOLD + "May the impure souls be cleansed.");
                    }
                    // get the location of the player
                    Location loc = player.getLocation();
                    // say we want to use + 30 x & z coords
                    int maxx = loc.getBlockX() + 30;
                    int minx = loc.getBlockX() - 30;
                    
                    int maxz = loc.getBlockZ() + 30;
                    int minz = loc.getBlockZ() - 30;
                    
                    Random r = new Random();
                    
                    ArrayList<Location> points = new ArrayList<Location>();
                    World world = player.getWorld();
                   
                    
                    for(int c = 0; c < 100; c++){
                          // nextInt(61) plus minx gives minx through maxx inclusive; for a player
                          // at x=100, that is 70 to 130.
                          int numx = r.nextInt((maxx - minx) + 1) + minx;
                          int numz = r.nextInt((maxz - minz) + 1) + minz;
                          points.add(new Location(world, numx, 256, numz));
                    }
                    
                    FallingBlock fall;
                    for(Location l : points){
                        fall = world.spawnFallingBlock(l, Material.SOUL_SAND, (byte) 0);
                        // tag the block so it is not placed when it lands
                        fall.setMetadata("Inferno", new FixedMetadataValue(Main.instance, ""));                              
                        fall.setDropItem(false);
                        Vector veloc = fall.getVelocity();
                        // Subtracting 1 from the Y velocity makes each block start falling faster
                        // than it would from rest.
                        veloc.setY(veloc.getY() - 1);
                        fall.setVelocity(veloc);
                    }
                                                                                                
                    // strike lightning at the thrown star after 60 ticks
                    new BukkitRunnable(){
                                        @Override
                                        public void run() {
                                              // Reads the item's location when the task runs, so
                                              // the lightning hits wherever the star has travelled
                                              // by then.
                                              World world = i.getWorld();
                                              world.strikeLightning(i.getLocation());
                                        }
                        }.runTaskLater(Main.instance, 60);
                    
                    int time = 0;
                    try {
                  	  time = Integer.parseInt(Main.config.getString("InfernoStar.cooldown"));
                    }catch(NumberFormatException e){
                  	  time = 0;
                    }
                    // A missing, invalid or zero value adds no entry, so the star can be used
                    // again at once.
                    if(time > 0) cooldown.put(player, time);
}


@EventHandler
public void onEntityChangeBlock(EntityChangeBlockEvent e) {
    // Cancelling the change keeps tagged soul sand from becoming a block when it lands.
    if (e.getEntity().hasMetadata("Inferno")) {
          e.setCancelled(true);
    }
}
}
