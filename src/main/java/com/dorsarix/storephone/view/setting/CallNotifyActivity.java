/*
 * Screen for choosing how incoming calls to the shop numbers are announced, and for turning
 * announcement on or off for each number slot. onCreate picks the starting mode from
 * DailApplication.isOpenUssd (1 for USSD based, 2 for regular). initView then shows a row with a
 * switch for each of up to three slots of DailApplication.shopInfoCacheMap that is USED and has a
 * secret number. Tapping a mode row changes mNotifyCategory and the check marks at once, sends the
 * change to the server off the UI thread and rolls it back on failure. In mode 1 a slot switch
 * goes to the server, otherwise it is stored through PreferenceHelper, and leaving by back saves
 * the mode.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.EnumSwitchStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopDorsarixSecretConstantResponseData;
import com.dorsarix.storephone.utils.PhoneNumberSPUtil;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.RequestManager;
import com.dorsarix.storephone.utils.SecurityPermissionUtils;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;

/**
 * 来电提醒界面
 */
public class CallNotifyActivity extends Activity implements View.OnClickListener {

	/**
	 * Waiting dialog shared by both server calls; each call replaces it before submitting its
	 * request and dismisses it once the result is known.
	 */
	private AliDialog mWaitingDialog;
	
	/**
	 * Row, label and switch for slot 0; the next two groups hold the same for slots 1 and 2, and
	 * each stays null until initView finds a usable number in that slot.
	 */
	private RelativeLayout mCallNotifyAlias0RL;
	private TextView mCallNotifyAlias0TV;
	private SwitchButton mSettingNotifyAlias0SB;
	private RelativeLayout mCallNotifyAlias1RL;
	private TextView mCallNotifyAlias1TV;
	private SwitchButton mSettingNotifyAlias1SB;
	private RelativeLayout mCallNotifyAlias2RL;
	private TextView mCallNotifyAlias2TV;
	private SwitchButton mSettingNotifyAlias2SB;
	
	/**
	 * Mode rows; the check image inside each row marks which mode is selected.
	 */
	private RelativeLayout mCallNotifyRecommendRL;
	private ImageView mCallNotifyRecommendCheckIV;
	private RelativeLayout mCallNotifyCommonRL;
	private ImageView mCallNotifyCommonCheckIV;
	
	// 1: 全网来电提醒(USSD), 2: 常规来电提醒
	private int mNotifyCategory = -1;
	/**
	 * Mode held before the latest tap on a mode row, so a failed server call can restore it; it
	 * stays -1 until the first tap.
	 */
	private int mLastNotifyCategory = -1;
	
	/**
	 * Builds the title from the selected shop's secret number, falling back to the generic title
	 * when the cache is null, empty or has no entry at mCurrentSelectShopIndex.
	 */
	private void initTitleView() {
		String titleInfo = "店铺手机号来电提醒";
		
		if(DailApplication.shopInfoCacheMap != null && DailApplication.shopInfoCacheMap.size() > 0){
			ShopNoDTO dto = DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex);
			if(dto != null){
				titleInfo = "店铺手机号" + dto.getSecretNo() + "来电提醒";
			}
		}
		
