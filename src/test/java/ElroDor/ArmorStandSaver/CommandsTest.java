/*
 * Runs the armorstandsaver command end to end on a fresh StandInServer, built before every test
 * over a new temporary plugins folder, so no saved file or stand carries over between tests. Each
 * test places stands and moves the player in the one world, types subcommands through run, and
 * checks the last reply, the YAML files in the plug-in's data folder, or the stands that load
 * adds. pos1 and pos2 take the spot where the player stands, so a moveTo goes before each of them.
 */
package ElroDor.ArmorStandSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.StandInServer;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.util.EulerAngle;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the plug-in as the stand-in server does: plugin.yml, Main.onEnable, then typed commands.
 */
public class CommandsTest {
	
	/**
	 * The plug-in's data folder lies inside this per-test folder, which is why nothing saved in
	 * one test is seen by another.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	
	private StandInServer server;
	private Player player;
	private File folder;
	
	@Before
	public void start() throws Exception {
		// Reads plugin.yml, creates the main class with its data folder under the temporary root,
		// adds the op player to the world and only then enables the plug-in.
		server = new StandInServer(plugins.getRoot());
		player = server.getPlayer();
		// The temporary root plus the plug-in's name from plugin.yml; save writes name.yml here.
		folder = Main.getInstance().getDataFolder();
	}
	
	/**
	 * Runs "/armorstandsaver line" as the player and gives back the last message he was sent.
	 */
	private String run(String line){
		// Cleared first so the reply taken below comes from this command alone; a command that
		// sends nothing makes get(-1) throw.
		player.getMessages().clear();
		// The line is split on single spaces, so a name of several words reaches the plug-in as
		// several arguments.
		server.dispatch(player, "armorstandsaver " + line);
		return player.getMessages().get(player.getMessages().size() - 1);
	}
	
	private void moveTo(double x, double y, double z){
		player.teleport(new Location(server.getWorld(), x, y, z));
	}
	
	private ArmorStand summon(double x, double y, double z){
		return server.getWorld().spawn(new Location(server.getWorld(), x, y, z), ArmorStand.class);
	}
	
	/**
	 * Selects the blocks from (0,64,0) to (2,65,2), the far corner first, and leaves the player at
	 * (0,64,0).
	 */
	private void select(){
		// The far corner is given first, so the box is built from corners in descending order on
		// every axis.
		moveTo(2, 65, 2);
		run("pos1");
		moveTo(0, 64, 0);
		run("pos2");
	}
	
	/**
	 * Damage becomes the data value that describe reads; a non-null color needs a leather item and
	 * a non-null owner a skull, because the meta is cast to that type.
	 */
	private static ItemStack item(Material type, int data, Color color, String owner){
		ItemStack item = new ItemStack(type, 1, (short) data);
		ItemMeta meta = item.getItemMeta();
		if(color != null){
			((LeatherArmorMeta) meta).setColor(color);
		}
		if(owner != null){
			((SkullMeta) meta).setOwner(owner);
		}
		item.setItemMeta(meta);
		return item;
	}
	
	/**
	 * Everything that save stores of a stand but its location.
	 */
	private static String describe(ArmorStand stand){
		// Folds every saved field into one string, so one comparison checks a stand against its
		// loaded copy; a null custom name prints as null.
		String text = stand.isMarker() + " " + stand.isSmall() + " " + stand.isVisible() + " " + stand.hasArms() + " "
				+ stand.hasBasePlate() + " " + stand.hasGravity() + " " + stand.isCustomNameVisible() + " " + stand.getCustomName();
		for(ItemStack item : new ItemStack[]{stand.getHelmet(), stand.getChestplate(), stand.getLeggings(), stand.getBoots(), stand.getItemInHand()}){
			// Every slot must hold a stack; an empty one is an AIR stack and prints 0:0.
			text += " " + item.getTypeId() + ":" + item.getData().getData();
			ItemMeta meta = item.getItemMeta();
			if(meta instanceof LeatherArmorMeta){
				Color color = ((LeatherArmorMeta) meta).getColor();
				text += " rgb " + color.getRed() + "," + color.getGreen() + "," + color.getBlue();
			}
			if(meta instanceof SkullMeta){
				text += " owner " + ((SkullMeta) meta).getOwner();
			}
		}
		for(EulerAngle pose : new EulerAngle[]{stand.getBodyPose(), stand.getHeadPose(), stand.getLeftArmPose(), stand.getLeftLegPose(), stand.getRightArmPose(), stand.getRightLegPose()}){
			text += " " + pose.getX() + "," + pose.getY() + "," + pose.getZ();
		}
		return text;
	}
	
