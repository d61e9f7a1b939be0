// A stand-in for the Bukkit server API, not the real server: only what AdminZapper and the console call.
package org.bukkit.event.player;

import org.bukkit.event.Event;

/**
 * Holds no player or locations, unlike Bukkit's.
 */
public class PlayerTeleportEvent extends Event {
}
