/*
 * Stand-in for Bukkit 1.8's org.bukkit.event.player.PlayerJoinEvent: the server broadcasts the
 * join message it holds after the handlers.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerJoinEvent {
	private final Player player;
	private String joinMessage;

	public PlayerJoinEvent(Player playerJoined, String joinMessage) {
		this.player = playerJoined;
		this.joinMessage = joinMessage;
	}

	public Player getPlayer() {
		return player;
	}

	public String getJoinMessage() {
		return joinMessage;
	}

	public void setJoinMessage(String joinMessage) {
		this.joinMessage = joinMessage;
	}
}
