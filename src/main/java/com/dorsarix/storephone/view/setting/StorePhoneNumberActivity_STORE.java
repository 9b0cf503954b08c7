/*
 * Shows the user's shop phone numbers in a pull-to-refresh list and lets them pick which one is
 * current. Each onResume rebuilds the list from stored preferences or, failing that, from
 * DailApplication.shopInfoCacheMap. The adapter's row selection is mapped to and from the cache
 * key in DailApplication.mCurrentSelectShopIndex by matching secret numbers. Pulling the list asks
 * ProcessDeal for the slot status, and its callback posts to mHandler, which either rebuilds the
 * list or shows an error; when no numbers remain it broadcasts FINISH and opens the purchase
 * screen. The FINISH receiver is registered in onCreate and removed in onDestroy.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ProcessDeal;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.adapter.StoreNumberListAdapter;
import com.dorsarix.storephone.view.enter.NumberBuyActivity;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.widget.RTPullListView;
import com.taobao.statistic.easytrace.EasyTraceActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_activity_store_number_list_store)
public class StorePhoneNumberActivity_STORE extends EasyTraceActivity{

    public static final String TAG = "xue";
    /**
     * Message codes for mHandler; GOTO_BUY_PAGE travels in arg1 of an error message rather than in
     * what.
     */
    public static final int MSG_REFRESH_SHOPDTO_SUCCESS = 0;
    public static final int MSG_REFRESH_SHOPDTO_ERROR = 1;
    public static final int GOTO_BUY_PAGE = 3;

    @ViewById(R.id.emptyViewTV)
    TextView mEmptyViewTV;

    public Activity mActivity;
    @ViewById(R.id.storePhoneList)
    RTPullListView mStorePhoneListView;

    private List<ShopNoDTO> mStoreNumberDataList = null;

    @ViewById(R.id.titleAddTV)
    TextView mTitleAddTV;
    @ViewById(R.id.titleRL)
    RelativeLayout mTitleRL;
    @ViewById(R.id.titleBackIV)
    ImageView mTitleBackIV;
    @ViewById(R.id.titleTV)
    TextView mTitleTextTV;

    /**
     * At 10 or more numbers the adapter is told not to offer adding a new shop.
     */
    private static final int mMaxShopNum = 10;

    private StoreNumberListAdapter mManageStoreNumberAdapter;
    private CallLogQueryFinshReceiver mReceiver;

    @Click(R.id.titleBackIV)
    void clickTitleBackIV() {
        onBackPressed();
    }

    @Click(R.id.titleAddTV)
    void clickTitleAddTV() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @AfterViews
    void initView() {
        mTitleTextTV.setText("我的店铺手机号");
        mTitleAddTV.setVisibility(View.VISIBLE);
        mTitleAddTV.setText("设置");
        mTitleAddTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
    }

    //要根据shopInfoCacheMap来判断
    public int tmpListIndexToRealIndex(int positon){
        if (CommonUtils.checkShopInfoCacheMapAvaliable()) {

            String secretNum = mStoreNumberDataList.get(positon).getSecretNo();
            // Walks the cache entries and returns the key whose secret number matches the tapped
            // row, e.g. row 2 holding the same number as the entry under key 5 gives 5; when
            // nothing matches or the cache is unavailable the result falls back to key 0.
            for (int i = 0; i < DailApplication.shopInfoCacheMap.size(); ++i) {
                long index = (int) DailApplication.shopInfoCacheMap.keyAt(i);
                if (DailApplication.shopInfoCacheMap.get(index).getSecretNo().equals(secretNum)) {
                    return (int) index;
                }
            }
            return 0;

        }else{
            return 0;
        }
    }
    /**
     * Reverse of tmpListIndexToRealIndex: finds the row in the sorted list whose secret number
     * equals that of the currently selected cache entry, falling back to row 0 when there is no
     * match.
     */
    private int realIndexToTmpList(){
        if (CommonUtils.checkShopInfoCacheMapAvaliable()) {

            String secretNum = DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex).getSecretNo();
            for (int i = 0; i < mStoreNumberDataList.size(); i++) {

                if (mStoreNumberDataList.get(i).getSecretNo().equals(secretNum)) {
                    return i;
                }
            }
            return 0;

        }else{
            return 0;
        }
    }

    private void initListView() {

        // Preferences are the first source; the cache map is copied only when preferences return
        // null, and an empty list is shown if both are unavailable.
        List<ShopNoDTO> tmp = PreferenceHelper.getShopNoInfo();
        if (tmp == null){
            if (CommonUtils.checkShopInfoCacheMapAvaliable()) {
                tmp = new ArrayList<ShopNoDTO>();
                for (int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
                    int index = (int) DailApplication.shopInfoCacheMap.keyAt(i);
                    tmp.add(DailApplication.shopInfoCacheMap.get(index));
                }
            }
        }

        boolean isShowNewShop = true;

        // The same list instance is reused across rebuilds, so it is cleared rather than replaced
        // once it exists.
        if (mStoreNumberDataList == null){
            mStoreNumberDataList = new ArrayList<>();
        }else{
            mStoreNumberDataList.clear();
        }

        if (tmp != null){
            mStoreNumberDataList.addAll(tmp);
        }
        if (mStoreNumberDataList.size() >= mMaxShopNum){
            isShowNewShop = false;
        }

        // Numbers still binding are moved to the top; Collections.sort is stable, so the remaining
        // entries keep their stored order.
        Collections.sort(mStoreNumberDataList, new StateCompartor());
        // A new adapter replaces any old one on every rebuild, so callers stop the old adapter's
        // timer first.
        mManageStoreNumberAdapter = new StoreNumberListAdapter(mActivity, mStoreNumberDataList,isShowNewShop);
        mStorePhoneListView.setAdapter(mManageStoreNumberAdapter);

        mStorePhoneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list view's click positions run one ahead of mStoreNumberDataList, so
                // position 1 selects element 0.
                mManageStoreNumberAdapter.setSelected(position-1);
                mManageStoreNumberAdapter.notifyDataSetChanged();
                DailApplication.mCurrentSelectShopIndex = tmpListIndexToRealIndex(position - 1);
            }
        });


        // Restores the highlight from the application-wide selection, which is needed because the
        // sort can change row positions.
        mManageStoreNumberAdapter.setSelected(realIndexToTmpList());
        mManageStoreNumberAdapter.notifyDataSetChanged();

        mStorePhoneListView.setonRefreshListener(new RefreshNewShopDTOList());
    }

    @Override
    public void onBackPressed() {

        // Persists the selected cache key before leaving so it survives a restart.
        PreferenceHelper.setShopSelectedIndex(DailApplication.mCurrentSelectShopIndex);
        finish();
        overridePendingTransition(R.anim.slide_up_out, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so that neither the broadcast receiver nor the adapter timer
        // stays active after this screen is gone.
        unregisterReceiver();
        if (mManageStoreNumberAdapter != null){
            mManageStoreNumberAdapter.destoryTimer();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        registerReceiver();
    }

    @Override
    protected void onResume() {
        // Both branches stop the running timer and rebuild the list; the only difference is that
        // the first branch clears the change flag.
        if (DailApplication.isChangePhoneNumberFlag){
            DailApplication.isChangePhoneNumberFlag = false;
            if (mManageStoreNumberAdapter != null){
                mManageStoreNumberAdapter.destoryTimer();
            }
            initListView();
        }else{
            if (mManageStoreNumberAdapter != null){
                mManageStoreNumberAdapter.destoryTimer();
            }
            initListView();
        }

        super.onResume();
    }

    private void showToast(final String message){
        // Result callbacks call this; posting to the UI thread lets toasts be shown from whatever
        // thread the callback runs on.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MyToast(mActivity).showinfo(message);
            }
        });
    }

    /**
     * Returns true when the subs id remembered before the refresh is no longer in the cache, or
     * was never known (-1). When it is found, the selection is set to its cache key.
     */
    private boolean needResetSelectNumber(){

        if (mLastSecretNumSubid !=-1){

            for (int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
                int index = (int) DailApplication.shopInfoCacheMap.keyAt(i);
                if (DailApplication.shopInfoCacheMap.get(index).getSubsId() == mLastSecretNumSubid){
                    DailApplication.mCurrentSelectShopIndex = index;
                    return false;
                }
            }
            return true;
        }else{
            Log.e(TAG,"未知数据异常，可以退出了");
            return true;
        }
    }

    private void registerReceiver() {
        if(mReceiver ==null){
            mReceiver = new CallLogQueryFinshReceiver();
        }
        // Listens only on the local broadcast manager, so FINISH is seen only from senders inside
        // this process, including this activity's own handler.
        IntentFilter intentFilter = new IntentFilter("FINISH");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,intentFilter);
    }

    private void unregisterReceiver() {
        if(mReceiver!=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    public class CallLogQueryFinshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("FINISH")){
                mActivity.finish();
            }
        }
    }

    class RefreshNewShopDTOList implements RTPullListView.OnRefreshListener {
        @Override
        public void onRefresh() {

            // Without a stored user number no query is made and the pull-to-refresh header is
            // never completed.
            final String userNum = PreferenceHelper.getUserPhoneNum();
            if (TextUtils.isEmpty(userNum)){
                showToast("店铺手机号账号异常");
                return;
            }

            // Remembers the selected number's subs id before the query so needResetSelectNumber
            // can find the same number under its new cache key afterwards.
            mLastSecretNumSubid = CommonUtils.getCurrentSecretNumSubid();
            final ProcessDeal mProcessDeal = new ProcessDeal();
            mProcessDeal.setSlotDetailCallback(new ProcessDeal.onSlotDetailCallback() {
                @Override
                public void onResult(final EnumSecretNoStatus hasNum) {

                    // When the current binding is confirmed but the remembered subs id is gone
                    // from the cache, the selection falls back to key 0.
                    if (hasNum == EnumSecretNoStatus.USED) {
                        //如果之前绑定的不是这个了
                        if (needResetSelectNumber()){
                            DailApplication.mCurrentSelectShopIndex = 0 ;
                        }
                    }

                    if (hasNum == EnumSecretNoStatus.USED) {
                        Message msg = Message.obtain();
                        msg.what = MSG_REFRESH_SHOPDTO_SUCCESS;
                        mHandler. sendMessage(msg);
                    } else if (hasNum == EnumSecretNoStatus.ANOTHER_BIND){

                        showToast("亲，你的小号正已被其他号码绑定，请重新验证本机号码~");
                        startActivity(new Intent(StorePhoneNumberActivity_STORE.this, RemindVerifyActivity.class));
                        finish();

                    }else if (hasNum == EnumSecretNoStatus.BINDING) {
                        //延迟1.5秒获取最新的店铺手机号
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                retryTime ++;
                                if (retryTime > 5) {
                                    showToast("亲，绑定店铺号失败，请稍候重试~");
                                    retryTime = 0;

                                    Message msg = Message.obtain();
                                    msg.what = MSG_REFRESH_SHOPDTO_SUCCESS;
                                    mHandler.sendMessage(msg);
                                } else {
                                    showToast("亲，正在为你绑定店铺手机号~");
                                    mProcessDeal.IsSlotDetailNone(StorePhoneNumberActivity_STORE.this,userNum);
                                }
                            }
                        }, 1500);
                    } else {
                        // Any other status resets the selection and clears mPagingQueryMap; if the
                        // cache is also empty the shown list is emptied and the handler is told to
                        // go to the purchase page.
                        Message msg = Message.obtain();
                        msg.what = MSG_REFRESH_SHOPDTO_ERROR;
                        msg.obj = "绑定失败，请稍后重试~";
                        if (DailApplication.shopInfoCacheMap == null || DailApplication.shopInfoCacheMap.size() == 0){
                            mStoreNumberDataList.clear();
                            msg.obj = "暂无店铺号了~";
                            msg.arg1 = GOTO_BUY_PAGE;
                        }
                        DailApplication.mCurrentSelectShopIndex = 0;
                        PreferenceHelper.setShopSelectedIndex(0);
                        DailApplication.mPagingQueryMap.clear();

                        mHandler.sendMessage(msg);
                    }
                }
            });

            mProcessDeal.IsSlotDetailNone(StorePhoneNumberActivity_STORE.this,userNum);

        }
    }

    private int retryTime = 0;

    /**
     * Created on the thread that builds the activity, so the list view and adapter are only
     * touched from that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REFRESH_SHOPDTO_SUCCESS:
                    mStorePhoneListView.onRefreshComplete();
                    mManageStoreNumberAdapter.notifyDataSetChanged();
                    mManageStoreNumberAdapter.destoryTimer();
                    initListView();
                    break;

                case MSG_REFRESH_SHOPDTO_ERROR:
                    mStorePhoneListView.onRefreshComplete();
                    mManageStoreNumberAdapter.notifyDataSetChanged();
                    new MyToast(mActivity).showinfo((String) msg.obj);
                    // The FINISH broadcast closes every screen listening for it, including this
                    // one, before the purchase screen opens.
                    if (msg.arg1 == GOTO_BUY_PAGE){
                        Intent it = new Intent();
                        it.setAction("FINISH");
                        LocalBroadcastManager.getInstance(DailApplication.mContext).sendBroadcast(it);
                        startActivity(new Intent(mActivity,NumberBuyActivity.class));
                        mActivity.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    class StateCompartor implements Comparator<ShopNoDTO> {

        @Override
        public int compare(ShopNoDTO arg0, ShopNoDTO arg1) {
            // Orders only by binding state: any BINDING entry sorts before any other, and two
            // entries of the same kind compare as equal.
            boolean binding0 = arg0.getStatus () == EnumSecretNoStatus.BINDING;
            boolean binding1 = arg1.getStatus() == EnumSecretNoStatus.BINDING;
            if (binding0 == binding1) {
                return 0;
            }
            return binding0 ? -1 : 1;
        }


    }

    private boolean isSettingFlag = false;
    /**
     * A value of -1 means the subs id is unknown, which needResetSelectNumber treats as a reason
     * to reset the selection.
     */
    private long mLastSecretNumSubid = 0;
}
