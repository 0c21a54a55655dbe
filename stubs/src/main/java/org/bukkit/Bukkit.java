/*
 * Stand-in for Bukkit 1.8's org.bukkit.Bukkit: holds the running server and hands on to it.
 */
package org.bukkit;

import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** The stand-in server sets itself here before it creates the plug-in. */
	public static void setServer(Server server) {
		// Replaces any server already set, where Bukkit's setServer throws
		// UnsupportedOperationException.
		Bukkit.server = server;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static Set<OfflinePlayer> getOperators() {
		return server.getOperators();
	}
}
