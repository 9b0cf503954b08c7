/*
 * Main screen that lists the call records of the currently selected secret number in two tabs: the
 * full call log, a pull-to-refresh list that pages in more rows, and the collected calls. onCreate
 * reads the selected number, its subid and the user's phone number, then the @AfterViews step
 * builds the lists and adapters, prepares QueryCallLogsUtil, registers a local broadcast receiver
 * and picks a data source in initListData. Background queries report back through
 * CallLogQueryFinshReceiver broadcasts and CallLogRefreshListener callbacks. Those handlers copy
 * rows out of the static DailApplication maps, keyed by subid, into the displayed lists, then call
 * setEmptyText and setTitleTab to redraw.
 */
package com.dorsarix.storephone.view.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dao.CallRecordUtils;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.network.MtopDorsarixShopNoAndroidConstantResponseData;
import com.dorsarix.storephone.service.UpdateService;
import com.dorsarix.storephone.utils.DorsaRixLog;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.LocationDBUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.QueryCallLogs;
import com.dorsarix.storephone.utils.QueryCallLogsUtil;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.utils.SecurityPermissionUtils;
import com.dorsarix.storephone.view.adapter.CallRecordStoreListAdapter;
import com.dorsarix.storephone.view.dailFragment.DailActivity_STORE_;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.view.setting.SettingActivity;
import com.dorsarix.storephone.view.setting.StorePhoneNumberActivity_STORE_;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.widget.ProgressDialogHandle;
import com.dorsarix.storephone.widget.RTPullListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SwitchConfig;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_activity_main_store)
public class MainActivity_STORE extends Activity {
    /**
     * Passed as the tag argument to logger.info by log().
     */
    public static final String TAG = "xue";
    @ViewById(R.id.calllist_IV)
    ImageView mCallListIV;
    @ViewById(R.id.calllist_collection_IV)
    ImageView mCallListCollectionIV;
    @ViewById(R.id.phonecall_IV)
    ImageView mPhoneCallIV;
    /**
     * Call-log tab list; it also carries the load-more footer that initListView attaches.
     */
    @ViewById(R.id.call_list)
    RTPullListView mCallListLV;

    /**
     * Collection tab list; its adapter is replaced whenever mShopCallCollectionDTO points at a new
     * list.
     */
    @ViewById(R.id.call_list_collect)
    ListView mCallListCollectLV;

    /**
     * Underline views for the two tabs; setTitleTab shows exactly one of them.
     */
    @ViewById(R.id.selectLeftView)
    View mSelectLeftView;

    @ViewById(R.id.selectRightView)
    View mSelectRightView;
    @ViewById(R.id.store_nameTV)
    TextView mStoreNameTV;
    /**
     * Taken from the footer inflated in initListView, not injected, so it stays null until that
     * method runs.
     */
    private ProgressBar moreProgressBar;

    /**
     * Holds both lists; setTitleTab hides it when the active tab is empty, so mEmptyDataTV shows
     * instead.
     */
    @ViewById(R.id.listFL)
    View mListFL;

    @ViewById(R.id.call_list_emptydata_TV)
    TextView mEmptyDataTV;

    @ViewById(R.id.callLogLL)
    LinearLayout mCallLogLL;

    @ViewById(R.id.callLogCollectionLL)
    LinearLayout mCallLogCollectionLL;

    /**
     * Created once and registered with LocalBroadcastManager in registerReceiver; onDestroy
     * unregisters it.
     */
    private CallLogQueryFinshReceiver mReceiver;

    /**
     * Set in onCreate and used everywhere else as the Context, so onCreate must run before any
     * other method here.
     */
    private Activity mActivity;
    /**
     * Backs mRecordListAdapter and is passed to every QueryCallLogsUtil call. It is assigned only
     * in initListView and is otherwise changed in place with clear, addAll and add, so the adapter
     * always sees the same list.
     */
    private List<ShopCallDTO> mShopCallDTO;
    /**
     * Backs the collection adapter but is reassigned to lists from
     * DailApplication.mCollectionCallRecordMap. Each reassignment needs a new adapter, as in
     * updateCollectionCallLog and dealCallRecord. dealCallRecord sets it to null when the subid is
     * -1.
     */
    private List<ShopCallDTO> mShopCallCollectionDTO;
    private CallRecordStoreListAdapter mRecordListAdapter;
    private CallRecordStoreListAdapter mRecordCollectionListAdapter;
    /**
     * Set when the number picker is opened; onResume compares the number only while this is true,
     * then clears it.
     */
    private boolean changeSecretNumberFlag = false;
    /**
     * True selects the call-log tab and false the collection tab; setTitleTab reads it.
     */
    private boolean isCallList = true; // 标记列表 历史进来后的显示状态 显示通话记录列表或者通话收藏列表
    /**
     * SDK level parsed from Build.VERSION.SDK; callers apply overridePendingTransition only when
     * it is 5 or higher.
     */
    private int version = Integer.valueOf(Build.VERSION.SDK);

    /**
     * Only setEmptyText and resetMainData change these texts; setTitleTab shows them when the
     * active list is empty.
     */
    private String mCallRecordEmpty = "正在加载通话记录"; // 根据数据库数据状态实时改变 初始数据为正在加载数据
    private String mCallRecordCollectEmpty = "正在加载收藏通话记录"; // 根据数据库数据状态实时改变
    /**
     * An 11-character value makes updateTitleText show its last three characters.
     */
    private String mUserCurrentSecretNum; // 判定手机号码是否改变
    /**
     * A value of -1 stands for no usable subid; checkCache, onResume, dealCallRecord and the
     * receiver all test for it.
     */
    private long mUserCurrentSecretNumSubid;
    private String mUserPhoneNum;
    /**
     * Set by the call button so that the next onResume refreshes the call log once.
     */
    public boolean isCallFlag = false;

