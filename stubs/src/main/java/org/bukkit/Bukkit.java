// Part of the stand-in of the Bukkit API: the static door to the one running server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Bukkit{
	
	private static Server server;
	
	public static void setServer(Server s){
		server = s;
	}
	
	public static Server getServer(){
		return server;
	}
	
	public static PluginManager getPluginManager(){
		return server.getPluginManager();
	}
	
	public static Inventory createInventory(Player owner, int size, String title){
		// Any size is taken here, unlike Bukkit, which throws unless the size is a multiple of 9.
		return new Inventory(size, title);
	}
}
