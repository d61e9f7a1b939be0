/*
 * Adds admin teleport commands to a Bukkit server. goto, bring, move and bringall move players,
 * and each first saves the moved player's current location in onTeleport.locations. goback and
 * returnall send players back to those saved spots, while respawn and getkiller read the death
 * locations and killer names that onDeath collects. Every reply is a config string whose
 * placeholders are filled (%p for the sender, %t for the target and, in move, %t2 for the second
 * player) and then passed through convertedText. All of this state lives in static maps keyed by
 * player name, so it lasts only while the server process runs.
 */
package me.SyviNix.adminzapper;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main plugin;
	// Plugin Enable Method.
	public void onEnable() {
		Bukkit.getServer().getLogger().info("Admin zapper enabled!");
	
		// Registering events
		getServer().getPluginManager().registerEvents(new onTeleport(), this);
		getServer().getPluginManager().registerEvents(new onDeath(), this);
		getServer().getPluginManager().registerEvents(new onJoin(), this);
		//Loading config.
		getConfig().options().copyDefaults(true);
		// copyDefaults(true) merges the default values bundled with the plugin into the loaded
		// config, and saveConfig writes the result to disk. That way the message keys read by
		// onCommand exist in the file, where admins can edit them.
		saveConfig();
	}
	// Plugin disable method.
	public void onDisable() {
		Bukkit.getServer().getLogger().info("Admin zapper disabled!");
	
  
}
  
	/**
	 * Bukkit calls this for every command the plugin declares. The command name is tested by a
	 * chain of independent ifs, and at most one matches. Each message key read below must be
	 * present in the config, because the string it returns is used directly.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// Only players can use these commands, not the console or a command block.
		if (!(sender instanceof Player)){
			sender.sendMessage(convertedText(getConfig().getString("error-messages.players-only")));
			return true;
		}
		Player player = (Player) sender;
		// GoTo command
		if (cmd.getName().equalsIgnoreCase("goto")){
			// Each command checks its own adminzapper.<command> permission node. Without it, the
			// sender gets restrictions.no-permission with %p filled in.
			if (player.hasPermission("adminzapper.goto")){
					if (args.length == 0){
						// Error message for having no arguments
						String msg = getConfig().getString("error-messages.specify-player");
						player.sendMessage(convertedText(msg.replace("%p", player.getName())));
					} else {
						// A null result means no online player matched args[0]. Any arguments
						// after the first are ignored.
						Player target = Bukkit.getPlayer(args[0]);
						if (target == null){
							String msg = getConfig().getString("error-messages.player-offline");
							// In this branch player-offline fills only %p. The bring and goback
							// branches also fill %t with the typed name.
							player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
						} else {
							// Adds players location to the hashmap.
							onTeleport.locations.put(player.getName(), player.getLocation());
							// Teleports player
							player.teleport(target.getLocation());
							// Message saying that the player has been teleported
							String taskmsg = getConfig().getString("teleport-messages.teleported-to");
							// The sender's location is saved before the teleport, so a later
							// goback with no argument returns them to where they stood when they
							// ran goto.
							player.sendMessage(convertedText(taskmsg.replaceAll("%t", target.getName())));
							// Message to target notifying them
							String msg2 = getConfig().getString("teleport-messages.teleported-toyou");
							target.sendMessage(convertedText(msg2.replaceAll("%t", target.getName()).replaceAll("%p", player.getName())));
						    
							// Teleport sound
							player.playSound(player.getLocation(),Sound.ENTITY_ENDERMEN_TELEPORT,100,1);
							target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
							
						}
					}
			} else {
					String nopermissionmsg = getConfig().getString("restrictions.no-permission");
					player.sendMessage(convertedText(nopermissionmsg.replaceAll("%p", player.getName())));
			}
		}
		// Bring command
		if (cmd.getName().equalsIgnoreCase("bring")){
			if (player.hasPermission("adminzapper.bring")){
					if (args.length == 0){
						// Error message for having no arguments
						String msg = getConfig().getString("error-messages.specify-player");
						player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
					} else {
						// bring pulls the target to the sender, and it is the target's origin that
						// gets saved. So goback with the target's name, or returnall, sends the
						// target home.
						Player target = Bukkit.getPlayer(args[0]);
						if (target == null){
							String msg = getConfig().getString("error-messages.player-offline");
							player.sendMessage(convertedText(msg.replaceAll("%p", player.getName()).replace("%t", args[0])));
						} else {
							// Adds players location to the hashmap.
							onTeleport.locations.put(target.getName(), target.getLocation());
							// Teleports target
							target.teleport(player.getLocation());
							// Message saying that the target has been teleported
							String taskmsg = getConfig().getString("teleport-messages.you-brought");
							player.sendMessage(convertedText(taskmsg.replaceAll("%p", player.getName()).replaceAll("%t", target.getName())));
							// Message to target notifying them
							String msg2 = getConfig().getString("teleport-messages.brought-you");
							target.sendMessage(convertedText(msg2.replaceAll("%p", player.getName()).replaceAll("%t", target.getName())));
					
							// Teleport sound
							target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
							player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					
						}
						
					}
			} else {
					String nopermissionmsg = getConfig().getString("restrictions.no-permission");
					player.sendMessage(convertedText(nopermissionmsg.replaceAll("%p", player.getName())));
			}
		}
	// Move command
	if (cmd.getName().equalsIgnoreCase("move")){
		if (player.hasPermission("adminzapper.move")){
			// Fewer than two names gives the specify2-players error, and any arguments after the
			// second are ignored.
			if (args.length == 0 || args.length == 1){
				// Error message for having fewer than two arguments
				String msg = getConfig().getString("error-messages.specify2-players");
				player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
					
			} else {
				// For /move Alex Sam, Alex (args[0]) is moved to Sam (args[1]). Only Alex's origin
				// is saved, so goback Alex undoes the move.
				Player target = Bukkit.getPlayer(args[0]);
				Player target2 = Bukkit.getPlayer(args[1]);
				// If either name is offline, nobody moves, and the message does not say which name
				// failed.
				if (target == null || target2 == null){
						String msg = getConfig().getString("error-messages.player-offline");
						player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
				} else {
					// Adds players location to the hashmap.
					onTeleport.locations.put(target.getName(), target.getLocation());
					//Teleporting
					target.teleport(target2.getLocation());
					// Message saying that the player has been teleported
					String taskmsg = getConfig().getString("teleport-messages.you-moved");
					// %t2 must be replaced before %t. With target Alex and target2 Sam, running
					// the %t pass first would turn "%t2" into "Alex2", and the message would name
					// the wrong player.
					player.sendMessage(convertedText(taskmsg.replaceAll("%p", player.getName()).replaceAll("%t2", target2.getName()).replaceAll("%t", target.getName())));
					// Message to target notifying them
					String msg2 = getConfig().getString("teleport-messages.moved-you-to");
					target.sendMessage(convertedText(msg2.replaceAll("%p", player.getName()).replaceAll("%t2", target2.getName()).replaceAll("%t", target.getName())));
					// Message to target2 notify them
					String msg3 = getConfig().getString("teleport-messages.moved-to-you");
					target2.sendMessage(convertedText(msg3.replaceAll("%p", player.getName()).replaceAll("%t2", target2.getName()).replaceAll("%t", target.getName())));
					// Teleport sound
					target2.playSound(target2.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
				}
				
				}
		} else {
			String nopermissionmsg = getConfig().getString("restrictions.no-permission");
			player.sendMessage(convertedText(nopermissionmsg.replaceAll("%p", player.getName())));
			}
	}
	//Goback command
	if (cmd.getName().equalsIgnoreCase("goback")){
		if (player.hasPermission("adminzapper.goback")){
			if (args.length == 0){
				// With no argument, goback uses the sender's own entry, which only goto writes for
				// the sender. The entry is not removed afterwards, so repeating goback returns
				// them to the same spot.
				if (onTeleport.locations.get(player.getName()) == null){
					// Error message for no previous location
					String msg = getConfig().getString("error-messages.no-previous-location");
					player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
				} else {
					player.teleport(onTeleport.locations.get(player.getName()));
					String msg = getConfig().getString("teleport-messages.you-returned");
					player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
					// Teleport sound
					player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
				}
				
			} else {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null){
					String msg = getConfig().getString("error-messages.player-offline");					
					player.sendMessage(convertedText(msg.replaceAll("%p",player.getName()).replace("%t", args[0])));
				} else {
					if (onTeleport.locations.get(target.getName()) == null){
						// Player has not previous location
						String msg = getConfig().getString("error-messages.target-no-location");
						player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
					} else {
						//Teleport sound
						player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						String msg2 = getConfig().getString("teleport-messages.you-returned-target");
						player.sendMessage(convertedText(msg2.replaceAll("%t", target.getName())));
						String msg3 = getConfig().getString("teleport-messages.staff-returned-you");
						// In this branch staff-returned-you gets both %t and %p filled, while
						// returnall fills only %p.
						target.sendMessage(convertedText(msg3.replaceAll("%t", target.getName()).replaceAll("%p", player.getName())));
						// The teleport runs last, after the sounds and messages, so the target's
						// sound plays at the spot it is leaving.
						target.teleport(onTeleport.locations.get(target.getName()));
						
						
					}
					
				}
				
			}
			
	} else {
		String nopermissionmsg = getConfig().getString("restrictions.no-permission");
		player.sendMessage(convertedText(nopermissionmsg.replaceAll("%p",player.getName())));
	}
}
	// Respawn command
	if (cmd.getName().equalsIgnoreCase("respawn")){
		if (player.hasPermission("adminzapper.respawn")){
			if (args.length == 0){
				// deathlocations is written on every death and keeps its entry after use, so
				// respawn can be repeated until the player dies again.
				if (onDeath.deathlocations.get(player.getName()) == null){
					// No previous location Error Message
					String msg = getConfig().getString("error-messages.not-dead-yet");
					player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
				} else {
					player.teleport(onDeath.deathlocations.get(player.getName()));
					String msg = getConfig().getString("teleport-messages.returned-to-dead");
					player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
					// Teleport sound
					player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
				}
			} else {
				Player target = Bukkit.getServer().getPlayer(args[0]);
				if (target == null){
					String msg = getConfig().getString("error-messages.player-offline");
					player.sendMessage(convertedText(msg.replaceAll("%p",player.getName())));
				} else {
					// This reuses the target-no-location message that goback sends, filling both
					// %t and %p.
					if (onDeath.deathlocations.get(target.getName()) == null){
						// No previous location Error Message
						String msg2 = getConfig().getString("error-messages.target-no-location");
						player.sendMessage(convertedText(msg2.replaceAll("%t", target.getName()).replaceAll("%p", player.getName())));
					} else {
						//Sound effect!
						player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						// Teleportation Message
						String teleportmsg = getConfig().getString("teleport-messages.returned-target-to-dead");
						player.sendMessage(convertedText(teleportmsg.replaceAll("%t",target.getName()).replaceAll("%p", player.getName())));
						String teleportmsg2 = getConfig().getString("teleport-messages.returned-you-to-dead");
						target.sendMessage(convertedText(teleportmsg2.replaceAll("%t", target.getName()).replaceAll("%p", player.getName())));
					    target.teleport(onDeath.deathlocations.get(target.getName()));
					}
				}
			}
		} else {
			String nopermissionmsg = getConfig().getString("restrictions.no-permission");
			player.sendMessage(convertedText(nopermissionmsg.replaceAll("%p", player.getName())));
		}
	}
	// Getkiller command
	if (cmd.getName().equalsIgnoreCase("getkiller")){
		if (player.hasPermission("adminzapper.getkiller")){
			// getkiller needs exactly one name. Zero, two or more arguments all give the
			// specify-player error.
			if (args.length == 1){
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null){
					// Offline Player Error message
					String offlinemsg = getConfig().getString("error-messages.player-offline");
					player.sendMessage(convertedText(offlinemsg.replaceAll("%p",player.getName())));
				} else {
					// killers is written only when a death had a player killer, so the answer is
					// the last player who killed the target. For example, if Sam kills Alex and
					// Alex later drowns, getkiller Alex still reports Sam.
					if (onDeath.killers.get(target.getName()) == null){
						// Player not killed yet
						String msg = getConfig().getString("error-messages.player-not-killed");
						player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
					}  else{
						String killer = onDeath.killers.get(target.getName());
						String killmsg = getConfig().getString("kill-messages.last-killed-by");
						player.sendMessage(convertedText(killmsg.replaceAll("%t", target.getName()).replaceAll("%killer", killer)));
					}
				}
				
				
			} else {
				String msg = getConfig().getString("error-messages.specify-player");
				player.sendMessage(convertedText(msg.replaceAll("%p", player.getName())));
			}
		}
	}
	// Bringall command!
	if (cmd.getName().equalsIgnoreCase("bringall")){
		if (player.hasPermission("adminzapper.bringall")){
			if (args.length == 0){
				// Each other online player has their current location saved before being pulled
				// over, so returnall or goback can undo the move. The sender is skipped by
				// reference, so their own saved entry is left unchanged.
				for (Player p : Bukkit.getServer().getOnlinePlayers()){
					if (p == player){
						continue;
					} else {
						onTeleport.locations.put(p.getName(), p.getLocation());
						p.teleport(player.getLocation());
						String teleportmsg = getConfig().getString("teleport-messages.teleported-everyone");
						p.sendMessage(convertedText(teleportmsg.replaceAll("%p", player.getName())));
						p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					}
				}
				// The sender's confirmation and sound are sent even when no one else is online.
				String teleportmsg2 = getConfig().getString("teleport-messages.teleported-all-toyou");
				player.sendMessage(convertedText(teleportmsg2.replaceAll("%p",player.getName())));
				player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
			}
		} else {
			String nopermissionmsg = getConfig().getString("restrictions.no-permission");
			player.sendMessage(convertedText(nopermissionmsg.replaceAll("%p", player.getName())));
		}
		
	}
	// ReturnAll Command
	if (cmd.getName().equalsIgnoreCase("returnall")){
		if (player.hasPermission("adminzapper.returnall")){
			if  (args.length == 0){
				for (Player p : Bukkit.getOnlinePlayers()){
					if (p == player){
						continue;
					} else {
						// Players with no saved location stay where they are. Saved entries are
						// kept after the return, so a second returnall sends the same players to
						// the same spots again.
						if (onTeleport.locations.containsKey(p.getName())){
							p.teleport(onTeleport.locations.get(p.getName()));
							String notifpmsg = getConfig().getString("teleport-messages.staff-returned-you");
							p.sendMessage(convertedText(notifpmsg.replaceAll("%p", player.getName())));
							p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						} else {
							continue;
						}
					}
				}
				String notifstaff = getConfig().getString("teleport-messages.you-returned-all");
				player.sendMessage(convertedText(notifstaff.replaceAll("%p", player.getName())));
				player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
			}
		} else {
			String nopermissionmsg = getConfig().getString("restrictions.no-permission");
			player.sendMessage(convertedText(nopermissionmsg.replaceAll("%p", player.getName())));
		}
	}
	
		// Returning true in every path tells Bukkit the command was handled, so it never shows the
		// usage text from plugin.yml.
		return true;
		
		
	}
	/**
	 * Turns every & into the section sign, which Minecraft chat uses to start a colour or format
	 * code, so config text like &cHello appears as red "Hello". It runs after the placeholders are
	 * filled.
	 */
	public static String convertedText(String message){
	    return message.replaceAll("&", "§");
	}
}
