// Part of the stand-in of the Bukkit API: a player with a place, an inventory and permissions.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player{
	
	private String name;
	private Location location;
	private Set<String> permissions;
	private Inventory inventory = new Inventory(36, "Inventory");
	private Inventory openInventory;
	private int heldSlot;
	
	public Player(String name, Location location, String... permissions){
		this.name = name;
		this.location = location;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}
	
	public Location getLocation(){
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}
	
	public void teleport(Location location){
		this.location = location;
	}
	
	public Inventory getInventory(){
		return inventory;
	}
	
	public void setHeldItemSlot(int slot){
		if(slot < 0 || slot > 8){
			throw new IllegalArgumentException("hotbar slot " + slot);
		}
		heldSlot = slot;
	}
	
	public ItemStack getItemInHand(){
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}
	
	public void openInventory(Inventory inv){
		openInventory = inv;
		System.out.println(name + " opens " + inv);
	}
	
	/**
	 * Null until an inventory is opened in this stub; Bukkit instead returns a view that is never
	 * null, showing the player's own inventory.
	 */
	public Inventory getOpenInventory(){
		return openInventory;
	}
	
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
}
