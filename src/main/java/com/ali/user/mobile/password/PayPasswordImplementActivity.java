/*
 * Screen where the user sets a payment password. afterViews reads the token and mobile number from
 * the launching intent, wires the confirm button and shows the keyboard. A click then sends the
 * password, token and number to the register service on a background thread. The result message
 * appears as a toast on the UI thread, and the screen closes only on success. Views are bound by
 * the generated subclass, which is the class to launch.
 */
package com.ali.user.mobile.password;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ali.user.mobile.api.model.Result;
import com.ali.user.mobile.app.service.BizServiceManager;
import com.ali.user.mobile.core.thread.BackgroundExecutor;
import com.ali.user.mobile.core.util.SDKDialogHelper;
import com.ali.user.mobile.rpc.exception.RpcException;

import com.ali.user.mobile.base.BaseActivity;
import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.ui.widget.AUInputBox;
import com.ali.user.mobile.ui.widget.validator.EditTextHasNullChecker;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.taobao.verify.Verifier;

import pnf.this_.object.does.not.Exist;

@EActivity(resName = "alimember_set_pay_password")
public class PayPasswordImplementActivity extends BaseActivity implements View.OnClickListener
{
	/**
     *支付密码输入框
     */
    @ViewById(resName = "payPasswordInput")
    protected AUInputBox mPaymentPasswordInputBox;
    
    /**
     * 确认设置按钮
     */
    @ViewById(resName = "comfirmSetting")
    protected Button mConfirmSettingBtn;
    
    /**
     * 支付密码输入框EditText
     */
    protected EditText mPaymentPasswordInput;
    
    
    /**
     * Taken from the intent extras "token" and "mobileno". Each is null when its extra is missing,
     * and it is sent to the service as is.
     */
    protected String mToken;
    
    protected String mobileNo;
    
    @ViewById(resName = "set_layout")
    protected LinearLayout mSetPWView;
    
    /**
     * Fetched from BizServiceManager on each click, not when the screen is created.
     */
    protected UserRegisterService mService;

    public PayPasswordImplementActivity()
    {
        if (Boolean.FALSE) {
            System.out.println(Verifier.class);
        }
    }

    @AfterViews
    protected void afterViews()
    {
        Exist.b(Exist.a() ? 1 : 0);
        mToken = getIntent().getStringExtra("token");
        mobileNo = getIntent().getStringExtra("mobileno");
        // The inner EditText comes from the AUInputBox, so the box must already be bound when
        // afterViews runs.
        mPaymentPasswordInput = mPaymentPasswordInputBox.getEtContent();
        mConfirmSettingBtn.setOnClickListener(this);
        initViewChains();
        showInputMethodPannel(mPaymentPasswordInput);
    }

    private void initViewChains()
    {
        // Attaches a checker to the input's text changes, with the confirm button registered as
        // the button it enables.
        EditTextHasNullChecker hasNullChecker = new EditTextHasNullChecker();
        hasNullChecker.addNeedEnabledButton(mConfirmSettingBtn);
        hasNullChecker.addNeedCheckView(mPaymentPasswordInput);
        mPaymentPasswordInput.addTextChangedListener(hasNullChecker);
    }
    
	@Override
	public void onClick(View v)
	{
		Exist.b(Exist.a() ? 1 : 0);
		// The password is read on the UI thread before the work moves off it, so the background
		// task never touches the view.
		final String payPassword = mPaymentPasswordInput.getText().toString();
		mService = BizServiceManager.getUserRegisterService();
		showProgress("");
		BackgroundExecutor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// This service call blocks, so it runs on the background executor. The toast
					// and finish are posted back with runOnUiThread because they touch the UI.
					final Result<String> result = mService.setPayPassword(mToken, mobileNo, payPassword);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(PayPasswordImplementActivity.this, result.message, Toast.LENGTH_SHORT).show();
							// On failure the screen stays open with the message shown, so the user
							// can try again.
							if (result.success) {
								finish();
							}
						}
					});
				} catch (RpcException e) {
					// An RpcException is handed to the shared dialog helper; other exceptions are
					// not caught here.
					SDKDialogHelper.getInstance().rpcExceptionHandler(e);
				} finally {
					// Runs after both success and an RpcException, so the progress indicator
					// started on click is cleared either way.
					dismissProgress();
				}
			}
		});
	}
	
	
}
