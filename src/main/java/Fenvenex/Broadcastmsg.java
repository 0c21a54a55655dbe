/*
 * Broadcasts the sender's text to the whole server in one of three formats, chosen by the command
 * label. Me puts an asterisk before the sender's name, Broadcast adds a red tag and Server adds a
 * light purple tag. Each branch checks its own permission, joins the arguments into one line and
 * returns true once it is sent.
 */
package Fenvenex;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Broadcastmsg implements CommandExecutor{
	
	
	
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		//Check if Player has permission fc.Me
		if (commandLabel.equalsIgnoreCase("Me"))
		{
			if(sender.hasPermission("fc.Me")){
				String defaultString = "*" + sender.getName();
				// Arguments are joined with single spaces and empty ones are skipped, so for a
				// sender named <name>, args {"waves", "", "hi"} give "*<name> waves hi".
				for (int n = 0; n < args.length; n++){
					if (args[n].length() > 0){
						defaultString = defaultString + " " + args[n];
					}
				}
				sender.getServer().broadcastMessage(defaultString);
				return true;
			}
			else{
				sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
			}
		}
			else if (commandLabel.equalsIgnoreCase("Broadcast")){
				//Check if Player has permission fc.Broadcast
				if(sender.hasPermission("fc.Broadcast")){
					// The tag ends in a white colour code, so the words after it show in white;
					// with no arguments the broadcast is only the tag.
					String defaultString = ChatColor.RED + "[Broadcast]" +ChatColor.WHITE;
					for (int n = 0; n < args.length; n++){
						if (args[n].length() > 0){
							defaultString = defaultString + " " + args[n];
					}
				}
				sender.getServer().broadcastMessage(defaultString);
				return true;
			}
			else sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
			}
			else if (commandLabel.equalsIgnoreCase("Server")){
				//Check if Player has permission fc.Server
				if(sender.hasPermission("fc.Server")){
					String defaultString = ChatColor.LIGHT_PURPLE + "[Server]" +ChatColor.WHITE;
					for (int n = 0; n < args.length; n++){
						if (args[n].length() > 0){
							defaultString = defaultString + " " + args[n];
					}
				}
				sender.getServer().broadcastMessage(defaultString);
			return true;
			}
			else {
				sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
			}
			}
	
		// Reached after a denied permission or an unmatched label; Bukkit then also shows the
		// command's usage text.
		return false;
	}

	
}
