/*
 * Stand-in for Bukkit 1.8's org.bukkit.event.player.PlayerQuitEvent: the server broadcasts the
 * quit message it holds after the handlers.
 */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
	private final Player player;
	private String quitMessage;

	public PlayerQuitEvent(Player who, String quitMessage) {
		this.player = who;
		this.quitMessage = quitMessage;
	}

	public Player getPlayer() {
		return player;
	}

	public String getQuitMessage() {
		return quitMessage;
	}

	public void setQuitMessage(String quitMessage) {
		this.quitMessage = quitMessage;
	}
}
