/*
 * Stand-in for Bukkit 1.8's org.bukkit.event.EventPriority.
 */
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Bukkit also has LOWEST, LOW, HIGH, HIGHEST and MONITOR.
	 */
	NORMAL
}
