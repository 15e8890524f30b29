// Part of the stand-in of the Bukkit API: the server console that loads the plug-in under ./plugins and drives it.
package net.TalveTo.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public class Console{
	
	private static final String USAGE = "usage: join NAME [PERMISSION...] | move NAME X Y Z | hold NAME SLOT | right NAME | left NAME | click NAME SLOT | tick [N] | quit NAME | stop";
	
	public static void main(String[] args) throws Exception{
		Bukkit.setServer(new Server());
		PluginManager pm = Bukkit.getPluginManager();
		pm.loadPlugin(new File("plugins"));
		World world = new World();
		Map<String, Player> players = new HashMap<String, Player>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")){
			String[] a = line.trim().split("\\s+");
			Player p = a.length > 1 ? players.get(a[1]) : null;
			// A missing or malformed word, or a slot that is not there, gets the usage message.
			try{
				if(a[0].equals("join")){
					p = new Player(a[1], new Location(world, 0.5, 64, 0.5), Arrays.copyOfRange(a, 2, a.length));
					players.put(a[1], p);
					pm.callEvent(new PlayerJoinEvent(p));
					System.out.println(p.getInventory());
				}else if(a[0].equals("tick")){
					for(int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--){
						Bukkit.getServer().getScheduler().tick();
					}
				}else if(p == null){
					System.out.println(USAGE);
				}else if(a[0].equals("move")){
					p.teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
				}else if(a[0].equals("hold")){
					p.setHeldItemSlot(Integer.parseInt(a[2]));
				}else if(a[0].equals("right") || a[0].equals("left")){
					pm.callEvent(new PlayerInteractEvent(p, a[0].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR));
				}else if(a[0].equals("click")){
					// The click lands in the open inventory, or in the player's own when none is open.
					Inventory inv = p.getOpenInventory() != null ? p.getOpenInventory() : p.getInventory();
					InventoryClickEvent click = new InventoryClickEvent(p, inv, Integer.parseInt(a[2]));
					pm.callEvent(click);
					System.out.println("click cancelled: " + click.isCancelled());
				}else if(a[0].equals("quit")){
					pm.callEvent(new PlayerQuitEvent(p));
					players.remove(a[1]);
				}else{
					System.out.println(USAGE);
				}
			}catch(IllegalArgumentException | IndexOutOfBoundsException ex){
				System.out.println(USAGE);
			}
		}
	}
}
