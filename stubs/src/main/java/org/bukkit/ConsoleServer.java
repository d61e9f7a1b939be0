// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// The host's part: loads one plugin and plays the lines typed on the console.
public class ConsoleServer {
	private final Server server = new Server();
	private final JavaPlugin plugin;
	private final Set<String> commands;

	// Loads the plugin from its jar (or classes folder); its data folder is named after it, in the folder given.
	@SuppressWarnings("unchecked")
	public ConsoleServer(File jar, File folder) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()});
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		commands = ((Map<String, Object>) description.get("commands")).keySet();
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(folder, (String) description.get("name")));
		plugin.onEnable();
	}

	// Plays one console line; false for stop.
	public boolean line(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("stop")) {
			return false;
		} else if (words[0].equals("join")) {
			Location location = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			server.players.put(words[1].toLowerCase(Locale.ROOT), new Player(words[1], location, words.length > 5 && words[5].equals("op")));
		} else if (words[0].equals("kill")) {
			Player victim = server.getPlayer(words[1]);
			victim.killer = words.length > 2 ? server.getPlayer(words[2]) : null;
			server.getPluginManager().callEvent(new PlayerDeathEvent(victim));
			victim.teleport(new Location(0, 64, 0));
		} else {
			// The console itself types its commands as "console /COMMAND ARGS...".
			CommandSender sender = words[0].equals("console") ? message -> System.out.println("console got: " + message) : server.getPlayer(words[0]);
			String name = words[1].substring(1);
			if (commands.contains(name)) {
				plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 2, words.length));
			} else {
				sender.sendMessage("Unknown command.");
			}
		}
		return true;
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		File jar = new File(args[0]).getAbsoluteFile();
		ConsoleServer console = new ConsoleServer(jar, jar.getParentFile());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && console.line(line)) {
		}
		console.stop();
	}
}
