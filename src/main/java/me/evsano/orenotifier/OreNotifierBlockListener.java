package me.evsano.orenotifier;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Logs, and may echo in chat, each place or break of six ore types. Checks run at HIGHEST priority
 * so that handlers at lower priorities have already had their chance to cancel.
 */
public class OreNotifierBlockListener implements Listener {

	private OreNotifier plugin;

	//store the plugin instance
	public OreNotifierBlockListener(OreNotifier instance) {
		// This reference is used to reach logMessageInfo, which needs the plugin's description for
		// the log prefix.
		this.plugin = instance;
	}

	//if/when a player places a block
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockPlace(BlockPlaceEvent event) {

		// A cancelled placement never changes the world, so it is not reported.
		if (event.isCancelled()) { return; }

		//Get the block information.
		Block block = event.getBlock();

		//Get the player information.
		Player player = event.getPlayer();

		//check if player placed Diamond Ore and if it does send warning/log message.
		if (block.getType() == Material.DIAMOND_ORE && !player.hasPermission("orenotifier.ignore.place.diamondore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			// Example message: "Steve placed a DIAMOND_ORE at 10, 12, -40 in the world "world"".
			// The block type prints as its enum constant name.
			String notifymsg = player.getName() + " placed a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			// The alert goes only to the placing player, and only if they hold orenotifier.notify
			// and the Ingame-Alert list contains exactly "enable". The console log above is
			// written either way.
			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}

		//check if player placed Gold Ore and if it does send warning/log message.
		if (block.getType() == Material.GOLD_ORE && !player.hasPermission("orenotifier.ignore.place.goldore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			// Each ore has its own ignore permission, "orenotifier.ignore.place." plus the ore
			// name. Holding one permission silences only that ore, and only for placing.
			String notifymsg = player.getName() + " placed a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}


		//check if player placed Redstone Ore and if it does send warning/log message.
		if (block.getType() == Material.REDSTONE_ORE && !player.hasPermission("orenotifier.ignore.place.redstoneore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			// Only REDSTONE_ORE is matched here. A redstone ore block in another material state is
			// not reported.
			String notifymsg = player.getName() + " placed a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}

		//check if player placed lapis ore and if it does send warning/log message.
		if (block.getType() == Material.LAPIS_ORE && !player.hasPermission("orenotifier.ignore.place.lapisore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			String notifymsg = player.getName() + " placed a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}



		//check if player placed iron ore and if it does send warning/log message.
		if (block.getType() == Material.IRON_ORE && !player.hasPermission("orenotifier.ignore.place.ironore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			// The exempt-world check compares world names exactly, including case, against
			// Exempted-Worlds.
			String notifymsg = player.getName() + " placed a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}



		//check if player placed coal ore and if it does send warning/log message.
		if (block.getType() == Material.COAL_ORE && !player.hasPermission("orenotifier.ignore.place.coalore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			String notifymsg = player.getName() + " placed a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}


	}



	//if/when a player breaks a block
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onBlockBreak(BlockBreakEvent event) {

		// A cancelled break never removes the block, so it is not reported.
		if (event.isCancelled()) { return; }

		//Get the block information.
		Block block = event.getBlock();

		//Get the player information.
		Player player = event.getPlayer();

		//check if player broke Diamond Ore and if it does send warning/log message.
		if (block.getType() == Material.DIAMOND_ORE && !player.hasPermission("orenotifier.ignore.break.diamondore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			// getType is read while the event is still running and the block is still in the
			// world, so it names the ore being broken.
			String notifymsg = player.getName() + " broke a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			// Break alerts follow the same rule as placement alerts: they go only to the acting
			// player, and only with orenotifier.notify and "enable" in Ingame-Alert.
			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}

		//check if player broke Gold Ore and if it does send warning/log message.
		if (block.getType() == Material.GOLD_ORE && !player.hasPermission("orenotifier.ignore.break.goldore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			// Break and place use separate permission trees, "orenotifier.ignore.break.*" and
			// "orenotifier.ignore.place.*". Ignoring placement of an ore does not ignore breaking
			// it.
			String notifymsg = player.getName() + " broke a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}


		//check if player broke Redstone Ore and if it does send warning/log message.
		if (block.getType() == Material.REDSTONE_ORE && !player.hasPermission("orenotifier.ignore.break.redstoneore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			String notifymsg = player.getName() + " broke a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}

		//check if player broke lapis ore and if it does send warning/log message.
		if (block.getType() == Material.LAPIS_ORE && !player.hasPermission("orenotifier.ignore.break.lapisore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			String notifymsg = player.getName() + " broke a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}



		//check if player broke iron ore and if it does send warning/log message.
		if (block.getType() == Material.IRON_ORE && !player.hasPermission("orenotifier.ignore.break.ironore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			String notifymsg = player.getName() + " broke a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}



		//check if player broke coal ore and if it does send warning/log message.
		if (block.getType() == Material.COAL_ORE && !player.hasPermission("orenotifier.ignore.break.coalore") && !OreNotifier.EWs.contains(block.getLocation().getWorld().getName())) {

			// Coal ore is checked like the rarer ores, so on busy servers these log lines can be
			// frequent unless players hold the coal ignore permission.
			String notifymsg = player.getName() + " broke a " + block.getType() + " at " + block.getX() + ", " + block.getY() + ", " + block.getZ() + " in the world \"" + block.getWorld().getName() + "\"";

			plugin.logMessageInfo(notifymsg);

			if (player.hasPermission("orenotifier.notify") && OreNotifier.ingame_alert.contains("enable")) player.sendMessage(ChatColor.RED + notifymsg);

		}


	}
}
