// Stand-in for a Bukkit server, which no reachable registry serves: it loads and enables the
// plug-in with the plugins folder in the current directory, then fires the block events that
// standard input describes, one a line: place|break PLAYER MATERIAL WORLD X Y Z [PERMISSION...]
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.PluginManager;

public class ExampleServer {

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		Bukkit.setServer(new Server());
		PluginManager pluginManager = Bukkit.getServer().getPluginManager();
		pluginManager.loadPlugin(new File("plugins")).onEnable();

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words.length < 7 || !words[0].matches("place|break")) {
					throw new IllegalArgumentException("not place|break PLAYER MATERIAL WORLD X Y Z [PERMISSION...]");
				}
				Player player = new Player(words[1], Arrays.copyOfRange(words, 7, words.length));
				Block block = new Block(Material.valueOf(words[2]), new World(words[3]),
						Integer.parseInt(words[4]), Integer.parseInt(words[5]), Integer.parseInt(words[6]));
				pluginManager.callEvent(words[0].equals("place") ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player));
			} catch (IllegalArgumentException e) {
				System.err.println("Skipped \"" + line + "\": " + e.getMessage());
			}
		}
	}
}
