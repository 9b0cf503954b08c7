/*
 * Hosts a hybrid web page under a themed title bar, taking the start URL, title and feature
 * switches from the launching intent. onCreate reads the theme's close animations, inflates the
 * layout, fits custom web and chrome clients onto the inherited view controller's web view and
 * loads the URL. Local broadcasts drive the loading dialog, inject resume events into the page or
 * close the screen, while each navigation keeps mUrl and the title bar in step. Back presses go to
 * page scripts, to web history or to a finish that sends a silent refresh broadcast, and the share
 * button builds a share sheet from the current URL.
 */
package com.dorsarix.storephone.view.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.taobao.windvane.activity.BaseHybridActivity;
import android.taobao.windvane.webview.ParamsParcelable;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.login.UserSessionInfo;
import com.dorsarix.storephone.utils.DataProcess;
import com.dorsarix.storephone.utils.SessionManager;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.umeng.fb.FeedbackAgent;
import com.ut.share.SharePlatform;
import com.ut.share.component.ShareAPIHelper;
import com.ut.share.component.ShareProcessor;
import com.ut.share.data.ShareAppInfo;
import com.ut.share.data.ShareData;
import com.ut.share.view.ShareListener;

import java.util.HashSet;
import java.util.List;

import pnf.this_.object.does.not.Exist;

public class WVActivity extends BaseHybridActivity implements View.OnClickListener {

	/**
	 * Close-transition animations read from the theme in onCreate and replayed by finish().
	 */
	protected int activityCloseEnterAnimation;
	protected int activityCloseExitAnimation;

	private ImageView mTitleBackIV;

	private TextView mTitleTextTV;
	private TextView mTitleFeedbackTV;
	private TextView mTitleShareTV;

	private ImageView mTitleMenuIV;

	private FrameLayout mHelpWV;
	/**
	 * mTitle starts from the intent, may be overwritten by broadcasts and also serves as the share
	 * text; mMsg only stores the last broadcast URL extra.
	 */
	private String mTitle, mMsg;
	/**
	 * Current page URL: set from the intent, then replaced on each intercepted navigation, and
	 * read by the hide-loading check, the title-bar toggle and the share fallback.
	 */
	private String mUrl;
	private WVWebView mWVWebView;
	private boolean isShowFeedback;
	private boolean isShowShare = false;

	private Activity mActivity;
	private UIReceiver mUIReceiver;
	/**
	 * True between onResume and onPause; it gates only the loading broadcasts, not WV or
	 * FINISH_WV.
	 */
	private boolean isVisiable = true;

	private RelativeLayout mTitleView;

	private AliDialog mWaitingDialog;

	private View mView;

	/**
	 * Set from the FLAG intent extra: it switches the title bar to the white-icon style and lets
	 * back close a matching page at once.
	 */
	private boolean flag = false;

	/**
	 * Handles the four actions registered in registerReceiver; the URL and title extras are copied
	 * on every broadcast received while visible.
	 */
	public class UIReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (isVisiable) {
				mMsg = intent.getStringExtra("URL");
				mTitle = intent.getStringExtra("H5_TITLE");
				if (intent.getAction().equals("HIDE_LOADING")) {

					// A hide request is dropped while mUrl contains the tested substring, so for
					// those pages the dialog stays until onPageFinished.
					if (mUrl.contains(".alipay.")) {
						return;
					}
					
					hideLoading();

				} else if (intent.getAction().equals("SHOW_LOADING")) {
					showLoading();
				}
			}

