// Stand-in for the Bukkit API: a world that holds its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

public class World {
	
	private final List<Entity> entities = new ArrayList<>();
	
	public List<Entity> getEntities(){
		return entities;
	}
	
	/**
	 * Only armor stands are spawned in this stand-in.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> clazz){
		T entity = clazz.cast(new ArmorStand(location));
		entities.add(entity);
		return entity;
	}
}
