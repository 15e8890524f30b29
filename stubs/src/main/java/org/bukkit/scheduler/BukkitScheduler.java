// Part of the stand-in of the Bukkit API: repeating tasks, run when the host ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler{
	
	private static class Task{
		Runnable runnable;
		long due;
		long period;
	}
	
	private Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int nextId = 1;
	private long currentTick;
	
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period){
		Task t = new Task();
		t.runnable = task;
		t.due = currentTick + delay;
		t.period = period;
		tasks.put(nextId, t);
		return nextId++;
	}
	
	public void cancelTask(int taskId){
		tasks.remove(taskId);
	}
	
	/**
	 * One tick: each task that is due runs. What a task throws is printed and the others go on.
	 */
	public void tick(){
		currentTick++;
		for(Task t : new ArrayList<Task>(tasks.values())){
			if(t.due <= currentTick){
				t.due = currentTick + t.period;
				try{
					t.runnable.run();
				}catch(RuntimeException ex){
					ex.printStackTrace();
				}
			}
		}
	}
}
