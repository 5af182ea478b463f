// Stand-in for the Bukkit API: the materials the plug-in uses, with their item ids.
package org.bukkit;

public enum Material {
	AIR(0), LEATHER_HELMET(298), LEATHER_CHESTPLATE(299), LEATHER_LEGGINGS(300), LEATHER_BOOTS(301), SKULL_ITEM(397);
	
	private final int id;
	
	Material(int id){
		this.id = id;
	}
	
	public int getId(){
		return id;
	}
	
	/**
	 * Null for an id that no material has.
	 */
	public static Material getMaterial(int id){
		for(Material material : values()){
			if(material.id == id){
				return material;
			}
		}
		return null;
	}
}
