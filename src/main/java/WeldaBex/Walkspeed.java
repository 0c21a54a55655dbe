/*
 * Handles the walkspeed command. A permitted player can set their own walk speed to a number or
 * put it back to the default. The same instance is both the command executor and the quit
 * listener, so a speed set through the command lasts only until that player logs out.
 */
package WeldaBex;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Walkspeed implements CommandExecutor, Listener {


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		
		// Walk speed is a per-player setting, so console senders get a reply and stop here.
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a player!");
			return true;
		}
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("walkspeed")){
			if(player.hasPermission("fc.walkspeed")){
			// Returning false makes Bukkit print the command's usage. More than one argument also
			// ends in false, at the method's last line.
			if(args.length == 0){
				return false;
			}
			
			else if(args.length == 1){
				
				if(args[0].equalsIgnoreCase("normal")){
					// 0.2 is Bukkit's default walk speed, and the quit handler below resets to
					// this same value.
					player.setWalkSpeed(0.2f);
					player.sendMessage("§6Your walkspeed is set to default");
					return true;
				}
				
				try{
					float walkspeed = Float.valueOf(args[0]);					
					// Values above 1.0 or below -1.0 are turned away here; 1.0 and -1.0 are accepted.
					if(walkspeed >1.0) {
						player.sendMessage("Too high speed. Maximum 1.0");
						return true;
					}
					if(walkspeed < -1.0) {
						player.sendMessage("Too low speed. Minimum -1.0");
						return true;
					}
										
					player.setWalkSpeed(walkspeed);
					player.sendMessage("§6Your walkspeed is set to " +walkspeed);
										
				} catch (NumberFormatException ex){
					player.sendMessage("Unknown Numberformat. Use 1.0, 0.3 ...");					
				}
								
				return true; 
			}
			}
			else {
				player.sendMessage("§4You dont have The Permission!.");
				return true;
			
			}
			}
		return false;
	}
	@EventHandler
	public void onPlayerQuitEvent(final PlayerQuitEvent event){
		Player player = event.getPlayer();
		
		player.setWalkSpeed(0.2f);
	}
	
}
