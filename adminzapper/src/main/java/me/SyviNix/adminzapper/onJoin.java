/*
 * Declares a listener class that Main registers on enable but that handles no events.
 */
package me.SyviNix.adminzapper;

import org.bukkit.event.Listener;

public class onJoin implements Listener{
}
