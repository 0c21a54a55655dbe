/*
 * Sends a player who hits a hostile mob that mob's type, followed by one heart for each started
 * point of its health.
 */
package main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageMobs implements Listener {
	@EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
      Entity damager = e.getDamager();
      Entity entity = e.getEntity();
      // Only a player hitting a monster gets the health display
      if (!(damager instanceof Player) || !(entity instanceof Monster)) {
        return;
      }
      Player player = (Player) damager;
      Monster monster = (Monster) entity;
      
      
      
      // getType returns the entity type enum, so its constant name appears in the message.
      String msg = "§6" + monster.getType() + "§7's Lebensanzeige: §4";
      for(int i = 0; i < monster.getHealth(); i++) {
        msg += "♥";
    }
      player.sendMessage(msg);
    }
	
}
