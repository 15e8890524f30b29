/*
 * Builds a nine-slot chest menu with four particle-trail toggles (fire, firework, redstone, heart)
 * and reacts to clicks in it by starting or stopping a repeating server task per player. The four
 * static maps are the only state: a key marks an active trail, and its value is the task id needed
 * to cancel it. onOpen reads the maps to label each item as "Activate" or "Deactivate", and
 * onClick reads those labels back to choose an action. Each click action cancels every running
 * trail of the player before scheduling a new one, so a player has at most one trail. onLeave
 * clears a player's trails on quit.
 */
package net.TalveTo.UltraParticle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The instance holds no fields of its own, because all state lives in the static maps, so the menu
 * builder and the event handlers see the same data.
 */
public class GUI implements Listener{
	
	/**
	 * Each map holds, for each player, the scheduler task id of their trail of that kind. Because
	 * a key means "active", entries must be removed whenever a task is cancelled.
	 */
	private static Map<Player, Integer> fireTaskId = new HashMap<Player, Integer>();
	private static Map<Player, Integer> fireworkTaskId = new HashMap<Player, Integer>();
	private static Map<Player, Integer> redstoneTaskId = new HashMap<Player, Integer>();
	private static Map<Player, Integer> heartTaskId = new HashMap<Player, Integer>();
	
