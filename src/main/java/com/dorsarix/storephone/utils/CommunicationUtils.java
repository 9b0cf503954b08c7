/*
 * Handles call-log and contact lookups through the content resolver, and runs the app's
 * outgoing-call flow. `call` checks an input that is either a plain number or a "secretNo,peerNo"
 * pair against the current shop slot, the restriction list and digit rules. It then dials
 * directly, asks the server for a turbo call through `turboCall`, or dials the pair with a
 * trailing "#" when there is no network. `realyCall` does the actual dialing: it picks a SIM on
 * dual-SIM devices and sets `DailApplication.passOutGoing` and `needShowOutGoingCall` before each
 * dial. The static `mSelectCardDialog` is shared between the dialog builders and their click
 * listeners. `judgeIsCallToVirtualNumber` queries the server on the shared executor and may send a
 * local broadcast with a caller hint.
 */
package com.dorsarix.storephone.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.network.MtopSecretShopCalledGetResponseData;
import com.dorsarix.storephone.network.MtopSecretShopPushCallResponseData;
import com.dorsarix.storephone.widget.AliDialog;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MyToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class CommunicationUtils {
	private static DorsaRixLog logger = DorsaRixLog.getLogger(CommunicationUtils.class.getSimpleName());
	public static AliDialog mWaitingDialog;
	/**
	 * Holds whichever SIM-selection dialog `realyCall` or `callByOrigin` built last; the click
	 * listeners read it back to find buttons and to dismiss it, so a newer dialog replaces the
	 * reference.
	 */
	public static AliDialog mSelectCardDialog;

	/**
	 * Deletes the call-log row whose `_ID` equals the argument and returns the number of rows
	 * removed, which is 0 when nothing matches.
	 */
	public static int delCallLog(String CallLogId) {
		ContentResolver resolver = DailApplication.mContext.getContentResolver();
		return 	resolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?", new String[] {CallLogId});
	}

	public static void updateMissCallLogToRead(String id) {
		ContentValues values = new ContentValues();
		values.put(CallLog.Calls.NEW, "0");
		// Setting `NEW` to 0 marks the missed call as seen; an id with no matching row updates
		// nothing.
		DailApplication.mContext.getContentResolver().update(CallLog.Calls.CONTENT_URI, values, "_id=?", new String[]{"" + id});
	}
	
	public static String queryContactIDByNumber(String phoneNumber){
		ContentResolver resolver = DailApplication.mContext.getContentResolver();
		String id = null;
		// `PhoneLookup` matches the number the way the contacts provider normalises numbers, so
		// formatting differences still find the contact; only the first row's `_ID` is returned,
		// and the result is null when nothing matches or the query throws.
		Cursor cursor = resolver.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNumber),
				new String[] { BaseColumns._ID },
				  null,
				null,
				null);
		try {	
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				id = cursor.getString(0);	
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			// The cursor is closed on every path, including after a caught exception.
			if(cursor != null){
				cursor.close();
			}
		}
		return id;
		
	}
	
	public static void delAllCallLogByNumber(String phoneNumber) {
		ContentResolver resolver = DailApplication.mContext.getContentResolver();
		// Matches both the bare number and the number followed by the `qxxh_calllog_tail` string
		// resource, so entries stored in either form are removed.
		Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls._ID },
				CallLog.Calls.NUMBER + "=? OR " + CallLog.Calls.NUMBER + " = ?",
				new String[]{phoneNumber, phoneNumber + DailApplication.mContext.getResources().getString(R.string.qxxh_calllog_tail)}, 
				null);
		try {	
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				for(int i = 0; i < cursor.getCount(); i++){
					cursor.moveToPosition(i);
					String id = cursor.getString(0);
					// Rows are deleted one at a time by `_ID` while the query cursor is still
					// open; any exception is printed and ends the loop early.
					resolver.delete(CallLog.Calls.CONTENT_URI, CallLog.Calls._ID + "=?", new String[] {id});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if(cursor != null){
				cursor.close();
			}
		}
	}

	//判断号码是否合法
	public static boolean jugerPhoneNumberIsIllegal(String phoneNumber){
		// Returns true when the checked part is digits only, allowing one leading "+"; for example
		// "X,+8612345" checks "+8612345", strips the plus and passes, while "12a45" fails.
		String phoneNumByJudge;
		boolean isDigital = false;
		// When the input has a comma, only the second field is checked and any third field is
		// ignored.
		final String[] PhoneNumbers = phoneNumber.split(",");
		if (PhoneNumbers != null && PhoneNumbers.length>1) {
			phoneNumByJudge = PhoneNumbers[1];
		} else {
			phoneNumByJudge = phoneNumber;
		}
		// A plus counts only at position 0; a plus anywhere else fails the digit test.
		if(phoneNumByJudge.indexOf("+") == 0){
			if(TextUtils.isDigitsOnly(phoneNumByJudge.substring(1).replace(",", ""))){
				isDigital = true;
			}
		}else{
			if(TextUtils.isDigitsOnly(phoneNumByJudge.replace(",", ""))){
				isDigital = true;
			}
		}
		return isDigital;
	}
	
	//判断是否是正常手机号
	public static boolean isNormalMobile(String phoneNumber) {
		// Same digit test as `jugerPhoneNumberIsIllegal`, but a number without a leading plus must
		// also be exactly 11 characters and start with "1"; for example "13800000000" is true and
		// "0571123" is false, while any all-digit number with a leading plus passes.
		String phoneNumByJudge;
		boolean isDigital = false;
		final String[] PhoneNumbers = phoneNumber.split(",");
		if (PhoneNumbers != null && PhoneNumbers.length>1) {
			phoneNumByJudge = PhoneNumbers[1];
		} else {
			phoneNumByJudge = phoneNumber;
		}
		if(phoneNumByJudge.indexOf("+") == 0){
			if(TextUtils.isDigitsOnly(phoneNumByJudge.substring(1).replace(",", ""))){
				isDigital = true;
			}
		}else{
			if(TextUtils.isDigitsOnly(phoneNumByJudge.replace(",", ""))){
				isDigital = true;
			}
			if(phoneNumByJudge.length() != 11 || !phoneNumByJudge.startsWith("1")){
				isDigital = false;
			}
		}
		return  isDigital;
	}
	
	//判断号码是否在限制范围
	private static String judgeNumberIsInRestrict(Activity activity, String inputNum) {
		// Maps the restriction type from `PhoneNumberSPUtil.numberIsInRestrict` to a message: 1, 2
		// and 3 each have their own string, and any other value returns null, which `call` treats
		// as not restricted.
		String mAlertMess = null;
		int phoneType = PhoneNumberSPUtil.numberIsInRestrict(inputNum);
		if (phoneType == 1) {
			mAlertMess = activity.getString(R.string.number_sp_call_restrict);
		} else if (phoneType == 2) {
			mAlertMess = activity.getString(R.string.number_bank_call_restrict);
		} else if (phoneType == 3) {
			mAlertMess = activity.getString(R.string.number_vsp_call_restrict);
		}
		return mAlertMess;
	}
	
	public static void call(final Activity activity, final String inputNum) {
		if (TextUtils.isEmpty(inputNum)) {
			MyToast t = new MyToast(activity);
			t.showinfo(activity.getString(R.string.call_number_illegal));
		} else {
			ShopNoDTO mSlotDTO; //当前座机号
			// The stored shop list takes priority over `shopInfoCacheMap`; both are indexed by
			// `mCurrentSelectShopIndex`, so that index must be valid for whichever source is used.
			List<ShopNoDTO> arrayList = PreferenceHelper.getShopNoInfo();
			if (arrayList != null && arrayList.size() > 0) { //从本地取
				mSlotDTO = arrayList.get(DailApplication.mCurrentSelectShopIndex);
			} else {
				mSlotDTO =  DailApplication.shopInfoCacheMap.get(DailApplication.mCurrentSelectShopIndex);
			}
			//判断坐席号是否正常
			if (mSlotDTO == null || 
					(mSlotDTO != null && mSlotDTO.getStatus() != EnumSecretNoStatus.USED)) {
				// Reached when no slot exists or its status is anything but `USED`; no call is
				// placed.
				MyToast t = new MyToast(activity);
				t.showinfo(activity.getString(R.string.secret_none));
				return;
			}
			String realNumber = "";
			// For a pair such as "S,P", only P is filtered and checked against restrictions; S is
			// kept as given and `realNumber` becomes "S," plus the filtered P.
			final String[] PhoneNumbers = inputNum.split(",");
			if (PhoneNumbers != null && PhoneNumbers.length>1) {
				PhoneNumbers[1] = PhoneNumberSPUtil.filterNumber(PhoneNumbers[1]);
				realNumber = PhoneNumbers[0] + "," + PhoneNumbers[1];
				String alertMess = judgeNumberIsInRestrict(activity, PhoneNumbers[1]);
				//判断号码是否是限制
				if (!TextUtils.isEmpty(alertMess)) {
					MyToast t = new MyToast(activity);
					t.showinfo(alertMess);
					return;
				}
			} else {
				realNumber = PhoneNumberSPUtil.filterNumber(inputNum);
				String alertMess = judgeNumberIsInRestrict(activity, realNumber);
				//判断号码是否是限制
				if (!TextUtils.isEmpty(alertMess)) {
					MyToast t = new MyToast(activity);
					t.showinfo(alertMess);
					return;
				}
			}
			// Checks run in this order: the digit test on the whole `realNumber`, a direct dial
			// when there is no second field, then a peer shorter than 5 characters, then a peer
			// that is not a mobile number, and finally the network decides between turbo and
			// pass-through.
			if (!jugerPhoneNumberIsIllegal(realNumber)) {
				MyToast t = new MyToast(activity);
				t.showinfo(activity.getString(R.string.call_number_illegal));
			} else if (PhoneNumbers.length < 2) { //没有小号时直接拨打
				realyCall(activity, realNumber);
			} else if (PhoneNumbers[1].length() < 5) { //号码不足5位给出提示
				MyToast t = new MyToast(activity);
				t.showinfo(activity.getString(R.string.dail_alert));
			} else if (!PhoneNumberSPUtil.isMobileNumber(PhoneNumbers[1])) { //错误号码给出提示
				MyToast t = new MyToast(activity);
				t.showinfo(activity.getString(R.string.dail_hint));
			} else {
				// Records the peer number before either dialing path starts.
				DailApplication.mOutGoingNumber = PhoneNumbers[1];
				//判断网络状态
				boolean isAvilable = PhoneInfoHelper.checkNetwork();
				if (isAvilable) {
					//turbo呼叫
					String id = PhoneNumbers[0] + "," + PhoneNumbers[1];
					// The "secret,peer" pair is passed as the fallback dial string that
					// `turboCall` uses when the server request fails.
					turboCall(activity, PhoneNumbers[0], PhoneNumbers[1], id);
				} else {
					//透传呼叫
					realyCall(activity, realNumber + "#");
				}
			}
		}
	}
	
	//透传呼叫
	public static void realyCall(final Activity activity, final String inputNum) {
		// Any exception while dialing is logged, the outgoing-call flags are cleared and the user
		// is told that the call failed.
		try {
			logger.info("realyCall number = " + inputNum);
			// A stored value of -1 means no default SIM has been chosen yet.
			int userSelectSim = PreferenceHelper.getUserSelectSim();
			
			// Dual-SIM devices dial through `TelephonyManagerHelper` with a SIM index; single-SIM
			// devices fire an `ACTION_CALL` intent.
			boolean isDouble = TelephonyManagerHelper.getInstance().isDualMode();
			if (isDouble) {
				if (userSelectSim == -1) {
					String callBackTitle = "默认手机卡设置";
					String callBackMsg = "请选择" + PreferenceHelper.getUserPhoneNum() + "的默认手机卡呼出\n可到“设置”中修改若拨打不成功，可尝试到“设置”中修改默认手机卡。";
					// The button re-reads `getUserSelectSim`, so a SIM saved while the dialog is
					// open is the one used; if it is still -1, a toast is shown and the dialog
					// stays open.
					mSelectCardDialog = CreateDialog.selectSimDialog(activity, 
							callBackTitle, callBackMsg, "确定呼出", 
							new View.OnClickListener(){

								@Override
								public void onClick(View v) {
									// This listener runs after `realyCall` has returned, so
									// exceptions thrown while dialing here are not caught by its
									// catch block.
									int simIndex = PreferenceHelper.getUserSelectSim();
									if (simIndex == -1) {
										MyToast t = new MyToast(activity);
										t.showinfo("你还没有选择手机卡");
									} else {
										AliDialog.dismiss(activity, mSelectCardDialog);
										DailApplication.passOutGoing = true;
										DailApplication.needShowOutGoingCall = true;
										TelephonyManagerHelper.getInstance().call(inputNum, simIndex);
									}
								}
						
					});
				} else {
					// Both flags are set just before each dial; the catch block resets them to
					// false when dialing throws.
					DailApplication.passOutGoing = true;
					DailApplication.needShowOutGoingCall = true;
					TelephonyManagerHelper.getInstance().call(inputNum, userSelectSim);
				}
			} else {
				// `Uri.fromParts` encodes the number, so "," and a trailing "#" stay part of the
				// dialed string instead of being read as URI syntax.
				Uri uri = Uri.fromParts("tel", inputNum, null);
				Intent it = new Intent(Intent.ACTION_CALL, uri);
				DailApplication.passOutGoing = true;
				DailApplication.needShowOutGoingCall = true;
				activity.startActivity(it);
			}
		} catch (Exception e) {
			logger.error("call error: " + e.toString());
			DailApplication.passOutGoing = false;
			DailApplication.needShowOutGoingCall = false;
			MyToast t = new MyToast(activity);
			t.showinfo("呼叫失败");
		}
	}
	
	/**
	 * turbo呼叫
	 * @param secretNo 座机号
	 * @param userInputNo 对方号码
	 */
	public static void turboCall(final Activity activity, final String secretNo, final String userInputNo, final String phoneNumber) {
		
		// Success means the response is non-null and its result equals "true"; the request runs on
		// the shared `executorService`.
		FutureTask<Boolean> task = new FutureTask<Boolean>(new Callable<Boolean>(){
			@Override
			public Boolean call() {
				Boolean isSuc = false;
				MtopSecretShopPushCallResponseData ret = RequestManager.invokeTurboCall(secretNo, userInputNo);
				if (ret != null && "true".equals(ret.getResult())) {
					logger.info("turboCall ret = " + ret.toString());
					isSuc = true;
				} else {
					logger.info("turboCall ret = null");
				}
				return isSuc;
			}
		});
		
		
		DailApplication.executorService.execute(task);
		try {
			// The calling thread blocks for up to 3000 ms. On true it dials the secret number
			// alone; on false it dials `phoneNumber` plus "#". On a timeout or any other exception
			// it cancels the task with interruption and dials the same "#" fallback. For example,
			// with secretNo "S" and peer "P", success dials "S" and failure dials "S,P#".
			final Boolean isSuc = task.get(3000, TimeUnit.MILLISECONDS);
			if (isSuc) {
				realyCall(activity, secretNo);
			} else {
				realyCall(activity, phoneNumber + "#");
			}
		} catch (Exception e) {
			logger.info("turboCall Exception = " + e.toString());
			task.cancel(true);
			realyCall(activity, phoneNumber + "#");
		}
	}
	
	/**
	 * Returns at once; the server lookup and any broadcast happen on `executorService`.
	 */
	public static void judgeIsCallToVirtualNumber(final String incomingNumber) {
		DailApplication.executorService.submit(new Runnable(){
			@Override
			public void run() {
				MtopSecretShopCalledGetResponseData secretData = RequestManager.invokeGetSecretRecord(PreferenceHelper.getUserPhoneNum(), incomingNumber);
				if ( secretData != null) {
					if (!TextUtils.isEmpty(secretData.getSecretNo())) {
						//判断id是否合法
						int slotId = CommonUtils.getSlotIDByXHNum(secretData.getSecretNo());
						// `getSlotIDByXHNum` returns -1 for a secret number that matches no slot,
						// and that case sends nothing.
						if (slotId != -1) {
							ShopNoDTO info = DailApplication.shopInfoCacheMap.get(slotId);
							// The hint is broadcast only when `isOpenUssd` is false, notification
							// is enabled for that slot and the slot is present in
							// `shopInfoCacheMap`.
							if (!DailApplication.isOpenUssd && PreferenceHelper.getNotifyNumberByID(slotId) && info != null) {
								Intent it = new Intent();
								it.setAction("com.dorsarix.smartdail.virtualNumber.calling");
								// The hint is the staff name, then the last three characters of
								// the slot's secret number, then a suffix; `substring` needs that
								// number to be at least three characters long.
								it.putExtra("VIRTUAL_NUMBER_IS_CALLING_HINT", info.getUssdStaffName() + info.getSecretNo().substring(info.getSecretNo().length() - 3, info.getSecretNo().length()) + "来电");
								LocalBroadcastManager.getInstance(DailApplication.mContext).sendBroadcast(it);
							}
						}
					}
				}
			}
		
		});
	}
	
	//通过系统界面拨号
	public static void callByOrigin(final Activity activity, final String number) {
		// On dual-SIM devices the left button dials SIM 0 and the right dials SIM 1; if neither is
		// selected, a toast is shown and the dialog stays open.
		boolean isDouble = TelephonyManagerHelper.getInstance().isDualMode();
		if (isDouble) {
			String callBackTitle = "请选择呼出的手机号码";
			String callBackMsg = "";
			mSelectCardDialog = CreateDialog.selectCallSimDialog(activity, callBackTitle, callBackMsg, "确定呼出", 
				new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						TextView tv_left = (TextView) mSelectCardDialog.findViewById(R.id.alert_dialog_select_LeftBtn);
						TextView tv_right = (TextView) mSelectCardDialog.findViewById(R.id.alert_dialog_select_RightBtn);
						if (!tv_left.isSelected() && !tv_right.isSelected()) {
							MyToast t = new MyToast(activity);
							t.showinfo("你还没有选择手机卡");
						} else {
							AliDialog.dismiss(activity, mSelectCardDialog);
							DailApplication.passOutGoing = true;
							if (tv_left.isSelected()) {
								TelephonyManagerHelper.getInstance().call(number, 0);
							} else {
								TelephonyManagerHelper.getInstance().call(number, 1);
							}
						}
					}
			});
			// Any dismissal, including the one right after dialing, finishes the calling activity.
			mSelectCardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					activity.finish();
				}
		    });
		} else {
			Uri uri = Uri.parse("tel:" + number);
			Intent it = new Intent(Intent.ACTION_CALL, uri);
			// Only `passOutGoing` is set on this path; `needShowOutGoingCall` is left as it was,
			// unlike in `realyCall`.
			DailApplication.passOutGoing = true;
			activity.startActivity(it);
		}
	}
	
}
