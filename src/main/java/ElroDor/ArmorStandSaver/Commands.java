/*
 * Handles the armorstandsaver command for players with the permission. pos1 and pos2 store the
 * player's current location in a per-player selection. save hands that selection to
 * ArmorStandSaver, which writes a YAML file in the plugin data folder. load reads such a file and
 * spawns armor stands with the recorded equipment, flags and poses. list shows the stored names,
 * and remove deletes a file. Every file name is the arguments after the subcommand joined by
 * spaces, plus ".yml", and must resolve inside the data folder.
 */
package ElroDor.ArmorStandSaver;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
			
	//### Das PositionData System ###
	private static Map<Player, PositionData> locations = new HashMap<>();
	
	/**
	 * Resolves both paths canonically, which follows ".." segments and links, and compares them
	 * whole element by element. A name like "../x" is rejected, and so is a sibling folder whose
	 * name only begins with the data folder's name. An IOException during resolution also counts
	 * as outside.
	 */
	private static boolean isInDataFolder(File file){
		try{
			File base = Main.getInstance().getDataFolder().getCanonicalFile();
			return file.getCanonicalFile().toPath().startsWith(base.toPath());
		}catch(IOException e){
			return false;
		}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Returning false makes Bukkit reply with the command's usage text as well.
		if(!(sender instanceof Player)){
			sender.sendMessage("§cSorry but this Command is not available for the console!");
			return false;
		}else{
			Player player = (Player) sender;
			if(!player.hasPermission("armorstandsaver.*")){
				player.sendMessage("§cSorry, but you do not have the permission to execute this command!");
				return false;
			}
			if(cmd.getName().equalsIgnoreCase("armorstandsaver")){
				if(args.length == 0){
					player.sendMessage("§7/§carmorstandsaver pos1 §7|§9 Save the first position");
					player.sendMessage("§7/§carmorstandsaver pos2 §7|§9 Save the second position");
					player.sendMessage("§7/§carmorstandsaver save [name] §7|§9 Save the ArmorStand(s)");
					player.sendMessage("§7/§carmorstandsaver load [name] §7|§9 Load the ArmorStand(s)");
					player.sendMessage("§7/§carmorstandsaver list §7|§9 Shows you all saved name(s)");
					player.sendMessage("§7/§carmorstandsaver remove [name] §7|§9 Remove a saved file");
				}
				if(args.length == 1){
					String subcommand = args[0];
					if(subcommand.equalsIgnoreCase("list")){		
						String list = "";
						String[] fileNames = Main.getInstance().getDataFolder().list();
						// The data folder may not exist yet
						if(fileNames == null){
							fileNames = new String[0];
						}
						// Joins the names with a comma only when another name follows, so files
						// a.yml and b.yml give "§ea§7,§eb". The order is whatever File.list
						// returns.
						for(int i = 0; i < fileNames.length; ++i){
							String file = fileNames[i];
							String part = "§e"+file.replace(".yml", "");
							if(fileNames.length > i + 1){
								part = part+"§7,";
							}
							list = list+part;
						}
						if(!list.equals("")){
							player.sendMessage("§7Here's a list with all available name(s):");
							player.sendMessage(list);
							return true;
						}else{
							player.sendMessage("§cThere's no list of name(s) available!");
						}
					}
					if(subcommand.equalsIgnoreCase("pos1")){
						// The selection is created lazily, so pos1 and pos2 can be set in either
						// order and share one PositionData.
						if(!locations.containsKey(player)){
							locations.put(player, new PositionData());
						}
						PositionData data = locations.get(player);
						data.setPosition(PositionData.PositionType.First, player.getLocation());
						player.sendMessage("§aFirst Position Saved!");
						return true;
					}
					if(subcommand.equalsIgnoreCase("pos2")){
						if(!locations.containsKey(player)){
							locations.put(player, new PositionData());
						}
						PositionData data = locations.get(player);
						data.setPosition(PositionData.PositionType.Second, player.getLocation());
						player.sendMessage("§aSecond Position Saved!");
						return true;
					}
				}
				if(args.length >= 2){
					//armorstandsaver remove Test
					if(args[0].equalsIgnoreCase("remove")){
						String name = args[1];
						// Joins the remaining arguments with single spaces, so "remove my stand"
						// targets "my stand.yml".
						for(int i = 2; i < args.length; ++i){
							name = name+" "+args[i];
						}
						File file = new File(Main.getInstance().getDataFolder(),name+".yml");
						// Names outside the folder get the same reply as names that don't exist.
						if(!isInDataFolder(file) || !file.exists()){
							player.sendMessage("§cThere is no content available with the name §7"+name+"");
							return false;
						}
						file.delete();
						player.sendMessage("§eThe File §7"+name+"§e has been removed!");
						return true;
					}
					//armorstandsaver save Test
					if(args[0].equalsIgnoreCase("save")){
						String name = args[1];
						for(int i = 2; i < args.length; ++i){
							name = name+" "+args[i];
						}
						File file = new File(Main.getInstance().getDataFolder(),name+".yml");
						// The folder check runs before the selection checks, so an invalid name is
						// reported even when no positions are set.
						if(!isInDataFolder(file)){
							player.sendMessage("§cThis name is not valid!");
							return false;
						}
						PositionData data = locations.get(player);
						if(data == null){
							player.sendMessage("§cThe First/Second Position hasn't been saved!");
							return false;
						}
						if(data.getPosition(PositionData.PositionType.First) == null){
							player.sendMessage("§cThe First Position hasn't been saved!");
							return false;
						}
						if(data.getPosition(PositionData.PositionType.Second) == null){
							player.sendMessage("§cThe Second Position hasn't been saved!");
							return false;
						}
						else if(file.exists()){
							player.sendMessage("§cThis name is already in use!");
							return false;
						}
						ArmorStandSaver armorStandSaver = new ArmorStandSaver();
						// The player's current location is passed along with the selection. A
						// false result means the area held no armor stands or the file could not be
						// written.
						boolean saved = armorStandSaver.save(player.getLocation(), locations.get(player), name);
						// On a false result, execution continues to the final return false.
						if(saved == false){
							player.sendMessage("§cThere aren't ArmorStand(s) in your selected area!");
						}else{
							player.sendMessage("§eThe ArmorStand(s) were saved with the name §7"+name+"§e!");
							return true;
						}
					}
					//armorstandsaver load Test
					if(args[0].equalsIgnoreCase("load")){
						String name = args[1];
						for(int i = 2; i < args.length; ++i){
							name = name+" "+args[i];
						}
						File file = new File(Main.getInstance().getDataFolder(),name+".yml");
						if(!isInDataFolder(file) || !file.exists()){
							player.sendMessage("§cThere is no content available with the name §7"+name+"");
							return false;
						}
						ArmorStandSaver armorStandSaver = new ArmorStandSaver();
						// Each stored entry spawns a new armor stand in the world of its saved
						// location. It then copies the armor, the held item, the flags, the custom
						// name and six poses. This branch removes no existing stands.
						List<ArmorStandInfo> list = armorStandSaver.read(player, file);
						for(ArmorStandInfo info : list){
							Location loc = info.getLocation();
							ArmorStand armorStand = loc.getWorld().spawn(loc, ArmorStand.class);
							armorStand.setHelmet(info.getHelmet());
							armorStand.setChestplate(info.getChestplate());
							armorStand.setLeggings(info.getLeggings());
							armorStand.setBoots(info.getBoots());
							armorStand.setItemInHand(info.getItemInHand());
							armorStand.setMarker(info.isMarker());
							armorStand.setSmall(info.isSmall());
							armorStand.setVisible(info.isVisible());
							armorStand.setCustomName(info.getCustomName());
							armorStand.setCustomNameVisible(info.isCustomNameVisible());
							armorStand.setArms(info.hasArms());
							armorStand.setBasePlate(info.hasBasePlate());
							armorStand.setGravity(info.hasGravity());
							armorStand.setBodyPose(info.getBodyPose());
							armorStand.setHeadPose(info.getHeadPose());
							armorStand.setLeftArmPose(info.getLeftArmPose());
							armorStand.setLeftLegPose(info.getLeftLegPose());
							armorStand.setRightArmPose(info.getRightArmPose());
							armorStand.setRightLegPose(info.getRightLegPose());		
						}
						// A successful load discards the player's selection, so the next save
						// needs pos1 and pos2 again.
						if(locations.containsKey(player)){
							locations.remove(player);
						}
						player.sendMessage("§eThe ArmorStand(s) with the name §7"+name+"§e were loaded successful!");
						return true;
					}
				}
			}
		}
		// Reached for unknown subcommands, unmatched argument counts and branches that did not
		// return earlier.
		return false;
	}
}
