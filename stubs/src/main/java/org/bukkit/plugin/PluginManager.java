/*
 * Stand-in for Bukkit 1.8's org.bukkit.plugin.PluginManager.
 */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** Each method of the listener marked with EventHandler gets the events of the type it takes. */
	void registerEvents(Listener listener, Plugin plugin);
}
