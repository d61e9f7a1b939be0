// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Bukkit's JavaPlugin is abstract; this one is not.
 */
public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	// The loader hands each plugin its server and data folder before onEnable.
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	// config.yml in the data folder, the jar's own config.yml as its defaults.
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}
