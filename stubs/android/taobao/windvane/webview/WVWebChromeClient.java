/* Stand-in for the hybrid web container's chrome client (outside code): the platform's behaviour. */
package android.taobao.windvane.webview;

import android.webkit.WebChromeClient;

public class WVWebChromeClient extends WebChromeClient {
}
