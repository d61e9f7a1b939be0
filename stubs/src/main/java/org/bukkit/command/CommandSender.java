// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
