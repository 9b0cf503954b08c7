/*
 * Sets up a JavaScript-enabled WebView in init, adds it to mAPRelativeLayout and loads the URL
 * extra; page titles flow to mAPTitleBar while allowReadTitle is true. init and its callbacks read
 * both views, so they must be assigned before init runs. Link navigation is routed through
 * overrideUrlLoading for subclasses, and the back key walks the page history before leaving the
 * screen.
 */
package com.ali.user.mobile.webview;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.ui.widget.AUTitleBar;

/**
 * The SDK's web page screen: shows the page at extra WebConstant.WEBURL under a title bar taking the page's
 * title. Subclasses handle the page's links in overrideUrlLoading; "aliusersdk:" links are the SDK's bridge.
 */
public class WebViewActivity extends BaseActivity {
    public static final String BRIDGE_SCHEME = "aliusersdk:";
    protected boolean isLoginObserver;
    protected boolean mNick;
    protected boolean allowReadTitle = true;
    protected String mToken;
    protected AUTitleBar mAPTitleBar;
    protected RelativeLayout mAPRelativeLayout;
    protected WebView mWebView;

    /**
     * Hook for subclasses to set up the back button; by default nothing happens.
     */
    protected void initBackButton() {
    }

    protected void init() {
        mToken = getIntent().getStringExtra("token");
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return overrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Checked on each title event, so clearing allowReadTitle later freezes whatever
                // title is showing at that moment.
                if (allowReadTitle) {
                    mAPTitleBar.setTitleText(title);
                }
            }
        });
        mAPRelativeLayout.addView(mWebView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(getIntent().getStringExtra(WebConstant.WEBURL));
    }

    /** true when the link is handled here; otherwise the page follows it */
    protected boolean overrideUrlLoading(WebView view, String url) {
        return false;
    }

    protected boolean checkWebviewBridge(String url) {
        // The prefix match is exact and case-sensitive, so "AliUserSdk:..." is not treated as a
        // bridge link.
        return url != null && url.startsWith(BRIDGE_SCHEME);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the page has history; on the first page it falls through to
        // the activity's normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
