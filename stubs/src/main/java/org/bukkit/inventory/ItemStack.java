// Part of the stand-in of the Bukkit API: an item of a type, with its name and lore in the meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{
	
	private Material type;
	private ItemMeta meta = new ItemMeta();
	
	public ItemStack(Material type){
		this(type, 1, (short) 0);
	}
	
	// Amount and damage are not kept: nothing here reads them.
	public ItemStack(Material type, int amount, short damage){
		this.type = type;
	}
	
	public Material getType(){
		return type;
	}
	
	public ItemMeta getItemMeta(){
		// The item's own meta here; Bukkit returns a copy, so changes need setItemMeta.
		return meta;
	}
	
	public boolean setItemMeta(ItemMeta meta){
		this.meta = meta;
		return true;
	}
}
