/*
 * Hosts the registration web page and intercepts navigations whose URL passes the bridge check or
 * carries the registerActive marker, turning query parameters into native actions: opening login,
 * activating an email registration, showing a message dialog, or setting the bar title. Email
 * activation makes a registration-service call off the UI thread and hands the result to
 * afterEmailRegister on the UI thread. That method either opens the set-password screen with the
 * returned token or shows a dialog chosen by the status code. Back presses ask for confirmation
 * and then return to the native registration screen, unless the nick extra was set; for the TAOBAO
 * app id the title-bar back button does the same.
 */
package com.ali.user.mobile.webview;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ali.user.mobile.app.service.BizServiceManager;
import com.ali.user.mobile.core.config.AppIdConfig;
import com.ali.user.mobile.core.dataprovider.DataProviderFactory;
import com.ali.user.mobile.core.util.SDKDialogHelper;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.register.ui.AliUserRegisterActivity_;
import com.ali.user.mobile.register.ui.AliUserRegisterSetLoginPassword_;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.ui.custom.activity.LoginActivity;
import com.ali.user.mobile.utils.BundleUtil;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alipay.aliusergw.biz.shared.processer.register.vo.EmailActivateRes;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.UiThread;
import com.taobao.statistic.TBS;

import java.util.Properties;

@EActivity(resName = "alimember_activity_webview")
public class AliUserRegisterWebview extends WebViewActivity {

    /* user registerService */
    protected UserRegisterService mService;
    /**
     * Substring that marks an activation link; a URL containing it is intercepted even when the
     * bridge check fails, and its _ap_action parameter then routes it to doEmailRegister.
     */
    private String                active_url = "_ap_action=registerActive";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the parent's onCreate
        // runs.
        isLoginObserver = true;
        super.onCreate(savedInstanceState);

