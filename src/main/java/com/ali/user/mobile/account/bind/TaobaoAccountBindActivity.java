/*
 * afterViews wires the confirm button. On a click, the inputs are checked on the UI thread, a
 * progress dialog is shown, and the bind RPC runs on BackgroundExecutor. afterBind then moves back
 * to the UI thread to report the outcome and, on success, finish.
 */
package com.ali.user.mobile.account.bind;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ali.user.mobile.app.service.BizServiceManager;
import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.core.config.AppIdConfig;
import com.ali.user.mobile.core.thread.BackgroundExecutor;
import com.ali.user.mobile.core.util.SDKDialogHelper;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.alipay.aliusergw.biz.shared.rpc.model.BindASOReq;
import com.alipay.aliusergw.biz.shared.rpc.model.BindAndLoginRes;

/**
 * Binds the outside account (extra accountId) to the account typed in, which signs in; the result is shown and,
 * on success, returned (RESULT_OK with extras sid and taobaoNick).
 */
public class TaobaoAccountBindActivity extends BaseActivity {
    protected AUInputBox mUserAccountInput;
    protected AUInputBox mUserPasswordInput;
    protected Button mConfirmBindBtn;

    void afterViews() {
        mConfirmBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BindASOReq req = new BindASOReq();
                // The account name is trimmed but the password is not, so spaces in the password
                // are kept.
                req.loginId = mUserAccountInput.getEtContent().getText().toString().trim();
                req.password = mUserPasswordInput.getEtContent().getText().toString();
                // If either field is empty, a toast asks for both and the method returns before
                // any RPC is made.
                if (TextUtils.isEmpty(req.loginId) || TextUtils.isEmpty(req.password)) {
                    Toast.makeText(TaobaoAccountBindActivity.this, "请输入账户名和密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // accountId comes from the launching intent; when that extra is absent, null is
                // sent.
                req.externalAccount = getIntent().getStringExtra("accountId");
                req.appName = AppIdConfig.currentAppId();
                showProgress("");
                BackgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // bindAndLogin blocks this pool thread, and its reply goes to
                            // afterBind, which posts the UI work back to the main thread.
                            afterBind(BizServiceManager.getBindLoginService().bindAndLogin(req));
                        } catch (RpcException e) {
                            // An RpcException is shown as a toast by SDKDialogHelper. Other
                            // runtime exceptions are not caught here; only the finally block runs
                            // for them.
                            SDKDialogHelper.getInstance().rpcExceptionHandler(e);
                        } finally {
                            // Sits in finally, so the dialog is dismissed on a reply, on an
                            // RpcException, and on any other throw.
                            dismissProgress();
                        }
                    }
                });
            }
        });
    }

    private void afterBind(final BindAndLoginRes res) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A missing reply, or one without loginResponse, counts as failure. The activity
                // stays open so the user can try again.
                if (res == null || res.loginResponse == null) {
                    Toast.makeText(TaobaoAccountBindActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(TaobaoAccountBindActivity.this, "绑定成功：" + res.loginResponse.taobaoNick, Toast.LENGTH_SHORT).show();
                // The launching intent is reused as the result data, so its extras, accountId
                // included, go back along with sid and taobaoNick.
                setResult(RESULT_OK, getIntent().putExtra("sid", res.loginResponse.sid)
                        .putExtra("taobaoNick", res.loginResponse.taobaoNick));
                finish();
            }
        });
    }
}
