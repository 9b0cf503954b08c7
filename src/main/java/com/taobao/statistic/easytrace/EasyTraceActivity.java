/*
 * Activity base class that reports a page enter to EasyTraceIntegrator on resume and a page leave
 * on pause. Any Throwable from tracking is logged and swallowed, so it never escapes the lifecycle
 * callback.
 */
package com.taobao.statistic.easytrace;

import android.app.Activity;
import android.util.Log;

import com.taobao.verify.Verifier;

public class EasyTraceActivity extends Activity {
	
	public EasyTraceActivity() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	
	@Override
	protected void onResume() {
		// super runs before tracking, which Activity requires for its lifecycle methods.
		super.onResume();
		try{
			EasyTraceIntegrator.enterPage(this);
		}catch(Throwable e){
			Log.e("EasyTraceActivity", "onResume(): easytrace don't work!");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try{
			EasyTraceIntegrator.leavePage(this);
		}catch(Throwable e){
			Log.e("EasyTraceActivity", "onPause(): easytrace don't work!");
		}
	}
	
}
