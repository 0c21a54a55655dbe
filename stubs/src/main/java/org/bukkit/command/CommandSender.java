/*
 * Stand-in for Bukkit 1.8's org.bukkit.command.CommandSender: the console or a player.
 */
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	Server getServer();

	/** Nodes are matched without regard to case. */
	boolean hasPermission(String name);
}
