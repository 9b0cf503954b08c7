/* Stand-in for the hybrid web container's page client (outside code): installs the page side of
 * the JS bridge (window.WindVane) when a page starts and when it has loaded. */
package android.taobao.windvane.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WVWebViewClient extends WebViewClient {
	protected Context mContext;
	protected boolean openAllspdytake = true;

	public WVWebViewClient(Context context) {
		mContext = context;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		view.evaluateJavascript(WVWebView.BRIDGE_SCRIPT, null);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		view.evaluateJavascript(WVWebView.BRIDGE_SCRIPT, null);
	}
}
