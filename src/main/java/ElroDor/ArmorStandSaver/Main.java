/*
 * Plugin entry point: on enable it keeps itself in a static field for Commands and registers the
 * command executor.
 */
package ElroDor.ArmorStandSaver;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	private static Main instance;
		
	public void onEnable(){
		instance = this;
		getCommand("armorstandsaver").setExecutor(new Commands());
	}	
	
	public void onDisable(){		
	}
	
	public static Main getInstance(){
		return instance;
	}
}
