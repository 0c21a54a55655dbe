/*
 * A separate JavaPlugin whose onCommand lists server operators using the same logic as
 * Functionplus.onCommand. With several operators the names are comma-joined after the first. The
 * multi-operator line here has no leading gold code, unlike the single-operator one.
 */
package main;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Oplist extends JavaPlugin implements Listener{

	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
	
	
	
	Set<OfflinePlayer> opSet = Bukkit.getOperators();
	if (!opSet.isEmpty())
	{
		OfflinePlayer[] operators = opSet.toArray(new OfflinePlayer[0]);
		// A set with one element skips the join loop and uses the shorter single-name message
		// below.
		if (operators.length != 1){
			String returnString = "The only Operators on the server are: " + ChatColor.DARK_RED + operators[0].getName();
			for (int i = 1; i < operators.length; i++)
				returnString += ", " + operators[i].getName();
			sender.sendMessage(returnString + ".");
			return true;
		}
		sender.sendMessage("§6The only Operators on the server are: " + ChatColor.DARK_RED + operators[0].getName() + ".");
		return true;
		}
		else
		{
		sender.sendMessage("There are no operators on this server!");
		return true;
		}
	}
	}
