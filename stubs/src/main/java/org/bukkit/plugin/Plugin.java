// Part of the stand-in of the Bukkit API: a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin{
}
