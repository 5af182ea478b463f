/*
 * Copies the armor stands inside a box between two selected positions into a YAML file in the
 * plugin's data folder, and rebuilds descriptions of them from such a file. save gets the stands
 * from getEntities, which walks every block of the box built by getCube and matches the world's
 * entities by block coordinates. Each stand is then written under numbered sections 1..N, with the
 * count under "ArmorStands" and the saving player's position stored in every section. read walks
 * those numbered sections and turns each into an ArmorStandInfo, placed at the same offset from
 * the reading player as the stand had from the saving player. The two methods share only this key
 * layout, so a key renamed in one must be renamed in the other.
 */
package ElroDor.ArmorStandSaver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.EulerAngle;

/**
 * Holds no fields, so one instance can serve any number of save and read calls.
 */
public class ArmorStandSaver 
{
	/**
	 * Returns false when the region holds no armor stands, the file would land outside the data
	 * folder or writing the file throws. Otherwise returns true.
	 */
	public boolean save(Location ploc, PositionData data, String name) 
	{
		// Only a completed cfg.save below turns this to true; every other path returns false.
		boolean saved = false;
		// An empty region skips the whole block and returns false without touching the disk.
		List<ArmorStand> list = this.getEntities(data);
		
		if(!list.isEmpty())
		{
			File folder = Main.getInstance().getDataFolder();
			// The name becomes the file stem directly, so "castle" gives <dataFolder>/castle.yml;
			// names carrying path parts are screened by the next check.
			File file = new File(folder, name + ".yml");
			if(!this.isInFolder(folder, file))
			{
				return false;
			}
			// Loading an existing file keeps its old sections; matching numbers are overwritten,
			// and higher-numbered leftovers stay in the file but are ignored by read, which stops
			// at the new count.
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			cfg.set("ArmorStands", 0);
			// Serves as both the section key and the final count; it is raised before use, so the
			// first stand is written under "1".
			int armorstands = 0;
			
			for(ArmorStand armorStand : list)
			{
				// Increment armor stand count
				armorstands++;
				ItemStack helmet = armorStand.getHelmet();	            		
				ItemStack chestplate = armorStand.getChestplate();
				ItemStack leggings = armorStand.getLeggings();
				ItemStack boots = armorStand.getBoots();	       	            		
				ItemStack iteminhand = armorStand.getItemInHand();
				boolean marker = armorStand.isMarker();
				boolean small = armorStand.isSmall();
				boolean visible = armorStand.isVisible();
				String cname = armorStand.getCustomName();
				boolean cvisible = armorStand.isCustomNameVisible();
				boolean arms = armorStand.hasArms();
				boolean baseplate = armorStand.hasBasePlate();
				boolean gravity = armorStand.hasGravity();
				EulerAngle BodyPose = armorStand.getBodyPose();
				EulerAngle HeadPose = armorStand.getHeadPose();
				EulerAngle LeftArmPose = armorStand.getLeftArmPose();
				EulerAngle LeftLegPose = armorStand.getLeftLegPose();
				EulerAngle RightArmPose = armorStand.getRightArmPose();
				EulerAngle RightLegPose = armorStand.getRightLegPose();
						
				// Only absolute coordinates are stored, not the world; read places every stand in
				// the reading player's world.
				cfg.set(armorstands +".loc.x", armorStand.getLocation().getX());
				cfg.set(armorstands +".loc.y", armorStand.getLocation().getY());		
				cfg.set(armorstands +".loc.z", armorStand.getLocation().getZ());
				
				// saves a reference to the original players position to find the difference later
				cfg.set(armorstands +".ploc.x", ploc.getX());
				cfg.set(armorstands +".ploc.y", ploc.getY());		
				cfg.set(armorstands +".ploc.z", ploc.getZ());
				
				// The numeric id and the data byte are exactly what read passes back to the
				// ItemStack constructor.
				cfg.set(armorstands +".helmet.id", helmet.getTypeId());
				cfg.set(armorstands +".helmet.data", helmet.getData().getData());
				// A skull item with data 3 is the only helmet whose skull owner is stored. Other
				// skulls keep only id and data.
				if(helmet.getType() == Material.SKULL_ITEM && helmet.getData().getData() == 3)
				{
	   	            SkullMeta skullMeta = (SkullMeta)helmet.getItemMeta();
	   	            if(skullMeta.getOwner()!=null)
	   	            {
	   	            	cfg.set(armorstands +".helmet.skullowner", skullMeta.getOwner());
	   	            }
				}
				
				// A leather piece's color is stored as three separate 0-255 ints, one key per
				// channel.
				if(helmet.getType()==Material.LEATHER_HELMET)
				{
					LeatherArmorMeta meta = (LeatherArmorMeta) helmet.getItemMeta();	
					
					cfg.set(armorstands +".helmet.color.red", meta.getColor().getRed());
					cfg.set(armorstands +".helmet.color.green", meta.getColor().getGreen());
					cfg.set(armorstands +".helmet.color.blue", meta.getColor().getBlue());
				}
				cfg.set(armorstands +".chestplate.id", chestplate.getTypeId());	       	            				
				cfg.set(armorstands +".chestplate.data", chestplate.getData().getData());	       	            				
				if(chestplate.getType()==Material.LEATHER_CHESTPLATE)
				{	
					LeatherArmorMeta meta = (LeatherArmorMeta) chestplate.getItemMeta();
					cfg.set(armorstands +".chestplate.color.red", meta.getColor().getRed());
					cfg.set(armorstands +".chestplate.color.green",meta.getColor().getGreen());
					cfg.set(armorstands +".chestplate.color.blue", meta.getColor().getBlue());	
				}
				cfg.set(armorstands +".leggings.id", leggings.getTypeId());		
				cfg.set(armorstands +".leggings.data", leggings.getData().getData());		
				if(leggings.getType() == Material.LEATHER_LEGGINGS)
				{	
					LeatherArmorMeta meta = (LeatherArmorMeta) leggings.getItemMeta();				
					cfg.set(armorstands +".leggings.color.red", meta.getColor().getRed());
					cfg.set(armorstands +".leggings.color.green", meta.getColor().getGreen());					
					cfg.set(armorstands +".leggings.color.blue", meta.getColor().getBlue());			
				}
				cfg.set(armorstands +".boots.id", boots.getTypeId());	       	            				
				cfg.set(armorstands +".boots.data", boots.getData().getData());
				if(boots.getType()==Material.LEATHER_BOOTS) 
				{	
					LeatherArmorMeta meta = (LeatherArmorMeta) boots.getItemMeta();
					cfg.set(armorstands +".boots.color.red", meta.getColor().getRed());
					cfg.set(armorstands +".boots.color.green", meta.getColor().getGreen());				
					cfg.set(armorstands +".boots.color.blue", meta.getColor().getBlue());					
				}
				
				// Only id and data are written for the held item, so its other item meta does not
				// carry over to read.
				cfg.set(armorstands +".iteminhand.id", iteminhand.getTypeId());
				cfg.set(armorstands +".iteminhand.data", iteminhand.getData().getData());
				cfg.set(armorstands +".marker", marker);
				cfg.set(armorstands +".small", small);
				cfg.set(armorstands +".visible", visible);
				cfg.set(armorstands +".cvisible", cvisible);
				cfg.set(armorstands +".arms", arms);
				cfg.set(armorstands +".baseplate", baseplate);
				cfg.set(armorstands +".gravity", gravity);
				// A stand without a custom name gives null here, which leaves the key absent, and
				// read's getString then yields null again.
				cfg.set(armorstands +".customname", cname);
				// Each of the six poses is stored as three doubles in radians, taken straight from
				// its EulerAngle.
				cfg.set(armorstands+".bodypose.x", BodyPose.getX());
				cfg.set(armorstands+".bodypose.y", BodyPose.getY());
				cfg.set(armorstands+".bodypose.z", BodyPose.getZ());
				cfg.set(armorstands+".headpose.x", HeadPose.getX());
				cfg.set(armorstands+".headpose.y", HeadPose.getY());
				cfg.set(armorstands+".headpose.z", HeadPose.getZ());
				cfg.set(armorstands+".leftarmpose.x", LeftArmPose.getX());
				cfg.set(armorstands+".leftarmpose.y", LeftArmPose.getY());
				cfg.set(armorstands+".leftarmpose.z", LeftArmPose.getZ());
				cfg.set(armorstands+".leftlegpose.x", LeftLegPose.getX());
				cfg.set(armorstands+".leftlegpose.y", LeftLegPose.getY());
				cfg.set(armorstands+".leftlegpose.z", LeftLegPose.getZ());
				cfg.set(armorstands+".rightarmpose.x", RightArmPose.getX());
				cfg.set(armorstands+".rightarmpose.y", RightArmPose.getY());
				cfg.set(armorstands+".rightarmpose.z", RightArmPose.getZ());
				cfg.set(armorstands+".rightlegpose.x", RightLegPose.getX());
				cfg.set(armorstands+".rightlegpose.y", RightLegPose.getY());
				cfg.set(armorstands+".rightlegpose.z", RightLegPose.getZ());
			}
			// Written after the loop, so it equals the number of sections just filled and bounds
			// the loop in read.
			cfg.set("ArmorStands", armorstands);
			try
			{
				cfg.save(file);	
				// Set only once the file is written, so a failed write returns false.
				saved = true;
				cfg.load(file);
			}
			catch(Exception e)
			{
				// The failure is only printed; saved stays false, or is already true if only the
				// reload after saving failed.
				e.printStackTrace();
			}
		}
		return saved;
	} 
	
	
	/**
	 * Returns one ArmorStandInfo per saved section, in section order; a file with no "ArmorStands"
	 * count yields an empty list.
	 */
	public List<ArmorStandInfo> read(Player p, File file)
	{
		List<ArmorStandInfo> list= new ArrayList<ArmorStandInfo>();				              	         
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);	 	                		             	              	 	     
		
