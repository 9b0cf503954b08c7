/*
 * Looks up the shop numbers bound to a phone number and reports one EnumSecretNoStatus to a
 * listener. IsSlotDetailNone sends the request synchronously on the calling thread, updates the
 * stored preferences and the cache held in DailApplication, and then queues the result through
 * postOnUIThread. That method runs the listener on the main thread and swallows any exception it
 * throws. The listener is read when the queued task runs, not when the call starts, and a null
 * listener drops the result.
 */
package com.dorsarix.storephone.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LongSparseArray;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponseData;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.utils.TelephonyManagerHelper;

import java.util.List;

/**
 * 计算当前绑定状态的业务处理类
 *
 */

public class ProcessDeal {

    private onSlotDetailCallback mListener;
    /**
     * Bound to the main looper, so results run on the UI thread whichever thread made the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /*这里暴露给外部的回调接口*/
    public interface onSlotDetailCallback{
        void onResult(EnumSecretNoStatus status);
    }
    /*暴露回调接口*/
    public void setSlotDetailCallback(onSlotDetailCallback listener){
        mListener = listener;
    }
    /**处理成功返回值
     */
    private void dealSuccesRet(MtopSecretShopOperateNoResponseData mSlotGetResponseData) {
        // The list is stored before USED is queued, so code that reads preferences from the
        // callback sees the new list.
        PreferenceHelper.setShopNoinfo(mSlotGetResponseData.getResult());
        postOnUIThread(new Runnable() {
            @Override
            public void run() {
                if(mListener != null){
                    mListener.onResult(EnumSecretNoStatus.USED);
                }
            }
        });
    }

    /**
     *查询商店小号详情，并回调当前的绑定状态
     */
    public void IsSlotDetailNone(Activity mActivity, String mUserPhoneNum) {
        // An empty argument leaves the previously stored number in place, and the second ownership
        // check below relies on that.
        if (!TextUtils.isEmpty(mUserPhoneNum)) {
            PreferenceHelper.setUserPhoneNum(mUserPhoneNum);
        }
        //call API to get slot detail
        MtopSecretShopOperateNoResponseData mSlotGetResponseData = RequestManager.invokeGetShopNoDetail(mUserPhoneNum);
        // No usable number means one of these: a null response, a null or empty list, or a first
        // entry without a secret number; only the first entry is checked.
        if ((mSlotGetResponseData == null) || (mSlotGetResponseData.getResult() == null)
                || (mSlotGetResponseData.getResult().size() <= 0) ||
                TextUtils.isEmpty(((ShopNoDTO) mSlotGetResponseData.getResult().get(0)).getSecretNo())) {
            //没有可用的商店小号
            if(mSlotGetResponseData != null && mSlotGetResponseData.getResult() != null){
                if (DailApplication.shopInfoCacheMap == null) {
                    DailApplication.shopInfoCacheMap = new LongSparseArray<ShopNoDTO>();
                }
                DailApplication.shopInfoCacheMap.clear();
                PreferenceHelper.setShopNoinfo(null);
            }
            postOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if(mListener != null){
                        mListener.onResult(EnumSecretNoStatus.INIT);
                    }
                }
            });
            return;
        }
        // With no activity, nothing further runs and no callback is queued.
        if (mActivity != null) {
            TelephonyManager telephonyManager = (TelephonyManager) mActivity.
                    getSystemService(Context.TELEPHONY_SERVICE);
            // In dual mode the SIM state is set to SIM_OK and no serial is saved; otherwise the
            // current serial is saved, or an empty string when none is available.
            if (TelephonyManagerHelper.getInstance().isDualMode()) {
                DailApplication.currentSimStatus = Constant.SIM_OK;
            } else {
                //获取当前使用的sim卡iccid
                if (TextUtils.isEmpty(telephonyManager.getSimSerialNumber())) {
                    PreferenceHelper.setSimSerialNumber("");
                } else {
                    PreferenceHelper.setSimSerialNumber(telephonyManager.getSimSerialNumber());
                }
            }

            // Example: if the entry lists number A and the caller passed number B, ANOTHER_BIND is
            // reported and nothing is stored.
            if (!TextUtils.isEmpty(((ShopNoDTO) mSlotGetResponseData.getResult().get(0)).getPhoneNo())) {
                if ((!TextUtils.isEmpty(mUserPhoneNum))
                        && (!((ShopNoDTO) mSlotGetResponseData.getResult().get(0)).getPhoneNo().equals(mUserPhoneNum))) {
                    postOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if(mListener != null){
                                mListener.onResult(EnumSecretNoStatus.ANOTHER_BIND);
                            }
                        }
                    });
                    return;
                }
                // With an empty argument, this compares against the number saved earlier, so a
                // mismatch still reports ANOTHER_BIND.
                if ((!TextUtils.isEmpty(PreferenceHelper.getUserPhoneNum())) && (!((ShopNoDTO) mSlotGetResponseData.getResult().
                        get(0)).getPhoneNo().equals(PreferenceHelper.getUserPhoneNum()))) {
                    postOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if(mListener != null){
                                mListener.onResult(EnumSecretNoStatus.ANOTHER_BIND);
                            }
                        }
                    });
                    return;
                }
            }

            // When no number is available the result is BINDING, and nothing is stored or cached.
            if (!CommonUtils.hasAvaibleXH()) {//检测是否存在可用的虚号
                postOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mListener != null){
                            mListener.onResult(EnumSecretNoStatus.BINDING);
                        }
                    }
                });
            } else {
                //已经存在绑定记录，处理返回到手机的信息
                dealSuccesRet(mSlotGetResponseData);
                //将账号下所有商店小号数据保存到内存中
                if (DailApplication.shopInfoCacheMap == null) {
                    DailApplication.shopInfoCacheMap = new LongSparseArray<ShopNoDTO>();
                    }
                // Clearing first drops entries from an earlier lookup.
                DailApplication.shopInfoCacheMap.clear();
                // Reads back the list dealSuccesRet just stored; on the main thread the queued
                // USED callback runs after this loop, so the cache is already filled.
                List<ShopNoDTO> tmp = PreferenceHelper.getShopNoInfo();
                // The keys are list positions 0 to n-1, widened to long.
                for (int i = 0; i < tmp.size(); i++) {
                    DailApplication.shopInfoCacheMap.put(i,tmp.get(i));
                    }
                }



            }


    }

    /**
     * A Throwable from the listener is swallowed here instead of reaching the main looper.
     */
    private void postOnUIThread(final Runnable runnable) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                }catch (Throwable e){
                    //忽略回调中的异常
                }
            }
        });
    }
}
