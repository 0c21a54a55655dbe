/*
 * Executor for heal. With no argument, a player with fc.heal restores their own health and food
 * level. With one name, a player with fc.heal.other restores that online target, who is told who
 * healed them. The amount is read from the plugin config on every run, so a config reload changes
 * it.
 */
package main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class HealCommand implements CommandExecutor, Listener {
	private Functionplus plugin;

	public HealCommand(Functionplus plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!cmd.getName().equalsIgnoreCase("heal"))
			return false;	
		// The configured "heal" value (20 by default) is used for health and food level.
		int heal = plugin.getConfig().getInt("heal");
		
		if (sender instanceof Player) {
			Player p = (Player)sender;
			// More than one argument matches neither branch, so the command ends silently with
			// true.
			if(args.length == 0) {
				if(p.hasPermission("fc.heal")) {
					p.setHealth(heal);
					p.setFoodLevel(heal);
					p.sendMessage(ChatColor.BLUE +"You was Healing");
				} else {
					p.sendMessage(ChatColor.RED + "You dont have the permission");
				}
			}else if(args.length == 1) {
				if(p.hasPermission("fc.heal.other")) {
					Player target = plugin.getServer().getPlayer(args[0]);
					if(target != null && target.isOnline()) {
						target.setHealth(heal);
						target.setFoodLevel(heal);
						target.sendMessage(ChatColor.BLUE +"you was Healing by "+ ChatColor.GOLD + sender.getName());
					} else {
						p.sendMessage(ChatColor.RED + "The Player " + args[0] +" ist not Online");
					}
				} else {
					p.sendMessage(ChatColor.RED + "You dont have the permission");
				}										
			}
		}else{
			// Console senders get this notice on standard output, not as a command reply.
			System.out.println("this Command is only for Players.");
		}
		
		return true;
	}

}
