/*
 * Stand-in for Bukkit 1.8's org.bukkit.OfflinePlayer: a player the server knows, online or not.
 */
package org.bukkit;

public interface OfflinePlayer {
	String getName();

	boolean isOnline();

	boolean hasPlayedBefore();
}
