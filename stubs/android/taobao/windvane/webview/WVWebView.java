/* Stand-in for the hybrid web container's web view (outside code): a WebView with JavaScript on and
 * a bridge object through which window.WindVane.call(plugin, action, params, success, failure) from
 * a page's script runs plugin.execute(action, params) on the UI thread, the plugin made from the
 * class registered under that name with WVPluginManager, once per web view. */
package android.taobao.windvane.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class WVWebView extends WebView {
	public static final String BRIDGE_NAME = "__WindVane__";
	static final String BRIDGE_SCRIPT = "(function(){if(window.WindVane)return;var f={},n=0;"
			+ "window.WindVane={call:function(o,m,p,s,e){var id=++n;f[id]=e;" + BRIDGE_NAME
			+ ".call(o,m,typeof p=='string'?p:JSON.stringify(p||{}),id);},"
			+ "onFailure:function(id,r){var e=f[id];delete f[id];if(e)e(r);}};})()";

	private final Map<String, WVApiPlugin> mPlugins = new HashMap<String, WVApiPlugin>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public WVWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		getSettings().setDomStorageEnabled(true);
		addJavascriptInterface(new Bridge(), BRIDGE_NAME);
	}

	public class Bridge {
		@JavascriptInterface
		public void call(final String plugin, final String action, final String params, final int callId) {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					execute(plugin, action, params, new WVCallBackContext(WVWebView.this, callId));
				}
			});
		}
	}

	private void execute(String name, String action, String params, WVCallBackContext callback) {
		WVApiPlugin plugin = mPlugins.get(name);
		if (plugin == null) {
			Class<? extends WVApiPlugin> pluginClass = WVPluginManager.getPluginClass(name);
			if (pluginClass == null) {
				callback.error("noSuchPlugin");
				return;
			}
			try {
				plugin = pluginClass.newInstance();
			} catch (Exception e) {
				Log.e("WVWebView", "cannot make plugin " + name, e);
				callback.error("noSuchPlugin");
				return;
			}
			plugin.initialize(getContext(), this);
			mPlugins.put(name, plugin);
		}
		plugin.execute(action, params, callback);
	}
}
