/*
 * When one player damages another, shows the attacker a row of hearts for the health of the player
 * they hit.
 */
package main;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageListener implements Listener {
	@EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
      Entity damager = e.getDamager();
      if (damager instanceof Player) {
        Entity damaged = e.getEntity();

        if (damaged instanceof Player) {
          Player damagerPlayer = (Player)damager;
          Player damagedPlayer = (Player)damaged;

        String msg = "§6" + damagedPlayer.getName() + "§7's Lebensanzeige: §4";
        // Health is a double, so one heart is added for each started point. For example, 7.5
        // health runs i from 0 to 7 and gives eight hearts.
        for(int i = 0; i < damagedPlayer.getHealth(); i++) {
            msg += "♥";
        }
          damagerPlayer.sendMessage(msg);
        }
      }
    }
		
	}
