/*
 * Executor for the fc command. No argument prints the usage hint, reload rereads the plugin's
 * config for senders with fc.reload, and help lists the subcommands for senders with fc.help.
 */
package main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class JoinListener implements CommandExecutor, Listener {
	
	public Functionplus plugin;
	
	public JoinListener(Functionplus plugin){
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if (args.length == 0){
		sender.sendMessage("/fc help");
		return true;
	}
	
	if (args.length == 1){
		if (args[0].equalsIgnoreCase("reload") && sender.hasPermission("fc.reload")){
			plugin.getConfig();
			// reloadConfig reads config.yml from disk again; the save after it writes the reloaded
			// config.
			plugin.reloadConfig();
			plugin.saveConfig();
			sender.sendMessage("Config reloaded");
			return true;
		}
		// Only reload is denied here; help is answered below.
		if (args[0].equalsIgnoreCase("reload")){
			sender.sendMessage("You don't have permission");
			return true;
		}
	}
	// Reached for any first argument other than reload, and for reload with extra arguments. For
	// example, "/fc foo" gets the permission message and returns false, which makes Bukkit print
	// the usage.
	if(args[0].equalsIgnoreCase("help") && sender.hasPermission("fc.help")){
		sender.sendMessage("/fc help");
		sender.sendMessage("/fc reload - reloads config");
		return true;
	}
			sender.sendMessage("You don't have permission");
	return false;
	}
}