    private View footView;
    private LinearLayout footParent;
    private TextView footTV;
    private CallLogRefreshListener callLogRefreshListener; //公用的刷新监听回调
    private static DorsaRixLog logger=DorsaRixLog.getLogger(DailApplication.class.getSimpleName());
    /**
     * Runs on the thread that created the activity, because the no-argument Handler constructor
     * binds to the current looper. OnLoadMore and the two collection methods post to it instead of
     * touching the views directly.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by OnLoadMore.onLoadMore after rows are appended: ends the footer spinner
                // and redraws both lists.
                case 2:
                    mCallListLV.onLoadMoreCompleted();
                    mRecordListAdapter.notifyDataSetChanged();
                    mRecordCollectionListAdapter.notifyDataSetChanged();
                    break;
                // Sent by addToCollectCallLog and cancleCallLogByIndex: recomputes the empty
                // texts, redraws both lists and the tab state.
                case 8:
                    setEmptyText();
                    mRecordCollectionListAdapter.notifyDataSetChanged();
                    mRecordListAdapter.notifyDataSetChanged();
                    setTitleTab();
                    break;
                case 9:
                    setEmptyText();
                    mRecordCollectionListAdapter.notifyDataSetChanged();
                    mRecordListAdapter.notifyDataSetChanged();
                    setEmptyText();
                    setTitleTab();
                    break;
            }
        }
    };
    /**
     * Written by getAppVersion's handleData and read by its updateUI.
     */
    private MtopDorsarixShopNoAndroidConstantResponseData mUpdateResponseData;
    /**
     * Holds the dialog created last, whether memory, SIM or update; the dismiss listeners act
     * through this field.
     */
    private AliDialog mAlertDialog;

    /**
     * Clicking the logo forwards to the store name, so it opens the number picker through
     * clickStoreName.
     */
    @Click(R.id.storeLogoLeftIV)
    void clickStoreLogo() {
        mStoreNameTV.performClick();
    }

