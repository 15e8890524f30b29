/*
 * Drives the particle menu plug-in end to end: each test loads it into a new server over an empty
 * temporary plugins folder, sends join, interact, click and quit events, and advances the
 * scheduler tick by tick. Captured standard output holds the enable message and one printed line
 * per particle spawn. Captured standard error must stay empty, because handler and task exceptions
 * are printed there rather than rethrown. A click needs a menu already opened by rightClickStar.
 */
package net.TalveTo.UltraParticle;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Loads the plug-in as the stand-in server does and drives it with events and ticks. Every
 * test also checks that no handler or task threw.
 */
public class UltraParticleTest{
	
	/**
	 * A new empty folder per test, so each enable writes config.yml afresh.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private PrintStream stdout = System.out, stderr = System.err;
	private ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
	
	@Before
	public void enable() throws Exception{
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setErr(new PrintStream(err, true, "UTF-8"));
		// A new Server has no handlers and a scheduler at tick zero, so nothing from an earlier
		// test still runs.
		Bukkit.setServer(new Server());
		Bukkit.getPluginManager().loadPlugin(plugins.getRoot());
	}
	
	@After
	public void nothingThrown() throws Exception{
		// Restored first, so a failing assertion is reported on the real console.
		System.setOut(stdout);
		System.setErr(stderr);
		assertEquals("", err.toString("UTF-8"));
	}
	
	private Player join(String... permissions){
		// Every player starts at (0.5, 64, 0.5), and the particle coordinates below are measured
		// from there.
		Player p = new Player("Al", new Location(new World(), 0.5, 64, 0.5), permissions);
		Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(p));
		return p;
	}
	
	private Inventory rightClickStar(Player p){
		// Slot 8 is where the default configuration puts the star.
		p.setHeldItemSlot(8);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		return p.getOpenInventory();
	}
	
	private InventoryClickEvent click(Player p, int slot){
		// The constructor reads the clicked item from the open inventory, so a menu must be open;
		// slot -1 is a click outside any slot.
		InventoryClickEvent e = new InventoryClickEvent(p, p.getOpenInventory(), slot);
		Bukkit.getPluginManager().callEvent(e);
		return e;
	}
	
	// What the given ticks spawn, a line a particle.
	private String tick(int ticks) throws Exception{
		out.reset();
		for(int i = 0; i < ticks; i++){
			Bukkit.getServer().getScheduler().tick();
		}
		return out.toString("UTF-8");
	}
	
	private String name(ItemStack item){
		return item.getItemMeta().getDisplayName();
	}
	
	@Test
	public void enableWritesTheDefaultSlotAndKeepsAConfiguredOne() throws Exception{
		// Not reset since enable, so out still holds what loading printed.
		assertTrue(out.toString("UTF-8").contains(">>>> UltraParticle <<<<"));
		File config = new File(plugins.getRoot(), "UltraParticle/config.yml");
		assertEquals("slot:\n  ultraparticles-menuitem: 8\n", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
		
		Files.write(config.toPath(), "slot:\n  ultraparticles-menuitem: 4\n".getBytes(StandardCharsets.UTF_8));
		// Loading again over the same folder must read slot 4, not overwrite it with the default.
		Bukkit.setServer(new Server());
		Bukkit.getPluginManager().loadPlugin(plugins.getRoot());
		assertEquals("slot:\n  ultraparticles-menuitem: 4\n", new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8));
		assertEquals(Material.NETHER_STAR, join().getInventory().getItem(4).getType());
	}
	
	@Test
	public void joinGivesTheMenuStar(){
		ItemStack star = join().getInventory().getItem(8);
		assertEquals(Material.NETHER_STAR, star.getType());
		assertEquals("§bUltra§9Particles §cMenu", name(star));
	}
	
	@Test
	public void rightClickWithTheStarOpensTheMenu(){
		Player p = join("up.fire");
		// None of the next three clicks may open the menu: an empty hand, a nether star without
		// the menu name, and a left click with the real star.
		p.setHeldItemSlot(0);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		p.getInventory().setItem(0, new ItemStack(Material.NETHER_STAR));
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
		p.setHeldItemSlot(8);
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR));
		assertNull(p.getOpenInventory());
		
		Inventory menu = rightClickStar(p);
		assertEquals("§cChoose Particles §8*Beta*", menu.getTitle());
		assertEquals("§aActivate Fire-Particles", name(menu.getItem(0)));
		assertEquals("§aActivate Firework-Particles", name(menu.getItem(1)));
		assertEquals("§aActivate Redstone-Particles", name(menu.getItem(2)));
		assertEquals("§aActivate Heart-Particles", name(menu.getItem(3)));
		assertEquals(Arrays.asList("§eYou own this Particles"), menu.getItem(0).getItemMeta().getLore());
		// A player without up.fire sees the not-owned lore.
		assertEquals(Arrays.asList("§cYou dont own this Particles"), rightClickStar(join()).getItem(0).getItemMeta().getLore());
	}
	
	@Test
	public void fireTrailCirclesAboveThePlayerUntilDeactivated() throws Exception{
		Player p = join("up.fire");
		rightClickStar(p);
		assertTrue(click(p, 0).isCancelled());
		Inventory menu = p.getOpenInventory();
		assertEquals("§cDeactivate Fire-Particles", name(menu.getItem(0)));
		assertEquals("§a✔ Activated", menu.getItem(0).getItemMeta().getLore().get(0));
		// Worked example: from (0.5, 64, 0.5) the first point is 2 higher and 0.4 along x.
		assertEquals("particle FLAME 0.90 66.00 0.50\n", tick(1));
		p.teleport(new Location(new World(), 10, 70, 10));
		// The trail follows the teleport; the offset (0.39, 0.09) is still 0.4 long, the next
		// point round the circle.
		assertEquals("particle FLAME 10.39 72.00 10.09\n", tick(1));
		
		assertTrue(click(p, 0).isCancelled());
		assertEquals("§aActivate Fire-Particles", name(p.getOpenInventory().getItem(0)));
		assertEquals("", tick(3));
	}
	
	@Test
	public void aNewTrailReplacesTheRunningOne() throws Exception{
		Player p = join("up.fire", "up.firework", "up.redstone", "up.heart");
		rightClickStar(p);
		click(p, 0);
		// Activating hearts while fire runs leaves only heart lines, so the fire task ended.
		click(p, 3);
		assertEquals("particle HEART 0.90 66.00 0.50\nparticle HEART 0.89 66.00 0.59\n", tick(2));
		click(p, 1);
		assertEquals("§aActivate Heart-Particles", name(p.getOpenInventory().getItem(3)));
		// A new trail starts its circle again at offset 0.4 along x.
		assertEquals("particle FIREWORKS_SPARK 0.90 66.00 0.50\n", tick(1));
		click(p, 2);
		assertEquals("particle REDSTONE 0.90 66.00 0.50\n", tick(1));
	}
	
	@Test
	public void quitStopsTheTrail() throws Exception{
		Player p = join("up.fire");
		rightClickStar(p);
		click(p, 0);
		Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(p));
		assertEquals("", tick(3));
	}
	
	@Test
	public void menuClicksWithoutPermissionOrOutsideTheSlotsStartNothing() throws Exception{
		Player p = join();
		Inventory menu = rightClickStar(p);
		// Without permission the click is still cancelled, and slot -1 must not throw, which the
		// empty error stream checks.
		assertTrue(click(p, 0).isCancelled());
		assertTrue(click(p, -1).isCancelled());
		// No new inventory was opened.
		assertSame(menu, p.getOpenInventory());
		assertEquals("", tick(3));
	}
}
