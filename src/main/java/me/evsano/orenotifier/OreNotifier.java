package me.evsano.orenotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. It loads the exempt-world and in-game alert lists from the config and
 * registers the block listener.
 */
public class OreNotifier extends JavaPlugin {

	private OreNotifier plugin;

	private Logger log = Logger.getLogger("Minecraft");

	//config stuff
	protected static List<String> EWs = new ArrayList<String>();
	/**
	 * These lists are static, so the listener reads them without a plugin reference. Each enable
	 * replaces them with new lists.
	 */
	protected static List<String> ingame_alert = new ArrayList<String>();


	//load outside classes/use classes
	private OreNotifierBlockListener blockListener = new OreNotifierBlockListener(this);

	//on server enable
	@Override
	public void onEnable() {

		PluginManager pm = Bukkit.getServer().getPluginManager();

		//register events
		pm.registerEvents(this.blockListener, this);


		//if "Ingame_Alert" does not exist, add it to the config file

		if (!getConfig().contains("Ingame-Alert")) { 
			this.getConfig().addDefault("Ingame-Alert", Arrays.asList("enable" ));
			// copyDefaults makes saveConfig write the default value into the file as well as
			// keeping it in memory.
			this.getConfig().options().copyDefaults(true); 
			saveConfig();
			logMessageInfo("Ingame alert added to config.");
		}


		//if "Exempted-Worlds" does not exist, add it to the config file
		if (!getConfig().contains("Exempted-Worlds")) { 
			this.getConfig().addDefault("Exempted-Worlds", Arrays.asList("exempted_world" ));
			this.getConfig().options().copyDefaults(true); 
			saveConfig();
			logMessageInfo("Exempted Worlds added to config.");
		}



		//Reload config file....
		this.reloadConfig();

		//get the config
		this.getConfig();

		//list the worlds that will be exempt from notifications
		EWs  = this.getConfig().getStringList("Exempted-Worlds");
		ingame_alert = this.getConfig().getStringList("Ingame-Alert");

		// Both lists are read here, after any missing defaults were saved and the file reloaded.
		logMessageInfo("Config File loaded.");


	}

	//on server disable
	@Override
	public void onDisable() {


	}


	//make the logMessageInfo so can output stuff to console
	protected void logMessageInfo(String msg) {

		//get the description of the plugin
		PluginDescriptionFile pdFile = this.getDescription();

		//output to console/log file
		log.info(pdFile.getName() + ": " + msg);
	}
}
