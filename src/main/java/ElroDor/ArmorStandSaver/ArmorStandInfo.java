/*
 * Carries one armor stand's state between reading it back and spawning it again: a location, five
 * item slots, seven flags, a custom name, a skull owner and six poses. Each field is written only
 * by its setter and read only by its getter, with no checks, copies or defaults, so a getter whose
 * setter was never called gives null, or false for a flag.
 */
package ElroDor.ArmorStandSaver;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * One saved armor stand as read back from its file, ready to be spawned by load.
 */
public class ArmorStandInfo {
	
	/**
	 * Holds the very reference passed to setLocation, so a later change to that Location also
	 * shows in getLocation.
	 */
	private Location location;
	/**
	 * Each of the five item fields stays null until set; nothing puts in the empty AIR stack that
	 * a live stand's own getters give for an empty slot.
	 */
	private ItemStack helmet;
	private ItemStack chestplate;
	private ItemStack leggings;
	private ItemStack boots;
	private ItemStack itemInHand;
	private boolean marker;
	private boolean small;
	/**
	 * Left unset, visible, basePlate and gravity read false, the opposite of a newly spawned
	 * stand, which is visible and has a base plate and gravity.
	 */
	private boolean visible;
	private boolean arms;
	private boolean basePlate;
	private boolean gravity;
	private boolean customNameVisible;
	private String customName;
	/**
	 * A plain name kept apart from the five item fields; nothing in this class ties it to any one
	 * of them.
	 */
	private String skullOwner;
	/**
	 * Each pose stays null until set, whereas a spawned stand's pose getters give an angle.
	 */
	private EulerAngle bodyPose;
	private EulerAngle headPose;
	private EulerAngle leftArmPose;
	private EulerAngle leftLegPose;
	private EulerAngle rightArmPose;
	private EulerAngle rightLegPose;
	
	public Location getLocation(){
		return this.location;
	}
	
	public void setLocation(Location location){
		this.location = location;
	}
	
	public ItemStack getHelmet(){
		return this.helmet;
	}
	
	public void setHelmet(ItemStack helmet){
		this.helmet = helmet;
	}
	
	public ItemStack getChestplate(){
		return this.chestplate;
	}
	
	public void setChestplate(ItemStack chestplate){
		this.chestplate = chestplate;
	}
	
	public ItemStack getLeggings(){
		return this.leggings;
	}
	
	public void setLeggings(ItemStack leggings){
		this.leggings = leggings;
	}
	
	public ItemStack getBoots(){
		return this.boots;
	}
	
	public void setBoots(ItemStack boots){
		this.boots = boots;
	}
	
	public ItemStack getItemInHand(){
		return this.itemInHand;
	}
	
	public void setItemInHand(ItemStack itemInHand){
		this.itemInHand = itemInHand;
	}
	
	public boolean isMarker(){
		return this.marker;
	}
	
	public void setMarker(boolean marker){
		this.marker = marker;
	}
	
	public boolean isSmall(){
		return this.small;
	}
	
	public void setSmall(boolean small){
		this.small = small;
	}
	
	public boolean isVisible(){
		return this.visible;
	}
	
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	
	public boolean hasArms(){
		return this.arms;
	}
	
	public void setArms(boolean arms){
		this.arms = arms;
	}
	
	public boolean hasBasePlate(){
		return this.basePlate;
	}
	
	public void setBasePlate(boolean basePlate){
		this.basePlate = basePlate;
	}
	
	public boolean hasGravity(){
		return this.gravity;
	}
	
	public void setGravity(boolean gravity){
		this.gravity = gravity;
	}
	
	public boolean isCustomNameVisible(){
		return this.customNameVisible;
	}
	
	public void setCustomNameVisible(boolean customNameVisible){
		this.customNameVisible = customNameVisible;
	}
	
	public String getCustomName(){
		return this.customName;
	}
	
	public void setCustomName(String customName){
		this.customName = customName;
	}
	
	public String getSkullOwner(){
		return this.skullOwner;
	}
	
	public void setSkullOwner(String skullOwner){
		this.skullOwner = skullOwner;
	}
	
	public EulerAngle getBodyPose(){
		return this.bodyPose;
	}
	
	public void setBodyPose(EulerAngle bodyPose){
		this.bodyPose = bodyPose;
	}
	
	public EulerAngle getHeadPose(){
		return this.headPose;
	}
	
	public void setHeadPose(EulerAngle headPose){
		this.headPose = headPose;
	}
	
	public EulerAngle getLeftArmPose(){
		return this.leftArmPose;
	}
	
	public void setLeftArmPose(EulerAngle leftArmPose){
		this.leftArmPose = leftArmPose;
	}
	
	public EulerAngle getLeftLegPose(){
		return this.leftLegPose;
	}
	
	public void setLeftLegPose(EulerAngle leftLegPose){
		this.leftLegPose = leftLegPose;
	}
	
	public EulerAngle getRightArmPose(){
		return this.rightArmPose;
	}
	
	public void setRightArmPose(EulerAngle rightArmPose){
		this.rightArmPose = rightArmPose;
	}
	
	public EulerAngle getRightLegPose(){
		return this.rightLegPose;
	}
	
	public void setRightLegPose(EulerAngle rightLegPose){
		this.rightLegPose = rightLegPose;
	}
}
