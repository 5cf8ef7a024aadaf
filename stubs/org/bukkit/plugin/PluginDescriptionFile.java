// Stand-in for the Bukkit server API (see README).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The plug-in's plugin.yml. */
public class PluginDescriptionFile {

	private final String name;
	private final String main;

	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> yaml = new Yaml().load(stream);
		// A missing key becomes the text "null"; Bukkit rejects a plugin.yml without name or main.
		this.name = String.valueOf(yaml.get("name"));
		this.main = String.valueOf(yaml.get("main"));
	}

	public String getName() {
		return name;
	}

	public String getMain() {
		return main;
	}
}
