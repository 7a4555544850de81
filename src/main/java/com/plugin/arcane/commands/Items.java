/*
 * Builds the three tool items and charges players for them. Each getter returns a new one-item
 * stack with a colored display name and a two-line lore whose first line is the shared label. The
 * listeners compare held items against fresh copies with isSimilar, so the material, name and lore
 * must stay the same between calls. subtract is the single charging step used by both the commands
 * and the listeners.
 */
package com.plugin.arcane.commands;

import com.Main;
import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.NoLoanPermittedException;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {
	
	/**
	 * Written with '&' color codes, which translateAlternateColorCodes turns into real color codes
	 * when each lore is built.
	 */
	private static String label = "&e░░ &cº&b&lArcane Tools&r&cº &e░░";
	
	public static ItemStack getStar(){
		 ItemStack star = new ItemStack(Material.NETHER_STAR, 1);
         String dnstar = ChatColor.GOLD + "Inferno Star";
         ItemMeta imstar = star.getItemMeta();
         ArrayList<String> lorestar = new ArrayList<String>();
         lorestar.add(ChatColor.translateAlternateColorCodes('&', label));
         lorestar.add(ChatColor.GOLD + "May the impure souls be cleansed.");
         imstar.setDisplayName(dnstar);
         imstar.setLore(lorestar);
         star.setItemMeta(imstar);
         return star;
	}
	
	public static ItemStack getWand(){
        // create the flare wand
        ItemStack wand = new ItemStack(Material.BLAZE_ROD, 1);
        String dnWand = ChatColor.YELLOW + "Flare Wand";
        ItemMeta imWand = wand.getItemMeta();
        ArrayList<String> loreWand = new ArrayList<String>();
        loreWand.add(ChatColor.translateAlternateColorCodes('&', label));
        loreWand.add(ChatColor.YELLOW + "Destroy your enemies.");
        imWand.setDisplayName(dnWand);
        imWand.setLore(loreWand);
        wand.setItemMeta(imWand);
        return wand;
        
	}
	
	public static ItemStack getPortal(){
		// create the Portal Gun item
        ItemStack portal = new ItemStack(Material.IRON_BARDING, 1);
        String dnPortal = ChatColor.GOLD + "Portal Gun";
        ItemMeta imPortal = portal.getItemMeta();
        ArrayList<String> lorePortal = new ArrayList<String>();
        lorePortal.add(ChatColor.translateAlternateColorCodes('&', label));
        lorePortal.add(ChatColor.AQUA + "Aperture Science Handheld Portal Device");
        imPortal.setDisplayName(dnPortal);
        imPortal.setLore(lorePortal);
        portal.setItemMeta(imPortal);
        return portal;
	}
	
	/**
	 * Returns true when the item or action may go ahead. Without Essentials, or when the amount is
	 * zero or negative, it returns true without charging. With a balance of 150 and an amount of
	 * 100, cmp is 1, so 100 is taken and true is returned. With a balance of 50, cmp is -1, so the
	 * player is told and false is returned.
	 */
	public static boolean subtract(Player player, double amount) {
		if(!Main.hasEss)return true;
		if(amount > 0){
			try {
				// compareTo ignores BigDecimal scale, so a balance of 100.00 counts as equal to an
				// amount of 100.0 and is enough.
				int cmp = Economy.getMoneyExact(player.getName()).compareTo(BigDecimal.valueOf(amount));
				if(cmp >= 0){
					Economy.substract(player.getName(), BigDecimal.valueOf(amount));
					// The amount is a double, so the message shows values such as "10000.0".
					player.sendMessage(ChatColor.GREEN + "" + amount + " has been taken from your balance.");
					return true;
				}else {
					player.sendMessage(ChatColor.RED + "You do not have enough money to get this!");
					return false;
				}
			} catch (ArithmeticException e) {
				e.printStackTrace();
			} catch (UserDoesNotExistException e) {
				e.printStackTrace();
			} catch (NoLoanPermittedException e) {
				// Operators get a different message here, but this path still ends at the false
				// return below.
				if(player.isOp())player.sendMessage(ChatColor.GREEN + "The charge is on the house.");
				else player.sendMessage(ChatColor.RED + "You do not have enough money to do this!");
				
			}
			return false;
		}
				
			
			return true;
		
	}

}
