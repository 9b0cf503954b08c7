package com.ali.user.mobile.ui.custom.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ali.user.mobile.account.bind.TaobaoAccountBindActivity_;

/**
 * The bind page that AliUserBind opens (extras isNeedBind, accountId, taobaoNick): hands on to the account bind
 * screen with the same extras.
 */
public class BindActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getIntent()).setClass(this, TaobaoAccountBindActivity_.class));
        finish();
    }
}
