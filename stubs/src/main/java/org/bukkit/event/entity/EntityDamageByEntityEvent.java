/*
 * Stand-in for Bukkit 1.8's org.bukkit.event.entity.EntityDamageByEntityEvent: fired before the
 * damage is done.
 */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Bukkit's is cancellable and carries the damage; this is neither.
 */
public class EntityDamageByEntityEvent {
	private final Entity damager;
	private final Entity damagee;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
		this.damager = damager;
		this.damagee = damagee;
	}

	public Entity getDamager() {
		return damager;
	}

	public Entity getEntity() {
		return damagee;
	}
}
