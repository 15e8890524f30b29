// Part of the stand-in of the Bukkit API: how a player clicked.
package org.bukkit.event.block;

public enum Action{
	RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, LEFT_CLICK_AIR, LEFT_CLICK_BLOCK
}
