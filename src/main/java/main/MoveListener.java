/*
 * Freezes any player without the fc.move permission by cancelling each of their move events, which
 * keeps them at the position the move started from.
 */
package main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener{
	@EventHandler(priority = EventPriority.NORMAL)
	public void onPlayerMove(PlayerMoveEvent e){
		Player p = e.getPlayer();
		if(!p.hasPermission("fc.move")){
		e.setCancelled(true);
		}
	}
}