	/**
	 * Kept apart from describe because a loaded copy stands somewhere else.
	 */
	private static String position(ArmorStand stand){
		Location at = stand.getLocation();
		return at.getX() + " " + at.getY() + " " + at.getZ();
	}
	
	@Test
	public void helpListsTheSixSubcommands(){
		server.dispatch(player, "armorstandsaver");
		assertEquals(6, player.getMessages().size());
		// Index 5 is the sixth and last help line, the one for remove.
		assertTrue(player.getMessages().get(5).contains("remove [name]"));
	}
	
	@Test
	public void saveStoresTheStandsInsideTheBoxOnly(){
		// (0.5,64,0.5) and (2.9,65.9,2.9) lie in blocks 0 to 2 by 64 to 65 and are kept; (3,64,0)
		// is one block past x and (0,63.9,0) one below y. The box therefore takes in whole corner
		// blocks, and the file holds 2 stands, numbered from 1 in spawn order.
		summon(0.5, 64, 0.5);
		summon(2.9, 65.9, 2.9);
		summon(3, 64, 0);
		summon(0, 63.9, 0);
		select();
		assertEquals("§eThe ArmorStand(s) were saved with the name §7a§e!", run("save a"));
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File(folder, "a.yml"));
		assertEquals(2, cfg.getInt("ArmorStands"));
		assertEquals(0.5, cfg.getDouble("1.loc.x"), 0);
		assertEquals(2.9, cfg.getDouble("2.loc.x"), 0);
	}
	
	@Test
	public void loadRebuildsEachStandAtItsOffsetFromThePlayer(){
		ArmorStand dressed = summon(0.5, 64, 0.25);
		dressed.setHelmet(item(Material.SKULL_ITEM, 3, null, "Alex"));
		// fromBGR takes blue first, so this is red 10, green 20, blue 30, printed by describe as
		// rgb 10,20,30.
		dressed.setChestplate(item(Material.LEATHER_CHESTPLATE, 0, Color.fromBGR(30, 20, 10), null));
		dressed.setLeggings(item(Material.LEATHER_LEGGINGS, 0, Color.fromBGR(60, 50, 40), null));
		dressed.setBoots(item(Material.LEATHER_BOOTS, 0, Color.fromBGR(90, 80, 70), null));
		// A skull with data 1 and no owner, so the hand slot checks the data value on its own.
		dressed.setItemInHand(item(Material.SKULL_ITEM, 1, null, null));
		dressed.setMarker(true);
		dressed.setSmall(true);
		dressed.setVisible(false);
		dressed.setArms(true);
		dressed.setBasePlate(false);
		dressed.setGravity(false);
		dressed.setCustomName("Bob");
		dressed.setCustomNameVisible(true);
		// Every pose has distinct values on all three axes, so a swapped pose or axis changes
		// describe's text.
		dressed.setBodyPose(new EulerAngle(0.1, 0.2, 0.3));
		dressed.setHeadPose(new EulerAngle(1.1, 1.2, 1.3));
		dressed.setLeftArmPose(new EulerAngle(2.1, 2.2, 2.3));
		dressed.setLeftLegPose(new EulerAngle(3.1, 3.2, 3.3));
		dressed.setRightArmPose(new EulerAngle(4.1, 4.2, 4.3));
		dressed.setRightLegPose(new EulerAngle(5.1, 5.2, 5.3));
		ArmorStand plain = summon(2.5, 65, 1.5);
		plain.setHelmet(item(Material.LEATHER_HELMET, 0, Color.fromBGR(3, 2, 1), null));
		select();
		run("save a");
		moveTo(10, 70, 20);
		assertEquals("§eThe ArmorStand(s) with the name §7a§e were loaded successful!", run("load a"));
		
		// Entities 0 to 2 are the player and the two originals, so the copies from load are 3 and
		// 4, in saved order.
		ArmorStand dressedCopy = (ArmorStand) server.getWorld().getEntities().get(3);
		ArmorStand plainCopy = (ArmorStand) server.getWorld().getEntities().get(4);
		// Each stand keeps its offset from (0,64,0), where the player stood at save: 0.5,64,0.25
		// moved to a player at 10,70,20 gives 10.5,70.0,20.25.
		assertEquals("10.5 70.0 20.25", position(dressedCopy));
		assertEquals("12.5 71.0 21.5", position(plainCopy));
		assertEquals(describe(dressed), describe(dressedCopy));
		assertEquals(describe(plain), describe(plainCopy));
		// Load leaves no selection behind, so saving again needs a fresh pos1 and pos2.
		assertEquals("§cThe First/Second Position hasn't been saved!", run("save b"));
	}
	
	@Test
	public void listNamesTheSavedFilesWithoutTheirEnding(){
		summon(0.5, 64, 0.5);
		select();
		run("save a");
		run("save b");
		String list = run("list");
		// The order in which the folder lists files is not fixed, so both orders pass; names lose
		// .yml and are joined by §7,.
		assertTrue(list, list.equals("§ea§7,§eb") || list.equals("§eb§7,§ea"));
	}
	
	@Test
	public void removeDeletesTheFileOfANameOfSeveralWords(){
		summon(0.5, 64, 0.5);
		select();
		// The two words are joined back with a space into the file name my stand.yml.
		run("save my stand");
		assertTrue(new File(folder, "my stand.yml").exists());
		assertEquals("§eThe File §7my stand§e has been removed!", run("remove my stand"));
		assertFalse(new File(folder, "my stand.yml").exists());
	}
	
	@Test
	public void refusesTheConsoleAndPlayersWithoutThePermission(){
		List<String> console = new ArrayList<>();
		// A method reference to List.add gives a sender that is not a Player, which the plug-in
		// answers as the console.
		server.dispatch(console::add, "armorstandsaver list");
		assertEquals(Arrays.asList("§cSorry but this Command is not available for the console!"), console);
		Player guest = new Player(new Location(server.getWorld(), 0, 64, 0), false);
		server.dispatch(guest, "armorstandsaver list");
		assertEquals(Arrays.asList("§cSorry, but you do not have the permission to execute this command!"), guest.getMessages());
	}
	
	@Test
	public void saveRefusesOutsideNamesMissingPositionsEmptyBoxesAndUsedNames(){
		// A name leading out of the data folder is refused before positions are checked.
		assertEquals("§cThis name is not valid!", run("save ../x"));
		assertEquals("§cThe First/Second Position hasn't been saved!", run("save a"));
		run("pos1");
		// With only pos1 set, the reply names just the second position.
		assertEquals("§cThe Second Position hasn't been saved!", run("save a"));
		run("pos2");
		assertEquals("§cThere aren't ArmorStand(s) in your selected area!", run("save a"));
		// An empty box writes no file, so the name stays free for the next save.
		assertFalse(new File(folder, "a.yml").exists());
		summon(0.5, 64, 0.5);
		run("save a");
		assertEquals("§cThis name is already in use!", run("save a"));
	}
	
	@Test
	public void loadRemoveAndListFindNothingUnknownOrOutside() throws Exception {
		// With nothing saved yet, list answers with an error rather than an empty list.
		assertEquals("§cThere's no list of name(s) available!", run("list"));
		// "../x" only resolves once the data folder exists
		folder.mkdirs();
		// x.yml lies right beside the data folder, where ../x points; load must not find it and
		// remove must leave it in place.
		File outside = plugins.newFile("x.yml");
		for(String command : new String[]{"load", "remove"}){
			assertEquals("§cThere is no content available with the name §7b", run(command + " b"));
			assertEquals("§cThere is no content available with the name §7../x", run(command + " ../x"));
		}
		assertTrue(outside.exists());
	}
}
