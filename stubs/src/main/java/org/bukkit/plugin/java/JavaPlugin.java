// Stand-in for the Bukkit API: the base of a plug-in's main class. The stand-in server hands it its
// data folder and the commands of its plugin.yml through init.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.PluginCommand;

public class JavaPlugin {
	
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	
	public void init(File dataFolder, Map<String, PluginCommand> commands){
		this.dataFolder = dataFolder;
		this.commands = commands;
	}
	
	public File getDataFolder(){
		return dataFolder;
	}
	
	/**
	 * Null for a command that plugin.yml does not declare.
	 */
	public PluginCommand getCommand(String name){
		return commands.get(name);
	}
	
	public void onEnable(){
	}
	
	public void onDisable(){
	}
}
