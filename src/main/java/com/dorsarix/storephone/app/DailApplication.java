/*
 * Sets up the process and holds its shared state. onCreate builds a thread pool, stores the
 * context in a static field, sets logging and StrictMode, and reads the notify preference and
 * font. It then hands SDK, push, patch, login and image-loader setup to two background tasks and
 * registers a local receiver for virtual-number call events. The public static fields serve as
 * app-wide state, reachable from any thread and filled only once onCreate runs. The pool must
 * exist before the tasks are submitted, and mContext must be set before they use it.
 */
package com.dorsarix.storephone.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LongSparseArray;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ali.user.mobile.app.common.init.LaunchInit;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.core.dataprovider.DefaultAppProvider;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.receiver.VirtualNumberCalledReceiver;
import com.dorsarix.storephone.utils.DorsaRixLog;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.EnvironmentUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.loginSDK.LoginCaller;
import com.dorsarix.storephone.utils.loginSDK.TaobaoActionReceiver;
import com.dorsarix.storephone.utils.loginSDK.TaobaoAppProvider;
import com.dorsarix.storephone.utils.loginSDK.TaobaoUIConfig;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mtopsdk.mtop.domain.EnvModeEnum;

public class DailApplication extends Application {

    private static DorsaRixLog logger = DorsaRixLog.getLogger(DailApplication.class.getSimpleName());

    /**
     * Set to this Application in onCreate; null before that.
     */
    public static Context mContext;

    public static LongSparseArray<ShopNoDTO> shopInfoCacheMap = new LongSparseArray<ShopNoDTO>();

    private static String mIncomingNumber;

    private static int mLastStatus = -1;

    public static TextView inComeCallTV;

    public static LinearLayout mOutGoingCallTV;

    private static ListView textView;

    public static String mOutGoingNumber;

    public static int currentSimStatus;

    public static String mSceretNumber = null;

    public static String mToke;

    /**
     * Null until creatThreadPool runs in onCreate, so any submit made earlier would throw a
     * NullPointerException.
     */
    public static ExecutorService executorService = null;

    public static boolean isOpenUssd = false;
    
    public static boolean passOutGoing = false;
    
    // 是否需要显示正在呼出的界面
    public static boolean needShowOutGoingCall = false;

    // 在通话详细页 刚插入的数据 需要的flag标识
    public static int mPageStatus = -1;

    // 保存当前选中店铺的indxe
    public static int mCurrentSelectShopIndex = 0;

    // 店铺通话记录 key是每个店铺的Id
    public static ConcurrentHashMap<Long, ArrayList<ShopCallDTO>> mCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();

    // 所有店铺的合并记录
    public static ConcurrentHashMap<Long, ArrayList<ShopCallDTO>> mCollectionCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();

    public static boolean isLoadDataBase = false;

    public static boolean isChangePhoneNumberFlag = false;

    public static WindowManager wm;

    public static Typeface face;

    public static Timer mTimer;

    // 分页查询的关键map
    public static LongSparseArray<Integer> mPagingQueryMap = new LongSparseArray<Integer>();

    private VirtualNumberCalledReceiver mVirtualNumberCalledReceiver = new VirtualNumberCalledReceiver();

