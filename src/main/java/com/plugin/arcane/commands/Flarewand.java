/*
 * Handles the /flarewand command for in-game players only. With no arguments it checks the Flare
 * permission, charges the configured price through Items.subtract and adds a fresh wand to the
 * inventory. With one argument it stores a per-player fireball yield in the shared static power
 * map, which FlareListener reads when firing and clears when the player quits.
 */
package com.plugin.arcane.commands;

import com.Main;
import com.Perms;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Flarewand implements CommandExecutor {
      
	/**
	 * Keyed by the Player object; a player with no entry fires fireballs with their default yield.
	 */
	public static HashMap<Player, Float> power = new HashMap<Player, Float>();
      
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("flarewand")){
            if (!(sender instanceof Player)){
                sender.sendMessage(ChatColor.RED + "You can only use this command in-game!");
            }else {
                Player player = (Player) sender;
                // The default of 10000 is kept when the config value is missing or not an integer,
                // because parseInt throws NumberFormatException for null as well.
                int amount = 10000;
                try{
                	amount = Integer.parseInt(Main.instance.getConfig().getString("FlareWand.price.get"));
                }catch(NumberFormatException e){
                }
                if (args.length == 0) {
                	if(!player.hasPermission(Perms.Flare.getPerm())){
                		player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                		return false;
                	}
                	// The wand is only added once subtract reports the charge succeeded or was not
                	// needed.
                	if(Items.subtract(player, amount)){
	                    PlayerInventory inv = player.getInventory();
	                    ItemStack item = Items.getWand();
	                    inv.addItem(item);
                	}
                } else if (args.length == 1) {
                	float multiplier = 1.0f;
                	float max = (float) Main.config.getDouble("FlareWand.max-power");
                	try {
                		multiplier = Float.parseFloat(args[0]);
                		// Accepted range is 0 < multiplier <= max; with max 4.0, "2.5" is stored
                		// while "5" and "0" are rejected.
                		if(multiplier > max) {
	                      player.sendMessage(ChatColor.GOLD + "Multiplier is larger than configured limit! Maximum : " + ChatColor.GREEN + max);
	                      return false;
	                    }else if(multiplier <= 0.0f){
                    	  player.sendMessage(ChatColor.GOLD + "Multiplier must be greater than zero!");
                    	  return false;
	                    }
                	 power.put(player, multiplier);
                    }catch(NumberFormatException e) {
                          // Reached when the argument is not a number, so the usage text is shown
                          // instead.
                          player.sendMessage("/flarewand <multiplier>");
                          return false;
                    }
                    player.sendMessage(ChatColor.GOLD + "Your set flarewand multiplier is now : " + ChatColor.GREEN + multiplier);
                    return true;
                  }
                
                }
          }
            // Console senders, wand purchases and calls with two or more arguments all end here
            // with false.
            return false;
      }
}
