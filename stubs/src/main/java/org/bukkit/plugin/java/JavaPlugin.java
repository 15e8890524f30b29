// Part of the stand-in of the Bukkit API: the base of a plug-in's main class, with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	
	private File dataFolder;
	private FileConfiguration config;
	
	/**
	 * Called by the loader before onEnable.
	 */
	public final void init(File dataFolder){
		this.dataFolder = dataFolder;
	}
	
	public void onEnable(){
	}
	
	public FileConfiguration getConfig(){
		if(config == null){
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
	
	public void saveConfig(){
		getConfig().save();
	}
}
