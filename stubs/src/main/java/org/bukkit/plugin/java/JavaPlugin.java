/*
 * Stand-in for Bukkit 1.8's org.bukkit.plugin.java.JavaPlugin: the plug-in's main class, described
 * by its plugin.yml, with its commands and its config.yml in the server's plugins folder.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
	private final String name;
	private final String version;
	/** Each command of plugin.yml, by its name and by each alias, in lower case. */
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	/**
	 * Reads the plugin.yml that the class's own loader finds. As on a real server, only the main
	 * class that it names may be created.
	 */
	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		if (!getClass().getName().equals(description.get("main")))
			throw new IllegalStateException(getClass().getName() + " is not the main class of plugin.yml, the only JavaPlugin a server creates");
		name = description.get("name").toString();
		version = description.get("version").toString();
		Map<String, Map<String, Object>> commandList = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : commandList.entrySet()) {
			Map<String, Object> properties = entry.getValue() == null ? Collections.<String, Object>emptyMap() : entry.getValue();
			Object usage = properties.get("usage");
			// A command that plugin.yml gives no usage has "/name" as its usage.
			PluginCommand command = new PluginCommand(entry.getKey(), usage == null ? "/" + entry.getKey() : usage.toString(), this);
			commands.put(entry.getKey().toLowerCase(), command);
			Object aliases = properties.get("aliases");
			for (Object alias : aliases instanceof List ? (List<Object>) aliases : Collections.singletonList(aliases)) {
				if (alias != null)
					commands.put(alias.toString().toLowerCase(), command);
			}
		}
	}

	public final Server getServer() {
		return Bukkit.getServer();
	}

	/** The command of plugin.yml with this name or alias, or null. */
	public PluginCommand getCommand(String name) {
		// Unlike Bukkit's, a name prefixed with the plug-in's name and a colon finds nothing here.
		return commands.get(name.toLowerCase());
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/** Reads config.yml again into a new configuration, without the defaults added before. */
	public void reloadConfig() {
		// Unlike Bukkit's, no defaults come from a config.yml inside the plug-in's jar.
		config = new FileConfiguration() {
		};
		try {
			if (configFile().exists())
				config.load(configFile());
		} catch (IOException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Could not load " + configFile(), e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Could not save config to " + configFile(), e);
		}
	}

	private File configFile() {
		return new File(getServer().getWorldContainer(), "plugins/" + name + "/config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	@Override
	public String toString() {
		return name + " v" + version;
	}
}
