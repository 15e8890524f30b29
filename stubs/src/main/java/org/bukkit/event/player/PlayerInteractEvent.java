// Part of the stand-in of the Bukkit API: a player clicks with what is in the hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent{
	
	private Action action;
	
	public PlayerInteractEvent(Player player, Action action){
		super(player);
		this.action = action;
	}
	
	public Action getAction(){
		return action;
	}
}