		TextView titleTV = (TextView) findViewById(R.id.titleTV);
		titleTV.setText(titleInfo);
		View titleBackIV = findViewById(R.id.titleBackIV);
		titleBackIV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The title arrow goes through onBackPressed so the mode is saved the same way as
				// with the system back key.
				onBackPressed();
			}});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Regular mode needs the float window permission, so it is checked again each time the
		// screen returns to the foreground, e.g. after the user comes back from system settings.
		if (mNotifyCategory == 2) {
			SecurityPermissionUtils.checkFloatWindowPermission(this,
					getString(R.string.incall_float_windows_permission_hint));
		}
	}
	
	
	/**
	 * Reveals and fills the row for each usable slot; it runs again after a successful mode change
	 * to refresh the switches, and it only ever makes rows visible, never hides them.
	 */
	private void initView(){
		//当前店铺信息
		for(int i=0; i<DailApplication.shopInfoCacheMap.size(); i++){
			ShopNoDTO slotinfo = DailApplication.shopInfoCacheMap.get(i);
			// Slots that are null, not USED or have an empty secret number are skipped.
			if(slotinfo != null && slotinfo.getStatus() == EnumSecretNoStatus.USED && !TextUtils.isEmpty(slotinfo.getSecretNo())){
				//可用的N号
				switch(i){
				case 0:
					mCallNotifyAlias0RL = (RelativeLayout) findViewById(R.id.call_notify_0RL);
					mCallNotifyAlias0RL.setVisibility(View.VISIBLE);
					
					mCallNotifyAlias0TV = (TextView) findViewById(R.id.call_notify_alias0TV);
					// Label is the staff name followed by the last three characters of the secret
					// number, e.g. a number ending in 789 shows the name then 789.
					mCallNotifyAlias0TV.setText(slotinfo.getUssdStaffName() + slotinfo.getSecretNo().substring(slotinfo.getSecretNo().length()-3, slotinfo.getSecretNo().length()));
					
					mSettingNotifyAlias0SB = (SwitchButton) findViewById(R.id.call_notify_alias0SB);
					// The listener is detached before setChecked so loading the stored state sends
					// no server request and writes no preference, then attached again.
					mSettingNotifyAlias0SB.setOnCheckedChangeListener(null);
					// Switch state comes from the server's slot flag when USSD is on, and from the
					// locally stored per-slot flag otherwise.
					if((DailApplication.isOpenUssd && slotinfo.getUssdSwitch() == EnumSwitchStatus.OPENED) ||
							(!DailApplication.isOpenUssd && PreferenceHelper.getNotifyNumberByID(i))){
						mSettingNotifyAlias0SB.setChecked(true);
					}else{
						mSettingNotifyAlias0SB.setChecked(false);
					}
					mSettingNotifyAlias0SB.setOnCheckedChangeListener(new CallNotifyOnCheckedChangeListener(0));
					break;
				case 1:
					mCallNotifyAlias1RL = (RelativeLayout) findViewById(R.id.call_notify_1RL);
					mCallNotifyAlias1RL.setVisibility(View.VISIBLE);
					
					mCallNotifyAlias1TV = (TextView) findViewById(R.id.call_notify_alias1TV);
					mCallNotifyAlias1TV.setText(slotinfo.getUssdStaffName() + slotinfo.getSecretNo().substring(slotinfo.getSecretNo().length()-3, slotinfo.getSecretNo().length()));
					
					mSettingNotifyAlias1SB = (SwitchButton) findViewById(R.id.call_notify_alias1SB);
					mSettingNotifyAlias1SB.setOnCheckedChangeListener(null);
					if((DailApplication.isOpenUssd && slotinfo.getUssdSwitch() == EnumSwitchStatus.OPENED) ||
							(!DailApplication.isOpenUssd && PreferenceHelper.getNotifyNumberByID(i))){
						mSettingNotifyAlias1SB.setChecked(true);
					}else{
						mSettingNotifyAlias1SB.setChecked(false);
					}
					mSettingNotifyAlias1SB.setOnCheckedChangeListener(new CallNotifyOnCheckedChangeListener(1));
					break;
				case 2:
					mCallNotifyAlias2RL = (RelativeLayout) findViewById(R.id.call_notify_2RL);
					mCallNotifyAlias2RL.setVisibility(View.VISIBLE);
					
					mCallNotifyAlias2TV = (TextView) findViewById(R.id.call_notify_alias2TV);
					mCallNotifyAlias2TV.setText(slotinfo.getUssdStaffName() + slotinfo.getSecretNo().substring(slotinfo.getSecretNo().length()-3, slotinfo.getSecretNo().length()));
					
					mSettingNotifyAlias2SB = (SwitchButton) findViewById(R.id.call_notify_alias2SB);
					mSettingNotifyAlias2SB.setOnCheckedChangeListener(null);
					if((DailApplication.isOpenUssd && slotinfo.getUssdSwitch() == EnumSwitchStatus.OPENED) 
							||
							(!DailApplication.isOpenUssd && PreferenceHelper.getNotifyNumberByID(i))){
						mSettingNotifyAlias2SB.setChecked(true);
					}else{
						mSettingNotifyAlias2SB.setChecked(false);
					}
					mSettingNotifyAlias2SB.setOnCheckedChangeListener(new CallNotifyOnCheckedChangeListener(2));
					break;
				}
			}
		}

		mCallNotifyRecommendRL = (RelativeLayout) findViewById(R.id.call_notify_recommendRL);
		mCallNotifyRecommendCheckIV = (ImageView) findViewById(R.id.call_notify_recommend_checkIV);
		mCallNotifyRecommendRL.setOnClickListener(this);
		
		mCallNotifyCommonRL = (RelativeLayout) findViewById(R.id.call_notify_commonRL);
		mCallNotifyCommonCheckIV = (ImageView) findViewById(R.id.call_notify_common_checkIV);
		mCallNotifyCommonRL.setOnClickListener(this);
		
		// Carrier data cached from an earlier server response; when it is null only the telecom
		// check and the USSD flag decide which mark is shown.
		MtopDorsarixSecretConstantResponseData mobileAttr = PreferenceHelper.getCacheInfo();
		//电信用户、受限的联通号段用户或未开启USSD时，选中常规模式
		if (PhoneNumberSPUtil.isChinaTelecom(PreferenceHelper.getUserPhoneNum()) ||
				(null != mobileAttr && !mobileAttr.isCuccUssdSwitch() && null != mobileAttr.getSemgment() && isChinaUnicom(mobileAttr.getSemgment(), PreferenceHelper.getUserPhoneNum()))
				||!DailApplication.isOpenUssd ) {
			mCallNotifyCommonCheckIV.setVisibility(View.VISIBLE);
		}else{
			mCallNotifyRecommendCheckIV.setVisibility(View.VISIBLE);
			
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_call_notify);
		// The starting mode follows the application's USSD flag; onResume and the switch listeners
		// read it later.
		if(DailApplication.isOpenUssd){
			mNotifyCategory = 1;
		}else{
			mNotifyCategory = 2;
		}
		initTitleView();
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_notify_recommendRL:
			// This test is the negation of the first two terms initView uses to pick regular mode:
			// a telecom number, or a unicom number in a listed segment while the unicom USSD
			// switch is off, cannot use mode 1.
			MtopDorsarixSecretConstantResponseData mobileAttr = PreferenceHelper.getCacheInfo();
			/*
			 * 只要不是电信用户，且不是受限的联通号段用户，则可使用全网来电提醒
			 */
			if (!PhoneNumberSPUtil.isChinaTelecom(PreferenceHelper.getUserPhoneNum()) &&
					(null == mobileAttr || mobileAttr.isCuccUssdSwitch() || 
							null == mobileAttr.getSemgment() 
							|| !isChinaUnicom(mobileAttr.getSemgment(), PreferenceHelper.getUserPhoneNum()))) {
				mLastNotifyCategory = mNotifyCategory;
				mNotifyCategory = 1;
				mCallNotifyRecommendCheckIV.setVisibility(View.VISIBLE);
				mCallNotifyCommonCheckIV.setVisibility(View.INVISIBLE);
				// The marks are switched before the request. setUSSDTypeToServer restores the
				// previous mode if the request fails.
				setUSSDTypeToServer(true);
			}else{
				MyToast toast = new MyToast(this);
				toast.showinfo(getString(R.string.incall_ussd_unavailable));
			}
			break;
		case R.id.call_notify_commonRL:
			// Choosing regular mode checks the float window permission first; the mode and marks
			// switch at once and setUSSDTypeToServer(false) rolls them back if the server call
			// fails.
			SecurityPermissionUtils.checkFloatWindowPermission(this,
					getString(R.string.incall_float_windows_permission_hint));
			mLastNotifyCategory = mNotifyCategory;
			mNotifyCategory = 2;
			mCallNotifyCommonCheckIV.setVisibility(View.VISIBLE);
			mCallNotifyRecommendCheckIV.setVisibility(View.INVISIBLE);
			setUSSDTypeToServer(false);
			break;
		}
	}
	
	/**
	 * Returns true when the number starts with any listed segment, e.g. segments {"130","156"} and
	 * a number starting 156 give true; a null or blank number, or a null or empty array, gives
	 * false, and matching uses the untrimmed number.
	 */
	private boolean isChinaUnicom(String[] semgment , String mobile) {
		boolean isChinaUnicom = false;

		if (null != mobile && null != semgment && semgment.length != 0 && mobile.trim().length() > 0) {

			for (int i = 0 ; i < semgment.length ;i++) {
				if (mobile.startsWith(semgment[i])) {
					return true;
				}
			}
		}

		return isChinaUnicom;
	}
	
	/**
	 * Sends whether mode 1 is on, running the request on the shared executor and handling the
	 * result on the UI thread, where the dialog is dismissed before either outcome.
	 */
	private void setUSSDTypeToServer(final boolean isOpen) {
		mWaitingDialog = CreateDialog.waitingDialog(this, "");
		DailApplication.executorService.submit(new Runnable() {
			public void run() {
				final boolean ret = RequestManager.invokeSetIncomeUSSD(isOpen);
				runOnUiThread(new Runnable() {
					public void run() {
						AliDialog.dismiss(CallNotifyActivity.this, mWaitingDialog);
						// On failure the previous mode is restored. On success the rows are
						// rebuilt by initView.
						if (!ret) {
							Toast.makeText(CallNotifyActivity.this, R.string.relogin_error, Toast.LENGTH_SHORT).show();
							// Any previous mode other than 2 restores mode 1; onClick always sets
							// mLastNotifyCategory before calling here.
							if(mLastNotifyCategory == 2){
								mNotifyCategory = 2;
								mCallNotifyCommonCheckIV.setVisibility(View.VISIBLE);
								mCallNotifyRecommendCheckIV.setVisibility(View.INVISIBLE);
							}else{
								mNotifyCategory = 1;
								mCallNotifyRecommendCheckIV.setVisibility(View.VISIBLE);
								mCallNotifyCommonCheckIV.setVisibility(View.INVISIBLE);
								
							}
						}else{
							initView();
						}
					}
				});
			}
		});
	}
	
	/**
	 * Sends one slot's announcement flag, keyed by its secret number; its only caller is the
	 * switch listener while mode 1 is active.
	 */
	private void setUSSDSwitchToServer(final int slotID, final String sercetNo,
			final boolean isOpen) {
		mWaitingDialog = CreateDialog.waitingDialog(this, "");
		DailApplication.executorService.submit(new Runnable() {
			public void run() {
				final boolean ret = RequestManager.invokeSetIncomeCallAlert(sercetNo, isOpen);
				// Only a failed request touches the UI, and it puts the slot's switch back to
				// the value it had before the request.
				if (!ret) {
					runOnUiThread(new Runnable() {
						public void run() {
							AliDialog.dismiss(CallNotifyActivity.this, mWaitingDialog);
							Toast.makeText(CallNotifyActivity.this, R.string.relogin_error, Toast.LENGTH_SHORT)
									.show();
							switch (slotID) {
							case 0:
								// The switch already shows the new value, so the opposite of
								// isOpen is the state before the tap.
								restoreSwitch(mSettingNotifyAlias0SB, 0, !isOpen);
								break;
							case 1:
								restoreSwitch(mSettingNotifyAlias1SB, 1, !isOpen);
								break;
							case 2:
								restoreSwitch(mSettingNotifyAlias2SB, 2, !isOpen);
								break;
							}
						}
					});
				}
				AliDialog.dismiss(CallNotifyActivity.this, mWaitingDialog);
			}
		});
	}
	
	/**
	 * Sets a switch without firing its listener, so undoing a failed change sends no second
	 * request; a fresh listener for the same slot is attached afterwards.
	 */
	private void restoreSwitch(SwitchButton sb, int slotID, boolean checked) {
		sb.setOnCheckedChangeListener(null);
		sb.setChecked(checked);
		sb.setOnCheckedChangeListener(new CallNotifyOnCheckedChangeListener(slotID));
	}
	
	/**
	 * Per-slot listener; index is the slot number, used both to look up the secret number in the
	 * cache and as the preference key.
	 */
	class CallNotifyOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
		private int index = 0;
		public CallNotifyOnCheckedChangeListener(int index){
			this.index = index;
		}
		
		
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// The mode is read at tap time, so a slot change follows whichever mode is marked,
			// even one the server has not confirmed yet.
			if(mNotifyCategory == 1){
				setUSSDSwitchToServer(index, DailApplication.shopInfoCacheMap.get(index).getSecretNo(), isChecked);
			}else{
				PreferenceHelper.setNotifyNumberByID(index, isChecked);
			}
		}
		
	}

	/**
	 * Stores whatever mode is current at exit and finishes with result code 11 for the calling
	 * screen.
	 */
	@Override
	public void onBackPressed() {
		PreferenceHelper.setNotifyCategory(mNotifyCategory);
		setResult(11);
		finish();
	}
}
