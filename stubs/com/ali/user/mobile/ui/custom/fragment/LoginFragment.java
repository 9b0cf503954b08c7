// Stand-in for the login SDK's sign-in form: a plain account form. An empty account is refused; otherwise
// the local gateway (through the mtopsdk client, api com.taobao.client.sys.login) issues a session for the
// account, which becomes the UnifyLoginRes handed to the host through the in-tree LoginBizNotifier
// (NOTIFYBIZ loginPre). When the host answers preFinish the screen closes and sign-in SUCCESS is sent.
package com.ali.user.mobile.ui.custom.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.common.MtopNetworkProp;
import mtopsdk.mtop.domain.EntranceEnum;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

public class LoginFragment extends Fragment {
    private EditText mAccount;
    private EditText mPassword;

    /** The form's layout is named by the host under key_fragment_login. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        View view = inflater.inflate(resId(context, "layout", savedInstanceState.getString("key_fragment_login")), container, false);
        mAccount = (EditText) view.findViewById(resId(context, "id", "accountCompleteTextView"));
        mPassword = (EditText) view.findViewById(resId(context, "id", "passwordInput"));
        view.findViewById(resId(context, "id", "loginButton")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = mAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    mAccount.setError("请输入账号");
                    return;
                }
                new LoginTask().execute(account, mPassword.getText().toString());
            }
        });
        return view;
    }

    private static int resId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The gateway's login request: its fields are the request's parameters. */
    public static class LoginRequest implements IMTOPDataObject {
        public String API_NAME = "com.taobao.client.sys.login";
        public String VERSION = "v3";
        public boolean NEED_ECODE = false;
        public boolean NEED_SESSION = false;
        public boolean needCookie = true;
        public boolean needSSOToken = true;
        public String username;
        public String password;
    }

    private class LoginTask extends AsyncTask<String, Void, MtopResponse> {
        @Override
        protected MtopResponse doInBackground(String... params) {
            LoginRequest request = new LoginRequest();
            request.username = params[0];
            request.password = params[1];
            MtopProxy proxy = new MtopProxy(MtopConvert.inputDoToMtopRequest(request), new MtopNetworkProp(), new Object());
            proxy.setEntrance(EntranceEnum.Api4);
            return proxy.syncApiCall();
        }

        @Override
        protected void onPostExecute(MtopResponse response) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (response == null || !response.isApiSuccess()) {
                String msg = response == null ? null : response.getRetMsg();
                Toast.makeText(activity, TextUtils.isEmpty(msg) ? "登录失败" : msg, Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject session = JSON.parseObject(new String(response.getBytedata())).getJSONObject("data");
            UnifyLoginRes res = new UnifyLoginRes();
            res.success = true;
            res.data = session.toJSONString();
            res.ssoToken = session.getString("ssoToken");
            res.taobaoNick = session.getString("nick");
            res.headImg = session.getString("headPicLink");
            notifyLoginPre(activity, res);
        }
    }

    private static void notifyLoginPre(final Activity activity, UnifyLoginRes res) {
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("preFinish".equals(intent.getStringExtra("currentStep"))) {
                    manager.unregisterReceiver(this);
                    manager.sendBroadcast(new Intent("com.ali.user.sdk.login.SUCCESS")
                            .putExtra("from_register", activity.getIntent().getBooleanExtra("from_register", false)));
                    activity.finish();
                }
            }
        }, new IntentFilter("com.ali.user.login.biz.NOTIFYLOGIN"));
        manager.sendBroadcast(new Intent("com.ali.user.login.biz.NOTIFYBIZ")
                .putExtra("currentStep", "loginPre").putExtra("loginRes", res));
    }
}
