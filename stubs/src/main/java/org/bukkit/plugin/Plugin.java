/*
 * Stand-in for Bukkit 1.8's org.bukkit.plugin.Plugin: the executor of its commands that have none
 * of their own.
 */
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor {
}
