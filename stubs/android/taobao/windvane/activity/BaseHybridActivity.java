/* Stand-in for the hybrid web container's activity base (outside code): makes mViewController,
 * the frame with the container's web view, for the subclass to place and load. */
package android.taobao.windvane.activity;

import android.app.Activity;
import android.os.Bundle;
import android.taobao.windvane.webview.WVViewController;

public class BaseHybridActivity extends Activity {
	protected WVViewController mViewController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mViewController = new WVViewController(this);
	}

	@Override
	protected void onDestroy() {
		mViewController.destroy();
		super.onDestroy();
	}
}
