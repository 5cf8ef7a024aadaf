/*
 * Drives the plug-in end to end through the stub server. Each enable installs a new Server, loads
 * the main class named in plugin.yml with a data folder under the per-test temporary plugins
 * folder, and calls onEnable. Block events are then fired at 10, 12, -40, and the test checks two
 * outputs: messages logged to the shared "Minecraft" logger, and chat lines captured by a Player
 * subclass. The logger's handler is added before each test and removed after it. A test writes
 * config.yml before enabling when it needs a particular alert switch or list of exempted worlds.
 */
package me.evsano.orenotifier;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** The plug-in as the stand-in server loads it from plugin.yml, with a temporary plugins folder. */
class OreNotifierTest {

	/**
	 * The logger is shared across the JVM. The handler keeps only each record's raw message, so
	 * expected lines carry the "OreNotifier: " prefix but no level or time.
	 */
	private static final Logger MINECRAFT = Logger.getLogger("Minecraft");
	/**
	 * This is the report fire() yields for a break by Steve; a place report has "placed" instead
	 * of "broke".
	 */
	private static final String SEEN = "Steve broke a DIAMOND_ORE at 10, 12, -40 in the world \"world\"";

	/**
	 * Each test gets a fresh empty folder, so no config.yml exists unless the test writes one.
	 */
	@TempDir
	File plugins;

	private final List<String> log = new ArrayList<>();
	private final List<String> chat = new ArrayList<>();
	private final Handler handler = new Handler() {
		@Override
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		@Override
		public void flush() {
		}

		@Override
		public void close() {
		}
	};

	@BeforeEach
	void listen() {
		MINECRAFT.addHandler(handler);
		// This keeps captured records off the console; it is undone after each test because the
		// logger is static.
		MINECRAFT.setUseParentHandlers(false);
	}

	@AfterEach
	void stopListening() {
		MINECRAFT.removeHandler(handler);
		MINECRAFT.setUseParentHandlers(true);
	}

	private void enable() throws Exception {
		// A new Server brings a new PluginManager with no handlers, so after a second enable no
		// earlier listener is still reporting.
		Bukkit.setServer(new Server());
		Bukkit.getServer().getPluginManager().loadPlugin(plugins).onEnable();
	}

