// Stand-in for Bukkit's JavaPlugin: loaded through plugin.yml, with a data folder and a config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

	private Server server;
	private String name;
	private final HashMap<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	/** Reads plugin.yml from the classpath, creates its main class with its commands, and enables it. */
	public static JavaPlugin load(Server server) {
		try (InputStream in = JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			Map<String, Object> description = new Yaml().load(in);
			JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
			plugin.server = server;
			plugin.name = (String) description.get("name");
			Object commands = description.get("commands");
			if (commands instanceof Map)
				for (Object command : ((Map<?, ?>) commands).keySet())
					plugin.commands.put((String) command, new PluginCommand((String) command));
			server.getPluginManager().addPlugin(plugin.name, plugin);
			plugin.onEnable();
			return plugin;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public File getDataFolder() {
		return new File(server.getFolder(), "plugins/" + name);
	}

	/** Copies the jar's config.yml into the data folder when it is not there yet. */
	public void saveDefaultConfig() {
		File file = new File(getDataFolder(), "config.yml");
		if (file.exists())
			return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			file.getParentFile().mkdirs();
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Reads the data folder's config.yml the first time it is asked for. */
	public FileConfiguration getConfig() {
		if (config == null) {
			try (InputStream in = Files.newInputStream(new File(getDataFolder(), "config.yml").toPath())) {
				config = new FileConfiguration(new Yaml().load(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
