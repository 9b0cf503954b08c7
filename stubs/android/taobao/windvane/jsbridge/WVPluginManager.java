/* Stand-in for the hybrid web container's plugin registry (outside code): plugin classes by the
 * name that a page's script gives window.WindVane.call. */
package android.taobao.windvane.jsbridge;

import java.util.HashMap;
import java.util.Map;

public class WVPluginManager {
	private static final Map<String, Class<? extends WVApiPlugin>> plugins = new HashMap<String, Class<? extends WVApiPlugin>>();

	public static synchronized void registerPlugin(String name, Class<? extends WVApiPlugin> pluginClass) {
		plugins.put(name, pluginClass);
	}

	public static synchronized Class<? extends WVApiPlugin> getPluginClass(String name) {
		return plugins.get(name);
	}
}
