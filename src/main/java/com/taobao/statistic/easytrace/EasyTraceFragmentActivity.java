/*
 * Support-library FragmentActivity version of the activity tracking: resume reports a page enter
 * and pause a page leave through EasyTraceIntegrator, with any Throwable logged and swallowed.
 */
package com.taobao.statistic.easytrace;

import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.taobao.verify.Verifier;

public class EasyTraceFragmentActivity extends FragmentActivity {
	/**
	 * Same tag text as EasyTraceActivity uses, so log lines from the two classes cannot be told
	 * apart by tag.
	 */
	static private final String TAG = "EasyTraceActivity";
	
	public EasyTraceFragmentActivity() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try{
			EasyTraceIntegrator.enterPage(this);
		}catch(Throwable e){
			Log.e(TAG, "onResume(): easytrace don't work!");
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		try{
			EasyTraceIntegrator.leavePage(this);
		}catch(Throwable e){
			Log.e(TAG, "onPause(): easytrace don't work!");
		}
	}
	
}
