/*
 * Lets the user confirm the device's own phone number and starts SMS verification for it, either
 * from the number read off the SIM or from one typed into a field that spaces digits as they are
 * entered. onCreate reads the SIM number and picks one of two modes: a locked, prefilled field or
 * an empty editable one. In locked mode the send button goes straight to the slot-detail check,
 * which polls until the number is bound and then routes to the main screen, a silent refresh
 * broadcast or the number-purchase screen. In editable mode a background request checks the number
 * and sends a code before opening VerifyNoActivity, and a 60-second timer limits resending the
 * same number.
 */
package com.dorsarix.storephone.view.individualFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ProcessDeal;
import com.dorsarix.storephone.network.MtopDorsarixSecretCodeSendResponseData;
import com.dorsarix.storephone.network.MtopDorsarixSecretExsitResponseData;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.DensityUtil;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.utils.TelephonyManagerHelper;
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

public class RemindVerifyActivity extends EasyTraceActivity implements
		OnClickListener {
	/**
	 * Static so other screens can finish this activity; it also serves as the Context for dialogs,
	 * toasts and intents, and is set in onCreate.
	 */
	public static Activity mActivity;// 方便对Activity进行Finish
	private ImageView mTitleBackIV;
	private String mUserPhoneNum;
	private TextView mVerifyHintTV;
	private EditText mVerifyPhoneET;
	private TextView mVerifySendTV;
	private TextView mVerifyModifyTV;
	private TextView mVerifyBottomHintTV;
	private RelativeLayout.LayoutParams mTextLP;
	private MtopDorsarixSecretExsitResponseData mSecretExsitResponseData;
	private MtopDorsarixSecretCodeSendResponseData mSecretCodeSendResponseData;
	private AliDialog mWaitingDialog;
	/**
	 * True when the helper reports dual mode; the typed number is then compared against both slot
	 * numbers before sending a code.
	 */
	private boolean isDualPhone = false;
	/**
	 * Value of the "GOTO" extra, -1 if absent; Constant.GOTO_SETTING means the screen was opened
	 * from settings to correct the number.
	 */
	private int mGotoTag;
	/**
	 * Field text saved when VerifyNoActivity returns RESULT_OK; together with isSendEnable it
	 * blocks resending to the same number.
	 */
	private String lastPhone;
	private VerifyCountDownTimer mCountDownTimer;
	private TextView mTitleTextTV;
	private int activityType = -1;
	/**
	 * Cleared when a VerifyCountDownTimer is created and set again when it finishes, so it is
	 * false for 60 s after each code is sent.
	 */
	private boolean isSendEnable = true;
	/**
	 * Inserts spaces while typing so an 11-digit number reads 3-4-4, and removes the trailing
	 * space on deletion; each setText re-enters this method with a length that matches no branch,
	 * so it settles after one pass.
	 */
	private class PhoneNumberWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			if (s.length() > 0) {
				mVerifyPhoneET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
			} else {
				mVerifyPhoneET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
			}
			// With a leading '+', spaces go after the 3-char prefix and the 3- and 4-digit groups;
			// the limit of 17 allows "+86" plus 11 digits plus three spaces.
			if (s.length() > 0 && s.charAt(0) == '+') {
				mVerifyPhoneET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(17) });
				// Typing gives "+861" → "+86 1"; deleting back to "+86 " (length 4, contains a
				// space) trims it to "+86".
				if (s.length() == 4) {
					if (s.toString().contains(" ")) {
						mVerifyPhoneET.setText(s.subSequence(0, 3));
						mVerifyPhoneET.setSelection(3);
					} else {
						String mNumtemp;
						mNumtemp = (s.subSequence(0, 3) + " " + s
								.subSequence(3, 4));
						mVerifyPhoneET.setText(mNumtemp);
						mVerifyPhoneET.setSelection(mNumtemp.length());
					}
				} else if (s.length() == 8) {
					if (s.charAt(7) == ' ') {
						mVerifyPhoneET.setText(s.subSequence(0, 7));
						mVerifyPhoneET.setSelection(7);
					} else {
						String mNumtemp;
						mNumtemp = (s.subSequence(0, 7) + " " + s
								.subSequence(7, 8));
						mVerifyPhoneET.setText(mNumtemp);
						mVerifyPhoneET.setSelection(mNumtemp.length());
					}
				} else if (s.length() == 13) {
					if (s.charAt(12) == ' ') {
						mVerifyPhoneET.setText(s.subSequence(0, 12));
						mVerifyPhoneET.setSelection(12);
					} else {
						String mNumtemp;
						mNumtemp = (s.subSequence(0, 12) + " " + s
								.subSequence(12, 13));
						mVerifyPhoneET.setText(mNumtemp);
						mVerifyPhoneET.setSelection(mNumtemp.length());
					}
				}
			} else {
				// Without a prefix the limit of 13 is 11 digits plus two spaces.
				mVerifyPhoneET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
				// "1381" becomes "138 1"; deleting from "138 1" leaves "138 ", which contains a
				// space and is trimmed to "138".
				if (s.length() == 4) {
					if (s.toString().contains(" ")) {
						mVerifyPhoneET.setText(s.subSequence(0, 3));
						mVerifyPhoneET.setSelection(3);
					} else {
						String mNumtemp;
						mNumtemp = (s.subSequence(0, 3) + " " + s
								.subSequence(3, 4));
						mVerifyPhoneET.setText(mNumtemp);
						mVerifyPhoneET.setSelection(mNumtemp.length());
					}
				} else if (s.length() == 9) {
					if (s.charAt(8) == ' ') {
						mVerifyPhoneET.setText(s.subSequence(0, 8));
						mVerifyPhoneET.setSelection(8);
					} else {
						String mNumtemp;
						mNumtemp = (s.subSequence(0, 8) + " " + s
								.subSequence(8, 9));
						mVerifyPhoneET.setText(mNumtemp);
						mVerifyPhoneET.setSelection(mNumtemp.length());
					}
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_remindverify);
		mTitleBackIV = (ImageView) findViewById(R.id.titleBackIV);
		mTitleBackIV.setVisibility(View.VISIBLE);
		mTitleBackIV.setOnClickListener(this);
		mActivity = this;
		mGotoTag = getIntent().getIntExtra("GOTO", -1);
		activityType = getIntent().getIntExtra("REMIND_VERIFY_ACTIVITY_TYPE", -1);
		// Marks the page as not yet verified; the slot-detail callback later switches the status
		// to LOGIN.
		if (mGotoTag != Constant.GOTO_SETTING) {// 说明不是从SettingActivity进入
			PreferenceHelper.setPageStatus(Constant.LOGIN_NOVERIVY);
		}
		mTitleTextTV = (TextView) findViewById(R.id.titleTV);
		// activityType 1, from the "REMIND_VERIFY_ACTIVITY_TYPE" extra, picks the "correct number"
		// title; every other value, including the -1 default, picks "verify number".
		if (activityType == 1) {
			mTitleTextTV.setText("更正本机号码");
		} else {
			mTitleTextTV.setText("验证本机号码");
		}
		mVerifyHintTV = (TextView) findViewById(R.id.verify_hint_TV);
		mVerifyPhoneET = (EditText) findViewById(R.id.verify_phone_ET);
		mVerifySendTV = (TextView) findViewById(R.id.verify_send_TV);
		mVerifySendTV.setOnClickListener(this);
		mVerifyModifyTV = (TextView) findViewById(R.id.verify_modify_TV);
		mVerifyModifyTV.setOnClickListener(this);
		mVerifyBottomHintTV = (TextView) findViewById(R.id.verify_bottom_hint_TV);
		mVerifyPhoneET.addTextChangedListener(new PhoneNumberWatcher());
		mTextLP = new RelativeLayout.LayoutParams(mVerifyBottomHintTV.getLayoutParams());
		mTextLP.addRule(RelativeLayout.CENTER_IN_PARENT);
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		mUserPhoneNum = telephonyManager.getLine1Number();
		isDualPhone = TelephonyManagerHelper.getInstance().isDualMode();
		if (isDualPhone) {// 双模双待手机
			// If the default line number is empty, slot 0 and then slot 1 are tried in turn.
			if (TextUtils.isEmpty(mUserPhoneNum)) {
				mUserPhoneNum = TelephonyManagerHelper.getInstance()
						.getLine1NumberGemini(0);
			}
			if (TextUtils.isEmpty(mUserPhoneNum)) {
				mUserPhoneNum = TelephonyManagerHelper.getInstance()
						.getLine1NumberGemini(1);
			}
		} else {// 单待手机
			if (TelephonyManagerHelper.getInstance().isDualMode()) {// 双卡单待
				mVerifyHintTV.append(Html.fromHtml(
						"<br>双卡手机，只支持输入<font color='#ff0000'>卡槽1</font>中的手机号码"));
				mVerifyHintTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			}
		}

		// Any SIM number shorter than 11 characters is discarded, so the screen falls back to the
		// editable mode.
		if (!TextUtils.isEmpty(mUserPhoneNum) && mUserPhoneNum.length() < 11) {
			mUserPhoneNum = null;
		}
		if (!TextUtils.isEmpty(mUserPhoneNum)) {
			// A "+86" prefix is stripped, so "+8613812345678" leaves the 11 digits that the send
			// check expects.
			if (mUserPhoneNum.startsWith("+86")) {
				mUserPhoneNum = mUserPhoneNum.substring(3);
			}
			// 实号，读取SIM卡号到编辑框，设置不可编辑，弹出系统键盘
			String num = CommonUtils.changeSecretNumberShowType(0, mUserPhoneNum);
			mVerifyPhoneET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
			mVerifyPhoneET.setText(num);
			mVerifyPhoneET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
			mVerifyPhoneET.setGravity(Gravity.CENTER);
			// A disabled field is how onClick later recognises a SIM-read number and skips the
			// send-code request.
			mVerifyPhoneET.setEnabled(false);
			mVerifyPhoneET.setBackgroundColor(getResources().getColor(
					R.color.white));
			mVerifySendTV.setText(R.string.verify_num_confirm_hint);
		} else {// 空号，先移除“编辑”按钮，修改字数限制，修改“验证本机号码”位置
			// Without a SIM number the edit button is hidden, the bottom hint is centred using the
			// rule added at 181, and input is capped at 13 characters.
			mVerifyModifyTV.setVisibility(View.GONE);
			mVerifyBottomHintTV.setLayoutParams(mTextLP);
			mVerifyPhoneET.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
		}
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.titleBackIV:// 返回
				CommonUtils.hideInputMethod(mActivity);
				finish();
				break;
			case R.id.verify_send_TV:// 发送验证码
				// Spaces added by the watcher are stripped, so only an 11-digit string starting
				// with "1" passes; a "+86"-prefixed entry leaves 13 characters and gets the
				// correct-number toast.
				String num = mVerifyPhoneET.getText().toString().replaceAll(" ", "");
				if (num.length() == 11 && num.startsWith("1")) {
					TBS.Page.ctrlClicked(CT.Button, "GetVerifySMS");
					if (!mVerifyPhoneET.isEnabled()) {// 实号
						checkIsNoDetailNone();
					} else {// 空号的情况
						if (isDualPhone) {
							// A typed number that matches either slot's number is treated like a
							// SIM-read number, skipping the code request and the resend limit.
							if (num.equals(TelephonyManagerHelper
									.getInstance().getLine1NumberGemini(0))) {// 卡槽1
								mUserPhoneNum = num;// 切换成实号方式
								checkIsNoDetailNone();
								return;
							} else if (num.equals(TelephonyManagerHelper
									.getInstance().getLine1NumberGemini(1))) {// 卡槽2
								mUserPhoneNum = num;// 切换成实号方式
								checkIsNoDetailNone();
								return;
							}
						}
						// Sending is blocked only while the 60 s timer runs and the field text
						// equals the text saved at the last successful verification.
						if (isSendEnable || !mVerifyPhoneET.getText().toString().equals(lastPhone)) {
							verifyPhoneNum(num);
						} else {
							new MyToast(mActivity).showinfo(getString(R.string.verify_num_limit));
						}
					}
				} else {
					new MyToast(this)
							.showinfo(getString(R.string.input_correct_num));
				}
				break;
			case R.id.verify_modify_TV:// 编辑
				// Unlocks the field for manual entry; clearing it and capping it at 11 characters
				// means the user types the number again.
				mVerifyPhoneET.setEnabled(true);
				mVerifyPhoneET.setPadding(
						DensityUtil.dip2px(mActivity, 20), 0, 0, 0);
				mVerifyPhoneET
						.setBackgroundResource(R.drawable.corners_bg_hollow_edit);
				mVerifyPhoneET
						.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
				mVerifyPhoneET.setText("");
				mVerifyPhoneET.setGravity(Gravity.LEFT
						| Gravity.CENTER_VERTICAL);
				mVerifyPhoneET.setPadding(
						DensityUtil.dip2px(mActivity, 25), 0, 0, 0);
				break;
			default:
				break;
		}
	}

	/**
	 * 用于判断卡槽详情是否为空（实号）
	 */
	private void checkIsNoDetailNone() {
		// Asks ProcessDeal whether the number in mUserPhoneNum has slot details; the callback
		// decides where the user goes next.
		DailApplication.currentSimStatus = 300;
		ProcessDeal mProcessDeal = new ProcessDeal();
		mProcessDeal.setSlotDetailCallback(new ProcessDeal.onSlotDetailCallback() {

			@Override
			public void onResult(EnumSecretNoStatus hasNum) {
				PreferenceHelper
						.setPageStatus(Constant.LOGIN);
				// USED finishes this screen; when opened from settings it sends
				// "SERRET_NUMBER_REFRESH_SLIENCE" instead of starting the main screen.
				if (hasNum == EnumSecretNoStatus.USED) {
					if (mGotoTag == Constant.GOTO_SETTING) {// 此时为更正
						Intent intent = new Intent(
								"SERRET_NUMBER_REFRESH_SLIENCE");
						LocalBroadcastManager.getInstance(mActivity)
								.sendBroadcast(intent);
					} else {
						Intent mData = new Intent(mActivity, MainActivity_STORE_.class);
						startActivity(mData);
					}
					finish();
				} else if (hasNum == EnumSecretNoStatus.BINDING) {
					// 排队激活，1s之后在回来检查是否有号
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							// BINDING re-runs the same query after 1000 ms, and it keeps polling
							// for as long as that status is returned.
							checkIsNoDetailNone();
						}
					}, 1000);
				} else {
					// 没有详情，进入号码购买页
					startActivity(new Intent(mActivity, NumberBuyActivity.class));
					// Any other status opens the purchase screen, also closes the settings screen
					// when entered from there, and broadcasts "FINISH".
					if (mGotoTag == Constant.GOTO_SETTING) {// 更正在此未验证通过，回退更正界面
						SettingActivity.mActivity.finish();
					}
					LocalBroadcastManager.getInstance(mActivity)
							.sendBroadcast(new Intent("FINISH"));
					finish();
				}
			}
		});
		mProcessDeal.IsSlotDetailNone(mActivity, mUserPhoneNum);
	}

	/**
	 * 验证手机号是否允许验证，发送验证短信
	 */
	private void verifyPhoneNum(final String num) {
		showProgressbar();
		// Both network calls run on the shared executor; every UI change is posted back with
		// runOnUiThread.
		DailApplication.executorService.submit(new Runnable() {

			@Override
			public void run() {
				mSecretExsitResponseData = RequestManager
						.invokeSecretExsit(num);
				if (mSecretExsitResponseData != null) {
					// A code is sent only when the existence check returns "false"; null responses
					// show the no-network toast.
					if ("false".equals(mSecretExsitResponseData.getResult())) {
						mSecretCodeSendResponseData = RequestManager
								.invokeSecretCodeSend(num);
						// When the mtop_env resource equals "2", gotoVerify runs whatever the
						// code-send result was.
						if ("2".equals(getString(R.string.mtop_env))) {
							gotoVerify(num);
						} else if (mSecretCodeSendResponseData != null
								&& "true".equals(mSecretCodeSendResponseData.getResult())) {
							gotoVerify(num);
						} else {
							showToast(getString(R.string.error_send));
						}
					} else {
						showToast(getString(R.string.input_notsecret_num));
					}
				} else {
					showToast(getString(R.string.nonet_hint));
				}
				// Posted after any gotoVerify or showToast runnable, so the dialog is dismissed
				// after those run on the UI thread.
				hideProgressbar();
			}
		});
	}

	private void gotoVerify(final String num) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Resets lastPhone and starts the 60 s timer before VerifyNoActivity opens; its
				// result comes back through onActivityResult with request code 0.
				lastPhone = "";
				mCountDownTimer = new VerifyCountDownTimer();
				mCountDownTimer.start();
				Intent mData = new Intent(mActivity, VerifyNoActivity.class);
				mData.putExtra("USER_PHONE_NUM", num);
				mData.putExtra("GOTO", mGotoTag);
				startActivityForResult(mData, 0);
			}
		});
	}

	private void showProgressbar() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mWaitingDialog = CreateDialog.waitingDialog(mActivity, "");
			}
		});
	}

	private void hideProgressbar() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
					mWaitingDialog.dismiss();
				}
			}
		});
	}

	private void showToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new MyToast(mActivity).showinfo(msg);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Saves the formatted field text and clears the field; the resend check compares the
			// field text against this value.
			lastPhone = mVerifyPhoneET.getText().toString();
			mVerifyPhoneET.setText("");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private class VerifyCountDownTimer extends CountDownTimer {
		// 自定义的倒计时方法
		public VerifyCountDownTimer() {
			// 60000 ms total with 1000 ms ticks; only the finish callback does anything.
			super(60000, 1000);
			isSendEnable = false;
		}

		// 当倒计时完成
		@Override
		public final void onFinish() {
			isSendEnable = true;
		}

		// 隔间时间会调用此方法
		@Override
		public final void onTick(long millisUntilFinished) {

		}

	}
}
