// Stand-in for the login SDK's register screen (not in the tree): a plain screen that names itself, so the
// register web view's "register again" link has a screen to open.
package com.ali.user.mobile.register.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AliUserRegisterActivity_ extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("注册");
        setContentView(text);
    }
}