        // Read after the parent setup; the title-bar back button and onKeyDown both switch on it,
        // and the subclass binds views only after this method returns, so initBackButton sees the
        // value.
        mNick = getIntent().getBooleanExtra("nick", false);
    }

    @Override
    @AfterViews
    protected void initBackButton() {
        // Only the TAOBAO app id changes the back button; for other app ids this method leaves the
        // title bar untouched.
        if (AppIdConfig.currentAppId().equals("TAOBAO")) {
            if (!mNick) {
                mAPTitleBar.setBackButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog();
                    };
                });
            } else {
                // With the nick extra the back button is hidden, matching onKeyDown, which then
                // lets back presses through without a dialog.
                mAPTitleBar.setBackButtonVisiable(false);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean overrideUrlLoading(WebView view, String url) {
        // Either condition admits the URL; anything else goes straight to the parent handler.
        if (checkWebviewBridge(url) || url.contains(active_url)) {
            // Reset for every intercepted URL; only the title branch below turns it off, after
            // setting the title by hand.
            allowReadTitle = true;
            Uri uri = Uri.parse(url);
            String query = uri.getQuery();
            // The query string becomes a Bundle keyed by parameter name; for example,
            // ...?_ap_action=registerActive&msg=hi yields _ap_action and msg, so action becomes
            // registerActive below.
            Bundle bundle = BundleUtil.serialBundle(query);
            String action = bundle.getString("action");
            String loginId = bundle.getString("loginId");
            String title = bundle.getString("title");
            String ap_ation = bundle.getString("_ap_action");
            String msg = bundle.getString("msg");
            // _ap_action takes precedence over action when both are present.
            if (!TextUtils.isEmpty(ap_ation)) {
                action = ap_ation;
            }
            String setNick = bundle.getString("setNick");
            String token = bundle.getString("token");
            // A non-empty action wins over setNick and title, so those are ignored whenever action
            // is set.
            if (!TextUtils.isEmpty(action)) {
                if ("login".equals(action)) {
                    goLogin(loginId, null, false);
                    return true;
                } else if ("registerActive".equals(action)) {
                    doEmailRegister(url);
                    return true;
                } else if ("openDialog".equals(action)) {
                    openDialog(msg);
                    return true;
                }
                // An unrecognised action is still consumed, so the page neither navigates nor
                // triggers anything.
                return true;
            } else if(!TextUtils.isEmpty(setNick) && "true".equals(setNick)){
                goLogin(loginId, token, true);
                return true;

            } else if (!TextUtils.isEmpty(title)) {
                // The title comes from the URL rather than the page, and the same URL is then
                // loaded in this view.
                allowReadTitle = false;
                mAPTitleBar.setTitleText(title);
                view.loadUrl(url);
                return true;
            }
        }
        return super.overrideUrlLoading(view, url);

    }

    /**
     * 跳转到登录界面
     */
    private void goLogin(String account, String token, boolean isClear) {
        // Builds a LoginParam from whichever of account and token are non-null; from_register is
        // set on every call.
        Intent tIntent = new Intent(this, LoginActivity.class);
        LoginParam info = new LoginParam();
        if (account != null)
            info.loginAccount = account;
        if(token!=null){
            info.token = token;
        }
        tIntent.putExtra("key_loginParam", info);
        // With isClear, if a login screen already sits lower in the task, the screens above it are
        // cleared and that instance receives the intent; this page finishes, and the start below
        // still runs.
        if(isClear) {
            tIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            tIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
        }
        tIntent.putExtra("from_register", true);
        startActivity(tIntent);
    }

    private void goRegister() {
        Intent tIntent = new Intent(this, AliUserRegisterActivity_.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing registration screen in the task,
        // dropping screens above it, instead of stacking a new one.
        tIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        tIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(tIntent);
    }

    /**
     * 邮箱注册激活
     */
    @Background
    protected void doEmailRegister(String url) {
        try {
            // Runs on a worker thread; the progress shown here is dismissed in afterEmailRegister
            // when a result arrives, or in the catch on RPC failure.
            showProgress("");
            mService = BizServiceManager.getUserRegisterService();
            // Sends mToken with the whole intercepted URL for verification; the call blocks, which
            // is why this method runs in the background.
            EmailActivateRes tEmail = mService.verifyEmailAndVerification(mToken, url);
            afterEmailRegister(tEmail);
        } catch (RpcException e) {
            dismissProgress();
            // RPC failures are reported through the shared dialog helper, and afterEmailRegister
            // is not called.
            SDKDialogHelper.getInstance().rpcExceptionHandler(e);
        }
    }

    @UiThread
    protected void afterEmailRegister(EmailActivateRes email) {
        dismissProgress();
        // A null response only removes the progress indicator.
        if (email != null) {
            int tStatus = email.resultStatus;
            // Status 200 is success; every other status is recorded as a failure and then picks a
            // dialog by code.
            if (tStatus == 200) {
                AppMonitor.Alarm.commitSuccess("Page_EmailReg", "EmailReg");
                
                Properties prop = new Properties();
                // A null email is recorded as an empty string because Properties rejects null
                // values.
                prop.setProperty("email", (email.email == null? "" :email.email));
                TBS.Ext.commitEvent( "Event_RegEmailAuthSuccess", prop );
                
                // 进入设置登录密码页面
                Intent tPassword = new Intent(this, AliUserRegisterSetLoginPassword_.class);
                // The token from the activation response, not mToken, goes to the password screen;
                // this page finishes so back does not return to it.
                tPassword.putExtra("token", email.token);
                tPassword.putExtra("opendialog", true);
                startActivity(tPassword);
                finish();
            } else {
                
                Properties prop = new Properties();
                prop.setProperty("email", (email.email == null? "" :email.email));
                prop.setProperty("errorCode", String.valueOf(email.resultStatus));
                prop.setProperty("appName", DataProviderFactory.getDataProvider().getAppId());
                TBS.Ext.commitEvent( "Event_EmailRegFail", prop );
                
                // memo is both the failure detail sent to monitoring and the message shown in the
                // dialogs below.
                AppMonitor.Alarm.commitFail("Page_EmailReg", "EmailReg", String.valueOf(email.resultStatus), email.memo);
                // 重新加入邮箱校验
                if (tStatus == 3010) {// rereg
                    // 3010 offers to register again; the dialog's button reopens the native
                    // registration screen.
                    alert("", email.memo, getResources().getString(R.string.alimember_rejoin),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                goRegister();
                            }
                        }, null, null);
                } else if (tStatus == 3011) {// goLogin
                    // 3011 offers login with the response's email prefilled, leaving this page on
                    // the stack.
                    alert("",
                        email.memo,
                        getResources().getString(R.string.alimember_dologin),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                goLogin(email.email, null, false);
                            }
                        }, null, null);
                } else {
                    // Any other code shows the memo with only a confirm button that has no action.
                    alert("", email.memo, getResources().getString(
                        R.string.alimember_comfirm), null, null,
                        null);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The parent always sees the key first; its return value is discarded.
        super.onKeyDown(keyCode, event);
        // Back with no nick extra asks before leaving and consumes the press; all other cases
        // return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && !mNick) {
            exitDialog();
            return true;
        } else {
            return false;
        }
    }

    protected void openDialog(String msg) {
        // Shows the msg query parameter with an acknowledge button that has no click action.
        alert("", msg, getResources().getString(R.string.alimember_iknow), null,
            "", null);
    }

    private void exitDialog() {
        // Confirming returns to the native registration screen and finishes this page; the no
        // button has no action, so the page stays.
        alert("",
                getResources().getString(R.string.alimember_webview_back_msg),
                getResources().getString(R.string.alimember_yes),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goRegister();
                        finish();
                    }
                }, getResources().getString(R.string.alimember_no), null);

    }
}
