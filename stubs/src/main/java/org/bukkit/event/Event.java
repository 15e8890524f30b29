// Part of the stand-in of the Bukkit API: what the plugin manager hands to the handlers.
package org.bukkit.event;

public abstract class Event{
}
