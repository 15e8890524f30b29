// Part of the stand-in of the Bukkit API: a server holds the plug-ins and the scheduler.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server{
	
	private PluginManager pluginManager = new PluginManager();
	private BukkitScheduler scheduler = new BukkitScheduler();
	
	public PluginManager getPluginManager(){
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler(){
		return scheduler;
	}
}
