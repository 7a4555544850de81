/*
 * Sells the portal gun through the portalgun command. Console senders are refused, and a player
 * needs the Portal permission. The price comes from config key PortalGun.price.get, with 10000 as
 * the fallback. Items.subtract must succeed before the item from Items.getPortal is added to the
 * inventory.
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

public class PortalGun implements CommandExecutor {
      
      public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            // The name check makes the executor ignore any other command it is bound to; Main
            // binds it only to portalgun.
            if(cmd.getName().equalsIgnoreCase("portalgun")){
                  if (!(sender instanceof Player)){
                        sender.sendMessage(ChatColor.RED + "You can only use this command in-game!");
                  }else {
                        Player player = (Player) sender;
                        // The price stays at 10000 when PortalGun.price.get is missing or is not
                        // an integer.
                        int amount = 10000;
                        try{
                        	// getString gives null for a missing key, and Integer.parseInt throws
                        	// NumberFormatException for null or non-numeric text. The empty catch
                        	// turns that into the default. The price is parsed before the
                        	// permission check, so it is parsed even for refused players.
                        	amount = Integer.parseInt(Main.instance.getConfig().getString("PortalGun.price.get"));
                        }catch(NumberFormatException e){
                        }
                        if(!player.hasPermission(Perms.Portal.getPerm())){
                        	player.sendMessage(ChatColor.RED + "You do not have permission to do this!");
                        }else {
                        	// No gun is given unless payment succeeds.
                        	if(!Items.subtract(player, amount)){
                        		return false;
                        	}
                        PlayerInventory inv = player.getInventory();
                        
                        ItemStack item = Items.getPortal();
                        
                        // addItem uses the first free slot. When the wand and star were bought
                        // first, the gun lands in slot 2.
                        inv.addItem(item);
                        }
                       }
                  }
            return false;
            }
      
}
