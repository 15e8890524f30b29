// Part of the stand-in of the Bukkit API: the item types the plug-in uses.
package org.bukkit;

public enum Material{
	AIR, NETHER_STAR, BLAZE_POWDER, FIREWORK, REDSTONE, INK_SACK
}
