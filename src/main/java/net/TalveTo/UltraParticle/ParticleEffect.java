package net.TalveTo.UltraParticle;

import org.bukkit.Location;
import org.bukkit.Particle;

/**
 * A number of particles of one kind, spawned at a location for the players there.
 */
public class ParticleEffect{
	
	// Each name is the name of the org.bukkit.Particle it spawns.
	public enum ParticleType{
		/**
		 * A constant with no Particle of the same name makes sendToLocation throw
		 * IllegalArgumentException.
		 */
		FLAME, FIREWORKS_SPARK, REDSTONE, HEART
	}
	
	private ParticleType type;
	private double speed;
	private int count;
	private double radius;
	
	public ParticleEffect(ParticleType type, double speed, int count, double radius){
		this.type = type;
		this.speed = speed;
		this.count = count;
		this.radius = radius;
	}
	
	public void sendToLocation(Location location){
		// The radius spreads the particles on each axis, and the speed is the particle's extra value.
		location.getWorld().spawnParticle(Particle.valueOf(type.name()), location, count, radius, radius, radius, speed);
	}
}
