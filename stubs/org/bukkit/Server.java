// Stand-in for the Bukkit server, the host part: loads the plug-in, dispatches commands, keeps players and runs tasks by ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Player> players = new ArrayList<>();
	private final List<JavaPlugin> loaded = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long now;

	/** A server whose plug-in folders lie under folder, with or without an "Essentials" plug-in. */
	public Server(File folder, boolean essentials) {
		this.folder = folder;
		Bukkit.setServer(this);
		if (essentials)
			pluginManager.addPlugin("Essentials", new Plugin() {
			});
	}

	public File getFolder() {
		return folder;
	}

	/** Loads and enables the plug-in that plugin.yml on the classpath names. */
	public JavaPlugin load() {
		JavaPlugin plugin = JavaPlugin.load(this);
		loaded.add(plugin);
		return plugin;
	}

	public Player join(String name, Location location, boolean op) {
		Player player = new Player(name, location, op);
		players.add(player);
		return player;
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** Runs a command line such as "flarewand 2"; false when no plug-in declares the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (JavaPlugin plugin : loaded) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null)
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
		return false;
	}

	/** Queues a task to run after delay ticks, then every period ticks when period is above zero. */
	public void schedule(Runnable task, long delay, long period) {
		tasks.add(new Task(task, now + Math.max(delay, 1), period));
	}

	/** Advances time by the given ticks (20 a second), running each task as it falls due. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (Task task : new ArrayList<>(tasks)) {
				if (task.due > now)
					continue;
				task.run.run();
				if (task.period > 0)
					task.due += task.period;
				else
					tasks.remove(task);
			}
		}
	}

	private static class Task {
		final Runnable run;
		long due;
		final long period;

		Task(Runnable run, long due, long period) {
			this.run = run;
			this.due = due;
			this.period = period;
		}
	}
}
