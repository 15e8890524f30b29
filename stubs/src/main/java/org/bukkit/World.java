// Part of the stand-in of the Bukkit API: a world that prints the particles spawned in it.
package org.bukkit;

import java.util.Locale;

public class World{
	
	public void spawnParticle(Particle particle, Location loc, int count, double offsetX, double offsetY, double offsetZ, double extra){
		// Only kind and place print here; Bukkit spawns count particles spread by the offsets.
		System.out.println(String.format(Locale.ROOT, "particle %s %.2f %.2f %.2f", particle, loc.getX(), loc.getY(), loc.getZ()));
	}
}
