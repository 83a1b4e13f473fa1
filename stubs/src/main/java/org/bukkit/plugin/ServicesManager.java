// Stand-in for the Bukkit API (see README.md): services registered by plug-ins, by their type.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		services.put(service, new RegisteredServiceProvider<>(provider));
	}

	/** null when no plug-in registered the service. */
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) services.get(service);
	}
}
