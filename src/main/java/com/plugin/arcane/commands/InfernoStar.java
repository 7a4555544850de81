/*
 * Handles /infernostar. For an in-game player with the Inferno permission it reads the price from
 * config (default 10000), charges it through Items.subtract and adds one Inferno Star to the
 * inventory. Every path returns false.
 */
package com.plugin.arcane.commands;

import com.Main;
import com.Perms;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InfernoStar implements CommandExecutor {
      
      public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            if(cmd.getName().equalsIgnoreCase("infernostar")){
                  if (!(sender instanceof Player)){
                        sender.sendMessage(ChatColor.RED + "You can only use this command in-game!");
                  }else {
                    
                        Player player = (Player) sender;
                        // Kept when the configured price is missing or not an integer.
                        int amount = 10000;
                        try{
                        	amount = Integer.parseInt(Main.instance.getConfig().getString("InfernoStar.price.get"));
                        }catch(NumberFormatException e){
                        }
                        // give the player an Inferno Star if they are allowed and can pay for it
                        if(!player.hasPermission(Perms.Inferno.getPerm())){
                        	player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                        }else {
                        	// On insufficient funds, subtract has already told the player why, so
                        	// nothing more is sent here.
                        	if(!Items.subtract(player, amount)){
                        		return false;
                        	}
                        PlayerInventory inv = player.getInventory();
                        
                        // A new stack each time, carrying the same name and lore that
                        // InfernoListener matches with isSimilar.
                        ItemStack item = Items.getStar();
                        
                        inv.addItem(item);
                        }
                       }
                  }
            return false;
            }
      
}
