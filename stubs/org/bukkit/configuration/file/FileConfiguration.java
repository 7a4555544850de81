// Stand-in for a Bukkit YAML configuration: dotted paths go into sections.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Map<?, ?> root;

	public FileConfiguration(Map<?, ?> root) {
		this.root = root;
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map))
				return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/**
	 * A quoted number gives 0 here, while Bukkit parses numeric strings.
	 */
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}
}
