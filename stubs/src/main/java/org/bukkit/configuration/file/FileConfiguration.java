// Stand-in for the Bukkit API (see README.md): values and defaults under dotted paths, kept as
// nested maps and read and written as YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public class Options {
		private String header;
		private boolean copyDefaults;

		public Options header(String header) {
			this.header = header;
			return this;
		}

		public Options copyDefaults(boolean copyDefaults) {
			this.copyDefaults = copyDefaults;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	/** An array is kept as a list. */
	public void addDefault(String path, Object value) {
		put(defaults, path, value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
	}

	/** null removes the value. */
	public void set(String path, Object value) {
		put(values, path, value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : String.valueOf(value);
	}

	/**
	 * A value that is set but is not a number gives 0 here, whereas Bukkit falls back to the
	 * numeric default for that path.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Map<String, Object> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				if (value == null) {
					return;
				}
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	/** Reads the file; a missing file gives an empty configuration. */
	@SuppressWarnings("unchecked")
	public void load(File file) throws IOException {
		values = new LinkedHashMap<>();
		// Bukkit's load throws FileNotFoundException for a missing file; here the values are only
		// cleared.
		if (file.exists()) {
			try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
				Object root = new Yaml().load(in);
				if (root instanceof Map) {
					values = (Map<String, Object>) copy(root);
				}
			}
		}
	}

	/** A copy whose maps have text keys; a list set in two places is written twice, not as an alias. */
	private static Object copy(Object value) {
		if (value instanceof Map) {
			Map<String, Object> copy = new LinkedHashMap<>();
			((Map<?, ?>) value).forEach((key, child) -> copy.put(String.valueOf(key), copy(child)));
			return copy;
		}
		return value instanceof List ? new ArrayList<>((List<?>) value) : value;
	}

	/** Writes the header and the values; with copyDefaults, the defaults that have no value too. */
	public void save(File file) throws IOException {
		if (options.copyDefaults) {
			copyDefaults(defaults, "");
		}
		DumperOptions dump = new DumperOptions();
		dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			if (options.header != null) {
				out.write("# " + options.header.replace("\n", "\n# ") + "\n");
			}
			if (!values.isEmpty()) {
				new Yaml(dump).dump(copy(values), out);
			}
		}
	}

	private void copyDefaults(Map<?, ?> node, String prefix) {
		for (Map.Entry<?, ?> entry : node.entrySet()) {
			String path = prefix + entry.getKey();
			if (entry.getValue() instanceof Map) {
				copyDefaults((Map<?, ?>) entry.getValue(), path + ".");
			} else if (find(values, path) == null) {
				set(path, entry.getValue());
			}
		}
	}
}
