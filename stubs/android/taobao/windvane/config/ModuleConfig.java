/* Stand-in for the hybrid web container's module switches (outside code): the about screen's
 * H5 environment picker sets whether package apps are always loaded online. */
package android.taobao.windvane.config;

public class ModuleConfig {
	private static final ModuleConfig instance = new ModuleConfig();
	public boolean packageApp_forceOnline = false;

	public static ModuleConfig getInstance() {
		return instance;
	}
}
