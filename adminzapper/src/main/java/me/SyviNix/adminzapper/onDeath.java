/*
 * Records where each player died and, when another player made the kill, that killer's name. Both
 * go into static maps keyed by player name, which Main's respawn and getkiller commands read.
 */
package me.SyviNix.adminzapper;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class onDeath implements Listener{
	public static HashMap<String, Location> deathlocations = new HashMap<String, Location>();
	/**
	 * Entries are only ever overwritten, so a death with no player killer leaves the earlier
	 * killer's name in place.
	 */
	public static HashMap<String, String> killers = new HashMap<String, String>();
	// Storing information on death
		@EventHandler 
		public void OnDeath(PlayerDeathEvent e){
			Player player = e.getEntity();
			deathlocations.put(player.getName(), player.getLocation());
			// Only deaths caused by another player have a killer
			if (player.getKiller() != null){
				killers.put(player.getName(), player.getKiller().getName());
			}
	}
}