	/**
	 * Builds a fresh inventory on every call, so the labels always reflect the maps at that
	 * moment. onClick calls it after each toggle, which replaces the open view with an updated
	 * one.
	 */
	public static void openInv(Player p){
		p.openInventory(onOpen(p));
	}
	@SuppressWarnings("deprecation")
	public static Inventory onOpen(Player p){
		Inventory inv = Bukkit.createInventory(p, 9, "§cChoose Particles §8*Beta*");
		ItemStack fire = new ItemStack(Material.BLAZE_POWDER);
		ItemMeta fire_itmMeta = fire.getItemMeta();
		List<String> fire_lore = new ArrayList<String>();
		// Only the fire item gets a permission line in its lore; the other three show just the
		// activated marker.
		if(fireTaskId.containsKey(p)){
			fire_itmMeta.setDisplayName("§cDeactivate Fire-Particles");
			fire_lore.add("§a✔ Activated");
			if(p.hasPermission("up.fire")){
				fire_lore.add("§eYou own this Particles");
			}else{
				fire_lore.add("§cYou dont own this Particles");
			}
		}else{
			fire_itmMeta.setDisplayName("§aActivate Fire-Particles");
			if(p.hasPermission("up.fire")){
				fire_lore.add("§eYou own this Particles");
			}else{
				fire_lore.add("§cYou dont own this Particles");
			}
		}
		fire_itmMeta.setLore(fire_lore);
		fire.setItemMeta(fire_itmMeta);
		
		ItemStack firework = new ItemStack(Material.FIREWORK);
		ItemMeta firework_itmMeta = firework.getItemMeta();
		List<String> firework_lore = new ArrayList<String>();
		if(fireworkTaskId.containsKey(p)){
			firework_itmMeta.setDisplayName("§cDeactivate Firework-Particles");
			firework_lore.add("§a✔ Activated");
		}else{
			firework_itmMeta.setDisplayName("§aActivate Firework-Particles");
		}
		firework_itmMeta.setLore(firework_lore);
		firework.setItemMeta(firework_itmMeta);
		
		ItemStack redstone = new ItemStack(Material.REDSTONE);
		ItemMeta redstone_itmMeta = redstone.getItemMeta();
		List<String> redstone_lore = new ArrayList<String>();
		if(redstoneTaskId.containsKey(p)){
			redstone_itmMeta.setDisplayName("§cDeactivate Redstone-Particles");
			redstone_lore.add("§a✔ Activated");
		}else{
			redstone_itmMeta.setDisplayName("§aActivate Redstone-Particles");
		}
		redstone_itmMeta.setLore(redstone_lore);
		redstone.setItemMeta(redstone_itmMeta);
		
		// Data value 1 selects a variant of INK_SACK. onClick matches only on the material and the
		// name, so the variant does not affect handling.
		ItemStack heart = new ItemStack(Material.INK_SACK, 1, (short) 1);
		ItemMeta heart_itmMeta = heart.getItemMeta();
		List<String> heart_lore = new ArrayList<String>();
		if(heartTaskId.containsKey(p)){
			heart_itmMeta.setDisplayName("§cDeactivate Heart-Particles");
			heart_lore.add("§a✔ Activated");
		}else{
			heart_itmMeta.setDisplayName("§aActivate Heart-Particles");
		}
		heart_itmMeta.setLore(heart_lore);
		heart.setItemMeta(heart_itmMeta);
		
		inv.setItem(0, fire);
		inv.setItem(1, firework);
		inv.setItem(2, redstone);
		inv.setItem(3, heart);
		
		return inv;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e){
		// The cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		ItemStack i = e.getCurrentItem();
		Inventory inv = e.getInventory();
		// The current item is null for a click outside any slot. The chained calls throw on a null
		// item or a missing name, and the catch then ends the handler with nothing further done.
		try{
			// Cancelling every click in a view with this exact title stops items from being taken
			// out of or put into the menu.
			if(inv.getTitle().equals("§cChoose Particles §8*Beta*")){
				e.setCancelled(true);
			}
			// A branch runs only when the material, the exact label written by onOpen, and the
			// permission all match. A player lacking up.fire therefore sees the click cancelled
			// and nothing else.
			if(i.getType() == Material.BLAZE_POWDER && i.getItemMeta().getDisplayName().equals("§aActivate Fire-Particles") && p.hasPermission("up.fire")){
				e.setCancelled(true);
				// Cancelling all four kinds before scheduling keeps one trail per player. It also
				// stops an old id from being overwritten in a map while its task keeps running.
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				e.setCancelled(true);
				// Runs every tick after a 1 tick delay on the server thread. The returned id is
				// stored so the deactivate, switch and quit paths can cancel it. The plugin is
				// looked up by the name "UltraParticle", which must match the plugin's registered
				// name.
				fireTaskId.put(p, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraParticle"), new Runnable(){
					// The angle is phase*PI/4, and the phase advances 0.3 per tick, which
					// is about 0.236 rad, so a full circle takes about 27 ticks.
					float phase = 0;
					public void run() {
						Location loc = p.getLocation();
						loc.add(0, 2, 0);
						// A point on a circle of radius 0.4 blocks around a spot 2 blocks above
						// the player. At phase=0 the offset is (0.4, 0, 0), and at phase=2 it is (0,
						// 0, 0.4).
						loc.add((Math.cos(phase*Math.PI/4)*0.4), 0, (Math.sin(phase*Math.PI/4)*0.4));
						new ParticleEffect(ParticleEffect.ParticleType.FLAME, 0.0D, 1, 0.0D).sendToLocation(loc);
						phase = (float) (phase+0.3);
					}}, 1, 1));
				// The reopened menu now shows the fire item as "Deactivate". The item i still
				// carries the old label, so the later branches do not match on this same click.
				openInv(p);
			}
			// Deactivation clears all four maps, not only the fire one. Since activation already
			// leaves at most one trail, this is the same as stopping the current trail.
			if(i.getType() == Material.BLAZE_POWDER && i.getItemMeta().getDisplayName().equals("§cDeactivate Fire-Particles") && p.hasPermission("up.fire")){
				e.setCancelled(true);
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				openInv(p);
			}
			// Same sequence as the fire branch, gated by up.firework. The task uses the same
			// circle, radius, and timing but spawns FIREWORKS_SPARK.
			if(i.getType() == Material.FIREWORK && i.getItemMeta().getDisplayName().equals("§aActivate Firework-Particles") && p.hasPermission("up.firework")){
				e.setCancelled(true);
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				e.setCancelled(true);
				fireworkTaskId.put(p, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraParticle"), new Runnable(){
					float phase = 0;
					public void run() {
						Location loc = p.getLocation();
						loc.add(0, 2, 0);
						loc.add((Math.cos(phase*Math.PI/4)*0.4), 0, (Math.sin(phase*Math.PI/4)*0.4));
						new ParticleEffect(ParticleEffect.ParticleType.FIREWORKS_SPARK, 0.0D, 1, 0.0D).sendToLocation(loc);
						phase = (float) (phase+0.3);
					}}, 1, 1));
				openInv(p);
			}
			// The cancel order differs from the fire branch, but each block is independent, so the
			// order has no effect.
			if(i.getType() == Material.FIREWORK && i.getItemMeta().getDisplayName().equals("§cDeactivate Firework-Particles") && p.hasPermission("up.firework")){
				e.setCancelled(true);
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				openInv(p);
			}
			// Redstone version of the activation sequence, gated by up.redstone.
			if(i.getType() == Material.REDSTONE && i.getItemMeta().getDisplayName().equals("§aActivate Redstone-Particles") && p.hasPermission("up.redstone")){
				e.setCancelled(true);
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				e.setCancelled(true);
				redstoneTaskId.put(p, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraParticle"), new Runnable(){
					float phase = 0;
					public void run() {
						Location loc = p.getLocation();
						loc.add(0, 2, 0);
						loc.add((Math.cos(phase*Math.PI/4)*0.4), 0, (Math.sin(phase*Math.PI/4)*0.4));
						// REDSTONE particles are sent with the same arguments as the other trails.
						new ParticleEffect(ParticleEffect.ParticleType.REDSTONE, 0.0D, 1, 0.0D).sendToLocation(loc);
						phase = (float) (phase+0.3);
					}}, 1, 1));
				openInv(p);
			}
			// Clears every trail for a player with up.redstone and then refreshes the menu.
			if(i.getType() == Material.REDSTONE && i.getItemMeta().getDisplayName().equals("§cDeactivate Redstone-Particles") && p.hasPermission("up.redstone")){
				e.setCancelled(true);
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				openInv(p);
			}
			// Heart version, gated by up.heart and matched on INK_SACK plus its label.
			if(i.getType() == Material.INK_SACK && i.getItemMeta().getDisplayName().equals("§aActivate Heart-Particles") && p.hasPermission("up.heart")){
				e.setCancelled(true);
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				e.setCancelled(true);
				heartTaskId.put(p, Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Bukkit.getPluginManager().getPlugin("UltraParticle"), new Runnable(){
					float phase = 0;
					public void run() {
						Location loc = p.getLocation();
						loc.add(0, 2, 0);
						loc.add((Math.cos(phase*Math.PI/4)*0.4), 0, (Math.sin(phase*Math.PI/4)*0.4));
						new ParticleEffect(ParticleEffect.ParticleType.HEART, 0.0D, 1, 0.0D).sendToLocation(loc);
						phase = (float) (phase+0.3);
					}}, 1, 1));
				openInv(p);
			}
			// Clears every trail and refreshes the menu, as in the other deactivate branches.
			if(i.getType() == Material.INK_SACK && i.getItemMeta().getDisplayName().equals("§cDeactivate Heart-Particles") && p.hasPermission("up.heart")){
				e.setCancelled(true);
				if(fireworkTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
					fireworkTaskId.remove(p);
				}
				if(fireTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
					fireTaskId.remove(p);
				}
				if(redstoneTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
					redstoneTaskId.remove(p);
				}
				if(heartTaskId.containsKey(p)){
					Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
					heartTaskId.remove(p);
				}
				openInv(p);
			}
		}catch(NullPointerException ex){}
	}
	@EventHandler
	public void onLeave(PlayerQuitEvent e){
		Player p = e.getPlayer();
		if(fireTaskId.containsKey(p)){
			Bukkit.getServer().getScheduler().cancelTask(fireTaskId.get(p));
			fireTaskId.remove(p);
		}
		if(fireworkTaskId.containsKey(p)){
			Bukkit.getServer().getScheduler().cancelTask(fireworkTaskId.get(p));
			fireworkTaskId.remove(p);
		}
		if(redstoneTaskId.containsKey(p)){
			Bukkit.getServer().getScheduler().cancelTask(redstoneTaskId.get(p));
			redstoneTaskId.remove(p);
		}
		if(heartTaskId.containsKey(p)){
			Bukkit.getServer().getScheduler().cancelTask(heartTaskId.get(p));
			heartTaskId.remove(p);
		}
	}
	
}
