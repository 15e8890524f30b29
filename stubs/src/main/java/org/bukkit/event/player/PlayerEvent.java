// Part of the stand-in of the Bukkit API: an event about one player.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public abstract class PlayerEvent extends Event{
	
	private Player player;
	
	public PlayerEvent(Player player){
		this.player = player;
	}
	
	public Player getPlayer(){
		return player;
	}
}
