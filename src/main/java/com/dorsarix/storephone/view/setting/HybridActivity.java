package com.dorsarix.storephone.view.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.webview.ParamsParcelable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.utils.DorsaRixLog;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;
import com.dorsarix.storephone.model.Constant;
import com.taobao.statistic.easytrace.EasyTraceActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Layout and title mode are fixed once in onCreate. The WebView's lifecycle follows the activity
 * through onResume, onPause and onDestroy.
 */
@SuppressLint("JavascriptInterface")
public class HybridActivity extends EasyTraceActivity implements View.OnClickListener {
    public static DorsaRixLog logger = DorsaRixLog.getLogger(HybridActivity.class.getSimpleName());
    /**
     * Static pointer to the most recently created instance. onDestroy clears it only if it still
     * points at the instance being destroyed, so destroying an older instance never wipes a newer
     * one's reference.
     */
    public static Activity mActivity;
    private WebView mWebView;
    private RelativeLayout mWebViewTitle;
    private TextView mTitleTextTV;
    private ImageView mTitleMenuIV;
    private ImageView mTitleBackIV;

    /**
     * Title mode from INTENT_EXTRA_TAG. Values 1 to 4 show the title bar with a set text, and any
     * other value (default 0) leaves the bar as the layout defines it. The mode is only read when
     * no phone number is passed.
     */
    private int isShowTitle = 0;

    private AliDialog mWaitingDialog;

    /**
     * Extra HTTP headers sent with every in-place load made by overrideURL. Accept-Encoding is
     * added in onCreate before the first load.
     */
    private HashMap<String, String> mWebHead;
    /**
     * Set to true after each in-place page load and back to false in onDestroy.
     */
    private boolean activeApp = false;
    /**
     * When non-empty, selects the dialog layout with no title bar, and is passed to getH5Url for
     * the goToChangeNum page.
     */
    private String mUserNum;
    /**
     * Static, so the 60-second window in isFastDoubleLogin spans every instance of this activity
     * in the process. 0 means no login attempt has been recorded yet.
     */
    private static long mLastLoginTime = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;
        Intent intent = getIntent();
        String url = intent.getStringExtra("INTENT_EXTRA_URL");
        mUserNum = intent.getStringExtra("USER_PHONE_NUM");
        isShowTitle = intent.getIntExtra("INTENT_EXTRA_TAG", 0);

        // The dialog layout has no title views, so mWebViewTitle and the other title fields stay
        // null on this path. Any code that touches them must null-check first.
        if (!TextUtils.isEmpty(mUserNum)) {
            setContentView(R.layout.dialog_webview);
            mWebView = (WebView) findViewById(R.id.mDialogWV);
        } else {
            setContentView(R.layout.layout_activity_webview);
            mWebView = (WebView) findViewById(R.id.mWebView);
            mTitleBackIV = (ImageView) findViewById(R.id.titleBackIV);
            mTitleBackIV.setVisibility(View.VISIBLE);
            mTitleBackIV.setOnClickListener(this);
            mWebViewTitle = (RelativeLayout) findViewById(R.id.mWebViewTitle);
            // Case 1 looks up titleBackIV again as the menu icon, so mTitleMenuIV and mTitleBackIV
            // are the same ImageView. It shows the feedback icon, and its clicks still reach
            // onClick's titleBackIV branch.
            switch (isShowTitle) {
            case 1:
                mWebViewTitle.setVisibility(View.VISIBLE);
                mTitleTextTV = (TextView) findViewById(R.id.titleTV);
                mTitleTextTV.setText("反馈");
                mTitleMenuIV = (ImageView) findViewById(R.id.titleBackIV);
                mTitleMenuIV.setVisibility(View.VISIBLE);
                mTitleMenuIV.setImageResource(R.drawable.icon_feedback);
                mTitleMenuIV.setOnClickListener(this);
                break;
            case 2:
                mWebViewTitle.setVisibility(View.VISIBLE);
                mTitleTextTV = (TextView) findViewById(R.id.titleTV);
                mTitleTextTV.setText("关于产品");
                break;
            case 3:
                mWebViewTitle.setVisibility(View.VISIBLE);
                mTitleTextTV = (TextView) findViewById(R.id.titleTV);
                mTitleTextTV.setText(getResources().getString(R.string.introduce));
                break;
            case 4:
                mWebViewTitle.setVisibility(View.VISIBLE);
                mTitleTextTV = (TextView) findViewById(R.id.titleTV);
                mTitleTextTV.setText(getResources().getString(R.string.protocol));
                break;
            default:
                break;
            }
        }

