/*
 * Holds the static map of each player's location from before an admin teleport, keyed by player
 * name. Main's goto, bring, move and bringall write to it, and goback and returnall read from it.
 */
package me.SyviNix.adminzapper;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;

public class onTeleport implements Listener{
	// Storing player previous locations.
	public static HashMap<String, Location> locations = new HashMap<String, Location>();

	Main plugin;
	@EventHandler
	public void OnTeleport(PlayerTeleportEvent e){
		
		
		
	}
	public static void GetPlayerLoc(Player p){
		
		
		
	}
}
