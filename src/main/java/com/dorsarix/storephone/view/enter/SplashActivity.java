/*
 * Shows the launch screen, sets up crash handling or statistics depending on getMtopValue, starts
 * background loading of server constants and push registration, and after one second inflates the
 * splash view and decides where the user goes. The decision in init runs initEnv first, then opens
 * the welcome screen on first launch, runs autoLogin when online and a relogin is needed, and
 * otherwise calls gotoMain, which branches on the stored page status. autoLogin and
 * checkIsNoDetailNone each run their work as a FutureTask on the application executor with a
 * timeout. mAutoLoginDone lets only one of the login result and the timeout handler navigate.
 */
package com.dorsarix.storephone.view.enter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.CrashHandler;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dao.CallRecordUtils;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ProcessDeal;
import com.dorsarix.storephone.network.login.UserSessionInfo;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.LocationDBUtils;
import com.dorsarix.storephone.utils.LoginUtils;
import com.dorsarix.storephone.utils.PhoneInfoHelper;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.utils.SessionManager;
import com.dorsarix.storephone.utils.TelephonyManagerHelper;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.view.individualFragment.VerifyNoActivity;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;
import com.dorsarix.storephone.view.welcome.WelcomeActivity_STORE;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.model.Constant;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.statistic.TBS;
import com.taobao.statistic.easytrace.EasyTraceActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import mtopsdk.mtop.intf.Mtop;

@SuppressLint("NewApi")
public class SplashActivity extends EasyTraceActivity {
    private ViewStub mViewStub;
    private View mView;
    /**
     * Runnables posted here are removed in onDestroy, so the one-second inflate and the
     * first-launch welcome jump do not run after the activity is destroyed.
     */
    private final Handler mHandler = new Handler();
    /**
     * Claimed once per activity instance by whichever of the login task or the timeout watcher
     * reaches it first; the one that loses skips its navigation.
     */
    private final AtomicBoolean mAutoLoginDone = new AtomicBoolean(false);

