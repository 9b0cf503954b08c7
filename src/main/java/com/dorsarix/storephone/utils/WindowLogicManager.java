/*
 * Shows and removes three system-level overlay windows: a small incoming-call hint, a lock-screen
 * list of shop numbers, and a top banner for outgoing calls. Each show method builds WindowManager
 * layout params, stores the WindowManager in DailApplication.wm, creates its view once and caches
 * it on DailApplication, and on later calls only refreshes the view's content before adding it.
 * The dismiss methods remove a cached view only while it is shown and use whichever WindowManager
 * was stored last, so a show call must have run first. Passing true for the destroy flag also
 * drops the cached view, so the next show rebuilds it. isShowLockScreenHint decides whether the
 * lock-screen list appears at all.
 */
package com.dorsarix.storephone.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.widget.LockScreenWidgetAdapter;
import com.dorsarix.storephone.widget.MyTextView;

public class WindowLogicManager {
	private static DorsaRixLog logger = DorsaRixLog
			.getLogger(WindowLogicManager.class.getSimpleName());

	/**
	 * Shows Hint in a 157 by 37 dp bar centered at the bottom, 32 px above the edge, without
	 * taking focus or blocking touches to windows behind it.
	 */
	public static void showInComeSecretIcon(Context context, String Hint) {
		 WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		 params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
		 params.type=LayoutParams.TYPE_SYSTEM_OVERLAY;
		 params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				 | LayoutParams.FLAG_NOT_TOUCH_MODAL;
		 params.width = DensityUtil.dip2px(context, 157);
		 params.height =DensityUtil.dip2px(context, 37);
		 params.y = 32;
		 params.format=1;


			
		 DailApplication.wm= (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			// If the cached hint view is already on screen the method returns here, so the new
			// Hint text is not applied until the view has been dismissed.
			if((DailApplication.wm != null) 
					&& (DailApplication.inComeCallTV != null) 
					&& (DailApplication.inComeCallTV.isShown())){
				logger.info("intent.getAction().equals(Constant.VIRTUAL_NUMBER_IS_CALLING) return");
				return;
			}
			
			
			// The TextView is built once with its colors, centering and 16sp text; later calls
			// only swap the text.
			if(DailApplication.inComeCallTV == null){
				DailApplication.inComeCallTV = new TextView(context);
				DailApplication.inComeCallTV.setBackgroundColor(context.getResources().getColor(R.color.call_hint_bg));
				DailApplication.inComeCallTV.setText(Hint);
				DailApplication.inComeCallTV.setTextColor(context.getResources().getColor(R.color.white));
				DailApplication.inComeCallTV.setGravity(Gravity.CENTER);
				DailApplication.inComeCallTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			}else{
				DailApplication.inComeCallTV.setText(Hint);
			}
			 // Failures from addView are logged and swallowed, so callers get no signal that the
			 // hint did not appear.
			 try {
				DailApplication.wm.addView(DailApplication.inComeCallTV, params);

				} catch(Exception e) {
					logger.error("showInComeSecretIcon error = "+e.toString());
				}
	}

	/**
	 * Removes the hint only while it is shown; the TextView stays cached in DailApplication so the
	 * next show reuses it. The context parameter is not used.
	 */
	public static void dismissIcon(Context context) {
		if ((DailApplication.wm != null)
				&& (DailApplication.inComeCallTV != null)
				&& (DailApplication.inComeCallTV.isShown())) {
			DailApplication.wm.removeView(DailApplication.inComeCallTV);
		}
	}

	/**
	 * Returns true as soon as one cached slot, looked up by index from 0 to size minus one, is
	 * non-null, has status USED and has its lock-screen flag set in preferences for that same
	 * index. A null or empty cache gives false.
	 */
	public static boolean isShowLockScreenHint()
	{
		if((DailApplication.shopInfoCacheMap != null) && (DailApplication.shopInfoCacheMap.size() > 0)){
			for(int i=0; i<DailApplication.shopInfoCacheMap.size(); i++){
				ShopNoDTO slotinfo = DailApplication.shopInfoCacheMap.get(i);
				if((slotinfo != null) && (slotinfo.getStatus() == EnumSecretNoStatus.USED) && PreferenceHelper.getScreenLockNumberByID(i)){
					return true;
				}
			}
		}
		return false;
	}

	public static void showKeyGuardIcon(Context context) {
		// When no slot qualifies, any visible list is removed but kept cached (destroy flag
		// false).
		if(!isShowLockScreenHint())
		{
			dismissLockScreenHint(context, false);
			return;
		}

		DailApplication.wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.width = DensityUtil.dip2px(context, 216);
		params.gravity = (Gravity.TOP|Gravity.LEFT); 
		// The stored position uses -1 for "not set": x then falls back to screen width minus 100
		// px (a width of 1080 gives 980) and y to 0, both measured from the top-left because of
		// the TOP|LEFT gravity.
		params.x = PreferenceHelper.getLockWidGetX();
		params.y = PreferenceHelper.getLockWidGetY();
		if(params.x == -1)
		{
			params.x = PhoneInfoHelper.getWidth(context) - 100;
		}
		if(params.y == -1)
		{
			params.y = 0;
		}
		params.type = LayoutParams.TYPE_SYSTEM_ERROR;
		params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
				| LayoutParams.FLAG_LAYOUT_NO_LIMITS
				| LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
		params.format = 1;

		// The first call builds the list as a MyTextView, a ListView subclass that also receives
		// the window manager and these params, with a 1 dp divider and a fresh adapter; later
		// calls keep the same view.
		if (DailApplication.getTextView() == null) {
			ListView lv = new MyTextView(context, DailApplication.wm,
					params);

			lv.setDividerHeight(DensityUtil.dip2px(context, 1));
			lv.setDivider(new ColorDrawable(context.getResources().getColor(R.color.lock_hint_text_color)));
			
			LockScreenWidgetAdapter adapter = new LockScreenWidgetAdapter();

			lv.setAdapter(adapter);

			DailApplication.setTextView(lv);

		} else {
			
		
			LockScreenWidgetAdapter adapter = (LockScreenWidgetAdapter) DailApplication.getTextView()
					.getAdapter();

			// refush runs before notifyDataSetChanged so the list redraws from the refreshed data.
			adapter.refush();

			adapter.notifyDataSetChanged();
		}



		try {
			// Adding is skipped while the list is already shown, so params computed on this call,
			// including a newly saved position, take effect only after the list has been removed
			// and shown again.
			if (!DailApplication.getTextView().isShown()) {
				DailApplication.wm.addView(DailApplication.getTextView(), params);
			}

		} catch (Exception e) {
			logger.error("showKeyGuardIcon error = " + e.toString());
		}
	}

	/**
	 * Removes the list only while it is shown; isDestory true also clears the cached view so the
	 * next showKeyGuardIcon rebuilds it and its adapter. A cached view that is not shown is left
	 * cached.
	 */
	public static void dismissLockScreenHint(Context context, boolean isDestory) {
		if ((DailApplication.wm != null) && (DailApplication.getTextView() != null)
				&& (DailApplication.getTextView().isShown())) {
			DailApplication.wm.removeView(DailApplication.getTextView());
			if(isDestory)
			{
				DailApplication.setTextView(null);
			}
		}
	}
	
	
	/**
	 * An empty or null number does nothing. Otherwise a screen-wide, 150 dp tall banner is placed
	 * at the top center, showing the current secret number's alias and the dialed number.
	 */
	public static void showOutGoingCallPopup(final Context context, String number){
		if(!TextUtils.isEmpty(number))
		{
			DailApplication.wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();


			params.height = DensityUtil.dip2px(context, 150);
			params.width = PhoneInfoHelper.getWidth(context);
			params.gravity = (Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			params.x = 0;
			params.y = 0;
			params.type = LayoutParams.TYPE_SYSTEM_ERROR;
			params.flags = LayoutParams.FLAG_NOT_FOCUSABLE
					| LayoutParams.FLAG_LAYOUT_NO_LIMITS
					| LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;


			if(DailApplication.mOutGoingCallTV == null)
			{
				LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.outgoing_call_hint, null);
				DailApplication.mOutGoingCallTV = view;
				ShopNoDTO info = CommonUtils.getCurrentSecretShopNoDTO();
				// The default alias is kept when there is no current secret shop number.
				String alias = "店铺号";
				if(info != null)
				{
					// staff type followed by the last three digits of the secret number
					alias = info.getUssdStaffType() + info.getSecretNo().substring(Math.max(0, info.getSecretNo().length()-3), info.getSecretNo().length());
				}
				TextView alaisTV = (TextView) view.findViewById(R.id.outgoing_alias);
				alaisTV.setText(alias + " 正在拨打...");
				TextView numTV = (TextView) view.findViewById(R.id.outgoing_num);
				numTV.setText(number);

			}else
			{
				ShopNoDTO info = CommonUtils.getCurrentSecretShopNoDTO();
				String alias = "店铺号";
				if(info != null)
				{
					// Same alias rule as the first-build branch: the last three digits, or the
					// whole secret number when it is shorter, so "13800001234" yields "234" and
					// "12" yields "12".
					alias = info.getUssdStaffType() + info.getSecretNo().substring(Math.max(0, info.getSecretNo().length()-3), info.getSecretNo().length());
				}
				TextView alaisTV = (TextView) DailApplication.mOutGoingCallTV.findViewById(R.id.outgoing_alias);
				alaisTV.setText(alias + " 正在拨打...");
				TextView numTV = (TextView) DailApplication.mOutGoingCallTV.findViewById(R.id.outgoing_num);
				numTV.setText(number);

			}

			
			try {
				// The banner removes itself after 5000 ms through a Handler bound to the calling
				// thread's Looper, so this must be called on a thread that has one. The view stays
				// cached for reuse.
				DailApplication.wm.addView(DailApplication.mOutGoingCallTV, params);
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						dismissOutGoingCallPopup(context, false);
					}
				}, 5000);

			} catch (Exception e) {
				logger.error("showOutGoingCallPopup error = " + e.toString());
			}
		}

	}
	
	/**
	 * The delayed task from showOutGoingCallPopup calls this with isDestory false, which keeps the
	 * inflated layout for the next call.
	 */
	public static void dismissOutGoingCallPopup(Context context, boolean isDestory) {
		if ((DailApplication.wm != null) && (DailApplication.mOutGoingCallTV != null)
				&& (DailApplication.mOutGoingCallTV.isShown())) {
			DailApplication.wm.removeView(DailApplication.mOutGoingCallTV);
			if(isDestory)
			{
				DailApplication.mOutGoingCallTV = null;
			}
		}
	}


}
