// Part of the stand-in of the Bukkit API: the particles the plug-in spawns.
package org.bukkit;

public enum Particle{
	FLAME, FIREWORKS_SPARK, REDSTONE, HEART
}
