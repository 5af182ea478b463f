// Stand-in for the Bukkit API: an armor stand with its items, flags and poses. Empty item slots
// hold AIR, as on a server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public class ArmorStand extends Entity {
	
	private ItemStack helmet = new ItemStack(Material.AIR, 0, (short) 0);
	private ItemStack chestplate = new ItemStack(Material.AIR, 0, (short) 0);
	private ItemStack leggings = new ItemStack(Material.AIR, 0, (short) 0);
	private ItemStack boots = new ItemStack(Material.AIR, 0, (short) 0);
	private ItemStack itemInHand = new ItemStack(Material.AIR, 0, (short) 0);
	private boolean marker = false;
	private boolean small = false;
	private boolean visible = true;
	private boolean customNameVisible = false;
	private boolean arms = false;
	private boolean basePlate = true;
	private boolean gravity = true;
	private String customName;
	private EulerAngle bodyPose = new EulerAngle(0, 0, 0);
	private EulerAngle headPose = new EulerAngle(0, 0, 0);
	/**
	 * A new stand here has every pose at zero; on a server its arms and legs start slightly
	 * angled.
	 */
	private EulerAngle leftArmPose = new EulerAngle(0, 0, 0);
	private EulerAngle leftLegPose = new EulerAngle(0, 0, 0);
	private EulerAngle rightArmPose = new EulerAngle(0, 0, 0);
	private EulerAngle rightLegPose = new EulerAngle(0, 0, 0);
	
	public ArmorStand(Location location){
		super(location);
	}
	
	public ItemStack getHelmet(){
		return helmet;
	}
	
	/**
	 * Keeps the very stack passed in, null included, whereas a server stores a copy and reads an
	 * empty slot back as AIR.
	 */
	public void setHelmet(ItemStack helmet){
		this.helmet = helmet;
	}
	
	public ItemStack getChestplate(){
		return chestplate;
	}
	
	public void setChestplate(ItemStack chestplate){
		this.chestplate = chestplate;
	}
	
	public ItemStack getLeggings(){
		return leggings;
	}
	
	public void setLeggings(ItemStack leggings){
		this.leggings = leggings;
	}
	
	public ItemStack getBoots(){
		return boots;
	}
	
	public void setBoots(ItemStack boots){
		this.boots = boots;
	}
	
	public ItemStack getItemInHand(){
		return itemInHand;
	}
	
	public void setItemInHand(ItemStack itemInHand){
		this.itemInHand = itemInHand;
	}
	
	public boolean isMarker(){
		return marker;
	}
	
	public void setMarker(boolean marker){
		this.marker = marker;
	}
	
	public boolean isSmall(){
		return small;
	}
	
	public void setSmall(boolean small){
		this.small = small;
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	
	public boolean isCustomNameVisible(){
		return customNameVisible;
	}
	
	public void setCustomNameVisible(boolean customNameVisible){
		this.customNameVisible = customNameVisible;
	}
	
	public boolean hasArms(){
		return arms;
	}
	
	public void setArms(boolean arms){
		this.arms = arms;
	}
	
	public boolean hasBasePlate(){
		return basePlate;
	}
	
	public void setBasePlate(boolean basePlate){
		this.basePlate = basePlate;
	}
	
	public boolean hasGravity(){
		return gravity;
	}
	
	public void setGravity(boolean gravity){
		this.gravity = gravity;
	}
	
	public String getCustomName(){
		return customName;
	}
	
	public void setCustomName(String customName){
		this.customName = customName;
	}
	
	public EulerAngle getBodyPose(){
		return bodyPose;
	}
	
	public void setBodyPose(EulerAngle bodyPose){
		this.bodyPose = bodyPose;
	}
	
	public EulerAngle getHeadPose(){
		return headPose;
	}
	
	public void setHeadPose(EulerAngle headPose){
		this.headPose = headPose;
	}
	
	public EulerAngle getLeftArmPose(){
		return leftArmPose;
	}
	
	public void setLeftArmPose(EulerAngle leftArmPose){
		this.leftArmPose = leftArmPose;
	}
	
	public EulerAngle getLeftLegPose(){
		return leftLegPose;
	}
	
	public void setLeftLegPose(EulerAngle leftLegPose){
		this.leftLegPose = leftLegPose;
	}
	
	public EulerAngle getRightArmPose(){
		return rightArmPose;
	}
	
	public void setRightArmPose(EulerAngle rightArmPose){
		this.rightArmPose = rightArmPose;
	}
	
	public EulerAngle getRightLegPose(){
		return rightLegPose;
	}
	
	public void setRightLegPose(EulerAngle rightLegPose){
		this.rightLegPose = rightLegPose;
	}
}
