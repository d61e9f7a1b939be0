// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
	// The one server, set when it starts.
	static Server server;

	/**
	 * Gives the last Server made; Bukkit refuses to set a second one.
	 */
	public static Server getServer() {
		return server;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
