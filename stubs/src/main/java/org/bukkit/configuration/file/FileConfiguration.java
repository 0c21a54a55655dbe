/*
 * Stand-in for Bukkit 1.8's org.bukkit.configuration.file.FileConfiguration: YAML through
 * SnakeYAML, where a dotted path names nested sections.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	/**
	 * Sections are nested maps here, where Bukkit keeps MemorySection objects.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/** The value at the path, else its default, else null. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** The number at the path, else its default, else 0. */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	/** Writes the header as # lines, then the values, with the missing defaults when copyDefaults is set. */
	public void save(File file) throws IOException {
		if (options.copyDefaults)
			copyDefaults(defaults, "");
		StringBuilder text = new StringBuilder();
		if (options.header != null) {
			for (String line : options.header.split("\n"))
				text.append("# ").append(line).append('\n');
			text.append('\n');
		}
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		text.append(new Yaml(style).dump(values));
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** Reads the values from the file; its leading # lines become the header. */
	public void load(File file) throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		StringBuilder header = new StringBuilder();
		for (String line : text.split("\n")) {
			if (!line.startsWith("#"))
				break;
			header.append(header.length() == 0 ? "" : "\n").append(line.replaceFirst("^# ?", ""));
		}
		options.header = header.length() == 0 ? null : header.toString();
		// Malformed YAML throws SnakeYAML's unchecked exception here, where Bukkit's load throws
		// InvalidConfigurationException.
		Map<String, Object> loaded = new Yaml().load(text);
		values.clear();
		if (loaded != null)
			values.putAll(loaded);
	}

	private void copyDefaults(Map<?, ?> from, String prefix) {
		for (Map.Entry<?, ?> entry : from.entrySet()) {
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map)
				copyDefaults((Map<?, ?>) entry.getValue(), path + ".");
			else if (find(values, path) == null)
				put(values, path, entry.getValue());
		}
	}

	private static Object find(Map<String, Object> map, String path) {
		Object node = map;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> map, String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			map.put(path, value);
			return;
		}
		Object section = map.get(path.substring(0, dot));
		if (!(section instanceof Map))
			map.put(path.substring(0, dot), section = new LinkedHashMap<String, Object>());
		put((Map<String, Object>) section, path.substring(dot + 1), value);
	}
}
