/*
 * Plugin entry point. On enable it prints a console banner, writes a default config value for the
 * menu item's hotbar slot, and registers both itself and a GUI instance as event listeners. On
 * join it places a named nether star into the configured inventory slot. Right-clicking with that
 * star opens the particle menu through GUI.openInv.
 */
package net.TalveTo.UltraParticle;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class UltraParticle extends JavaPlugin implements Listener{
	
	public void onEnable(){
		System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		System.out.println("|   --==============================--    |");
		System.out.println("|         >>>> UltraParticle <<<<         |");
		System.out.println("| <==========-----------------==========> |");
		System.out.println("|         by the SampleDevs Team©         |");
		System.out.println("|   --==============================--    |");
		System.out.println("|~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~|");
		System.out.println("|   --==============================--    |");
		System.out.println("|            >>>> WARNING! <<<<           |");
		System.out.println("|             THIS IS A BETA!             |");
		System.out.println("|          IT CAN INCLUDES BUGS!          |");
		System.out.println("|   --==============================--    |");
		System.out.println("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
		
		
		// The default slot is 8. copyDefaults followed by saveConfig writes the key into the
		// config file only if it is absent, so an edited value survives restarts.
		getConfig().addDefault("slot.ultraparticles-menuitem", 8);
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		PluginManager pm = Bukkit.getPluginManager();
		// The GUI instance carries no state of its own, so a single registered instance is enough.
		pm.registerEvents(this, this);
		pm.registerEvents(new GUI(), this);
	}
	
	@EventHandler
	public void onClick(PlayerInteractEvent e){
		Player p = e.getPlayer();
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR){
			// The name here must equal the one set in onJoin. With the constant first, an item
			// with no display name gives false instead of throwing.
			if(p.getItemInHand().getType() == Material.NETHER_STAR && "§bUltra§9Particles §cMenu".equals(p.getItemInHand().getItemMeta().getDisplayName())){
				GUI.openInv(p);
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		Player p = e.getPlayer();
		ItemStack nstar = new ItemStack(Material.NETHER_STAR);
		ItemMeta nstar_itmMeta = nstar.getItemMeta();
		nstar_itmMeta.setDisplayName("§bUltra§9Particles §cMenu");
		nstar.setItemMeta(nstar_itmMeta);
		// Whatever already sits in the configured slot is overwritten on every join. Slots 0 to 8
		// are the hotbar, so the default 8 puts the star at its right end.
		p.getInventory().setItem(getConfig().getInt("slot.ultraparticles-menuitem"), nstar);
	}
}
