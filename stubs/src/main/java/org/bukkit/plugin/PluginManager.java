// Stand-in for the Bukkit API (see README.md): loads, enables and disables the plug-ins of the
// stand-in server and hands events to their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Plugin> enabled = new ArrayList<>();
	private final Map<Plugin, List<Object[]>> handlers = new LinkedHashMap<>();

	public void addPlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	/** Loads every jar in the folder by the plugin.yml inside it. */
	@SuppressWarnings("unchecked")
	public void loadPlugins(Server server, File folder) throws Exception {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		// Load order here is jar file name order, whereas Bukkit orders plug-ins by their declared
		// dependencies.
		Arrays.sort(jars);
		for (File jar : jars) {
			Map<String, Object> description;
			try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
				description = new Yaml().load(in);
			}
			String name = String.valueOf(description.get("name"));
			Map<String, PluginCommand> declared = new LinkedHashMap<>();
			Map<String, Map<String, Object>> yamlCommands = (Map<String, Map<String, Object>>) description.get("commands");
			if (yamlCommands != null) {
				yamlCommands.forEach((command, values) -> declared.put(command.toLowerCase(),
						new PluginCommand(command, values == null ? null : (String) values.get("usage"))));
			}
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main")))
					.getDeclaredConstructor().newInstance();
			plugin.init(server, name, new File(folder, name), declared);
			addPlugin(plugin);
			Server.print("[server] Loaded " + name + " v" + description.get("version"));
		}
	}

	public void enablePlugins() {
		for (Plugin plugin : new ArrayList<>(plugins.values())) {
			enabled.add(plugin);
			plugin.onEnable();
		}
	}

	public void disablePlugins() {
		for (Plugin plugin : new ArrayList<>(enabled)) {
			disablePlugin(plugin);
		}
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin)) {
			handlers.remove(plugin);
			plugin.onDisable();
		}
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	/** A command of an enabled plug-in, or null. */
	public PluginCommand getCommand(String name) {
		for (Plugin plugin : enabled) {
			if (plugin instanceof JavaPlugin && ((JavaPlugin) plugin).getCommand(name) != null) {
				return ((JavaPlugin) plugin).getCommand(name);
			}
		}
		return null;
	}

	/** Every public method of the listener marked @EventHandler gets the events of its parameter's type. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.computeIfAbsent(plugin, p -> new ArrayList<>()).add(new Object[] { listener, method });
			}
		}
	}

	public void callEvent(Object event) throws Throwable {
		for (List<Object[]> list : new ArrayList<>(handlers.values())) {
			for (Object[] handler : list) {
				Method method = (Method) handler[1];
				if (method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(handler[0], event);
					} catch (InvocationTargetException e) {
						// A handler's exception stops the event and reaches the caller, whereas
						// Bukkit logs it and goes on to the next handler.
						throw e.getCause();
					}
				}
			}
		}
	}
}
