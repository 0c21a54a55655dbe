/*
 * Lets a player announce a fake join or leave in the same yellow form as real server messages, and
 * blanks or restores their player-list name to match. A list of names records who has faked a
 * leave: Fakeleave adds the name if it is absent, and Fakejoin removes it if present. Both
 * branches of each command send the same message and make the same list-name change, whether or
 * not the name was in the list.
 */
package Fenvenex;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fakemsg implements CommandExecutor {

	/**
	 * Names of players who used Fakeleave with no Fakejoin since; only membership is ever read.
	 */
	private final ArrayList<String> Fakeleave = new ArrayList<String>();

	public boolean onCommand(CommandSender sender, Command cmd,String commandLabel, String[] args) {
		// Player-only, because the code below reads and sets the player's list name.
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a player!");
			return true;
		}
		Player player = (Player)sender;
		//Check if Player has permission fc.Fakejoin
		if (commandLabel.equalsIgnoreCase("Fakejoin")){
			if(player.hasPermission("fc.Fakejoin")){
				if (Fakeleave.contains(player.getName()))
				{	
					//Remove player from fakelist
					Fakeleave.remove(player.getName());
					player.getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " joined the game."
							);
					// Restoring the plain name undoes the empty list name set by Fakeleave.
					player.setPlayerListName(player.getName());
				}else {
					player.getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " joined the game."
							);
					player.setPlayerListName(player.getName());
				}
			}
		}
		//Check if Player has permission fc.Fakeleave
		else if (commandLabel.equalsIgnoreCase("Fakeleave")){
			if (player.hasPermission("fc.Fakeleave")){
				if (Fakeleave.contains(player.getName()))
				{
					player.getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " left the game."
							);
					// Sets the shown player-list name to empty, the reverse of the reset done by
					// Fakejoin.
					player.setPlayerListName("");
				} else {
					//Add player into the fakelist
					Fakeleave.add(player.getName());
					player.getServer().broadcastMessage(ChatColor.YELLOW + player.getName() + " left the game."
							);
					player.setPlayerListName("");
				}
			}
		}
		// Every path returns true, so no usage follows. Missing permission sends no message.
		return true;

	}
}
