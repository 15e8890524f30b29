// Part of the stand-in of the Bukkit API: a player clicks a slot of an inventory, or outside any slot (-1).
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event{
	
	private Player whoClicked;
	private Inventory inventory;
	private ItemStack currentItem;
	private boolean cancelled;
	
	public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot){
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.currentItem = slot == -1 ? null : inventory.getItem(slot);
	}
	
	public Player getWhoClicked(){
		return whoClicked;
	}
	
	public ItemStack getCurrentItem(){
		return currentItem;
	}
	
	public Inventory getInventory(){
		return inventory;
	}
	
	public boolean isCancelled(){
		return cancelled;
	}
	
	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}