        // Created before the overrideURL call at the end of onCreate, because in-place loads pass
        // this map as headers.
        mWebHead = new HashMap<String, String>();
        mWebView.getSettings().setSavePassword(false);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Script must run for the page to call the JSMethod bridge registered below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The cache path comes from the application context. If that context or its cache
        // directory is null, the app cache is still enabled but no path is set.
        if (Build.VERSION.SDK_INT >= 7) {
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings().setAppCacheEnabled(true);
            if (DailApplication.mContext != null && DailApplication.mContext.getCacheDir() != null) {
                String cacheDir = DailApplication.mContext.getCacheDir().getAbsolutePath();
                mWebView.getSettings().setAppCachePath(cacheDir);
            }
        }
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setHorizontalScrollbarOverlay(true);

        // Exposes JSMethod's annotated methods to page script under the name dorsarixJsBridge.
        mWebView.addJavascriptInterface(new JSMethod(), "dorsarixJsBridge");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView never follows a link by itself; overrideURL
                // alone decides whether to load, launch another screen or finish.
                overrideURL(view, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the waiting dialog when any page finishes loading. That dialog is either
                // the one created in onCreate or the one created by a goToLogin retry.
                AliDialog.dismiss(HybridActivity.this, mWaitingDialog);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时中止加载
                handler.cancel();
            }

        });

        // 下载文件事件添加
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView does not save downloads; the URL goes to whichever app handles a
                // VIEW intent for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        });

        // Stored in the header map before the first load, so the initial page request already
        // carries it.
        mWebHead.put("Accept-Encoding", "gzip,deflate");
        // Keeps the default user agent and appends a fixed app marker to it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + " Dorsarix(QXXH_Android/1.0.2)");
        logger.info("mWebView load url = " + url);
        // The start URL goes through the same router as later navigations, so a command URL passed
        // in INTENT_EXTRA_URL is executed rather than loaded.
        overrideURL(mWebView, url);

        // Created after the first load has started; onPageFinished dismisses it.
        mWaitingDialog = CreateDialog.waitingDialog(this, "");

        mWebView.requestFocus();

    }

    /**
     * Routes a URL by substring tests in a fixed order, and the order matters because most tests
     * use contains. The exact "switchNum()" must be tested before the startsWith switchNum branch,
     * and "call(" is tested before "copy" and "toast". An aliqin command that matches no branch
     * falls through to opening MainActivity_STORE_.
     */
    private void overrideURL(WebView view, String url) {
        if (!TextUtils.isEmpty(url) && url.contains("aliqin://qinxin:")) {
            // The exact "switchNum()" with empty brackets only finishes. Any other switchNum form
            // also sends the silent refresh broadcast first.
            if (url.contains("aliqin://qinxin:switchNum()")) {
                finish();

            } else if (url.startsWith("aliqin://qinxin:switchNum")) {// 切换密号
                // Sent through LocalBroadcastManager, so only receivers registered that way in
                // this app process get it.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SERRET_NUMBER_REFRESH_SLIENCE"));
                finish();

            } else if (url.startsWith("aliqin://qinxin:goToChangeNum")) {// 跳转换号页面
                ParamsParcelable params = new ParamsParcelable();
                params.setJsbridgeEnabled(true);
                params.setNavBarEnabled(false);
                params.setShowLoading(false);
                String mNewSecretNum = url.substring(url.indexOf("(") + 1, url.contains(")") ? url.indexOf(")") : url.length());
                Intent intent = new Intent(HybridActivity.this, WVActivity.class);
                // The next page's URL is built by getH5Url from type 5, this activity's phone
                // number and the extracted argument.
                intent.putExtra("URL", CommonUtils.getH5Url(5, mUserNum, mNewSecretNum));
                intent.putExtra("PARAMS", params);
                startActivity(intent);
                finish();

            } else if (url.contains("aliqin://qinxin:goToApp")) {
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SERRET_NUMBER_REFRESH_SLIENCE"));
                finish();

            } else if (url.contains("aliqin://qinxin:goToLogin")) {// 从H5处理try login
                // Copied into a final local so the background and UI-thread runnables below can
                // read it.
                final String mArgs = url;
                // Goes straight to logout and the login setup when no token is held, or when the
                // previous attempt was under 60 seconds ago. isFastDoubleLogin is evaluated first,
                // so it also records the time whenever it returns false. With attempts at 0 s and
                // 30 s, the second one logs out instead of retrying.
                if ((isFastDoubleLogin() && mLastLoginTime != 0) || DailApplication.mToke == null) {
                    CommonUtils.loginOut(HybridActivity.this, false);
                    try {
                        AliUserLogin aliuserLogin = new AliUserLogin();
                        aliuserLogin.setupLogn(DailApplication.mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    // Replaces the field's dialog reference; onPageFinished for the reloaded page
                    // dismisses this new dialog.
                    mWaitingDialog = CreateDialog.waitingDialog(this, "");
                    DailApplication.executorService.submit(new Runnable() {

                        @Override
                        public void run() {
                            // Runs on the shared executor, off the UI thread. Success is judged
                            // only by whether the result contains "SUCCESS".
                            String ret = LoginUtils.invokeAutoLogin();

                            if (!TextUtils.isEmpty(ret) && ret.contains("SUCCESS")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String reload = mArgs;
                                        logger.info("reload url = " + reload.substring(reload.indexOf("(") + 1, reload.contains(")") ? reload.indexOf(")") : reload.length()));
                                        mWebView.loadUrl(reload.substring(reload.indexOf("(") + 1, reload.contains(")") ? reload.indexOf(")") : reload.length()));

                                    }
                                });

                            } else {
                                // On failure this runs on the executor thread. It logs out, starts
                                // the login setup with the application context, and finishes.
                                CommonUtils.loginOut(HybridActivity.this, false);
                                try {
                                    AliUserLogin aliuserLogin = new AliUserLogin();
                                    aliuserLogin.setupLogn(DailApplication.mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                finish();
                            }
                        }
                    });
                }

            } else if (url.contains("aliqin://qinxin:call(")) {
                // Notifies receivers with SERRET_NUMBER_READY, then closes this screen.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SERRET_NUMBER_READY"));
                finish();

            } else if (url.contains("aliqin://qinxin:copy")) {
                ClipboardManager mClipboard;
                // Uses android.text.ClipboardManager. The extracted argument is copied as-is,
                // without the URL-decoding that the toast branch applies.
                mClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                mClipboard.setText(url.substring(url.indexOf("(") + 1, url.contains(")") ? url.indexOf(")") : url.length()));
                new MyToast(HybridActivity.this).showinfo(getString(R.string.copy));

            }  else if (url.contains("aliqin://qinxin:toast")) {
                String mToastMsg = url.substring(url.indexOf("(") + 1, url.contains(")") ? url.indexOf(")") : url.length());
                // Decoded with the platform default charset, so "hello%20there" or "hello+there"
                // shows as "hello there".
                new MyToast(HybridActivity.this).showinfo(URLDecoder.decode(mToastMsg));

            } else if (url.contains("aliqin://qinxin:callBrowser")) {// 调用android系统的browser
                String mNewUrl = url.substring(url.indexOf("(") + 1, url.contains(")") ? url.indexOf(")") : url.length());
                try {
                    // If starting the activity throws, for example because no app handles the URL,
                    // the error is only logged and the page stays.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mNewUrl)));
                } catch (Exception e) {
                    logger.error(e.getMessage());
                }

            } else if (url.contains("aliqin://qinxin:openApp")) {// 跳转到app 相应的activity内
                // Without "(url:", the bracketed argument is treated as an activity class name by
                // startActivitybyUrl.
                if (!url.contains("(url:")) {// 其他情况跳转界面
                    startActivitybyUrl(url);

                } else {
                    if (url.contains("(url:") && url.contains(")")) {// 根据h5返回的信息拼接相应的url
                        String urlType = url.substring(url.indexOf("(url:") + 5, url.contains(")") ? url.indexOf(")") : url.length());
                        if (!TextUtils.isEmpty(urlType)) {
                            url = CommonUtils.getH5Url(Integer.parseInt(urlType), PreferenceHelper.getUserPhoneNum(), PreferenceHelper.getUserSecretPhoneNum());
                        }
                    }
                    // If the URL still contains openApp, no rebuild happened (empty type or no
                    // ")"), so the main screen opens. A rebuilt URL loads in place with the title
                    // bar hidden.
                    if (url.contains("aliqin://qinxin:openApp")) {
                        Intent intent = new Intent(HybridActivity.this, MainActivity_STORE_.class);
                        startActivity(intent);
                        finish();
                    } else {
                        // Null on the dialog layout, which has no title bar.
                        if (mWebViewTitle != null) {
                            mWebViewTitle.setVisibility(View.GONE);
                        }
                        view.loadUrl(url, mWebHead);
                        activeApp = true;
                    }
                }

            } else {
                // Any other aliqin command opens the main screen and closes this one.
                Intent intent = new Intent(HybridActivity.this, MainActivity_STORE_.class);
                startActivity(intent);
                finish();
            }
        } else if (url.contains("laiwang://")) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
        } else {
            logger.info("load url = " + url);
            // Plain URLs load in place with the Accept-Encoding header map.
            view.loadUrl(url, mWebHead);
            activeApp = true;
        }
    }

    /**
     * Opens the main screen when the saved page status is LOGIN or LOGIN_VERIVY_NOSECRET,
     * otherwise the verify-reminder screen, and finishes in both cases. For
     * "openApp(com.example.Foo)", "com.example.Foo" is attached as PUSH_ACTIVITY only if
     * Class.forName loads it. An unknown name is logged and the main screen opens without the
     * extra.
     */
    private void startActivitybyUrl(String url) {
        int mCurrentPageStatus = PreferenceHelper.getPageStatus();
        if (mCurrentPageStatus == Constant.LOGIN || mCurrentPageStatus == Constant.LOGIN_VERIVY_NOSECRET) {
            Intent intent = new Intent(this, MainActivity_STORE_.class);
            if (url.contains("(") && url.contains(")")) {
                String activityName = url.substring(url.indexOf("(") + 1, url.contains(")") ? url.indexOf(")") : url.length());
                try {
                    if (Class.forName(activityName) != null) {
                        intent.putExtra("PUSH_ACTIVITY", activityName);
                    }
                } catch (ClassNotFoundException e) {
                    logger.error("startActivitybyUrl ClassNotFoundException = " + e.toString());
                }
            }
            startActivity(intent);
        } else {
            startActivity(new Intent(this, RemindVerifyActivity.class));
        }

        finish();

    }

    /**
     * Returns true when between 1 and 59999 ms have passed since the recorded time; otherwise it
     * stores the current time and returns false. With attempts at 0 s, 30 s and 90 s, the second
     * returns true and the third returns false and restarts the window. A clock set backwards
     * gives timeD <= 0, which also restarts it.
     */
    private boolean isFastDoubleLogin() {
        long time = System.currentTimeMillis();

        long timeD = time - mLastLoginTime;

        if (0 < timeD && timeD < 60000) {
            return true;
        } else {
            mLastLoginTime = time;
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        // On SDK versions below 11, onResume is looked up by name through reflection, and any
        // reflection failure is only logged.
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onResume();
        } else {
            try {
                Class clazz = mWebView.getClass();
                Method method = clazz.getMethod("onResume");
                method.invoke(mWebView, (Object[]) null);
            } catch (IllegalAccessException e) {
                logger.error(e.getMessage());
            } catch (IllegalArgumentException e) {
                logger.error(e.getMessage());
            } catch (InvocationTargetException e) {
                logger.error(e.getMessage());
            } catch (NoSuchMethodException e) {
                logger.error(e.getMessage());
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        // Same version split as onResume: a direct call on SDK 11 and up, otherwise a reflective
        // call whose failures are only logged.
        if (Build.VERSION.SDK_INT >= 11) {
            mWebView.onPause();
        } else {
            try {
                Class clazz = mWebView.getClass();
                Method method = clazz.getMethod("onPause");
                method.invoke(mWebView, (Object[]) null);
            } catch (IllegalAccessException e) {
                logger.error(e.getMessage());
            } catch (IllegalArgumentException e) {
                logger.error(e.getMessage());
            } catch (InvocationTargetException e) {
                logger.error(e.getMessage());
            } catch (NoSuchMethodException e) {
                logger.error(e.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loading and swaps in a trivial page before destroy. destroy must come last,
        // because the WebView cannot be used after it.
        mWebView.stopLoading();
        mWebView.loadData("<a></a>", "text/html", "utf-8");
        mWebView.destroy();
        if (mActivity == this) {
            mActivity = null;
        }
        PreferenceHelper.getPageStatus();
        activeApp = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack() && mWebView.getUrl() != null && mWebView.getUrl().contains("www.laiwang.com")) {
            mWebView.goBack();
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("SERRET_NUMBER_REFRESH_SLIENCE"));
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.titleBackIV:
            // Uses the same history rule as the back key, but finishes without sending the refresh
            // broadcast.
            if (mWebView != null && mWebView.canGoBack() && mWebView.getUrl() != null && mWebView.getUrl().contains("www.laiwang.com")) {
                mWebView.goBack();
            } else {
                finish();
            }
            break;
        default:
            break;
        }
    }

    public class JSMethod {
        @JavascriptInterface
        public void share(String title, String content, String img, String link) {
            new MyToast(HybridActivity.this).showinfo(getString(R.string.feedback_building));
        }

        @JavascriptInterface
        public boolean isInstalledApp(String packName) {
            // Hands CommonUtils' installed-package check for the given name back to script as a
            // boolean.
            return CommonUtils.isInstalledApp(packName);
        }
    }

}
