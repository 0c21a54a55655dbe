/*
 * Stand-in for Bukkit 1.8's org.bukkit.entity.EntityType: the monsters the stand-in server makes.
 */
package org.bukkit.entity;

public enum EntityType {
	ZOMBIE, SKELETON
}
