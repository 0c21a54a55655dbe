/*
 * Stand-in for Bukkit 1.8's org.bukkit.command.PluginCommand: a command of plugin.yml, run by its
 * owner until it gets an executor of its own.
 */
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, Plugin owner) {
		super(name);
		this.usage = usage;
		this.executor = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor; when it returns false, sends the usage with the label for <command>. */
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		// Skips Bukkit's enabled and permission checks and its wrapping of thrown exceptions.
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && usage.length() > 0) {
			for (String line : usage.replace("<command>", commandLabel).split("\n"))
				sender.sendMessage(line);
		}
		return success;
	}
}
