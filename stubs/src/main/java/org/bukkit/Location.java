// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit;

/**
 * Unlike Bukkit's Location, this one has no world, yaw or pitch and prints as "x y z".
 */
public class Location {
	private final double x, y, z;

	public Location(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String toString() {
		return x + " " + y + " " + z;
	}
}
