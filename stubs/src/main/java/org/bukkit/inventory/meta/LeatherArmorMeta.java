// Stand-in for the Bukkit API: the colour of a leather piece.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {
	
	private Color color;
	
	public LeatherArmorMeta(Color color){
		this.color = color;
	}
	
	public Color getColor(){
		return color;
	}
	
	public void setColor(Color color){
		this.color = color;
	}
}
