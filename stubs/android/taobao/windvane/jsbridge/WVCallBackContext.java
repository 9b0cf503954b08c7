/* Stand-in for the hybrid web container's call-back handle (outside code): error(msg) calls the
 * failure function that the page handed to window.WindVane.call for this call. */
package android.taobao.windvane.jsbridge;

import android.taobao.windvane.webview.WVWebView;

import org.json.JSONObject;

public class WVCallBackContext {
	private final WVWebView mWebView;
	private final int mCallId;

	public WVCallBackContext(WVWebView webView, int callId) {
		mWebView = webView;
		mCallId = callId;
	}

	public void error(String msg) {
		mWebView.evaluateJavascript("window.WindVane.onFailure(" + mCallId + "," + JSONObject.quote(msg) + ")", null);
	}
}
