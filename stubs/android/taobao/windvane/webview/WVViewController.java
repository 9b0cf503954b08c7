/* Stand-in for the hybrid web container's view controller (outside code): the frame that holds
 * the container's web view, with its page and chrome clients. */
package android.taobao.windvane.webview;

import android.content.Context;
import android.widget.FrameLayout;

public class WVViewController extends FrameLayout {
	private final WVWebView mWebView;

	public WVViewController(Context context) {
		super(context);
		mWebView = new WVWebView(context);
		mWebView.setWebViewClient(new WVWebViewClient(context));
		mWebView.setWebChromeClient(new WVWebChromeClient());
		addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public WVWebView getWebview() {
		return mWebView;
	}

	public void loadUrl(String url) {
		mWebView.loadUrl(url);
	}

	public void destroy() {
		removeView(mWebView);
		mWebView.destroy();
	}
}
