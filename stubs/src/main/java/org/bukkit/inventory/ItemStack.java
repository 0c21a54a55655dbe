/*
 * Stand-in for Bukkit 1.8's org.bukkit.inventory.ItemStack: an item with its enchantments.
 */
package org.bukkit.inventory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return Collections.unmodifiableMap(enchantments);
	}

	public void addEnchantment(Enchantment ench, int level) {
		// Takes any level on any item, where Bukkit's throws IllegalArgumentException for either.
		enchantments.put(ench, level);
	}
}