    /**
     * Debug aid that does anything only when CommonUtils.getMtopEnv() is TEST. It shows the app's
     * memory class, the low-memory flag and per-heap figures for this package's process.
     */
    @LongClick(R.id.phonecall_IV)
    void longClickPhoneCall() {
        if (CommonUtils.getMtopEnv() == EnvModeEnum.TEST) {
            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            int memclass = activityManager.getMemoryClass();// 获取最大的运用内存
            ActivityManager.MemoryInfo outinfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(outinfo);
            // getMemoryClass already returns megabytes, so memclass is printed as it is.
            String hint = "app最大占用内存空间：" + memclass + "m\n是否处于低内存运行："
                    + outinfo.lowMemory + "\n";
            String apphint = "";

            List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo pinfo : list) {
                int pid = pinfo.pid;// 获取进程ID
                int uid = pinfo.uid;// 用户ID
                String processName = pinfo.processName;
                // Only the process whose name equals the package string is reported. If none
                // matches, apphint stays empty.
                if ("com.dorsarix.storephone".equals(processName)) {
                    int[] myMempid = new int[]{pid};
                    Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(myMempid);
                    // Debug.MemoryInfo fields are in kB, so dividing by 1024 gives MB. Only the
                    // process named exactly "com.dorsarix.storephone" is reported, and memoryInfo[0]
                    // belongs to the single pid requested.
                    apphint = "pid=" + pid + ",uid=" + uid + "\n" +
                            "dalvikPrivateDirty: " + (memoryInfo[0].dalvikPrivateDirty / 1024) + "m\n" +
                            "dalvikPss: " + (memoryInfo[0].dalvikPss / 1024) + "m\n" +
                            "nativePrivateDirty: " + (memoryInfo[0].nativePrivateDirty / 1024) + "m\n" +
                            "nativePss: " + (memoryInfo[0].nativePss / 1024) + "m\n" +
                            "TotalPrivateDirty: " + (memoryInfo[0].getTotalPrivateDirty() / 1024) + "m\n" +
                            "TotalSharedDirty: " + (memoryInfo[0].getTotalSharedDirty() / 1024) + "m\n" +
                            "TotalPss: " + (memoryInfo[0].getTotalPss() / 1024) + "m\n";
                    break;
                }
            }
            //当前手机信息获取
            mAlertDialog = CreateDialog.updateDialog(mActivity, "内存情况", "系统剩余内存:" + ((outinfo.availMem >> 10) / 1024) + "m", null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AliDialog.dismiss(mActivity, mAlertDialog);
                }
            }, hint + apphint);

        }
    }

    /**
     * TEST-only dialog that edits four global SwitchConfig flags. Each flag has an open/closed
     * radio pair, and OK writes every pair back.
     */
    @LongClick(R.id.store_nameTV)
    void longClickStoreName() {
        if(CommonUtils.getMtopEnv()==EnvModeEnum.TEST){
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.layout_activity_mtop_setting);
            dialog.setTitle("MTOP Settings");
            Button positiveButton = (Button) dialog.findViewById(R.id.ok);
            Button negativeButton = (Button) dialog.findViewById(R.id.cancel);

            RadioButton SpdySwitchOpen = (RadioButton) dialog.findViewById(R.id.SpdySwitchOpen);
            RadioButton SpdySwitchClose = (RadioButton) dialog.findViewById(R.id.SpdySwitchClose);

            // Each pair is pre-checked from the current SwitchConfig value, so pressing OK without
            // changes writes the same values back.
            if (SwitchConfig.getInstance().isGlobalSpdySwitchOpen()) {
                SpdySwitchOpen.setChecked(true);
            } else {
                SpdySwitchClose.setChecked(true);
            }

            RadioButton SslSwitchOpen = (RadioButton) dialog.findViewById(R.id.SslSwitchOpen);
            RadioButton SslSwitchClose = (RadioButton) dialog.findViewById(R.id.SslSwitchClose);

            if (SwitchConfig.getInstance().isGlobalSpdySslSwitchOpen()) {
                SslSwitchOpen.setChecked(true);
            } else {
                SslSwitchClose.setChecked(true);
            }

            RadioButton UnitSwitchOpen = (RadioButton) dialog.findViewById(R.id.UnitSwitchOpen);
            RadioButton UnitSwitchClose = (RadioButton) dialog.findViewById(R.id.UnitSwitchClose);

            if (SwitchConfig.getInstance().isGlobalUnitSwitchOpen()) {
                UnitSwitchOpen.setChecked(true);
            } else {
                UnitSwitchClose.setChecked(true);
            }

            RadioButton AccsDispatchOpen = (RadioButton) dialog.findViewById(R.id.AccsDispatchOpen);
            RadioButton AccsDispatchClose = (RadioButton) dialog.findViewById(R.id.AccsDispatchClose);

            if (SwitchConfig.getInstance().isGlobalAccsDispatchOpen()) {
                AccsDispatchOpen.setChecked(true);
            } else {
                AccsDispatchClose.setChecked(true);
            }

            // Writes every flag on OK, checked or not: the open radio checked gives true, anything
            // else gives false.
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SpdySwitchOpen.isChecked()) {
                        SwitchConfig.getInstance().setGlobalSpdySwitchOpen(true);
                    } else {
                        SwitchConfig.getInstance().setGlobalSpdySwitchOpen(false);
                    }

                    if (SslSwitchOpen.isChecked()) {
                        SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(true);
                    } else {
                        SwitchConfig.getInstance().setGlobalSpdySslSwitchOpen(false);
                    }

                    if (UnitSwitchOpen.isChecked()) {
                        SwitchConfig.getInstance().setGlobalUnitSwitchOpen(true);
                    } else {
                        SwitchConfig.getInstance().setGlobalUnitSwitchOpen(false);
                    }

                    if (AccsDispatchOpen.isChecked()) {
                        SwitchConfig.getInstance().setAccsDispatchOpen(true);
                    } else {
                        SwitchConfig.getInstance().setAccsDispatchOpen(false);
                    }

                    dialog.dismiss();
                }
            });

            // Cancel only closes the dialog, leaving SwitchConfig unchanged.
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show(); 
	   }

    }
    /**
     * The flag makes onResume check, on return, whether the selected secret number changed.
     */
    @Click(R.id.store_nameTV)
    void clickStoreName() {
        startActivity(new Intent(MainActivity_STORE.this, StorePhoneNumberActivity_STORE_.class));
        changeSecretNumberFlag = true;

    }

    /**
     * The flag set first makes onResume refresh the call log when the user comes back from the
     * dial screen.
     */
    @Click(R.id.phonecall_IV)
    void callPhone() {
        isCallFlag = true;
        startActivity(new Intent(MainActivity_STORE.this, DailActivity_STORE_.class));
        if (version >= 5) {
            overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
        }
    }

    /**
     * Only switches the visible tab; no query runs for the call log here.
     */
    @Click(R.id.calllist_IV)
    void selectCallList() {
        isCallList = true;
        setEmptyText();
        setTitleTab();
    }

    @Click(R.id.calllist_collection_IV)
    void selectCallListCollection() {
        isCallList = false;
        setEmptyText();
        setTitleTab();
        // Queries only when the collection is empty. The refreshed list is installed by the
        // receiver's QUERY_COLLECTION_CALL_RECORD_FINISH branch through updateCollectionCallLog.
        if (mShopCallCollectionDTO == null || mShopCallCollectionDTO.size() == 0) {
            CallRecordUtils.getInstance().queryCollectionCallLog(mUserCurrentSecretNumSubid);
        }

    }

    /**
     * Runs after onCreate, once the injected views exist. initListView must come before InitEnv
     * because it creates the mShopCallDTO passed there. The receiver is registered before
     * initListData so that broadcasts from queries started there can be handled.
     */
    @AfterViews
    void initTitleView() {
        updateTitleText();
        initListView();
        QueryCallLogsUtil.InitEnv(mActivity, mShopCallDTO, mUserPhoneNum, new CallLogRefreshListener());
        registerReceiver();
        initListData();
        setTitleTab();
    }

    /**
     * Lazily creates the listener shared by the QueryCallLogsUtil.getInstance calls; InitEnv in
     * initTitleView and resetMainData gets its own new instance.
     */
    private void initCallLogRefreshListener() {
        if (callLogRefreshListener == null) {
            callLogRefreshListener = new CallLogRefreshListener();
        }
    }

    /**
     * Changes a placeholder from its loading text to its final empty text only when the list is
     * empty, QueryCallLogsUtil reports no load in progress and DailApplication.isLoadDataBase is
     * false. Otherwise the text is left as it was. For example, at start both texts read as
     * loading; once a query ends with zero rows, the call-log text becomes the tap-to-refresh
     * message.
     */
    private void setEmptyText() {
        initCallLogRefreshListener();
        if ((mShopCallDTO == null || mShopCallDTO.size() == 0) && !QueryCallLogsUtil.
                getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).isLoadingData() &&
                !DailApplication.isLoadDataBase) {
            mCallRecordEmpty = "暂无通话记录,点击刷新";
        }
        // Uses the same loading checks as the call-log text, so the collection hint appears only
        // after loading has stopped.
        if ((mShopCallCollectionDTO == null || mShopCallCollectionDTO.size() == 0) && !QueryCallLogsUtil.
                getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).isLoadingData() &&
                !DailApplication.isLoadDataBase) {
            mCallRecordCollectEmpty = "通话记录长按可以收藏哦";
        }
    }

    /**
     * Defaults to the store_name resource. With an 11-character number the title is the current
     * shop's staff type, or "" if there is no current shop DTO, followed by the last three
     * characters. For example, "12345678901" ends in "901".
     */
    private void updateTitleText() {
        String title = getResources().getString(R.string.store_name);
        if (!TextUtils.isEmpty(mUserCurrentSecretNum) && mUserCurrentSecretNum.length() == 11) {
            title = (CommonUtils.getCurrentSecretShopNoDTO() == null ? "" :
                    CommonUtils.getCurrentSecretShopNoDTO().getUssdStaffType()) +
                    mUserCurrentSecretNum.substring(mUserCurrentSecretNum.length() - 3);
        }
        mStoreNameTV.setText(title);
    }

    /**
     * Applies tab icons, underline and list visibility for isCallList, then hides mListFL if the
     * active adapter is empty. The adapter null checks cover calls made before initListView.
     */
    private void setTitleTab() {
        mListFL.setVisibility(View.VISIBLE);
        if (isCallList) {
            mCallListIV.setImageResource(R.drawable.store_icon_title_call_pressed);
            mCallListCollectionIV.setImageResource(R.drawable.store_icon_title_call_collection);
            mSelectLeftView.setVisibility(View.VISIBLE);
            mSelectRightView.setVisibility(View.INVISIBLE);
            mCallListCollectLV.setVisibility(View.INVISIBLE);
            mCallListLV.setVisibility(View.VISIBLE);
            if (mRecordListAdapter != null && mRecordListAdapter.getCount() == 0) {
                mListFL.setVisibility(View.GONE);
                mEmptyDataTV.setText(mCallRecordEmpty);
                mEmptyDataTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mEmptyDataTV.setText("正在加载通话记录");
                        // The empty-text tap reads the phone's call log again when the database
                        // has no rows for this subid; otherwise it reruns the database query.
                        if (CallRecordUtils.getInstance().getCount(mUserCurrentSecretNumSubid) == 0) {
                            QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum,
                                    callLogRefreshListener).refreshCallLog();
                        } else { // 如果有数据的话 此时要再次查询一下数据，数据库数据发生改变，那么从数据库中获取
                            CallRecordUtils.getInstance().queryPartCallLog(mUserCurrentSecretNumSubid, true);
                        }
                    }
                });
            } else {
                mListFL.setVisibility(View.VISIBLE);
            }
        } else {
            mCallListIV.setImageResource(R.drawable.store_icon_title_call);
            mCallListCollectionIV.setImageResource(R.drawable.store_icon_title_call_collection_pressed);
            mSelectLeftView.setVisibility(View.INVISIBLE);
            mSelectRightView.setVisibility(View.VISIBLE);
            mCallListCollectLV.setVisibility(View.VISIBLE);
            mCallListLV.setVisibility(View.INVISIBLE);
            if (mRecordCollectionListAdapter != null && mRecordCollectionListAdapter.getCount() == 0) {
                mListFL.setVisibility(View.GONE);
                mEmptyDataTV.setText(mCallRecordCollectEmpty);
                // The same TextView serves both tabs, so the call-log tap listener is removed
                // here.
                mEmptyDataTV.setOnClickListener(null);
                // Runs a collection query each time the empty collection tab is drawn.
                CallRecordUtils.getInstance().queryCollectionCallLog(mUserCurrentSecretNumSubid);
            } else {
                mListFL.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Reads the selected shop index, secret number, subid and user phone before the views are
     * bound. finish() does not return from this method, so the steps after it still run when the
     * phone number is empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        DailApplication.mCurrentSelectShopIndex = PreferenceHelper.getShopSelectedIndex();
        mUserCurrentSecretNum = CommonUtils.getCurrentSecretNum();
        mUserCurrentSecretNumSubid = CommonUtils.getCurrentSecretNumSubid();
        mUserPhoneNum = PreferenceHelper.getUserPhoneNum();
        if (TextUtils.isEmpty(mUserPhoneNum)) {
            new MyToast(mActivity).showinfo("请重新验证本机号码");
            startActivity(new Intent(mActivity, RemindVerifyActivity.class));
            finish();
        }

        // The first-open flag is stored per user ID; the mask screen opens once, and the flag is
        // then set to true.
        if (!PreferenceHelper.getUserFirstOpenFlag(PreferenceHelper.getUserID())) {
            startActivity(new Intent(this, MaskActivity_SHORE_.class));
            if (version >= 5) {
                overridePendingTransition(0, 0);
            }
            PreferenceHelper.setUserFirstOpenFlag(PreferenceHelper.getUserID(), true);
        }
        LocationDBUtils.getInstance();
        initCallLogRefreshListener();

        showSimDiffAlert();
        getAppVersion();

        //检测悬浮窗权限
        SecurityPermissionUtils.checkFloatWindowPermission(this, getString(R.string.lockScreen_float_windows_permission_hint));
    }

    /**
     * Shows the SIM-changed dialog only when DailApplication.currentSimStatus equals 302. The
     * first button just dismisses it; the second dismisses it and opens SettingActivity.
     */
    private void showSimDiffAlert() {
        if (DailApplication.currentSimStatus == 302) {
            mAlertDialog = CreateDialog.alertDialog(mActivity, "",
                    mActivity.getString(R.string.call_sim_changed), mActivity.getString(R.string.cancel), mActivity.getString(R.string.changed), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlertDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mAlertDialog.dismiss();
                            Intent mIntent = new Intent(mActivity, SettingActivity.class);
                            mActivity.startActivity(mIntent);
                        }
                    });
        }
    }

    /**
     * handleData stores the update response in mUpdateResponseData, and updateUI reads that field
     * after start(0) has run the handle.
     */
    private void getAppVersion() {
        ProgressDialogHandle getAppVersionProgressHandle = new ProgressDialogHandle(mActivity) {
            @Override
            public void handleData() {
                mUpdateResponseData = RequestManager.getAPPUpdateInfo();
            }

            @Override
            public String[] initialContent() {
                return null;
            }

            @Override
            public void updateUI() {
                // CommonUtils.isNeedUpdate returning 1 offers an optional update and 2 a forced
                // one; any other value shows nothing. In the forced case both buttons are built
                // with true, so either one finishes the activity.
                switch (CommonUtils.isNeedUpdate(mUpdateResponseData)) {
                    case 1:
                        mAlertDialog = CreateDialog.updateDialog(mActivity, mActivity.getString(R.string.update_title), mActivity.getString(R.string.need_update_hint),
                                new CancelUpdateClickListen(false),
                                new UpdateConfirmClickListen(mUpdateResponseData.getUpdateUrl(), false), mUpdateResponseData.getHint());
                        break;
                    case 2:
                        mAlertDialog = CreateDialog.updateDialog(mActivity, mActivity.getString(R.string.update_title), mActivity.getString(R.string.need_force_update_hint),
                                new CancelUpdateClickListen(true),
                                new UpdateConfirmClickListen(mUpdateResponseData.getUpdateUrl(), true), mUpdateResponseData.getHint());
                        break;
                    default:
                        // no action
                        break;
                }

            }

        };
        getAppVersionProgressHandle.start(0);
    }


    /**
     * Handles two one-shot triggers. After the number picker, if the selected number changed, the
     * subid, title, lists, footer and QueryCallLogsUtil target are all switched over. After the
     * dial screen, the call log is refreshed. super.onResume is called on both exit paths, as
     * Android requires.
     */
    @Override
    protected void onResume() {
        // 触发逻辑：初始默认第一个号码 或者切换号码导致的通话记录切换&更新
        if (changeSecretNumberFlag) {
            if (!mUserCurrentSecretNum.equals(CommonUtils.getCurrentSecretNum())) {
                mUserCurrentSecretNum = CommonUtils.getCurrentSecretNum();
                mUserCurrentSecretNumSubid = CommonUtils.getCurrentSecretNumSubid();
                updateTitleText();
                // Adds an empty cache list for a new subid, so the addAll in dealCallRecord has a
                // list to copy; an existing cache entry is kept.
                if (mUserCurrentSecretNumSubid != -1 && !DailApplication.mCallRecordMap.containsKey
                        (mUserCurrentSecretNumSubid)) {
                    DailApplication.mCallRecordMap.put(mUserCurrentSecretNumSubid, new ArrayList<ShopCallDTO>());
                }
                dealCallRecord();

                // With no usable shop info, the method returns early, skipping the footer reset
                // and the QueryCallLogsUtil retargeting below.
                if (!CommonUtils.checkShopInfoCacheMapAvaliable() && (DailApplication
                        .shopInfoCacheMap == null ||
                        DailApplication.shopInfoCacheMap.size() == 0)) {
                    new MyToast(mActivity).showinfo("没有店铺好了，请去千牛购买");
                    super.onResume();
                    return; // 店铺有问题，数据不用再更新了 本次逻辑终结

                }
                // 恢复初始模样
                footTV.setText("获取更多");
                moreProgressBar.setVisibility(View.VISIBLE);
                // Resets the pull list's paging flags so load-more can run again for the new
                // number.
                mCallListLV.setFootGoneFlag = false;
                mCallListLV.setFootVisiableFlag = false;
                mCallListLV.setHaveNoMoreFlag(false);
                mCallListLV.onLoadNoMoreDataExecute = false;

                if (mShopCallCollectionDTO == null || mShopCallCollectionDTO.size() == 0) {
                    CallRecordUtils.getInstance().queryCollectionCallLog(mUserCurrentSecretNumSubid);
                } else {
                    updateCollectionCallLog();
                }
                mCallListLV.setHaveNoMoreFlag(false); // 开始刷新之前 允许加载更多
                // Points the shared QueryCallLogsUtil at the new subid and current shop DTO, so
                // later refreshes load this number's calls.
                QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).resetCurrentSecretNumSubId(mUserCurrentSecretNumSubid);
                QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).resetCurrentShopNoDTO();
            }
        }
        // 触发逻辑：每次点击呼叫进入通话界面后退回execute
        if (isCallFlag) {
            QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).refreshCallLog();
        }

        // Both flags are cleared after the checks, so each trigger fires only once per return to
        // this screen.
        isCallFlag = false;
        changeSecretNumberFlag = false;
        super.onResume();
    }

    /**
     * True only when the subid is valid and the cache map holds a non-empty list for it.
     */
    private boolean checkCache() {
        return mUserCurrentSecretNumSubid != -1 && DailApplication.mCallRecordMap.containsKey
                (mUserCurrentSecretNumSubid) && DailApplication.mCallRecordMap.get
                (mUserCurrentSecretNumSubid).size() > 0 ? true : false;

    }

    /**
     * Returns a source code, and the first matching check wins. 3 means there is no secret number,
     * 2 that the database is still loading, 1 that the database has no records at all, 4 that it
     * has none for the current subid, and 5 that records exist. initListData acts on 1, 3, 4 and
     * 5; code 2 starts nothing there.
     */
    private int getDataFromDBOrServer() {
        if (DailApplication.mCallRecordMap == null) {
            DailApplication.mCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();
        }
        int ret = 0;
        if (TextUtils.isEmpty(mUserCurrentSecretNum)) { // 数据有问题，店铺选项出错了
            ret = 3;
            return ret;
        }
        if (DailApplication.isLoadDataBase) {
            ret = 2; // 数据库仍在加载中
            return ret;
        }
        if (CallRecordUtils.getInstance().getCount() == 0) { // 无数据，策略1，全量刷
            ret = 1;
            return ret;
        }
        if (CallRecordUtils.getInstance().getCount(CommonUtils.getCurrentSecretNumSubid()) == 0) {
            // 当前子号码无数据
            ret = 4;
            return ret;
        }
        ret = 5;
        return ret;
    }

    /**
     * With a cache hit, rows are copied into the existing mShopCallDTO and a refresh is run to
     * pick up newer calls. Otherwise getDataFromDBOrServer chooses the source. For example, on a
     * first launch with an empty database it returns 1 and all call logs are read.
     */
    private void initListData() {
        if (checkCache()) {
            mShopCallDTO.addAll(DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid));
            // 查询收藏的通话记录
            if (DailApplication.mCollectionCallRecordMap.get(mUserCurrentSecretNumSubid) == null) {
                DailApplication.mCollectionCallRecordMap.put(mUserCurrentSecretNumSubid, new ArrayList<ShopCallDTO>());
            }
            // The field now points at the map's list, while the collection adapter still holds the
            // list from initListView. updateCollectionCallLog swaps it here or, after the query,
            // in the receiver.
            mShopCallCollectionDTO = DailApplication.mCollectionCallRecordMap.get(mUserCurrentSecretNumSubid);
            if (mShopCallCollectionDTO.size() == 0) {
                CallRecordUtils.getInstance().queryCollectionCallLog(mUserCurrentSecretNumSubid);

            } else {
                //更新收藏记录
                updateCollectionCallLog();
                setEmptyText();
                setTitleTab();
            }
            // 有数据的情况，刷新一次检查数据是否有更新
            QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).refreshCallLog();
        } else {
            int type = getDataFromDBOrServer();
            log("type:" + type);
            if (type == 1) {
                QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).getAllCallLog();
            } else if (type == 4) {
                QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).getCurrentSecretNumCallLog();
            } else if (type == 5) {
                CallRecordUtils.getInstance().queryPartCallLog(CommonUtils.getCurrentSecretNumSubid(), true);
            } else if (type == 3) { // 其他情况--- 当前数据有问题
                setTitleTab();
            }

        }
    }

    /**
     * Creates the lists only when null, so any existing lists are kept. addFooterView is called
     * before setAdapter, which older ListView versions require.
     */
    private void initListView() {
        if (mShopCallDTO == null) {
            mShopCallDTO = new ArrayList<ShopCallDTO>();
        }
        if (mShopCallCollectionDTO == null) {
            mShopCallCollectionDTO = new ArrayList<ShopCallDTO>();
        }
        mRecordListAdapter = new CallRecordStoreListAdapter(mActivity, mShopCallDTO, false);
        mRecordCollectionListAdapter = new CallRecordStoreListAdapter(mActivity, mShopCallCollectionDTO, true);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = (View) inflater.inflate(R.layout.pulllist_footer, null);
        footParent = new LinearLayout(mActivity);
        footView = view.findViewById(R.id.list_footview);
        moreProgressBar = (ProgressBar) view.findViewById(R.id.footer_progress);
        footTV = (TextView) view.findViewById(R.id.text_view);
        // The footer is wrapped in its own parent, so setVisiableFooter can hide footView alone
        // while the parent stays attached.
        footParent.addView(footView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mCallListLV.addFooterView(footParent);

        mCallListLV.setAdapter(mRecordListAdapter);
        mCallListCollectLV.setAdapter(mRecordCollectionListAdapter);
        mCallListLV.setonLoadMoreDataListener(new OnLoadMore());
        mCallListLV.setonRefreshListener(new RTPullListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).refreshCallLog();
            }
        });
    }

    /**
     * Load-more callbacks from RTPullListView for the call-log tab.
     */
    class OnLoadMore implements RTPullListView.OnLoadMoreDataListener {

        @Override
        public void onLoadNoMoreData() { // 准备触发无数据了，缓存不够用了，手工调用这个方法，修改状态
            footTV.setText("没有更多数据了");
            moreProgressBar.setVisibility(View.INVISIBLE);
        }

        /**
         * Stores the current row count for the subid in mPagingQueryMap, for example 20 when 20
         * rows are shown, then asks the database for the next part. An empty result falls back to
         * QueryCallLogsUtil.loadMoreCallLog. Otherwise each row is appended, collected rows also
         * go into the collection list, and the handler ends the load.
         */
        @Override
        public void onLoadMore() {
            DailApplication.mPagingQueryMap.put(CommonUtils.getCurrentSecretNumSubid(),
                    mShopCallDTO.size());
            ArrayList<ShopCallDTO> list = CallRecordUtils.getInstance().queryPartCallLog(
                    CommonUtils.getCurrentSecretNumSubid(), false);
            if (list == null || list.size() == 0) {
                // 数据库无数据，继续加载通话记录
                QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).loadMoreCallLog();
            } else {
                for (int i = 0; i < list.size(); i++) {
                    mShopCallDTO.add(list.get(i));
                    if (list.get(i).getIsCollected()) {
                        mShopCallCollectionDTO.add(list.get(i));
                    }
                }
                Message msg = Message.obtain();
                msg.what = 2;
                mHandler.sendMessage(msg);
            }

        }

        @Override
        public void setVisiableFooter(final boolean flag) {
            // Wrapped in runOnUiThread so that the footer view is changed only on the UI thread,
            // whichever thread calls this.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!flag) {
                        footView.setVisibility(View.GONE);
                    } else {
                        footView.setVisibility(View.VISIBLE);

                    }
                }
            });
        }
    }

    /**
     * A new adapter is built because the old one still references the previous collection list.
     */
    private void updateCollectionCallLog() {
        mShopCallCollectionDTO = DailApplication.mCollectionCallRecordMap.get(mUserCurrentSecretNumSubid);
        mRecordCollectionListAdapter = new CallRecordStoreListAdapter(mActivity, mShopCallCollectionDTO, true);
        mCallListCollectLV.setAdapter(mRecordCollectionListAdapter);
    }

    /**
     * The id is a position in mShopCallDTO, not a record id. The change is stored through
     * updateNumberToVirtualGroup and the row is flagged. The collection list is not edited here; a
     * fresh collection query refills it, and message 8 redraws.
     */
    public void addToCollectCallLog(int id) { // 添加到收藏
        if (mShopCallCollectionDTO == null) {
            mShopCallCollectionDTO = new ArrayList<ShopCallDTO>();
        }
        // add 要求实时更改收藏列表
        CallRecordUtils.getInstance().updateNumberToVirtualGroup(mShopCallDTO.get(id), true);
        mShopCallDTO.get(id).setIsCollected(true); // 设置为已收藏
        CallRecordUtils.getInstance().queryCollectionCallLog(mUserCurrentSecretNumSubid);
        Message msg = Message.obtain();
        msg.what = 8;
        mHandler.sendMessage(msg);
    }

    /**
     * The index refers to the collection list or to the call list, depending on the flag. The
     * record id is read first so that the matching row in the other list can be found.
     */
    public void cancleCallLogByIndex(int index, boolean isFromCollectionList) { // 移出收藏
        List<ShopCallDTO> list = isFromCollectionList ? mShopCallCollectionDTO : mShopCallDTO;
        long id = list.get(index).getId();
        CallRecordUtils.getInstance().updateNumberToVirtualGroup(list.get(index), false);
        list.get(index).setIsCollected(false); // 设置为false
        // 缓存中的数据也应该更新（根据id）
        if (!isFromCollectionList) { // 非收藏列表操作要维护和更新原始数据cache
            // The same index is applied to the cached list, because mShopCallDTO is filled from it
            // with addAll in the same order.
            DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid).get(index).setIsCollected(false);
            for (int i = 0; i < mShopCallCollectionDTO.size(); i++) {
                if (mShopCallCollectionDTO.get(i).getId() == id) {
                    mShopCallCollectionDTO.remove(i);
                    break;
                }
            }
        } else {
            // 收藏列表中操作 取消了原始数据的标记 1-- here 2--通知原始数据旁的标记消除
            mShopCallCollectionDTO.remove(index);
            // Every call-log row with this id is cleared, together with the cached row at the same
            // position.
            for (int i = 0; i < mShopCallDTO.size(); i++) {
                if (mShopCallDTO.get(i).getId() == id) {
                    mShopCallDTO.get(i).setIsCollected(false);
                    DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid).get(i).setIsCollected(false);
                }
            }
        }
        Message msg = Message.obtain();
        msg.what = 9;
        mHandler.sendMessage(msg);
    }

    /**
     * Runs on the SERRET_NUMBER_REFRESH_SLIENCE broadcast. It resets the shop index to 0, empties
     * the record and paging caches, rereads the number and phone and returns to the call-log tab.
     * It then rebuilds QueryCallLogsUtil and loads either every call log, when the database is
     * empty, or all stored records.
     */
    private void resetMainData() {
        DailApplication.mCurrentSelectShopIndex = 0;
        PreferenceHelper.setShopSelectedIndex(0);
        if (DailApplication.mCallRecordMap == null) {
            DailApplication.mCallRecordMap = new ConcurrentHashMap<Long, ArrayList<ShopCallDTO>>();
        }
        DailApplication.mCallRecordMap.clear();
        if (DailApplication.mPagingQueryMap == null) {
            DailApplication.mPagingQueryMap = new LongSparseArray<Integer>();
        }
        DailApplication.mPagingQueryMap.clear();

        mUserCurrentSecretNum = CommonUtils.getCurrentSecretNum();
        mUserPhoneNum = PreferenceHelper.getUserPhoneNum();
        isCallList = true;
        mCallRecordEmpty = "正在加载通话记录";
        // Cleared in place rather than replaced, so the adapters keep their list references.
        if (mShopCallDTO != null) {
            mShopCallDTO.clear();
        }
        if (mShopCallCollectionDTO != null) {
            mShopCallCollectionDTO.clear();
        }
        mRecordListAdapter.notifyDataSetChanged();
        mRecordCollectionListAdapter.notifyDataSetChanged();

        // Destory comes first so that InitEnv builds the util with the phone number reread above.
        QueryCallLogsUtil.Destory();
        QueryCallLogsUtil.InitEnv(mActivity, mShopCallDTO, mUserPhoneNum, new CallLogRefreshListener());
        // 改变标题
        updateTitleText();
        setTitleTab();

        if (CallRecordUtils.getInstance().getCount() == 0) {
            QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).getAllCallLog();
        } else { // 不为空
            CallRecordUtils.getInstance().queryAllCallRecord();
        }


    }

    /**
     * Rebuilds the displayed lists from the caches for the current subid; with subid -1 the
     * collection becomes null. The cache map must hold a list for the subid, because
     * ArrayList.addAll(null) throws NullPointerException. onResume and the
     * QUERY_CALL_RECORD_FINISH branch check for this before calling.
     */
    private void dealCallRecord() {
        mShopCallDTO.clear();
        if (mUserCurrentSecretNumSubid != -1) {
            mShopCallDTO.addAll(DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid));
            mShopCallCollectionDTO = DailApplication.mCollectionCallRecordMap.get(mUserCurrentSecretNumSubid);
        } else { // 数据录有问题
            mShopCallCollectionDTO = null;
        }
        // A new collection adapter is needed because mShopCallCollectionDTO may now be a different
        // list.
        mRecordCollectionListAdapter = new CallRecordStoreListAdapter(mActivity, mShopCallCollectionDTO, true);
        mCallListCollectLV.setAdapter(mRecordCollectionListAdapter);
        mRecordListAdapter.notifyDataSetChanged();
        mRecordCollectionListAdapter.notifyDataSetChanged();
        setEmptyText();
        setTitleTab();
    }

    /**
     * Every action added here has a matching branch in CallLogQueryFinshReceiver.onReceive.
     */
    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new CallLogQueryFinshReceiver();
        }
        IntentFilter filter = new IntentFilter("QUERY_CALL_RECORD_FINISH");
        filter.addAction("SERRET_NUMBER_REFRESH_SLIENCE");
        filter.addAction("FINISH");
        filter.addAction("QUERY_PART_CALL_RECORD_FINISH");
        filter.addAction("QUERY_LOADMORE_CALL_RECORD");
        filter.addAction("QUERY_COLLECTION_CALL_RECORD_FINISH");

        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    private void unregisterReceiver() {
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }

    }

    /**
     * Tears down the CallRecordUtils and QueryCallLogsUtil singletons and stops broadcasts before
     * the activity is released.
     */
    @Override
    protected void onDestroy() {
        CallRecordUtils.getInstance().destroy();
        QueryCallLogsUtil.Destory();
        unregisterReceiver();
        super.onDestroy();
    }


    /**
     * Dispatches on the action string; each branch rebuilds the lists or the screen state it
     * concerns.
     */
    public class CallLogQueryFinshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            log("get receive" + intent.getAction());
            // 查询完毕刷新数据 所有的数据都获取到了--- 刷新 or 更换 or 默认过来（选第一项，有缓存cache）
            if (intent.getAction().equals("QUERY_CALL_RECORD_FINISH")) {
                // 一般第一次都会进来这个地方
                if (!CommonUtils.checkShopNumInfoCorrect() || mUserCurrentSecretNumSubid == -1) {
                    new MyToast(mActivity).showinfo("检测到店铺手机号数据异常，请重启应用");
                    logger.error("店铺手机号数据异常");
                    mActivity.finish();
                    return;
                }
                ArrayList<ShopCallDTO> tmpShopCallDTOList = DailApplication.mCallRecordMap.get(mUserCurrentSecretNumSubid);
                // dealCallRecord runs only for a non-empty cached list, which also keeps its
                // addAll from getting null.
                if (tmpShopCallDTOList != null && tmpShopCallDTOList.size() != 0) {
                    dealCallRecord(); // 说明缓存中已经有数据了
                }

                // With no stored rows for the subid, this number's calls are read from the phone
                // log; otherwise the existing data is refreshed.
                if (CallRecordUtils.getInstance().getCount(CommonUtils.getCurrentSecretNumSubid()) == 0) {
                    // 无缓存数据
                    QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).getCurrentSecretNumCallLog();
                } else { // 有缓存数据,但是要刷新一下
                    QueryCallLogsUtil.getInstance(mActivity, mShopCallDTO, mUserPhoneNum, callLogRefreshListener).refreshCallLog();
                }
            } else if (intent.getAction().equals("SERRET_NUMBER_REFRESH_SLIENCE")) {
                // A silent number change resets everything only when the shop number data passes
                // its check; otherwise it is only logged.
                if (CommonUtils.checkShopNumInfoCorrect()) {
                    resetMainData();
                } else {
                    logger.error("更换手机号 发生数据异常");
                }
            } else if (intent.getAction().equals("FINISH")) {
                // Clears the shop cache, the selected index and the record and paging caches, then
                // finishes.
                DailApplication.shopInfoCacheMap.clear();
                DailApplication.mCurrentSelectShopIndex = 0;
                PreferenceHelper.setShopSelectedIndex(0);
                DailApplication.mCallRecordMap.clear();
                DailApplication.mPagingQueryMap.clear();
                mActivity.finish();
            } else if (intent.getAction().equals("QUERY_PART_CALL_RECORD_FINISH")) {
                dealCallRecord();
            } else if (intent.getAction().equals("QUERY_LOADMORE_CALL_RECORD")) {
                // The footer spinner is stopped before the rows are rebuilt from the cache.
                mCallListLV.onLoadMoreCompleted();
                dealCallRecord();
            } else if (intent.getAction().equals("QUERY_COLLECTION_CALL_RECORD_FINISH")) {
                // Installs the refreshed collection list, then redraws the empty text and the tab.
                updateCollectionCallLog();
                setEmptyText();
                setTitleTab();
            }
        }
    }

    /**
     * Every message goes through the shared logger with TAG.
     */
    private void log(String msg) {
        logger.info(TAG,msg);
    }

    /**
     * Completion callbacks from QueryCallLogs. Refresh callbacks end the pull-to-refresh state and
     * load-more callbacks end the footer state. They only notify the adapter, so rows come from
     * whatever has been written into mShopCallDTO, the list handed to QueryCallLogsUtil.
     */
    class CallLogRefreshListener implements QueryCallLogs.OnRefreshCompletedListener {

        @Override
        public void onRefreshNoData() {
            mCallListLV.onRefreshComplete();
            mRecordListAdapter.notifyDataSetChanged();
            setEmptyText();
            setTitleTab();
        }

        @Override
        public void onRefreshSuccess() {
            setEmptyText();
            mCallListLV.onRefreshComplete();
            mRecordListAdapter.notifyDataSetChanged();
            setTitleTab();
        }

        @Override
        public void onLoadMoreNoData() {
            mCallListLV.onLoadMoreCompleted();
            // Marks the pull list as having no more data after a load-more that found nothing.
            mCallListLV.setHaveNoMoreFlag(true);
            mRecordListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadMoreSuccess() {
            mCallListLV.onLoadMoreCompleted();
            mRecordListAdapter.notifyDataSetChanged();
        }

        @Override
        public void onNormalQueryCompleted() {
            mRecordListAdapter.notifyDataSetChanged();
            setEmptyText();
            setTitleTab();
        }

    }


    /**
     * Dismisses the update dialog; in the forced case it also finishes the activity, so the screen
     * is not left open without updating.
     */
    private class CancelUpdateClickListen implements View.OnClickListener {

        private boolean forceUpdate;

        public CancelUpdateClickListen(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;

        }

        @Override
        public void onClick(View view) {
            AliDialog.dismiss(mActivity, mAlertDialog);
            if (forceUpdate) {
                mActivity.finish();
            }
        }
    }


    /**
     * Starts UpdateService with the download address in the "url" extra, then dismisses the
     * dialog. A forced update also finishes the activity.
     */
    private class UpdateConfirmClickListen implements View.OnClickListener {
        private boolean forceUpdate;
        String mUrl;

        public UpdateConfirmClickListen(String url, boolean forceUpdate) {
            mUrl = url;
            this.forceUpdate = forceUpdate;
        }

        @Override
        public void onClick(View view) {
            Intent updateIntent = new Intent(mActivity, UpdateService.class);
            updateIntent.putExtra("url", mUrl);
            mActivity.startService(updateIntent);
            AliDialog.dismiss(mActivity, mAlertDialog);
            if (forceUpdate) {
                mActivity.finish();
            }

        }
    }

}