    public void onCreate() {
        logger.info("Application OnCreate!");
        super.onCreate();
        // 在主线程中预先加载 AsyncTask 类
        try {
            // Loading the class here runs its static initialisation on the main thread, not on
            // whichever thread first uses it; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        // Must come before the submit calls below, which would otherwise find executorService
        // null.
        creatThreadPool();
        mContext = this;
        setStrictMode();
        DorsaRixLog.setDEBUG(CommonUtils.getLogSwitch());
        // 恢复来电提醒方式（1: 全网来电提醒）
        isOpenUssd = PreferenceHelper.getNotifyCategory() == 1;

        // 设置字体
        face = Typeface.createFromAsset(getAssets(), "num.ttf");

        // The two tasks run in parallel on pool threads, so SDK setup and image-loader setup don't
        // wait for each other, and onCreate returns without waiting for either.
        executorService.submit(new ApplicationRunnable());
        executorService.submit(new ApplicationRunnable2());
        registerReceiver();
    }

    // 外呼受话方挂断的广播
    private void registerReceiver() {
        if (mVirtualNumberCalledReceiver == null) {
            mVirtualNumberCalledReceiver = new VirtualNumberCalledReceiver();
        }
        IntentFilter selectIntent = new IntentFilter();
        selectIntent.addAction("com.dorsarix.smartdail.virtualNumber.calling");
        selectIntent.addAction("com.dorsarix.smartdail.virtualNumber.called");
        // LocalBroadcastManager delivers only broadcasts sent through it within this process, so
        // the two virtual-number actions must be sent the same way to arrive.
        LocalBroadcastManager.getInstance(this).registerReceiver(mVirtualNumberCalledReceiver, selectIntent);
    }

    private void creatThreadPool() {
        // Core size is the CPU count. With 4 CPUs the pool gets core 4 and max 15; with 12 it gets
        // core 12 and max 19. Either way max is at least core, which ThreadPoolExecutor requires.
        int numofproc = Runtime.getRuntime().availableProcessors();
        if (numofproc > 10) {
            // Tasks beyond the running core threads wait in a 15-slot queue, and extra threads up
            // to the max start only once it is full. Past that, DiscardPolicy drops the task
            // silently, so a submit never throws but the task may never run.
            executorService = new ThreadPoolExecutor(numofproc, numofproc + 7, 60, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(15), new ALXHDefaultThreadFactory(),
                    new ThreadPoolExecutor.DiscardPolicy());
        } else {
            executorService = new ThreadPoolExecutor(numofproc, 15, 60, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<Runnable>(15), new ALXHDefaultThreadFactory(),
                    new ThreadPoolExecutor.DiscardPolicy());
        }
    }

    private class ApplicationRunnable implements Runnable {

        /**
         * These steps run in this order on one pool thread, and each starts only after the
         * previous call returns.
         */
        @Override
        public void run() {
            // 环境校正
            EnvironmentUtils.initMTopEnv();

            // 初始化淘宝的SDK
            EnvironmentUtils.initTaoSdk();

            // 推送的注册
            EnvironmentUtils.initAgoo(mContext);

            // 解压zip包
            EnvironmentUtils.unZipAssert();

            // 初始化热补丁
            EnvironmentUtils.initHotPatch(DailApplication.this);

            // The provider receives the app key before initSDK hands it to the login SDK.
            DefaultAppProvider provider = new TaobaoAppProvider();
            provider.setAppKey(CommonUtils.getAppKey());
            initSDK(provider);

        }
    }
    
    private void initSDK(DefaultAppProvider provider) {
        // The receiver is registered before LaunchInit.init so it is already listening for any of
        // its actions, including the inited action, sent during init.
        registerAliuserActionReceiver();
        LaunchInit.init(provider);
        AliUserLogin.registOnLoginCaller(mContext, new LoginCaller());
        AliUserLogin.mUIConfig = new TaobaoUIConfig();
        logger.info("AliUserLogin.mUIConfig = " + AliUserLogin.mUIConfig);
    }

    private void registerAliuserActionReceiver(){
        try{
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ali.user.sdk.login.CANCEL");
            filter.addAction("com.ali.user.sdk.login.FAIL");
            filter.addAction("com.ali.user.sdk.login.SUCCESS");
            filter.addAction("com.ali.user.sdk.login.OPEN");
            filter.addAction("com.ali.user.sdk.biz.inited.action");
            filter.setPriority(1000);
            TaobaoActionReceiver receiver = new TaobaoActionReceiver();
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        } catch (Throwable throwable){
            throwable.printStackTrace();
        }

    }
    public static String getIncomingNumber() {
        return mIncomingNumber;
    }

    public static void setIncomingNumber(String incomingNumber) {
        DailApplication.mIncomingNumber = incomingNumber;
    }

    public static void setLastStatus(int lastStatus) {
        DailApplication.mLastStatus = lastStatus;
    }

    public static ListView getTextView() {
        return textView;
    }

    public static void setTextView(ListView textView) {
        DailApplication.textView = textView;
    }

    /**
     * A separate task, so image-loader setup does not queue behind the SDK chain in
     * ApplicationRunnable.
     */
    private class ApplicationRunnable2 implements Runnable {
        @Override
        public void run() {
            EnvironmentUtils.initImageLoader();
        }
    }

    private class ALXHDefaultThreadFactory implements ThreadFactory {
        /**
         * This counter belongs to each factory instance and starts at 1, so every factory built
         * here names its threads pool-1-thread-N.
         */
        private final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        ALXHDefaultThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Uses the security manager's thread group when one is installed, otherwise the group
            // of the creating thread.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        public Thread newThread(final Runnable target) {
            // Priority is set inside the wrapper because Process.setThreadPriority acts on the
            // calling thread, which here is the new worker rather than the thread that requested
            // it.
            Runnable wrapped = new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    target.run();
                }
            };
            // A stack size of 0 lets the platform choose. Threads are numbered 1, 2, 3 in the
            // order they are created.
            Thread t = new Thread(group, wrapped, namePrefix + threadNumber.getAndIncrement(), 0);
            // New threads inherit daemon status from their creator, so it is cleared here.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            return t;
        }
    }

    /**
     * 调试或非线上环境下开启 StrictMode 检测并输出日志
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setStrictMode() {
        // StrictMode checks turn on for debuggable builds or any environment other than ONLINE,
        // only log violations, and need API 11 or later.
        if ((isDebug() || CommonUtils.getMtopEnv() != EnvModeEnum.ONLINE)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll()
                    .penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectActivityLeaks()
                    .detectLeakedClosableObjects().penaltyLog().build());
        }
    }

    public boolean isDebug() {
        ApplicationInfo appInfo = this.getApplicationInfo();
        // FLAG_DEBUGGABLE reflects the installed package's debuggable setting, not the
        // BuildConfig.DEBUG constant.
        boolean isDebug = (appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return isDebug;
    }

}
