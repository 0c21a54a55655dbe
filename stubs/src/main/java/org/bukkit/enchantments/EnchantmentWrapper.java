/*
 * Stand-in for Bukkit 1.8's org.bukkit.enchantments.EnchantmentWrapper.
 */
package org.bukkit.enchantments;

public class EnchantmentWrapper extends Enchantment {
	public EnchantmentWrapper(int id) {
		super(id);
	}
}
