// Stand-in for the Bukkit API: a player, who keeps in order what he is sent.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player extends Entity implements CommandSender {
	
	private final boolean op;
	private final List<String> messages = new ArrayList<>();
	
	public Player(Location location, boolean op){
		super(location);
		this.op = op;
	}
	
	/**
	 * The plug-in declares its permission for ops, so an op has it and nobody else.
	 */
	public boolean hasPermission(String permission){
		return op;
	}
	
	public void sendMessage(String message){
		messages.add(message);
	}
	
	public List<String> getMessages(){
		return messages;
	}
}
