/*
 * Shows one shop number's on/off state and lets the user flip it with a switch. onCreate takes the
 * ShopNoDTO from the application's shop cache at the index passed in the intent. Once the views
 * are bound, initTitleView fills the card and arms the switch. A flip goes through the listener,
 * which rejects repeats for five seconds, to setShutdown: handleData sends the switch request and
 * saves on success, then updateUI reverts the switch on failure and queues a server sync that may
 * flip the state again. mIsShutdown is the state all these paths read and toggle, and the switch
 * always shows its opposite.
 */
package com.dorsarix.storephone.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumAutoShutStatus;
import com.dorsarix.storephone.model.EnumSwitchStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopSecretShopOperateNoResponseData;
import com.dorsarix.storephone.network.MtopSecretShopSwitchResponseData;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.view.setting.AutoShutTimeActivity_;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.widget.ProgressDialogHandle;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 显示服务打开状态，用开关控制服务打开/关闭；
 */
@EActivity(R.layout.layout_activity_manage_number_store)
public class ManageActivity_SHORE extends Activity {
	public static final String TAG = "Manage";

	@ViewById(R.id.managePhoneShutdownTV) TextView mManagePhoneShutdownTV;
	@ViewById(R.id.managePhoneStateSB) SwitchButton mManagePhoneStateSB;
	@ViewById(R.id.titleTV) TextView mTitleTV;
	@ViewById(R.id.store_name) TextView mStroreName;
	@ViewById(R.id.titleBackIV) ImageView mTitleBackIV;
	@ViewById(R.id.cardStaffNameTV) TextView mCardStaffNameTV;
	@ViewById(R.id.cardShopNameTV) TextView mCardShopNameTV;
	@ViewById(R.id.cardStateTV) TextView mCardStateTV;
	@ViewById(R.id.cardStateIV) ImageView mCardStateIV;
	@ViewById(R.id.managePhoneTV) TextView mManagePhoneTV;
	@ViewById(R.id.manageAutoStartTV) TextView mManageAutoStartTV;
	/**
	 * True means the number is off; the switch is checked when this is false.
	 */
	private boolean mIsShutdown = true;//是否关机
	/**
	 * Written by handleData and read afterwards by updateUI, so updateUI relies on handleData
	 * having run first.
	 */
	private boolean mSwitchSetRes = true;//我们的服务是否调用成功
	private String mSecretNum;//选中的号码
	private String mPhone;//选中的手机号
	/**
	 * Stays -1 when the intent has no "mIndex" extra, and then no DTO is loaded.
	 */
	private int mCurrentIndex;//从上个页传递过来的位置
	private Activity mActivity;
	private ShutdownSBOnCheckedChangeListener mShutdownSBOnCheckedChangeListener;
	private ShopNoDTO mShopNoDTO = null;
	/**
	 * Cleared by the countDownTimer constructor and set again in its onFinish, giving a
	 * five-second lockout between flips.
	 */
	private boolean isTimerCountDownFinish = true;

	@Click(R.id.titleBackIV)
	void clicktitleBackIV() {
		finish();
	}

	@Click(R.id.manageAutoStartPhoneRL)
	void clickManageAutoStartPhoneRL() {
		Intent intent = new Intent(this, AutoShutTimeActivity_.class);
		// Passes the same index so the settings screen can find the same cached entry; its reply
		// is read in onActivityResult when resultCode is 1.
		intent.putExtra("mIndex", mCurrentIndex);
		startActivityForResult(intent, 0);
	}

	@AfterViews
	void initTitleView() {
		mTitleTV.setText("管理");
		mManagePhoneTV.setText(CommonUtils.changeSecretNumberShowType(0, mSecretNum));
		if (mShopNoDTO != null) {
			mStroreName.setText(mShopNoDTO.getUssdStaffType());
			mManageAutoStartTV.setText(mShopNoDTO.getAutoShutStatus() == EnumAutoShutStatus.OPENED ? "已设置" : "未设置");

			if (mShopNoDTO.getUssdSwitch() == EnumSwitchStatus.OPENED) {
				mCardStateIV.setImageResource(R.drawable.store_icon_card_open);
				mCardStateTV.setText("已由店主开启");
			} else {
				mCardStateIV.setImageResource(R.drawable.store_icon_card_close);
				mCardStateTV.setText("已由店主关闭");
			}
			mCardShopNameTV.setText(mShopNoDTO.getUssdShopName());
			mCardStaffNameTV.setText(mShopNoDTO.getUssdStaffName());
		}
		// With no DTO the switch gets no listener, so flipping it sends no request.
		initSwitchButton();
	}

