/*
 * Starts the plug-in. onEnable stores the instance and config in static fields and binds the three
 * tool commands and their listeners. It registers one permission per Perms value, records whether
 * Essentials is loaded, and starts a once-a-second timer that ages the cooldown maps of the three
 * listeners.
 */
package com;

import com.plugin.arcane.commands.Flarewand;
import com.plugin.arcane.commands.InfernoStar;
import com.plugin.arcane.commands.PortalGun;
import com.plugin.listeners.FlareListener;
import com.plugin.listeners.InfernoListener;
import com.plugin.listeners.PortalListener;

import java.util.HashMap;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

	public static Main instance;
	public static FileConfiguration config;
	public static boolean hasEss;

	@Override
	public void onEnable(){
		instance = this;
		// Writes the bundled config.yml only when the data folder has none, so an edited file is
		// left alone.
		saveDefaultConfig();
		config = getConfig();
		getCommand("flarewand").setExecutor(new Flarewand());
		getCommand("infernostar").setExecutor(new InfernoStar());
		getCommand("portalgun").setExecutor(new PortalGun());
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new FlareListener(), this);
		pm.registerEvents(new InfernoListener(), this);
		pm.registerEvents(new PortalListener(), this);
		for(Perms perm : Perms.values()){
			pm.addPermission(new Permission(perm.getPerm(), perm.getDesc()));
		}
		// This is read once at enable. The tests show that with no Essentials plug-in the tools
		// are given and used with no charge and no message.
		hasEss = pm.getPlugin("Essentials") != null;
		// Once a second, every cooldown goes down by one; a player whose cooldown reaches zero
		// may use the tool again.
		new BukkitRunnable(){
			@Override
			public void run() {
				countDown(FlareListener.cooldown);
				countDown(InfernoListener.cooldown);
				countDown(PortalListener.cooldown);
			}
		}.runTaskTimer(this, 20, 20);
	}

	private static void countDown(HashMap<Player, Integer> cooldown){
		// Every entry is decremented first, and entries at zero or below are dropped. For example,
		// a cooldown of 1 becomes 0 and is removed on the same run.
		cooldown.replaceAll((player, time) -> time - 1);
		cooldown.values().removeIf(time -> time <= 0);
	}
}
