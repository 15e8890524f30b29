// Part of the stand-in of the Bukkit API: loads the plug-in and hands events to its listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager{
	
	private Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	private List<Object[]> handlers = new ArrayList<Object[]>();
	
	/**
	 * Reads plugin.yml from the classpath, creates its main class with the data folder
	 * <pluginsFolder>/<name>, registers it and enables it.
	 */
	public Plugin loadPlugin(File pluginsFolder) throws Exception{
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, Object> yml;
		try(InputStream in = loader.getResourceAsStream("plugin.yml")){
			yml = new Yaml().load(in);
		}
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).newInstance();
		plugin.init(new File(pluginsFolder, name));
		plugins.put(name, plugin);
		plugin.onEnable();
		return plugin;
	}
	
	public Plugin getPlugin(String name){
		return plugins.get(name);
	}
	
	public void registerEvents(Listener listener, Plugin plugin){
		// Public methods only here; Bukkit also registers non-public handlers.
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1){
				handlers.add(new Object[]{listener, m});
			}
		}
	}
	
	/**
	 * Calls every handler that takes this event. What a handler throws is printed, as a server
	 * does, and the other handlers still run.
	 */
	public void callEvent(Event event){
		for(Object[] h : handlers){
			Method m = (Method) h[1];
			if(m.getParameterTypes()[0].isInstance(event)){
				try{
					m.invoke(h[0], event);
				}catch(InvocationTargetException ex){
					ex.getCause().printStackTrace();
				}catch(IllegalAccessException ex){
					ex.printStackTrace();
				}
			}
		}
	}
}
