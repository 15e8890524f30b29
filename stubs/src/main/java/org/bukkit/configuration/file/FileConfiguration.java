// Part of the stand-in of the Bukkit API: a plug-in's config.yml, read and written as nested YAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration{
	
	private File file;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;
	
	/**
	 * Reads the file if it exists.
	 */
	public FileConfiguration(File file){
		this.file = file;
		if(file.exists()){
			try(Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)){
				Map<String, Object> read = new Yaml().load(in);
				if(read != null){
					values = read;
				}
			}catch(IOException ex){
				throw new UncheckedIOException(ex);
			}
		}
	}
	
	public void addDefault(String path, Object value){
		defaults.put(path, value);
	}
	
	/**
	 * The options are kept on the configuration itself here.
	 */
	public FileConfiguration options(){
		return this;
	}
	
	public FileConfiguration copyDefaults(boolean value){
		copyDefaults = value;
		return this;
	}
	
	/**
	 * The number at a dotted path such as slot.ultraparticles-menuitem, else its default, else 0.
	 */
	public int getInt(String path){
		Object value = get(path);
		if(!(value instanceof Number)){
			value = defaults.get(path);
		}
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	private Object get(String path){
		Object value = values;
		for(String key : path.split("\\.")){
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}
	
	/**
	 * Writes the values, with the defaults that are not set yet when copyDefaults is on.
	 */
	@SuppressWarnings("unchecked")
	public void save(){
		if(copyDefaults){
			for(Map.Entry<String, Object> d : defaults.entrySet()){
				if(get(d.getKey()) == null){
					Map<String, Object> map = values;
					String[] keys = d.getKey().split("\\.");
					for(int i = 0; i < keys.length - 1; i++){
						map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
					}
					map.put(keys[keys.length - 1], d.getValue());
				}
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)){
			new Yaml(options).dump(values, out);
		}catch(IOException ex){
			throw new UncheckedIOException(ex);
		}
	}
}