	private void initSwitchButton() {
		//1、根据已知状态，初始化开关控件的状态
		if (mShopNoDTO != null) {
			// For example, a CLOSED status gives mIsShutdown true and an unchecked switch. The
			// switch is set before the listener is attached, so this first setChecked sends no
			// request.
			mIsShutdown = mShopNoDTO.getSwitchStatus() == EnumSwitchStatus.CLOSED;
			mManagePhoneStateSB.setChecked(mIsShutdown ? false : true);
			//2、根据状态显示界面，显示消息文字
			setShutdownText();

			//3、设置各种监听
			mManagePhoneStateSB.setOnCheckedChangeListener(mShutdownSBOnCheckedChangeListener);

		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;


		mCurrentIndex = getIntent().getIntExtra("mIndex", -1);
		// The DTO is loaded only when the shop data check passes and an index was supplied;
		// otherwise mShopNoDTO stays null.
		if (CommonUtils.checkShopNumInfoCorrect() && mCurrentIndex != -1) {
			mShopNoDTO = DailApplication.shopInfoCacheMap.get(mCurrentIndex);
		}

		if (mShopNoDTO == null) {//当有错误时，号码置空
			mSecretNum = "";
			mPhone = "";
		} else {
			mSecretNum = mShopNoDTO.getSecretNo();
			mPhone = mShopNoDTO.getPhoneNo();
		}

		// Built here because the view-binding step, and with it initSwitchButton, runs only after
		// onCreate has returned.
		mShutdownSBOnCheckedChangeListener = new ShutdownSBOnCheckedChangeListener();

	}

	private void setShutdownText() {
		if (mIsShutdown) {
			mManagePhoneShutdownTV.setText(mActivity.getResources().getString(R.string.turned_off));
		} else {
			mManagePhoneShutdownTV.setText(mActivity.getResources().getString(R.string.turned_on));
		}
	}

	class ShutdownSBOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			//开关机确认时，添加防护，防止过于频繁
			if (isTimerCountDownFinish == false) {
				// Inside the five-second window the change is undone, and no request is sent.
				new MyToast(mActivity).showinfo("开关机太频繁，请5s后重试");
				// The listener is detached while the switch is reset, so the reset does not
				// re-enter this method; it is attached again right after.
				mManagePhoneStateSB.setOnCheckedChangeListener(null);
				mManagePhoneStateSB.setChecked(isChecked ? false : true);//如果是未选中的状态，则按钮是on【关】
				mManagePhoneStateSB.setOnCheckedChangeListener(mShutdownSBOnCheckedChangeListener);
			} else {
				// Checked means on, so checked gives mIsShutdown false.
				mIsShutdown = isChecked ? false : true;
				setShutdown();
				// The lockout starts together with the request, so a second flip three seconds
				// later is rejected.
				new countDownTimer().start();
			}

		}

	}

	private void setShutdown() {
		new ProgressDialogHandle(this) {
			@Override
			public void updateUI() {
				if (mSwitchSetRes) {
					setShutdownText();
				} else {
					// On failure, mIsShutdown is toggled back and the switch is reset without
					// firing the listener. The text is left alone because it never showed the
					// failed state.
					mIsShutdown = !mIsShutdown;
					mManagePhoneStateSB.setOnCheckedChangeListener(null);
					mManagePhoneStateSB.setChecked(!mIsShutdown);
					mManagePhoneStateSB.setOnCheckedChangeListener(mShutdownSBOnCheckedChangeListener);
				}
				//设置完按钮，重新到服务器获取当前的这个号的设置的状态
				DailApplication.executorService.submit(new Runnable() {

					@Override
					public void run() {
						// The sync is queued after both success and failure, on the application's
						// executor and not on this thread.
						synchronizeWithServer();
					}
				});
			}

			@Override
			public String[] initialContent() {
				return null;
			}

			@Override
			public void handleData() {
				MtopSecretShopSwitchResponseData mSecretShopSwitchResponseData = RequestManager
						.invokeSecretNoSwitch(mSecretNum, mIsShutdown ? "0" : "1");
				// Only a result string equal to "true" counts as success; a null response, an
				// empty result or any other text sets mSwitchSetRes false.
				if (mSecretShopSwitchResponseData == null || TextUtils.isEmpty(mSecretShopSwitchResponseData.getResult()) || !mSecretShopSwitchResponseData.getResult().equals(("true"))) {
					mSwitchSetRes = false;
				} else {
					mSwitchSetRes = true;
					// The local copy is updated only after the server accepted the change.
					saveShutDownStateToXML();
				}
			}

		}.show(0);
	}

	//更新本地XML文件信息
	private void saveShutDownStateToXML() {
		// mShopNoDTO is the object held in shopInfoCacheMap, so setting its status also updates
		// the cache entry.
		EnumSwitchStatus tmpStatus = (mIsShutdown) ? EnumSwitchStatus.CLOSED : EnumSwitchStatus.OPENED;
		mShopNoDTO.setSwitchStatus(tmpStatus);

		// The stored list is handled apart from the cache. Every entry whose secret number matches
		// gets the new status, and then the whole list is written back.
		List<ShopNoDTO> tmpShopList = PreferenceHelper.getShopNoInfo();
		if (tmpShopList == null || DailApplication.shopInfoCacheMap == null || mShopNoDTO == null) {//错误记录
			Log.e(TAG, "店铺号数据异常");
			return;
		}
		for (int i=0; i<tmpShopList.size(); i++) {
			if (tmpShopList.get(i).getSecretNo().equals(mShopNoDTO.getSecretNo())) {
				tmpShopList.get(i).setSwitchStatus(tmpStatus);
			}
		}

		PreferenceHelper.setShopNoinfo(tmpShopList);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//设置完自动开关机时间后，修改自动开关机设置提示
		if (resultCode == 1) {
			boolean autoST = data.getBooleanExtra("SERRET_AUTOSHUT", false);
			if (autoST) {
				mManageAutoStartTV.setText("已设置");
			} else {
				mManageAutoStartTV.setText("未设置");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called from synchronizeWithServer on an executor thread, so all UI work goes through
	 * runOnUiThread. It shows a toast, then redraws the text and the switch from mIsShutdown with
	 * the listener detached.
	 */
	private void upDateUI() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new MyToast(mActivity).showinfo("接口调用失败，请稍后重试");
				setShutdownText();
				mManagePhoneStateSB.setOnCheckedChangeListener(null);
				mManagePhoneStateSB.setChecked(!mIsShutdown);
				mManagePhoneStateSB.setOnCheckedChangeListener(mShutdownSBOnCheckedChangeListener);
			}

		});
	}

	/**
	 * Fetches the details for mPhone and compares the server status of the entry with the same
	 * secret number against the DTO's status. On a mismatch it flips mIsShutdown, saves and
	 * refreshes. For example: the user turns the number on, the request succeeds, and the DTO
	 * becomes OPENED; if the server then reports another status, mIsShutdown becomes true again,
	 * CLOSED is stored and the switch is unchecked.
	 */
	private void synchronizeWithServer() {
		MtopSecretShopOperateNoResponseData mSlotGetResponseData =
				RequestManager.invokeGetShopNoDetail(mPhone);

		// A null response or an empty result leaves everything unchanged.
		if (mSlotGetResponseData == null || mSlotGetResponseData.getResult() == null ||
				mSlotGetResponseData.getResult().size() <= 0) {
			return;
		}
		for (int i=0; i<mSlotGetResponseData.getResult().size(); i++) {
			if (mSlotGetResponseData.getResult().get(i).getSecretNo().equals(mSecretNum)) {
				boolean serverState = mSlotGetResponseData.getResult().get(i).getSwitchStatus()
						== (mShopNoDTO.getSwitchStatus());

				if (serverState)
					return;//服务器同步，如果就是这个状态，则不做变动;如果不是，则按照服务器的绑定来做
				else {
					mIsShutdown = !mIsShutdown;
					saveShutDownStateToXML();
					upDateUI();
				}
				// Only the first entry with a matching secret number is looked at.
				return;
			}

		}
	}

	//开/关机控件的时间延时防护
	private class countDownTimer extends CountDownTimer {
		/**
		 * Runs for 5000 ms with 1000 ms ticks; onTick does nothing. The flag is cleared in the
		 * constructor, so the lockout starts as soon as the timer is created.
		 */
		public countDownTimer() {
			super(5000, 1000);
			isTimerCountDownFinish = false;
		}

		@Override
		public final void onFinish() {
			isTimerCountDownFinish = true;
		}

		@Override
		public final void onTick(final long millisUntilFinished) {
		}
	}

}
