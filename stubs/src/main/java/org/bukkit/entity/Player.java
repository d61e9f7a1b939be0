// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

// What a player gets is printed on the console.
public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private Location location;
	// Who killed this player last time they died; the console sets it.
	public Player killer;

	public Player(String name, Location location, boolean op) {
		this.name = name;
		this.location = location;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Always returns true; Bukkit's teleport returns false when it fails.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		System.out.println(name + " is at " + location);
		return true;
	}

	public void sendMessage(String message) {
		System.out.println(name + " got: " + message);
	}

	// The adminzapper permissions are declared nowhere: only ops hold them.
	public boolean hasPermission(String permission) {
		return op;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

	public Player getKiller() {
		return killer;
	}
}
