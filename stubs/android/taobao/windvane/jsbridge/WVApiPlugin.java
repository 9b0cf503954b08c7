/* Stand-in for the hybrid web container's plugin base (outside code): a plugin registered with
 * WVPluginManager is made once per web view, initialised with it, and runs the actions that the
 * page's script sends through window.WindVane.call. */
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.WVWebView;

public abstract class WVApiPlugin {
	protected Context mContext;
	protected WVWebView mWebView;

	public void initialize(Context context, WVWebView view) {
		mContext = context;
		mWebView = view;
	}

	public abstract boolean execute(String action, String params, WVCallBackContext callback);
}