	/** Enables with a config.yml holding these lists, and forgets the enable's log lines. */
	private void enableWith(String config) throws Exception {
		// The folder name must match the plug-in's name in plugin.yml, because loadPlugin names
		// the data folder after it.
		File file = new File(plugins, "OreNotifier/config.yml");
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), config);
		enable();
		log.clear();
	}

	private Player player(String... permissions) {
		return new Player("Steve", permissions) {
			@Override
			public void sendMessage(String message) {
				chat.add(message);
			}
		};
	}

	private void fire(boolean place, Material type, String world, Player player) {
		Block block = new Block(type, new World(world), 10, 12, -40);
		Bukkit.getServer().getPluginManager().callEvent(place ? new BlockPlaceEvent(block, player) : new BlockBreakEvent(block, player));
	}

	@Test
	void enableWritesDefaultsThenKeepsTheUsersConfig() throws Exception {
		enable();
		File file = new File(plugins, "OreNotifier/config.yml");
		Map<String, Object> written = new Yaml().load(Files.readString(file.toPath()));
		// These are the defaults written when no config exists: alerts on and one exempted world
		// named exempted_world.
		assertEquals(Map.of("Ingame-Alert", List.of("enable"), "Exempted-Worlds", List.of("exempted_world")), written);
		assertEquals(List.of("OreNotifier: Ingame alert added to config.", "OreNotifier: Exempted Worlds added to config.",
				"OreNotifier: Config File loaded."), log);
		// The first enable already runs with the defaults it has just written.
		log.clear();
		fire(false, Material.DIAMOND_ORE, "exempted_world", player("orenotifier.notify"));
		fire(false, Material.DIAMOND_ORE, "world", player("orenotifier.notify"));
		// Only the second event is reported; the first happens in the default exempted world.
		assertEquals(List.of("OreNotifier: " + SEEN), log);
		// The chat copy starts with the section sign and c, the red colour code, instead of the
		// log prefix.
		assertEquals(List.of("\u00a7c" + SEEN), chat);

		chat.clear();
		String edited = "Ingame-Alert: [disable]\nExempted-Worlds: [world]\n";
		Files.writeString(file.toPath(), edited);
		log.clear();
		enable();
		assertEquals(List.of("OreNotifier: Config File loaded."), log);
		// The re-enable leaves the user's file exactly as written, since both keys already exist.
		assertEquals(edited, Files.readString(file.toPath()));
		fire(false, Material.DIAMOND_ORE, "world", player("orenotifier.notify"));
		fire(false, Material.DIAMOND_ORE, "exempted_world", player("orenotifier.notify"));
		// With world exempted and exempted_world not, only the second break is logged. Chat stays
		// empty because alerts are disabled.
		assertEquals(List.of("OreNotifier: Config File loaded.", "OreNotifier: " + SEEN.replace("\"world\"", "\"exempted_world\"")), log);
		assertEquals(List.of(), chat);
	}

	/** Fires the action on DIAMOND_ORE by a player with orenotifier.notify, then by one without. */
	private void assertReportedAndSentToANotifiedPlayer(boolean place) throws Exception {
		enableWith("Ingame-Alert: [enable]\nExempted-Worlds: []\n");
		fire(place, Material.DIAMOND_ORE, "world", player("orenotifier.notify"));
		fire(place, Material.DIAMOND_ORE, "world", player());
		String line = place ? SEEN.replace("broke", "placed") : SEEN;
		// Both players are logged, but only the one holding orenotifier.notify gets the chat line.
		assertEquals(List.of("OreNotifier: " + line, "OreNotifier: " + line), log);
		assertEquals(List.of("\u00a7c" + line), chat);
	}

	@Test
	void orePlacedIsLoggedAndSentToANotifiedPlayer() throws Exception {
		assertReportedAndSentToANotifiedPlayer(true);
	}

	@Test
	void oreBrokenIsLoggedAndSentToANotifiedPlayer() throws Exception {
		assertReportedAndSentToANotifiedPlayer(false);
	}

	@Test
	void exemptWorldNonOreAndCancelledEventsAreNotReported() throws Exception {
		enableWith("Ingame-Alert: [enable]\nExempted-Worlds: [nether]\n");
		fire(true, Material.GOLD_ORE, "nether", player("orenotifier.notify"));
		fire(false, Material.GOLD_ORE, "nether", player("orenotifier.notify"));
		fire(true, Material.STONE, "world", player("orenotifier.notify"));
		fire(false, Material.STONE, "world", player("orenotifier.notify"));
		// Handlers run in priority order, so this LOWEST listener runs first and higher-priority
		// handlers see the event already cancelled. The stub ignores the null plugin.
		Bukkit.getServer().getPluginManager().registerEvents(new Listener() {
			@EventHandler(priority = EventPriority.LOWEST)
			public void cancel(BlockEvent event) {
				event.setCancelled(true);
			}
		}, null);
		fire(true, Material.GOLD_ORE, "world", player("orenotifier.notify"));
		fire(false, Material.GOLD_ORE, "world", player("orenotifier.notify"));
		assertEquals(List.of(), log);
		assertEquals(List.of(), chat);
	}

	@Test
	void eachIgnorePermissionSilencesOnlyItsOwnOreAndAction() throws Exception {
		enableWith("Ingame-Alert: [enable]\nExempted-Worlds: []\n");
		Material[] ores = { Material.DIAMOND_ORE, Material.GOLD_ORE, Material.REDSTONE_ORE, Material.LAPIS_ORE, Material.IRON_ORE, Material.COAL_ORE };
		for (Material ignored : ores) {
			for (String action : List.of("place", "break")) {
				// For DIAMOND_ORE and place, this gives orenotifier.ignore.place.diamondore.
				Player player = player("orenotifier.ignore." + action + "." + ignored.name().replace("_", "").toLowerCase());
				List<String> expected = new ArrayList<>();
				log.clear();
				for (Material ore : ores) {
					for (boolean place : new boolean[] { true, false }) {
						fire(place, ore, "world", player);
						// Of the 12 events, every one except the ignored ore and action is
						// expected, giving 11 lines.
						if (ore != ignored || place != action.equals("place")) {
							expected.add("OreNotifier: Steve " + (place ? "placed" : "broke") + " a " + ore + " at 10, 12, -40 in the world \"world\"");
						}
					}
				}
				assertEquals(expected, log, "holding only the ignore permission for " + action + " " + ignored);
			}
		}
	}
}
