/*
 * Platform Fragment base class for tracking. On resume it tags its root view's content description
 * with "_EasyTraceFragment_" plus the subclass's simple name, then reports a fragment page enter.
 * On pause it reports a fragment page leave. Both calls go through EasyTraceIntegrator, and errors
 * are only logged.
 */
package com.taobao.statistic.easytrace;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.util.Log;
import android.view.View;

import com.taobao.verify.Verifier;

@TargetApi(11)
public class EasyTraceFragment  extends Fragment {
	public EasyTraceFragment() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try{
			// If the fragment has no view, root is null and tagging is skipped.
			View root = getView();
			if (root != null) {
				// For a subclass named OrderFragment the description becomes
				// "_EasyTraceFragment_OrderFragment".
				root.setContentDescription("_EasyTraceFragment_"+getClass().getSimpleName());
			}
			EasyTraceIntegrator.enterFragmentPage(this);
		}catch(Throwable e){
			Log.e("EasyTraceFragment", "onResume(): easytrace don't work!");
		}
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		try{
			EasyTraceIntegrator.leaveFragmentPage(this);
		}catch(Throwable e){
			Log.e("EasyTraceFragment", "onPause(): easytrace don't work!");
		}
	}
}
