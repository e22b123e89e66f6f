// Stand-in for Bukkit's FileConfiguration in SnakeYAML: values stand under whole dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private String header;
	private boolean copyDefaults;

	public FileConfiguration(File file) throws IOException {
		if (file.exists()) {
			values.putAll(new Yaml().<Map<String, Object>>load(Files.readString(file.toPath())));
		}
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration header(String header) {
		this.header = header;
		return this;
	}

	public FileConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public boolean contains(String path) {
		return values.containsKey(path) || defaults.containsKey(path);
	}

	public String getString(String path) {
		return (String) values.getOrDefault(path, defaults.get(path));
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		// Defaults are not consulted here, unlike Bukkit's getStringList.
		return new ArrayList<>((List<String>) values.getOrDefault(path, List.of()));
	}

	public void save(File file) throws IOException {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		// Only the header's first line gets the "# " prefix here, while Bukkit comments every
		// header line.
		Files.writeString(file.toPath(), "# " + header + "\n" + new Yaml().dumpAsMap(values));
	}
}
