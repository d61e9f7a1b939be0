// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	// Online players by lower-case name.
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Logger logger = Logger.getLogger("Minecraft");
	private final PluginManager pluginManager = new PluginManager();

	Server() {
		Bukkit.server = this;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Exact name in any case; Bukkit's getPlayer also matches a name prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
