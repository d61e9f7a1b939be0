package me.SyviNix.adminzapper;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handles every staff command in one onCommand, branching on the command name; previous and death
 * locations live in static maps on onTeleport and onDeath, keyed by player name.
 */
public class Main extends JavaPlugin {
	
	//Enabled plugin
	public void onEnable() {
		//Log to console
		Bukkit.getServer().getLogger().info("Admin zapper enabled!");
		//Enable listeners
        getServer().getPluginManager().registerEvents(new onTeleport(), this);
        getServer().getPluginManager().registerEvents(new onDeath(), this);
        // Each listener is registered with this plugin as owner, so Bukkit drops them together
        // when the plugin is disabled.
        getServer().getPluginManager().registerEvents(new onJoin(), this);
        
	}
	
	
	//Disabled plugin
	public void onDisabled() {
		//Log to console
		Bukkit.getServer().getLogger().info("Admin zapper disabled!");
	}
	
	/**
	 * The name checks are separate ifs rather than else-if, but the names differ, so at most one
	 * branch runs per call.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Only players can use these commands, not the console or a command block
		if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.DARK_RED + "Only players can use this command!");
			// Returning true here and everywhere else stops Bukkit from printing the command's
			// usage text; each branch sends its own error instead.
			return true;
		}
		//Get player object from sender
		Player player = (Player) sender;
		
		//Check if command is goto
		if(cmd.getName().equalsIgnoreCase("goto"))
		{
			//Check if player has permission
			if(player.hasPermission("adminzapper.goto")){
				//Check if player has specified the target player
				if(args.length == 0){
					player.sendMessage(ChatColor.DARK_RED + "Please specifiy a player!");
				} else {
					//Grab player obeject
					Player target = Bukkit.getPlayer(args[0]);
					
					//Check if player is online
					if(target == null){
						// getPlayer returns null when no online player matches the name.
						player.sendMessage(ChatColor.DARK_RED + "Player is NOT online!");
					} else {
						//Save the previous location (for goback command)
						onTeleport.locations.put(player.getName(), player.getLocation());
						//Teleport the player to the target
						player.teleport(target.getLocation());
						//Send messages
						player.sendMessage(ChatColor.GOLD + "You teleported to " + ChatColor.AQUA + target.getName());
						target.sendMessage(ChatColor.GOLD + "Staffmember " + ChatColor.AQUA + player.getName() + ChatColor.GOLD + " teleported to you!");
						//Play sounds
						player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						// Sounds play at each player's location after the teleport, so both are
						// heard at the shared spot. A volume above 1 only widens how far the sound
						// carries; pitch 1 is normal.
						target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					}
				}
				
				//Send player no permission error message if player does not have permission (duh)
			} else {
				player.sendMessage(ChatColor.DARK_RED + "You have no permission to do that!");
			}
		}
		
		//Check if command is bring
		if(cmd.getName().equalsIgnoreCase("bring"))
		{
			//Check if player has permission
			if(player.hasPermission("adminzapper.bring")){
				//Check if player has specified the target
				if(args.length == 0){
					player.sendMessage(ChatColor.DARK_RED + "Please specifiy a player!");
				} else {
					//Grab player object
					Player target = Bukkit.getPlayer(args[0]);
					
					//Check if player is online
					if(target == null){
						player.sendMessage(ChatColor.DARK_RED + "Player is NOT online!");
					} else {
						//Save target player's previous location (for goback command)
						onTeleport.locations.put(target.getName(), target.getLocation());
						//Teleport the target to the player
						target.teleport(player.getLocation());
						//Send messages
						player.sendMessage(ChatColor.GOLD + "You brought " + ChatColor.AQUA + target.getName());
						// The target's old location is saved, not the sender's, so goback on the
						// target undoes the bring.
						target.sendMessage(ChatColor.GOLD + "Staffmember " + ChatColor.AQUA + player.getName() + ChatColor.GOLD + " brought you to him/her");
						//Play soundds
						target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					}
				}
				
				//Send player no permission error message
			} else {
				player.sendMessage(ChatColor.DARK_RED + "You have no permission to do that!");
			}
		}
		
		//Check if command is move
		if(cmd.getName().equalsIgnoreCase("move"))
		{
			//Check if player has permission
			if(player.hasPermission("adminzapper.move")){
				//Check if player has specified 2 targets
				if(args.length == 0 || args.length == 1){
					// Any arguments past the second are ignored.
					player.sendMessage(ChatColor.DARK_RED + "Please specifiy 2 player!");
				} else {
					//Get player objects
					Player target1 = Bukkit.getPlayer(args[0]);
					Player target2 = Bukkit.getPlayer(args[1]);
					
					//Check if players are online
					if(target1 == null || target2 == null){
						// If either name is offline, nobody is moved and no location is saved.
						player.sendMessage(ChatColor.DARK_RED + "Player(s) is/are NOT online!");
					} else {
						//Save previous location for target 1 (for goback command)
						onTeleport.locations.put(target1.getName(), target1.getLocation());
						//Teleport the first target to the second
						target1.teleport(target2.getLocation());
						//Send messages
						player.sendMessage(ChatColor.GOLD + "You moved " + ChatColor.AQUA + target1.getName() + ChatColor.GOLD + " to " + ChatColor.AQUA + target2.getName());
						// Only target1's old location is saved, since target2 does not move.
						target1.sendMessage(ChatColor.GOLD + "Staffmember " + ChatColor.AQUA + player.getName() + ChatColor.GOLD + " brought you to "  + ChatColor.AQUA + target2.getName());
						target2.sendMessage(ChatColor.GOLD + "Staffmember " + ChatColor.AQUA + player.getName() + ChatColor.GOLD + " brought " + ChatColor.AQUA + target1.getName() + ChatColor.GOLD + " to you");
						//Play sounds
						target2.playSound(target2.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						target1.playSound(target1.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					}
				}
				// sending msg
			} else {
				player.sendMessage(ChatColor.DARK_RED + "You have no permission to do that!");
			}
		}
		
		
		//Check command is goback
		if(cmd.getName().equalsIgnoreCase("goback"))
		{
			//Check if player has permission
			if(player.hasPermission("adminzapper.goback")){
				//Check if player has specified a target
				if(args.length == 0){
					//Check if he has a previous location saved
					if(onTeleport.locations.get(player.getName()) == null){
						//Send error message
						player.sendMessage(ChatColor.GOLD + "You got no previous location!");
					} else {
						//Teleport player to location
						player.teleport(onTeleport.locations.get(player.getName()));
						//Send message
						player.sendMessage("§bYou returned to your previous location!");
						//Play sound
						player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					}
				} else {
					//Grab player object from provided string
					Player target = Bukkit.getServer().getPlayer(args[0]);
					//Check if player is online
					if(target == null){
						player.sendMessage(ChatColor.DARK_RED + "Player is NOT online!");
					} else {
						//Check if location is stored
						if(onTeleport.locations.get(target.getName()) == null){
							//Send error message
							player.sendMessage(ChatColor.GOLD + "Player has no previous location!");
						} else {
							//Play sounds
							player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
							// In this form the sounds and messages come before the teleport, so
							// the target hears the sound at the old spot.
							target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
							//Send messages
							player.sendMessage("§6You returned §b" + target.getName() + " §6to his/her previous location!");
							target.sendMessage("§6Staffmember §b"+ player.getName() + " §6returned you to your previous location!");
							//Teleport target to previous location
							target.teleport(onTeleport.locations.get(target.getName()));
						}
					}
				}
			
				//Send no permission error message
			} else {
				player.sendMessage(ChatColor.DARK_RED + "You have no permission to do that!");
			}
		}
		
		//Check if command is respwan
		if(cmd.getName().equalsIgnoreCase("respawn"))
		{
			//Check if player has permission
			if(player.hasPermission("adminzapper.respawn")){
				//Check if player has specified a target
				if(args.length == 0){
					//Check if he has a death location saved
					if(onDeath.deathlocations.get(player.getName()) == null){
						
						// Death locations are kept in a separate map from the goback locations, so
						// respawn and goback return to different places.
						player.sendMessage(ChatColor.GOLD + "You didn't die yet!");
					} else {
						player.teleport(onDeath.deathlocations.get(player.getName()));
						player.sendMessage("§bYou returned to your location of death!");
						player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					}
				} else {
					Player target = Bukkit.getServer().getPlayer(args[0]);
					if(target == null){
						player.sendMessage(ChatColor.DARK_RED + "Player is NOT online!");
					} else {
						if(onDeath.deathlocations.get(target.getName()) == null){
							player.sendMessage(ChatColor.GOLD + "Player has no previous location!");
						} else {
							player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
							target.playSound(target.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
							player.sendMessage("§6You returned §b" + target.getName() + " §6to his/her location of death!");
							target.sendMessage("§6Staffmember §b"+ player.getName() + " §6returned you to your previous location of death!");
							// As with goback, the teleport comes last, so the sound plays where
							// the target stood before.
							target.teleport(onDeath.deathlocations.get(target.getName()));
						}
					}
				}
			
				//Send player no permission error message
			} else {
				player.sendMessage(ChatColor.DARK_RED + "You have no permission to do that!");
			}
		}
		
		//Check if command is getkiller
		if(cmd.getName().equalsIgnoreCase("getkiller")){
			//Check if player has permission
			if(player.hasPermission("adminzapper.getkiller")){
				//Check if player has specified a target
				if(args.length == 1){
					//Grab player object form provided string
					Player target = Bukkit.getPlayer(args[0]);
					//Check if player is online
					if(target == null){
						// Exactly one argument is required; zero or two or more fall through to
						// the "specify a player" message.
						player.sendMessage(ChatColor.DARK_RED + "Player is NOT online!");
					} else {
						//Check if a killer is registered
						if(onDeath.killers.get(target.getName()) == null){
							//Send error message
							player.sendMessage(ChatColor.GOLD + "Player has not been killed yet!");
						} else {
							//Send message
							player.sendMessage("§b" + target.getName() + " §6was last killed by §b" + onDeath.killers.get(target.getName()));
						}
					}
				} else {
					//Send error message
					player.sendMessage(ChatColor.DARK_RED + "Please specifiy a player!");
				}
			}
		}
		
		//Check if command is bringall
		if(cmd.getName().equalsIgnoreCase("bringall")){
			//Check if player has permission
			if(player.hasPermission("adminzapper.bringall")){
				//Check if player hasn't sepcified a target
				if(args.length == 0){
					//Loop through every online player
					for(Player p : Bukkit.getServer().getOnlinePlayers()){
						//Check if player isn't the sender
						if(p != player){
							//Saving previous location for goback command
							onTeleport.locations.put(p.getName(), p.getLocation());
							//Teleport target to player
							p.teleport(player.getLocation());
							//Send message
							p.sendMessage(ChatColor.GOLD + "Staffmember " + ChatColor.AQUA + player.getName() + ChatColor.GOLD + " teleported everyone to him/her! ");
							//Play sound
							p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
						}
					}
					//Send sender that he brought all the players
					player.sendMessage("§6You brought all the players to your location!");
					//Play sound
					player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
				}
				
				//Send error message
			} else {
				// Only an empty argument list moves anyone; with arguments the branch sends
				// nothing.
				player.sendMessage(ChatColor.DARK_RED + "You have no permission to do that!");
			}
		}
		
		//Check if command is returnall
		if(cmd.getName().equalsIgnoreCase("returnall")){
			//Check if player has permission
			if(player.hasPermission("adminzapper.returnall")){
				
				//Check if player hasn't specified a target
				if(args.length == 0){
					//Loop through all online players
					for(Player p : Bukkit.getOnlinePlayers()){
						//Check if target isn't sender
						if(p != player){
							//Check if target has a previous location saved
							if(onTeleport.locations.containsKey(p.getName())){
								//Teleport target to previous location
								p.teleport(onTeleport.locations.get(p.getName()));
								//Send message
								p.sendMessage("§6Staffmember §b"+ player.getName() + " §6returned everyone to his/her previous location!");
								//Play sound
								p.playSound(p.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
							}
						}
					}
					//Send message
					player.sendMessage("§6You returned all players to their previous location!");
					//Play sound
					player.playSound(player.getLocation(), Sound.ENTITY_ENDERMEN_TELEPORT, 100, 1);
					// Players with no saved location are skipped without a message, yet the sender
					// is still told everyone was returned.
					return true;
				}
			
				//Send player no permission error message
			} else {
				player.sendMessage(ChatColor.DARK_RED + "You have no permission to do that!");
			}
		}

		// Also reached for command names that match no branch, which still count as handled.
		return true;
	}
}
