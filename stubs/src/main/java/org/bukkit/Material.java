/*
 * Stand-in for Bukkit 1.8's org.bukkit.Material: the items the plug-in hands out.
 */
package org.bukkit;

public enum Material {
	BOW, DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS
}
