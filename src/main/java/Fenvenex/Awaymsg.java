/*
 * Handles the Afk, Brb and Dnd commands as per-player toggles, and a List command that shows who
 * is in each state. Each toggle checks its own list of player names. If the name is absent it is
 * added and a status message is broadcast; if present it is removed and a return message is
 * broadcast. The three lists belong to this executor instance, so every player shares them and
 * they last only as long as the instance. List reads them in the order afk, brb, dnd.
 */
package Fenvenex;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Awaymsg implements CommandExecutor {

	/**
	 * Names as returned by getName; because add only runs after a failed contains check, each name
	 * is stored at most once.
	 */
	private final ArrayList<String> afkPlayers = new ArrayList<String>();
	private final ArrayList<String> dndPlayers = new ArrayList<String>();
	private final ArrayList<String> brbPlayers = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd,String commandLabel, String[] args) {
		// The cast below needs a Player, so other senders are answered and stopped here; returning
		// true keeps Bukkit from printing the usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a player!");
			return true;
		}
		Player player = (Player)sender;
		//Check if Player has permission fc.Afk
		if (commandLabel.equalsIgnoreCase("Afk")){
			if(player.hasPermission("fc.Afk")){
				if (afkPlayers.contains(player.getName()))
				{
					//Remove player out of afk list
					afkPlayers.remove(player.getName());
					player.getServer().broadcastMessage(ChatColor.DARK_GRAY + player.getName() + " is not " + ChatColor.DARK_GREEN + "afk" + ChatColor.DARK_GRAY + " anymore!"
							);
				}
				else {
					//Add player into afk list
					afkPlayers.add(player.getName());
					player.getServer().broadcastMessage(ChatColor.DARK_GRAY + player.getName() + " is " + ChatColor.DARK_GREEN + "afk!"
							);
				}
			}
			else{
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
			}

		}
		else if (commandLabel.equalsIgnoreCase("Brb")){
			//Check if Player has permission fc.brb
			if(player.hasPermission("fc.Brb")){
				// Brb keeps its own list apart from afk and dnd, so one player can be in all three
				// at once.
				if (brbPlayers.contains(player.getName()))
				{
					//Remove player out of brb list
					brbPlayers.remove(player.getName());
					player.getServer().broadcastMessage(ChatColor.DARK_GRAY + player.getName() + " is " + ChatColor.DARK_GREEN + "Back!"
							);
				}
				else {
					//Add player into brb list
					brbPlayers.add(player.getName());
					player.getServer().broadcastMessage(ChatColor.DARK_GRAY + player.getName() + " is " + ChatColor.DARK_GREEN + "brb!"
							
							);
				}
			}
			else{
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
			}
		}
		else if (commandLabel.equalsIgnoreCase("Dnd")){
			//Check if Player has permission fc.Dnd
			if(player.hasPermission("fc.Dnd")){
				if (dndPlayers.contains(player.getName()))
				{
					//Remove player out of dnd list
					dndPlayers.remove(player.getName());
					player.getServer().broadcastMessage(ChatColor.DARK_GRAY + player.getName() + " is no longer " + ChatColor.DARK_GREEN + "Dnd!"
							);
				}
				else {
					//Add player into dnd list
					dndPlayers.add(player.getName());
					// Unlike the other toggles, this message puts the name last, in green, after
					// the Do not Disturb label.
					player.getServer().broadcastMessage(ChatColor.DARK_GRAY + "Do not Disturb " + ChatColor.DARK_GREEN + player.getName() 
							);
				}
			}
			else{
				player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
			}
		}
		else if (commandLabel.equalsIgnoreCase("List")){
			//Check if Player has permission fc.List
			if(player.hasPermission("fc.List")){

				// The header is sent even when all three lists are empty, in which case it is the
				// whole reply.
				player.sendMessage(ChatColor.DARK_GRAY + "------" + ChatColor.GREEN + "Functionplus"+ ChatColor.DARK_GRAY+ "------");
				// Each entry is a separate message, so a player in several lists appears once per
				// list, tagged with that state.
				for (int i = 0; i < afkPlayers.size(); i++){
					player.sendMessage(ChatColor.GREEN + "[Afk] " + ChatColor.DARK_GRAY + afkPlayers.get(i));
				}
				for (int i = 0; i < brbPlayers.size(); i++){
					player.sendMessage(ChatColor.GREEN + "[Brb] " + ChatColor.DARK_GRAY + brbPlayers.get(i));
				}
				for (int i = 0; i < dndPlayers.size(); i++){
					player.sendMessage(ChatColor.GREEN + "[Dnd] " + ChatColor.DARK_GRAY + dndPlayers.get(i));
				}
				return true;
			}
		}
		// Unmatched labels, and List without permission, end here with no reply.
		return true;
	}
}
