// Stand-in for the game server: loads the plug-in that plugin.yml names, enables it, and runs the
// lines typed on standard input as one op player standing in the one world, or as the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	
	private final World world = new World();
	private final Player player = new Player(new Location(world, 0, 64, 0), true);
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final JavaPlugin plugin;
	
	/**
	 * Creates the main class of plugin.yml with the data folder pluginsFolder/name and the commands
	 * it declares, then enables it.
	 */
	@SuppressWarnings("unchecked")
	public StandInServer(File pluginsFolder) throws Exception {
		Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
		for(String name : ((Map<String, Object>) description.get("commands")).keySet()){
			commands.put(name, new PluginCommand(name));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
		world.getEntities().add(player);
		plugin.onEnable();
	}
	
	public World getWorld(){
		return world;
	}
	
	public Player getPlayer(){
		return player;
	}
	
	/**
	 * Runs a typed line, without its "/", as sender: split on spaces, its first word names the
	 * command and is handed on as the label, the rest are the arguments.
	 */
	public boolean dispatch(CommandSender sender, String line){
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null){
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	/**
	 * "/command ..." runs as the player and "command ..." as the console; "tp X Y Z" moves the
	 * player, "summon X Y Z" places an armor stand and "stands" prints where each one is.
	 */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(new File("plugins"));
		CommandSender console = out::println;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			line = line.trim();
			String[] words = line.split(" ");
			if(line.startsWith("/")){
				server.dispatch(server.player, line.substring(1));
			}else if(words[0].equals("tp") || words[0].equals("summon")){
				Location location = new Location(server.world, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
				if(words[0].equals("tp")){
					server.player.teleport(location);
				}else{
					server.world.spawn(location, ArmorStand.class);
				}
			}else if(words[0].equals("stands")){
				for(Entity entity : server.world.getEntities()){
					if(entity instanceof ArmorStand){
						Location at = entity.getLocation();
						out.println("armor stand at " + at.getX() + " " + at.getY() + " " + at.getZ());
					}
				}
			}else if(!line.isEmpty()){
				server.dispatch(console, line);
			}
			server.player.getMessages().forEach(out::println);
			server.player.getMessages().clear();
		}
		server.plugin.onDisable();
	}
}
