/*
 * Fires the Flare Wand and adds fireball side effects. A right-click in air while holding an item
 * similar to Items.getWand, with the Flare permission and no cooldown entry, charges the use
 * price. It then gives fire resistance, launches a fireball whose yield comes from
 * Flarewand.power, and records a cooldown. The damage and hit handlers act on every fireball, not
 * only the wand's, while the quit handlers drop the player's multiplier.
 */
package com.plugin.listeners;

import com.Main;
import com.Perms;
import com.plugin.arcane.commands.Flarewand;
import com.plugin.arcane.commands.Items;

import java.util.HashMap;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FlareListener implements Listener {
	
	/**
	 * Holds the configured cooldown value for each player; while a key is present, the wand only
	 * reports this value instead of firing.
	 */
	public static HashMap<Player, Integer> cooldown = new HashMap<Player, Integer>();
      
	
	/**
	 * Removes the player's multiplier so the map does not keep Player objects after they leave.
	 */
	@EventHandler
	public void onPlayerLeave(PlayerQuitEvent e){
		
		Flarewand.power.remove(e.getPlayer());
	}
	
	@EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Flarewand.power.remove(e.getPlayer());
	}
      
      
		@EventHandler
      	public void onPlayerInteract(PlayerInteractEvent e) {

            Player player = e.getPlayer();
            Action a = e.getAction();
            if(a.equals(Action.RIGHT_CLICK_AIR)){  
            	
                  Material m = player.getItemInHand().getType();   
                  // detects when a player is holding the Flare Wand & then right clicks
                  if((player.hasPermission(Perms.Flare.getPerm())) && (m == Items.getWand().getType()) ) {
                        ItemStack staff = Items.getWand();
                        if (player.getItemInHand().isSimilar(staff)) {
                              // shoot a large blazing fireball at entities
                              if(!cooldown.containsKey(player)){
                            	  double amount = 10000;
                            	  try{
                            		  // parseDouble throws NullPointerException for a missing key
                            		  // and NumberFormatException for bad text; both keep the
                            		  // 10000 default.
                            		  amount = Double.parseDouble(Main.config.getString("FlareWand.price.use"));
                            	  }catch(NumberFormatException | NullPointerException e1){
                            	  }
                  				if(Items.subtract(player, amount)){
                  					performAction(player);
                  				}
                              }else if(Main.config.getBoolean("display-cooldown")){
                            	  // Shown only when the display-cooldown option is true; otherwise
                            	  // the click is silently ignored.
                            	  player.sendMessage("Cooldown remaining : " + cooldown.get(player));
                              }
                        }
                  }
            }
      }     
      
      @SuppressWarnings("deprecation")
      @EventHandler
      public void onFireballDamage(EntityDamageByEntityEvent e) {
            // set any entity hit by a fireball on fire
            if(e.getDamager() instanceof Projectile){            
                  Projectile projectile = (Projectile) e.getDamager();                 
                  if(projectile instanceof Fireball){    
                        Entity victim = e.getEntity();
                        // 60 ticks is three seconds at the normal 20 ticks per second.
                        victim.setFireTicks(60);
                  }
            }
      }       
      
      @EventHandler
	  public void onFireballLand(ProjectileHitEvent e){
		  Projectile p = e.getEntity();
		  if(p instanceof Fireball){
			  Location loc = p.getLocation();
			  // Lightning strikes at the point where the fireball landed.
			  loc.getWorld().strikeLightning(loc);
		  }
	  }
 
	  
      @SuppressWarnings("deprecation")
	private void performAction(Player player){
    	  // 100 ticks (five seconds) of fire resistance at amplifier 10, applied before launch.
    	  player.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100, 10));
          Fireball f = player.launchProjectile(Fireball.class);
          // Without an entry, the fireball keeps its default yield.
          if(Flarewand.power.containsKey(player)) f.setYield(Flarewand.power.get(player));          
          f.getWorld().playEffect(player.getLocation(), Effect.GHAST_SHOOT, 10);
          int time = 0;
          try {
        	  // A missing, invalid or zero value adds no entry, so the wand can fire again at
        	  // once.
        	  time = Integer.parseInt(Main.config.getString("FlareWand.cooldown"));
          }catch(NumberFormatException e){
        	  time = 0;
          }
          if(time > 0) cooldown.put(player, time);
      }
}
