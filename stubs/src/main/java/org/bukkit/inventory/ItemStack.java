// Stand-in for the Bukkit API: a stack of items with its damage value and meta.
package org.bukkit.inventory;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	
	private final Material type;
	private final short damage;
	private ItemMeta meta;
	
	public ItemStack(Material type, int amount, short damage){
		this.type = type;
		this.damage = damage;
	}
	
	public Material getType(){
		return type;
	}
	
	public int getTypeId(){
		return type.getId();
	}
	
	public MaterialData getData(){
		return new MaterialData((byte) damage);
	}
	
	/**
	 * Leather pieces start with the default leather colour, skulls with no owner; other items have
	 * no meta here.
	 */
	public ItemMeta getItemMeta(){
		if(meta == null && type.name().startsWith("LEATHER_")){
			meta = new LeatherArmorMeta(Color.fromBGR(0x40, 0x65, 0xA0));
		}
		if(meta == null && type == Material.SKULL_ITEM){
			meta = new SkullMeta();
		}
		return meta;
	}
	
	public void setItemMeta(ItemMeta meta){
		this.meta = meta;
	}
}
