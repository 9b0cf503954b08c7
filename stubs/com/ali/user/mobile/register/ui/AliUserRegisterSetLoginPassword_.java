// Stand-in for the login SDK's "set login password" register step (not in the tree): a plain screen showing
// that it holds the activation token (extra token) the register web view hands on.
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AliUserRegisterSetLoginPassword_ extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("设置登录密码");
        text.setTag(getIntent().getStringExtra("token"));
        setContentView(text);
    }
}
