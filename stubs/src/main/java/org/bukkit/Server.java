/*
 * Stand-in for Bukkit 1.8's org.bukkit.Server: the members that the plug-in and the stand-in's
 * JavaPlugin call.
 */
package org.bukkit;

import java.io.File;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	/** Sends the message to every online player and the console; gives how many got it. */
	int broadcastMessage(String message);

	/** The online player whose name starts with the given one, the closest match, or null. */
	Player getPlayer(String name);

	Set<OfflinePlayer> getOperators();

	/** The server's folder, which holds the plugins folder. */
	File getWorldContainer();
}
