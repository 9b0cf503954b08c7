/*
 * Customizes the SDK login fragment by putting layout options into the state bundle before the
 * base class builds its view.
 */
package com.dorsarix.storephone.utils.loginSDK;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ali.user.mobile.ui.custom.fragment.LoginFragment;

public class TaobaoLoginFragment extends LoginFragment {
    /**
     * 滑动
     */
    private static final int SCROLLER_HIGHT_NUM = 300;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A fresh bundle is made on first creation so the options can always be passed. On
        // recreation the saved bundle is reused and these keys are overwritten with the same
        // values.
        if (savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }
        savedInstanceState.putString("key_fragment_login", "alimember_fragment_login_taobao");
        savedInstanceState.putBoolean("isNeedInputMethodPannel", true);
        savedInstanceState.putInt("scrollerHight", SCROLLER_HIGHT_NUM);
        savedInstanceState.putBoolean("headImage", false);// 去掉上层头部
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