			if (intent.getAction().equals("WV")) {

				// Wraps the WV_SCRIPT extra as the detail of a 'resume' CustomEvent dispatched on
				// window, so the extra must be a valid JavaScript expression; for example {a:1}
				// yields event.detail {a:1}.
				String msg = "javascript:(function(){var event = new CustomEvent('resume', { 'detail': "
						+ intent.getStringExtra("WV_SCRIPT") + " });window.dispatchEvent(event);})()";
				if (mViewController != null) {

					mViewController.loadUrl(msg);
				}
			} else if (intent.getAction().equals("FINISH_WV")) {
				WVActivity.this.finish();
			}

		}
	}

	private LocalBroadcastManager broadcastManager;

	/**
	 * Reuses one receiver instance; broadcastManager must already be set, which onCreate does
	 * before initView calls this.
	 */
	private void registerReceiver() {

		if (mUIReceiver == null) {
			mUIReceiver = new UIReceiver();
		}

		IntentFilter inFilter = new IntentFilter();
		inFilter.addAction("HIDE_LOADING");
		inFilter.addAction("SHOW_LOADING");
		inFilter.addAction("WV");
		inFilter.addAction("FINISH_WV");

		broadcastManager.registerReceiver(mUIReceiver, inFilter);
	}

	private void unregisterReceiver() {
		if (mUIReceiver != null) {
			broadcastManager.unregisterReceiver(mUIReceiver);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;

		/*********************** 自定义activity动画 ************************/

		int [] attrs = new int [] {android.R.attr.windowAnimationStyle};
		TypedArray a = getTheme().obtainStyledAttributes(attrs);
		int windowAnimationStyleResId = a.getResourceId(0, 0);
		a.recycle();

		a = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int [] {
				android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation
		});
		activityCloseEnterAnimation = a.getResourceId(0, 0);
		activityCloseExitAnimation = a.getResourceId(1, 0);
		a.recycle();

		broadcastManager = LocalBroadcastManager.getInstance(mActivity);
		mUrl = getIntent().getStringExtra("URL");
		isShowFeedback = getIntent().getBooleanExtra("H5_SHOW_FEEDBACK", false);
		mTitle = getIntent().getStringExtra("H5_TITLE");
		isShowShare = getIntent().getBooleanExtra("SHOWSHARE", false);


		// The content must be set before the web view is configured, since initView puts the
		// inherited view controller into this layout and registers the receiver.
		mView = LayoutInflater.from(mActivity).inflate(R.layout.layout_activity_help, null);
		setContentView(mView);
		initView();
		// Shown before the first load and hidden by onPageFinished or by a HIDE_LOADING broadcast.
		showLoading();

		mWVWebView = mViewController.getWebview();
		mWVWebView.setWebViewClient(new MWebViewClient(mActivity));
		mWVWebView.setWebChromeClient(new MWebChromeClient());
		mViewController.loadUrl(mUrl);

		// Remote web debugging is turned on only from API 19 and only in debuggable builds.
		if (Build.VERSION.SDK_INT >=19
				&& (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}

	private void initView() {
		mTitleView = (RelativeLayout) mView.findViewById(R.id.top_title_bar_rl);
		
		mTitleBackIV = (ImageView) mView.findViewById(R.id.titleBackIV);
		mTitleTextTV = (TextView) mView.findViewById(R.id.titleTextTV);
		
		mTitleFeedbackTV = (TextView) mView.findViewById(R.id.titleFeedbackTV);
		mTitleFeedbackTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16f);
		mTitleShareTV = (TextView) mView.findViewById(R.id.titleShareTV);
		mTitleMenuIV = (ImageView) mView.findViewById(R.id.titleMenuIV);
		
		mHelpWV = (FrameLayout) mView.findViewById(R.id.helpWV);
		// The inherited view controller goes into the help container, so it must exist once
		// super.onCreate returns.
		mHelpWV.addView(mViewController);

		mTitleBackIV.setOnClickListener(this);
		mTitleFeedbackTV.setOnClickListener(this);
		mTitleShareTV.setOnClickListener(this);
		flag = getIntent().getBooleanExtra("FLAG",false);

		if(flag){
			mTitleBackIV.setBackgroundResource(R.drawable.select_bg_circle_gray);
			mTitleBackIV.setImageResource(R.drawable.icon_back1_w);
			mTitleTextTV.setTextColor(getResources().getColor(R.color.white));
		}
		
		// Feedback text takes the menu icon's place; INVISIBLE keeps the icon's space in the bar
		// layout.
		if (isShowFeedback) {
			mTitleFeedbackTV.setVisibility(View.VISIBLE);
			mTitleMenuIV.setVisibility(View.INVISIBLE);
		}
		
		if (isShowShare) {
			mTitleShareTV.setVisibility(View.VISIBLE);
		}



		if (!TextUtils.isEmpty(mTitle)) {
			mTitleTextTV.setText(mTitle);
		}

		registerReceiver();

		// Hides the title bar for URLs containing the tested substring; an empty URL always shows
		// it.
		if (!TextUtils.isEmpty(mUrl) && mUrl.contains(".alipay.") && mTitleView!=null) {
			mTitleView.setVisibility(View.GONE);
		} else {
			mTitleView.setVisibility(View.VISIBLE);
		}

	}

	private class MWebViewClient extends WVWebViewClient {

		public MWebViewClient(Context context) {
			super(context);
			openAllspdytake = false;
		}

		//处理页面跳转
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Checked on every intercepted navigation so the title bar follows the page, and mUrl
			// is updated for the later checks.
			if (url.contains(".alipay.") && mTitleView!=null) {
				mTitleView.setVisibility(View.GONE);
			} else {
				mTitleView.setVisibility(View.VISIBLE);
			}

			mUrl = url;

			return super.shouldOverrideUrlLoading(view, url);
		}

		//页面加载完成
		@Override
		public void onPageFinished(WebView view, String url) {
			// Any finished load ends the loading dialog, including loads whose hide broadcast the
			// receiver skipped.
			hideLoading();
			super.onPageFinished(view, url);
		}

	}

	private class MWebChromeClient extends WVWebChromeClient {

		@Override
		public boolean onConsoleMessage(ConsoleMessage cm) {
			// A JavaScript error mentioning "'call' of undefined" is handled like a back press:
			// step back in history, or send the silent refresh broadcast and close.
			if (cm.message().contains("'call' of undefined")) {
				if (mWVWebView.canGoBack()) {
					mWVWebView.goBack();
				} else {
					Intent intent = new Intent("SERRET_NUMBER_REFRESH_SLIENCE");
					LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
					WVActivity.this.finish();
				}
			}
			return super.onConsoleMessage(cm);
		}

		//截获标题
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// A page title replaces the bar text unless it is empty, equals the help string, or
			// the bar already shows the literal 帮助, which pins that title once set.
			if(!TextUtils.isEmpty(title) && !title.equals(getResources().getString(R.string.help)) && !mTitleTextTV.getText().toString().equals("帮助") ){
				mTitleTextTV.setText(title);
			}
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			result.confirm();
			return super.onJsAlert(view, url, message, result);
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titleBackIV:
			this.onBackPressed();
			break;
		case R.id.titleFeedbackTV:
			Intent intent = new Intent();
			String id = new FeedbackAgent(this).getDefaultConversation().getId();
			intent.putExtra("conversation_id", id);
			intent.setClass(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.titleShareTV:
			shareView();
			break;
		default:
			break;
		}
	}

	/**
	 * 影藏loading
	 */
	private void hideLoading() {
		// Posts to the UI thread so callers need not be on it; a null or hidden dialog is left
		// alone.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}
			}

		});
	}

	/**
	 * 显示loading
	 */
	private void showLoading() {
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// A new dialog is made when none exists or the current one is not showing, while a
				// showing one is kept; if creation throws, the old reference stays.
				if (null != mWaitingDialog) {
					if (!mWaitingDialog.isShowing()) {
						try {
							mWaitingDialog = CreateDialog.waitingDialog(mActivity, "");
						} catch (Exception e) {
						}
					}
				} else {
					try {
						mWaitingDialog = CreateDialog.waitingDialog(mActivity, "");
					} catch (Exception e) {
					}
				}
			}

		});
	}

	private ParamsParcelable createParams() {
		ParamsParcelable params = new ParamsParcelable();
		params.setJsbridgeEnabled(true);
		params.setNavBarEnabled(false);
		params.setShowLoading(false);
		return params;
	}

	@Override
	protected void onResume() {
		// Once visible again, loading broadcasts take effect.
		isVisiable = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		isVisiable = false;
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismisses any loading dialog and stops listening before the activity goes away.
		hideLoading();
		unregisterReceiver();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Nothing happens while the web view has no URL yet.
		if (!TextUtils.isEmpty(mWVWebView.getUrl())) {
			// On these pages the page decides: the script calls window._windvane_backControl when
			// it is defined and hands its result to the SecretNoJSBridge getJSCallback call.
			if (mWVWebView.getUrl().contains("taobao.com/aliqin/priv")
					|| mWVWebView.getUrl().contains("taobao.com/app/qinxin")) {
				String script = "javascript: var result = window._windvane_backControl && window._windvane_backControl(); " +
						"window.WindVane.call('SecretNoJSBridge', 'getJSCallback', " +
								"{result: result});";
				mViewController.loadUrl(script);

			} else {

				// With FLAG set, the matching page closes at once instead of walking back through
				// history.
				if(flag&&mWVWebView.getUrl().contains("life?stop=1&apikey=ali")){
					finish();
				}else if (mWVWebView.canGoBack()) {
					mWVWebView.goBack();
				} else {
					// At the start of history, listeners get SERRET_NUMBER_REFRESH_SLIENCE before
					// the screen closes, the same path the console-error handler takes.
					Intent intent = new Intent("SERRET_NUMBER_REFRESH_SLIENCE");
					LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
					this.finish();
				}
			}
		}


	}

	@Override
	public void finish() {

		super.finish();
		// Called after super.finish so the theme's close animations replace the default
		// transition.
		overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
	}

	private void shareView() {
		String title = "分享至";
		String content = mTitle;
		//url 附带用户信息等参数
		String url = mWVWebView.getUrl();
		// Falls back to the last known mUrl when the web view reports no URL.
		if (TextUtils.isEmpty(url)) {
			url = mUrl;
		}
		UserSessionInfo info = SessionManager.getUserSessionInfo(DailApplication.mContext);
		if (!TextUtils.isEmpty(url) && info!=null && !TextUtils.isEmpty(info.getUserID())) {
			url+=(url.contains("?") ? "&" : "?") + "xh="
					+ DataProcess.en(info.getUserID()+"1234567890");
		}

		ShareData shareData = ShareAPIHelper.genShareData("Page_ShareScene", title, content,
				url,
				BitmapFactory.decodeResource(getResources(), R.drawable.icon_app),
				null);

		final ShareProcessor processor = new ShareProcessor(mActivity, shareData);

		processor.setLaiwangAppID("LAIWANG_APP_ID");
		processor.setLaiwangSecretID("LAIWANG_SECRET_ID");
		processor.setWeixinAppID("WEIXIN_APP_ID");
		processor.setAppName(getResources().getString(R.string.app_name));
		processor.setPakageName("com.example.dialer");

		// The page title doubles as the share title on these platforms.
		shareData.addCustomParam(SharePlatform.Weixin, "k_title", content);
		shareData.addCustomParam(SharePlatform.WeixinPengyouquan, "k_title", content);
		shareData.addCustomParam(SharePlatform.LaiwangChat, "k_title", content);
		shareData.addCustomParam(SharePlatform.LaiwangChat, "k_from", getResources().getString(R.string.app_name));


		DefaultShareView defaultShareView = new DefaultShareView(mActivity);

		defaultShareView.setShareData(shareData);
		defaultShareView.setShareListener(new ShareListener() {
			@Override
			public void onShare(ShareAppInfo appInfo) {

				processor.share(appInfo);
			}
		});

		// These platforms are removed from the processor's native app list before the sheet is
		// built.
		HashSet<SharePlatform> disablePlatforms = new HashSet<SharePlatform>();
		disablePlatforms.add(SharePlatform.LaiwangActivity);
		disablePlatforms.add(SharePlatform.LaiwangShare);
		disablePlatforms.add(SharePlatform.QZone);
		disablePlatforms.add(SharePlatform.TencentWeibo);
		disablePlatforms.add(SharePlatform.Wangxin);

		processor.setDisableSharePlatforms(disablePlatforms);
		final List<ShareAppInfo> infoList = processor.nativeShareAppList();
		// With no share target returned, no sheet is shown and the button does nothing.
		if(infoList == null || infoList.size() == 0){
			return;
		}

		defaultShareView.makeView(title, infoList);    // 默认模板
	}

}
