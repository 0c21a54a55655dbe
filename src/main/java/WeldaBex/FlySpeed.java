/*
 * Sets the sending player's fly speed from one argument, either the word normal or a number from
 * -1.0 to 1.0, after the player and fc.flyspeed checks.
 */
package WeldaBex;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Does for flying what Walkspeed does for walking; "normal" sets flying's default of 0.1.
 */
public class FlySpeed implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage("You must be a player!");
			return true;
		}
		Player player = (Player) sender;
		if (!player.hasPermission("fc.flyspeed")) {
			player.sendMessage("§4You dont have The Permission!.");
			return true;
		}
		// Anything but one argument shows the usage.
		if (args.length != 1)
			return false;
		if (args[0].equalsIgnoreCase("normal")) {
			player.setFlySpeed(0.1f);
			player.sendMessage("§6Your flyspeed is set to default");
			return true;
		}
		try {
			float flyspeed = Float.valueOf(args[0]);
			// Values outside -1..1 are refused here because setFlySpeed throws
			// IllegalArgumentException for them; "1.5" only gets the message and the speed stays
			// as it was.
			if (flyspeed > 1.0) {
				player.sendMessage("Too high speed. Maximum 1.0");
			} else if (flyspeed < -1.0) {
				player.sendMessage("Too low speed. Minimum -1.0");
			} else {
				player.setFlySpeed(flyspeed);
				player.sendMessage("§6Your flyspeed is set to " + flyspeed);
			}
		} catch (NumberFormatException ex) {
			player.sendMessage("Unknown Numberformat. Use 1.0, 0.3 ...");
		}
		// Every parsed or refused number returns true, so a bad number gets only its own message
		// and no usage.
		return true;
	}
}
