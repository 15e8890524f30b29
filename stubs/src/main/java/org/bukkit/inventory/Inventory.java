// Part of the stand-in of the Bukkit API: a titled row of slots.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class Inventory{
	
	private String title;
	private ItemStack[] items;
	
	public Inventory(int size, String title){
		this.title = title;
		this.items = new ItemStack[size];
	}
	
	public String getTitle(){
		return title;
	}
	
	public ItemStack getItem(int slot){
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}
	
	/**
	 * The title, then a line for each filled slot: its number, type, display name and lore.
	 */
	public String toString(){
		StringBuilder s = new StringBuilder(title);
		for(int i = 0; i < items.length; i++){
			if(items[i] != null){
				ItemMeta meta = items[i].getItemMeta();
				s.append("\n  ").append(i).append(' ').append(items[i].getType()).append(' ').append(meta.getDisplayName());
				if(meta.getLore() != null){
					s.append(' ').append(meta.getLore());
				}
			}
		}
		return s.toString();
	}
}