    /**
     * Read in initEnv. gotoMain sends users with an empty number to NumberShowActivity, and init
     * always runs initEnv before any gotoMain call.
     */
    private String mUserPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_welcome);
        mViewStub = (ViewStub) findViewById(R.id.viewstub_splash);

        LoginUtils.registerDeviceId();

        // The crash handler needs mounted external storage and a nonzero mtop value, while the
        // statistics block below needs a zero value, so the two blocks test opposite results of
        // getMtopValue.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && CommonUtils.getMtopValue() != 0) {
            CrashHandler crashHandler = CrashHandler.getInstance();
            crashHandler.init(DailApplication.mContext);
        }

        if(CommonUtils.getMtopValue() == 0) {
            // Environment, key and secret, and the ttid channel are set, and debug is turned on
            // when the log switch is set, all before TBS.init.
            TBS.setEnvironment(getApplicationContext());
            TBS.setKey(CommonUtils.getAppKey(), CommonUtils.getAppSecret());
            TBS.setChannel(getString(R.string.ttid));
            if(CommonUtils.getLogSwitch()) {
                TBS.turnDebug();
            }
            TBS.init();
        }

        // 加载服务器参数
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestManager.getAPPConstonInfo();
                TaobaoRegister.register(DailApplication.mContext, CommonUtils.getAppKey(), CommonUtils.getAppSecret(), getString(R.string.ttid));
                LocationDBUtils.getInstance();
            }
        }).start();
        // Keeps the splash visible for one second before the stub is inflated and routing starts
        // in init.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView = mViewStub.inflate();
                init();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initEnv() {
        // WebView debugging is enabled only when the stored env value is 2 and the API level is at
        // least KITKAT.
        if (PreferenceHelper.getEnvValue() == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Reset, then set by exactly one branch: dual mode gives 300; no saved serial and no
        // current serial gives 303; no saved serial but a current one saves it and gives 301; a
        // saved serial equal to the current one gives 300, a different one gives 302. Example: the
        // first run with a SIM stores its serial and yields 301, and the next launch with the same
        // SIM yields 300.
        DailApplication.currentSimStatus = 0;
        mUserPhoneNum = PreferenceHelper.getUserPhoneNum();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (TelephonyManagerHelper.getInstance().isDualMode()) {
            DailApplication.currentSimStatus = 300;
        } else if (TextUtils.isEmpty(PreferenceHelper.getSimSerialNumber())) {
            if (TextUtils.isEmpty(tm.getSimSerialNumber())) {
                DailApplication.currentSimStatus = 303;
            } else {
                DailApplication.currentSimStatus = 301;
                PreferenceHelper.setSimSerialNumber(tm.getSimSerialNumber());
            }
        } else {
            if (PreferenceHelper.getSimSerialNumber().equals(tm.getSimSerialNumber())) {
                DailApplication.currentSimStatus = 300;
            } else {
                DailApplication.currentSimStatus = 302;
            }
        }

        // Call-log work runs only when a user ID is stored; the collection log is queried only
        // when the subscription id is not -1.
        if (!TextUtils.isEmpty(PreferenceHelper.getUserID())) {
            CallRecordUtils.getInstance().deleteLastThreeMonthCallLog();
            CallRecordUtils.getInstance().queryAllCallRecord();
            long subs_id = CommonUtils.getCurrentSecretNumSubid();
            if (subs_id != -1) {
                CallRecordUtils.getInstance().queryCollectionCallLog(subs_id);
            }
        }
    }

    private void init() {
        initEnv();
        // First launch waits a further 500 ms on mHandler, so onDestroy can still cancel the jump
        // to the welcome screen.
        if (PreferenceHelper.getFirstInApp()) { //第一次进入应用
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity_STORE.class));
                    finish();
                }
            }, 500);
        } else if (PhoneInfoHelper.checkNetwork()){
            if (LoginUtils.isNeedReLogin()) {
                // Posting to a Handler created here on the main looper makes autoLogin start only
                // after init has returned.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        autoLogin();

                    }
                });
            } else {
                // Online without relogin passes true; offline passes false, which for the
                // logged-in statuses opens main with the REQUEST_UPDATE action instead of checking
                // slot details.
                gotoMain(PreferenceHelper.getNick(), true);
            }
        } else {
            gotoMain(PreferenceHelper.getNick(), false);
        }
    }

    private void gotoMain(String nick, Boolean needRefresh) {
        // The four logged-in statuses share one branch. SECRET_INVALID always checks slot details,
        // NOLOGIN opens login, and NOVERIVY picks a verify screen.
        if (PreferenceHelper.getPageStatus() == Constant.LOGIN
                || PreferenceHelper.getPageStatus() == Constant.LOGIN_VERIVY_NOSECRET
                || PreferenceHelper.getPageStatus() == Constant.LOGIN_VERIVY_NOSECRET_BINDING
                || PreferenceHelper.getPageStatus() == Constant.LOGIN_NO_DPH) {
            if (needRefresh) {
                checkIsNoDetailNone();
            } else {
                Intent intent = new Intent(SplashActivity.this,MainActivity_STORE_.class);
                intent.setAction("REQUEST_UPDATE");
                startActivity(intent);
                finish();
            }
        } else if (PreferenceHelper.getPageStatus() == Constant.LOGIN_VERIVY_SECRET_INVALID){
            checkIsNoDetailNone();
        } else if (PreferenceHelper.getPageStatus() == Constant.NOLOGIN){ //进入登录页面
            try {
                AliUserLogin aliuserLogin = new AliUserLogin();
                aliuserLogin.setupLogn(DailApplication.mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else if (PreferenceHelper.getPageStatus() == Constant.LOGIN_NOVERIVY) {
            Intent intent = null;
            // VerifyNoActivity is used only when isActivityExist reports it; otherwise the number
            // screen opens.
            if (CommonUtils.isActivityExist(this,VerifyNoActivity.class)) {
                intent = new Intent(SplashActivity.this, VerifyNoActivity.class);
            } else {
                intent = new Intent(SplashActivity.this, NumberShowActivity.class);
            }
            startActivity(intent);
            finish();
        } else {
            // For any other status, an empty nick leads to login, an empty phone number to
            // NumberShowActivity, and otherwise the slot-detail check.
            if (TextUtils.isEmpty(nick)) {
                gotoLogin();
            } else {
                if (TextUtils.isEmpty(mUserPhoneNum)) {
                    Intent intent = new Intent(SplashActivity.this, NumberShowActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    checkIsNoDetailNone();
                }
            }
        }
    }

    /**
     * A background thread waits at most 5000 ms. A timeout or any exception cancels the task with
     * interrupt and, unless the task already navigated, shows the relogin toast and opens login.
     */
    private void autoLogin() {
        // With a stored session the task sets the token, builds the Mtop instance keyed as
        // ttid@group_version, registers the session and calls invokeAutoLogin. It then tries to
        // claim mAutoLoginDone. A non-empty reply containing SUCCESS counts as success; anything
        // else leads to login.
        final FutureTask<Boolean> future = new FutureTask<Boolean>(new Callable() {
            @Override
            public Object call() throws Exception {
                return doAutoLogin();
            }

            public Boolean doAutoLogin() {
                UserSessionInfo userSessionInfo = SessionManager.getUserSessionInfo(DailApplication.mContext);
                if (userSessionInfo != null) {
                    DailApplication.mToke = userSessionInfo.getToken();
                    Mtop instance = Mtop.instance(DailApplication.mContext, DailApplication.mContext.getString(R.string.ttid) +"@" +
                            DailApplication.mContext.getString(R.string.group) + "_" + PhoneInfoHelper.getVersion_number());
                    instance.registerSessionInfo(userSessionInfo.getSid(), userSessionInfo.getEcode(), userSessionInfo.getUserID());
                    String ret = LoginUtils.invokeAutoLogin();
                    // If the timeout watcher already claimed the flag, the reply is ignored so the
                    // user is not sent to a second screen.
                    if (!mAutoLoginDone.compareAndSet(false, true)) {
                        return true;
                    }
                    if (!TextUtils.isEmpty(ret) && ret.contains("SUCCESS")) {
                        bindAgooUserNick();
                        loginSuccess(userSessionInfo.getNick());
                    } else {
                        gotoLogin();
                    }
                } else if (mAutoLoginDone.compareAndSet(false, true)) {
                    gotoLogin();
                }
                return true;
            }
        });
        // 自动登录超时功能
        DailApplication.executorService.execute(future);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    future.get(5000, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    future.cancel(true);
                    if (!mAutoLoginDone.compareAndSet(false, true)) {
                        return;
                    }
                    // The timeout path does not call gotoLogin; it shows the toast and repeats the
                    // same login setup on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MyToast(SplashActivity.this).showinfo(getString(R.string.relogin_error));
                            try {
                                AliUserLogin aliuserLogin = new AliUserLogin();
                                aliuserLogin.setupLogn(DailApplication.mContext);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    private void bindAgooUserNick() {
        // The session is read again on the UI thread, and its sid is bound for push only when a
        // session exists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserSessionInfo sessionInfo = SessionManager.getUserSessionInfo(DailApplication.mContext);
                if (sessionInfo != null) {
                    TaobaoRegister.bindUser(SplashActivity.this, sessionInfo.getSid());
                }
            }
        });
    }

    /**
     * A failure while setting up login is printed and ignored; the activity finishes either way.
     */
    private void gotoLogin() {
        try {
            AliUserLogin aliuserLogin = new AliUserLogin();
            aliuserLogin.setupLogn(DailApplication.mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    /**
     * Saves the nick and updates the statistics account, then calls gotoMain with refresh true, so
     * a logged-in status leads to the slot-detail check.
     */
    private void loginSuccess(String nick) {
        PreferenceHelper.setNick(nick);
        TBS.updateUserAccount(nick);
        gotoMain(nick, true);
    }


    /**
     * The task registers a callback and then starts IsSlotDetailNone. The callback sets page
     * status LOGIN and opens main for USED or BINDING, RemindVerifyActivity for ANOTHER_BIND, and
     * NumberBuyActivity for any other status. The task returns true as soon as IsSlotDetailNone
     * returns, whenever the callback runs.
     */
    private void checkIsNoDetailNone() {
        final FutureTask<Boolean> future = new FutureTask<Boolean>(new Callable() {
            @Override
            public Object call() throws Exception {
                return checkSlotDetail();
            }

            public Boolean checkSlotDetail() {
                ProcessDeal mProcessDeal = new ProcessDeal();
                mProcessDeal.setSlotDetailCallback(new ProcessDeal.onSlotDetailCallback() {
                    @Override
                    public void onResult(EnumSecretNoStatus hasNum) {
                        PreferenceHelper.setPageStatus(Constant.LOGIN);
                        Intent mData = null;
                        if (hasNum == EnumSecretNoStatus.USED || hasNum == EnumSecretNoStatus.BINDING) {
                            mData = new Intent(SplashActivity.this, MainActivity_STORE_.class);
                        } else if (hasNum == EnumSecretNoStatus.ANOTHER_BIND){
                            mData = new Intent(SplashActivity.this, RemindVerifyActivity.class);
                        } else {
                            mData = new Intent(SplashActivity.this, NumberBuyActivity.class);
                        }
                        startActivity(mData);
                        finish();

                    }
                });
                mProcessDeal.IsSlotDetailNone(SplashActivity.this, null);
                return true;
            }
        });
        DailApplication.executorService.execute(future);
        try {
            // Blocks whichever thread called this method for up to 2000 ms. A timeout or exception
            // cancels the task and opens main without a slot-detail result.
            future.get(2000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            future.cancel(true);
            Intent mData = new Intent(SplashActivity.this, MainActivity_STORE_.class);
            startActivity(mData);
            finish();
        }
    }
}