		// getInt gives 0 for a missing count, so the loop then never runs.
		for(int i=1; i<=cfg.getInt("ArmorStands"); i++)
		{	
			/*
			 * Get original position, and the difference from the new position, to get the new location
			 */
			Location loc1 = new Location(p.getWorld(),
					               cfg.getDouble(i +".ploc.x"),
					               cfg.getDouble(i +".ploc.y"),
					               cfg.getDouble(i +".ploc.z"));	
			
			Location loc2 = new Location(p.getWorld(),
		               cfg.getDouble(i +".loc.x"),
		               cfg.getDouble(i +".loc.y"),
		               cfg.getDouble(i +".loc.z"));	
			
			// Offsets are saved player position minus saved stand position; e.g. player (10,64,10)
			// and stand (12,65,8) give width -2, height -1, length 2.
			double height = loc1.getY()-loc2.getY();
			double length = loc1.getZ()-loc2.getZ();
			double width = loc1.getX()-loc2.getX();
			
			Location loc = p.getLocation();
			// Subtracting the offsets from the reader's position keeps the same relative layout:
			// with the offsets above and the reader at (100,70,50), the stand goes to (102,71,48).
			Location l = new Location(loc.getWorld(), loc.getX()-width, loc.getY()-height, loc.getZ()-length);	
			
			ArmorStandInfo info = new ArmorStandInfo();
			info.setLocation(l);	
			info.setMarker(cfg.getBoolean(i+".marker"));
			info.setSmall(cfg.getBoolean(i+".small"));
			info.setVisible(cfg.getBoolean(i+".visible"));
			info.setArms(cfg.getBoolean(i+".arms"));
			info.setBasePlate(cfg.getBoolean(i+".baseplate"));
			info.setGravity(cfg.getBoolean(i+".gravity"));
			info.setCustomName(cfg.getString(i+".customname"));
			info.setCustomNameVisible(cfg.getBoolean(i+".cvisible"));
			// Null when no owner was saved; the skull branch below then sets a null owner.
			info.setSkullOwner(cfg.getString(i +".helmet.skullowner"));
			
			// The id is resolved through Material.getMaterial and the stored data is narrowed to a
			// short, as the legacy ItemStack constructor expects.
			ItemStack helmet = new ItemStack(Material.getMaterial(cfg.getInt(i +".helmet.id")), 1, (short)cfg.getInt(i +".helmet.data"));
			// Mirrors the check in save, so an owner is applied only to skull items with data 3.
			if(helmet.getType() == Material.SKULL_ITEM && helmet.getData().getData() == 3)
			{			              		
   	            SkullMeta skullMeta = (SkullMeta) helmet.getItemMeta();
   	            skullMeta.setOwner(info.getSkullOwner());
   	            helmet.setItemMeta(skullMeta);
			}
			if(helmet.getType() == Material.LEATHER_HELMET)
			{
	            LeatherArmorMeta meta=(LeatherArmorMeta) helmet.getItemMeta();
	            // fromBGR takes blue, green, red in that order, matching the keys read here; a
	            // missing channel reads as 0.
	            meta.setColor(org.bukkit.Color.fromBGR(cfg.getInt(i +".helmet.color.blue"), cfg.getInt(i +".helmet.color.green"), cfg.getInt(i +".helmet.color.red")));
	            helmet.setItemMeta(meta);
			}
			info.setHelmet(helmet);	       	            			
				           		
			ItemStack chestplate = new ItemStack(Material.getMaterial(cfg.getInt(i +".chestplate.id")), 1, (short)cfg.getInt(i +".chestplate.data"));
			if(chestplate.getType() == Material.LEATHER_CHESTPLATE)
			{
	            LeatherArmorMeta meta=(LeatherArmorMeta) chestplate.getItemMeta();
	            meta.setColor(org.bukkit.Color.fromBGR(cfg.getInt(i +".chestplate.color.blue"), cfg.getInt(i +".chestplate.color.green"), cfg.getInt(i +".chestplate.color.red")));
	            chestplate.setItemMeta(meta);
			}
			info.setChestplate(chestplate);
				           				        				            
			ItemStack leggings = new ItemStack(Material.getMaterial(cfg.getInt(i +".leggings.id")), 1, (short)cfg.getInt(i +".leggings.data"));		
			if(leggings.getType() == Material.LEATHER_LEGGINGS)
			{

	            LeatherArmorMeta meta=(LeatherArmorMeta) leggings.getItemMeta();
	            meta.setColor(org.bukkit.Color.fromBGR(cfg.getInt(i +".leggings.color.blue"), cfg.getInt(i +".leggings.color.green"), cfg.getInt(i +".leggings.color.red")));
	            leggings.setItemMeta(meta);
			}
			info.setLeggings(leggings);
				           				 
			ItemStack boots = new ItemStack(Material.getMaterial(cfg.getInt(i +".boots.id")), 1, (short)cfg.getInt(i +".boots.data"));		          	           			            		
			if(boots.getType() == Material.LEATHER_BOOTS)
			{

	            LeatherArmorMeta meta=(LeatherArmorMeta) boots.getItemMeta();
	            meta.setColor(org.bukkit.Color.fromBGR(cfg.getInt(i +".boots.color.blue"), cfg.getInt(i +".boots.color.green"), cfg.getInt(i +".boots.color.red")));
	            boots.setItemMeta(meta);
			}
			info.setBoots(boots);
				           					 
			info.setItemInHand(new ItemStack(Material.getMaterial(cfg.getInt(i +".iteminhand.id")), 1, (short)cfg.getInt(i +".iteminhand.data")));
			
			// Missing pose keys read as 0.0, giving a zero angle on that axis.
			EulerAngle bodyPose = new EulerAngle(cfg.getDouble(i+".bodypose.x"), cfg.getDouble(i+".bodypose.y"), cfg.getDouble(i+".bodypose.z"));
			info.setBodyPose(bodyPose);
			EulerAngle headPose = new EulerAngle(cfg.getDouble(i+".headpose.x"), cfg.getDouble(i+".headpose.y"), cfg.getDouble(i+".headpose.z"));
		    info.setHeadPose(headPose);
		    EulerAngle leftArmPose = new EulerAngle(cfg.getDouble(i+".leftarmpose.x"), cfg.getDouble(i+".leftarmpose.y"), cfg.getDouble(i+".leftarmpose.z"));
	        info.setLeftArmPose(leftArmPose);
	    	EulerAngle leftLegPose = new EulerAngle(cfg.getDouble(i+".leftlegpose.x"), cfg.getDouble(i+".leftlegpose.y"), cfg.getDouble(i+".leftlegpose.z"));
	        info.setLeftLegPose(leftLegPose);
	        EulerAngle rightArmPose = new EulerAngle(cfg.getDouble(i+".rightarmpose.x"), cfg.getDouble(i+".rightarmpose.y"), cfg.getDouble(i+".rightarmpose.z"));
	        info.setRightArmPose(rightArmPose);
	        EulerAngle rightLegPose = new EulerAngle(cfg.getDouble(i+".rightlegpose.x"), cfg.getDouble(i+".rightlegpose.y"), cfg.getDouble(i+".rightlegpose.z"));
	        info.setRightLegPose(rightLegPose);	
	        // List order follows section number, which follows the order getEntities found the
	        // stands in.
	        list.add(info);
		}
		return list;
	}
    /**
     * Guards the file name passed to save: true only when the resolved file path lies under the
     * folder, so a name such as "../x" that climbs out of the data folder is refused.
     */
    private boolean isInFolder(File folder, File file) {
    	try {
    		// getCanonicalPath resolves ".." and links before comparing, and the appended
    		// separator stops a sibling folder sharing the prefix, such as "DataX" next to "Data",
    		// from passing.
    		String base = folder.getCanonicalPath() + File.separator;
    		return file.getCanonicalPath().startsWith(base);
    	} catch (IOException e) {
    		// A path that cannot be resolved is treated as outside the folder.
    		return false;
    	}
    }

    /**
     * Gets the ArmorStand Entities in the cube defined by the Positions.
     * @return List<ArmorStand> - the ArmorStand Entities.
     */
    private List<ArmorStand> getEntities(PositionData data) {
    	List<ArmorStand> list = new ArrayList<ArmorStand>();
    	Location pos1 = data.getPosition(PositionData.PositionType.First);
    	Location pos2 = data.getPosition(PositionData.PositionType.Second);
    	// getCube includes both corner blocks, so a single selected block still yields one cell.
    	List<Location> cube = this.getCube(pos1, pos2);
    	
    	// Every entity in the world is compared against each cell by floored block coordinates;
    	// since an entity sits in exactly one block, each stand is added at most once.
    	for (Location loc : cube) {
    		for (Entity ent : loc.getWorld().getEntities()) {
    			if (ent.getLocation().getBlockX() == loc.getBlockX()
    					&& ent.getLocation().getBlockY() == loc.getBlockY()
    					&& ent.getLocation().getBlockZ() == loc.getBlockZ()
    					&& ent.getWorld().equals(loc.getWorld())) {
            		// Other entity types in the region are skipped.
            		if (ent instanceof ArmorStand) {
            			list.add((ArmorStand) ent);
            		}            			
    			}
    		} 
    	}
    	
    	return list;
    }
    
    /**
     * Gets all the Block Locations in a cube defined by the two corner positions.
     */
    private List<Location> getCube(Location Pos1, Location Pos2) {
    	List<Location> blocks = new ArrayList<Location>();
    	// Taking min and max per axis lets the two corners be given in either order.
    	int minx = Math.min(Pos1.getBlockX(), Pos2.getBlockX());
        int miny = Math.min(Pos1.getBlockY(), Pos2.getBlockY());
        int minz = Math.min(Pos1.getBlockZ(), Pos2.getBlockZ());
        int maxx = Math.max(Pos1.getBlockX(), Pos2.getBlockX());
        int maxy = Math.max(Pos1.getBlockY(), Pos2.getBlockY());
        int maxz = Math.max(Pos1.getBlockZ(), Pos2.getBlockZ());
        
        // Inclusive on both ends: corners (0,64,0) and (2,65,1) give 3 × 2 × 2 = 12 locations,
        // with x in the outer loop and z in the inner one.
        for (int x = minx; x <= maxx; x++) {
        	for (int y = miny; y <= maxy; y++) {
        		for (int z = minz; z <= maxz; z++) {
        			// Every cell takes the world of the first position; the second position's
        			// world is not used.
        			Location loc = new Location(Pos1.getWorld(), x, y, z);
        			blocks.add(loc);
        		}
        	}
        }
        return blocks;
    }
}
