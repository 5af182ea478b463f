/*
 * Holds one player's two selection corners as mutable locations, chosen by PositionType. Unset
 * corners read as null, which the save command checks before saving.
 */
package ElroDor.ArmorStandSaver;

import org.bukkit.Location;

public class PositionData {
	
	public enum PositionType{First,Second};
	
	private Location pos1;
	private Location pos2;
	
	public void setPosition(PositionType type,Location loc){
		if(type == PositionType.First){
			this.pos1 = loc;
		}
		if(type == PositionType.Second){
			this.pos2 = loc;
		}
	}
	
	public Location getPosition(PositionType type){
		if(type.equals(PositionType.First)){
			return this.pos1;
		}
		if(type.equals(PositionType.Second)){
			return this.pos2;
		}
		return null;
	}
}
