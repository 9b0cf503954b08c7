/*
 * Runs the screen where a user confirms a phone number with a 4-digit SMS code and is then routed
 * by the number's status. onCreate reads the number and an origin tag, and initView starts a
 * 60-second resend lock. While the screen is resumed, an SMS receiver fills the code field from
 * matching messages. Reaching 4 characters triggers confirmVerifyNum, which verifies on a
 * background executor and then calls checkIsNoDetailNone. Its ProcessDeal callback passes a status
 * to gotoPage, which re-polls every 1.5 s while the number is BINDING. The worker threads and the
 * UI share mWaitingDialog and retryTime.
 */
package com.dorsarix.storephone.view.individualFragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.dao.CallRecordUtils;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ProcessDeal;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeSendResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeVerifyResponseData;
import com.dorsarix.storephone.utils.DorsaRixLog;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PhoneNumberSPUtil;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.view.enter.NumberBuyActivity;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;
import com.dorsarix.storephone.view.setting.SettingActivity;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.model.Constant;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.statistic.easytrace.EasyTraceActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyNoActivity extends EasyTraceActivity implements
		View.OnClickListener {

	private static DorsaRixLog logger = DorsaRixLog
			.getLogger(VerifyNoActivity.class.getSimpleName());
	private ImageView mTitleBackIV;
	private TextView mTitleTextTV;
	private EditText mVerifyCodeET;
	private TextView mVerifyCodeHintTV;
	private TextView mVerifyConfirmTV;
	private TextView mVerifyResendTV;
	private AliDialog mWaitingDialog;
	private MtopDorsarixSecretCodeSendResponseData mSecretCodeSendResponseData;
	private MtopDorsarixSecretCodeVerifyResponseData mSecretCodeVerifyResponseData;
	private Activity mActivity;
	private String mUserPhoneNum;
	private String mCode;
	private int mGotoTag;
	private ResendCountDownTimer mCountDownTimer;

	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Called from onResume; the receiver is created once and reused on every later resume.
	 */
	private void registerReceiver() {
		if (mSMSReceiver == null) {
			mSMSReceiver = new SMSReceiver();
		}
		IntentFilter intentFilter = new IntentFilter(SMS_RECEIVED_ACTION);
		registerReceiver(mSMSReceiver, intentFilter);
	}

	/**
	 * Called from onPause, so matching SMS are only read while the screen is in the foreground.
	 */
	private void unregisterReceiver() {
		if (mSMSReceiver != null) {
			unregisterReceiver(mSMSReceiver);
		}
	}

	public class SMSReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Filters by the SMS_RECEIVED action string, since the same receiver instance could be
			// handed other intents.
			if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {

				SmsMessage[] messages = getMessagesFromIntent(intent);
				if (messages != null && messages.length > 0) {
					for (SmsMessage message : messages) {
						logger.info(message.getOriginatingAddress() + " : "
								+ message.getDisplayOriginatingAddress()
								+ " : "
								+ message.getTimestampMillis());

						// A message is used only if its sender is non-empty, starts with "1065"
						// and its body contains the fixed marker text; anything else is skipped.
						if (TextUtils.isEmpty(message.getOriginatingAddress()))
							continue;

						// verification messages come from a 1065 service number
						if (!message.getOriginatingAddress().startsWith("1065"))
							continue;

						mCode = message.getDisplayMessageBody();

						if (TextUtils.isEmpty(mCode))
							continue;

						if (!mCode.contains("阿里通信"))
							continue;

						// keep only the digits of the message as the code
					    String regEx="[^0-9]";
					    Pattern p = Pattern.compile(regEx);
					    Matcher m = p.matcher(mCode);
						mVerifyCodeET.setText(m.replaceAll("").trim());
						// Calling onFinish directly re-enables resend at once, and cancel then
						// stops later ticks, which would otherwise disable the button again.
						if (mCountDownTimer != null) {
							mCountDownTimer.onFinish();
							mCountDownTimer.cancel();
						}

					}
				}
			}
		}

		/**
		 * Casts each entry of the "pdus" extra to a byte array and parses it with
		 * SmsMessage.createFromPdu. Returns null when the extra is absent or an OutOfMemoryError
		 * is caught; the caller treats null and empty alike.
		 */
		public final SmsMessage[] getMessagesFromIntent(Intent intent) {

			try {

				Object[] messages = (Object[]) intent
						.getSerializableExtra("pdus");
				if (messages != null) {
					byte[][] pduObjs = new byte[messages.length][];

					for (int i = 0; i < messages.length; i++) {
						pduObjs[i] = (byte[]) messages[i];
					}
					byte[][] pdus = new byte[pduObjs.length][];
					int pduCount = pdus.length;
					SmsMessage[] msgs = new SmsMessage[pduCount];
					for (int i = 0; i < pduCount; i++) {
						pdus[i] = pduObjs[i];
						msgs[i] = SmsMessage.createFromPdu(pdus[i]);
					}
					return msgs;
				}
			} catch (OutOfMemoryError outOfMemoryError) {
				logger.error(outOfMemoryError.getMessage());
			}

			return null;
		}
	}

	private SMSReceiver mSMSReceiver;
	/**
	 * Counts BINDING re-checks in gotoPage and is reset to 0 once the limit is passed.
	 */
	private int retryTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_verify);
		mActivity = this;
		mUserPhoneNum = getIntent().getStringExtra("USER_PHONE_NUM");

		// -1 when no GOTO extra is sent; gotoPage compares it with Constant.GOTO_SETTING to choose
		// how to leave.
		mGotoTag = getIntent().getIntExtra("GOTO", -1);
		initView();
	}

	@Override
	protected void onResume() {
		registerReceiver();
		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterReceiver();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before mActivity is cleared, because dismiss is given the activity.
		AliDialog.dismiss(mActivity, mWaitingDialog);
		mActivity = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		CommonUtils.hideInputMethod(mActivity);
		// Leaving by back or the title arrow still reports RESULT_OK to the caller.
		setResult(Activity.RESULT_OK);
		finish();
	}

	private LinearLayout retryViewLL;
	private LinearLayout retryLL;
	private void initView() {
		mTitleBackIV = (ImageView) findViewById(R.id.titleBackIV);
		mTitleBackIV.setVisibility(View.VISIBLE);
		mTitleBackIV.setOnClickListener(this);
		mTitleTextTV = (TextView) findViewById(R.id.titleTV);
		mTitleTextTV.setText("输入验证码");
		mVerifyCodeHintTV = (TextView) findViewById(R.id.verify_code_hint_TV);

		mVerifyCodeET = (EditText) findViewById(R.id.verify_code_ET);
		mVerifyCodeET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Text size is 22 dip when the field has content and 16 dip when it is empty, such
				// as while the hint shows.
				if (s.length() > 0) {
					mVerifyCodeET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
				} else {
					mVerifyCodeET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				}
				// Fires for typed input and for the code set by the SMS receiver, so a matching
				// SMS confirms with no tap.
				if (s.length() == 4) {
					CommonUtils.hideInputMethod(mActivity);
					confirmVerifyNum();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		mVerifyConfirmTV = (TextView) findViewById(R.id.verify_Confirm_TV);
		mVerifyConfirmTV.setOnClickListener(this);

		mVerifyResendTV = (TextView) findViewById(R.id.verify_resend_TV);
		mVerifyResendTV.setOnClickListener(this);

		mVerifyCodeHintTV
				.setText(getText(R.string.send_verify_num_hint0) + mUserPhoneNum
						+ getText(R.string.send_verify_num_hint1));

		// The constructor disables resend before start, so the button stays locked from the first
		// moment.
		mCountDownTimer = new ResendCountDownTimer();
		mCountDownTimer.start();
		
		retryViewLL=(LinearLayout)findViewById(R.id.retryViewLL);
		retryLL = (LinearLayout)findViewById(R.id.retryLL);
		retryLL.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retry skips code verification and only re-queries the number's status on the executor.
		case R.id.retryLL://再次验证
			mWaitingDialog = CreateDialog.waitingDialog(mActivity, "");
			DailApplication.executorService.submit(new Runnable() {
				@Override
				public void run() {
					checkIsNoDetailNone();
				}
			});
			break;
		case R.id.titleBackIV:
			onBackPressed();
			break;
		case R.id.verify_Confirm_TV:
			// The button enforces the same 4-character length that triggers auto-confirm.
			if (mVerifyCodeET.getText().length() != 4) {
				new MyToast(mActivity)
						.showinfo(getString(R.string.error_count_verify_num));
				return;
			}
			TBS.Page.ctrlClicked(CT.Button, "VerifyPhoneNumConfirm");
			CommonUtils.hideInputMethod(mActivity);
			confirmVerifyNum();
			break;
		case R.id.verify_resend_TV:
			TBS.Page.ctrlClicked(CT.Button, "GetVerifySMS");
			verifyPhoneNum();
			break;
		}
	}

	private void verifyPhoneNum() {
		// The waiting dialog is created on the UI thread, while the send request runs on the
		// executor.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mWaitingDialog = CreateDialog.waitingDialog(mActivity, "");
			}

		});
		DailApplication.executorService.submit(new Runnable() {

			@Override
			public void run() {

				mSecretCodeSendResponseData = RequestManager
						.invokeSecretCodeSend(mUserPhoneNum);

				AliDialog.dismiss(mActivity, mWaitingDialog);

				// Success is judged only by a non-empty result string. Only then is the toast
				// shown and the 60-second lock restarted.
				if (mSecretCodeSendResponseData != null
						&& !TextUtils.isEmpty(mSecretCodeSendResponseData
								.getResult())) {

					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							new MyToast(mActivity)
									.showinfo(getString(R.string.sms_sent_success_hint));
						}

					});

					if (mCountDownTimer != null) {
						mCountDownTimer.start();
					}
				}
			}

		});
	}

	private void confirmVerifyNum() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				mWaitingDialog = CreateDialog.waitingDialog(mActivity, "");
			}

		});

		DailApplication.executorService.submit(new Runnable() {

			@Override
			public void run() {
				mSecretCodeVerifyResponseData = RequestManager
						.invokeVerifySecretCode(mUserPhoneNum, mVerifyCodeET
								.getText().toString());
				// When the mtop_env string resource is "2", the verify response is not checked and
				// the flow goes straight to the status check.
				if("2".equals(getString(R.string.mtop_env))){
					checkIsNoDetailNone();
				}else if (mSecretCodeVerifyResponseData != null
						&& "true".equals(mSecretCodeVerifyResponseData
								.getResult())) {

					// Runs only after a "true" verify result, for numbers PhoneNumberSPUtil does
					// not class as China Telecom. The number is saved only when
					// invokeSetIncomeUSSD returns true, so a failed call leaves it unrecorded.
					if (!PhoneNumberSPUtil.isChinaTelecom(mUserPhoneNum)&&PreferenceHelper.isNeedSetUSSDNumbers(mUserPhoneNum)){
						boolean ret = RequestManager.invokeSetIncomeUSSD(true);
						if(ret){
							PreferenceHelper.setUSSDNumbers(mUserPhoneNum);
						}
					}
					checkIsNoDetailNone();
				} else {
					// Any other response, including null, closes the dialog and shows the
					// wrong-code toast, leaving the user on this screen.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							AliDialog.dismiss(mActivity, mWaitingDialog);
							new MyToast(mActivity)
									.showinfo(getString(R.string.error_verify_num));
						}

					});

				}
			}

		});
	}
	
	private void checkIsNoDetailNone() {
		// Set before each status query, including the repeated BINDING re-checks.
		DailApplication.currentSimStatus = 300;
		final ProcessDeal mProcessDeal = new ProcessDeal();
		mProcessDeal
				.setSlotDetailCallback(new ProcessDeal.onSlotDetailCallback() {


					@Override
					public void onResult(EnumSecretNoStatus hasNum) {

						logger.info("checkIsNoDetailNone hasNum = " + hasNum);
						gotoPage(hasNum);
					}
				});

				// The result comes back through the callback set above, and the callback decides
				// where gotoPage navigates.
				mProcessDeal.IsSlotDetailNone(mActivity,
						mUserPhoneNum);

	}
	
	private void gotoPage(EnumSecretNoStatus hasNum) {

		// The page status is set to LOGIN whatever status arrives.
		PreferenceHelper.setPageStatus(Constant.LOGIN);

		if (hasNum == EnumSecretNoStatus.USED) {
			AliDialog.dismiss(mActivity, mWaitingDialog);
			// When opened from settings, the call-record cache is destroyed, the change flag is
			// set and a local refresh broadcast is sent instead of opening the main screen.
			if (mGotoTag == Constant.GOTO_SETTING) {
				CallRecordUtils.getInstance().destroy();
				DailApplication.isChangePhoneNumberFlag = true;
				LocalBroadcastManager
						.getInstance(mActivity)
						.sendBroadcast(
								new Intent("SERRET_NUMBER_REFRESH_SLIENCE"));
			}else{
				startActivity(new Intent(this, MainActivity_STORE_.class));
			}
			// Uses RemindVerifyActivity's static activity reference to close that screen along
			// with this one.
			RemindVerifyActivity.mActivity.finish();
			finish();
		} else if (hasNum == EnumSecretNoStatus.BINDING) {
			// Retried every 1500 ms; retryTime is incremented before the test. Trace: after the
			// 1st BINDING it is 1 and re-checks, after the 5th it is 5 and re-checks, and after
			// the 6th it reaches 6 (>5). That shows the failure toast and retry view after six
			// results, about 9 s of delay.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					logger.info("postDelayed checkIsNoDetailNone");
					retryTime++;
					if(retryTime>5){
						retryTime=0;
						AliDialog.dismiss(mActivity, mWaitingDialog);
						new MyToast(mActivity)
						.showinfo("绑定失败，请稍后重试");
						retryViewLL.setVisibility(View.VISIBLE);
						mTitleTextTV.setText("重试");
						InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mVerifyCodeET.getWindowToken(), 0);
						
					}else{
						checkIsNoDetailNone();
					}
				}
			}, 1500);
		} else {
			// Any other status, including null, sends the user to buy a number and closes the
			// calling screens. The "FINISH" local broadcast reaches listeners registered
			// elsewhere.
			AliDialog.dismiss(mActivity, mWaitingDialog);
			startActivity(new Intent(this, NumberBuyActivity.class));
			if (mGotoTag == Constant.GOTO_SETTING) {
				SettingActivity.mActivity.finish();
			}
			LocalBroadcastManager.getInstance(mActivity)
					.sendBroadcast(new Intent("FINISH"));
			RemindVerifyActivity.mActivity.finish();
			finish();
		}
	}
	
	/**
	 * Counts 60 s down in 1 s steps, e.g. 45000 ms remaining shows "45" before the grey suffix
	 * text.
	 */
	final class ResendCountDownTimer extends CountDownTimer {
		public ResendCountDownTimer() {
			super(60000L, 1000L);
			mVerifyResendTV.setEnabled(false);
			mVerifyResendTV.setClickable(false);
		}

		@Override
		public final void onFinish() {
			mVerifyResendTV.setText(getString(R.string.error_resend));
			mVerifyResendTV.setEnabled(true);
			mVerifyResendTV.setClickable(true);
		}

		@Override
		public final void onTick(long millisUntilFinished) {
			// Re-disables resend on each tick, because a restart can happen after onFinish had
			// enabled it.
			mVerifyResendTV.setEnabled(false);
			mVerifyResendTV.setClickable(false);
			mVerifyResendTV.setText(Html.fromHtml((millisUntilFinished / 1000L)
					+ "<font color='#BEBEBE'>  秒后可重发验证码</font>"));
		}
	}
}
