/*
 * Stand-in for Bukkit 1.8's org.bukkit.entity.Player.
 */
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender, OfflinePlayer {
	double getHealth();

	void setHealth(double health);

	void setFoodLevel(int value);

	/** Throws IllegalArgumentException outside -1..1, as does the fly speed's setter. */
	void setWalkSpeed(float value);

	void setFlySpeed(float value);

	void setPlayerListName(String name);

	PlayerInventory getInventory();
}
