/*
 * Support-library Fragment version of the fragment tracking. On resume it tags the root view's
 * content description with "_EasyTraceFragment_" plus the subclass's simple name and reports a
 * fragment page enter. On pause it reports a leave, with errors only logged.
 */
package com.taobao.statistic.easytrace;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.taobao.verify.Verifier;

public class EasyTraceFragmentV4  extends Fragment {
	static private final String TAG = "EasyTraceFragmentV4";
	
	public EasyTraceFragmentV4() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		try {
			// If the fragment has no view, root is null and tagging is skipped;
			// enterFragmentPage is still called.
			View root = getView();
			if (root != null) {
				root.setContentDescription("_EasyTraceFragment_"
						+ getClass().getSimpleName());
			}
			EasyTraceIntegrator.enterFragmentPage(this);
		} catch (Throwable e) {
			Log.e(TAG, "onResume(): easytrace don't work!");
		}

	}
	
	@Override
	public void onPause() {
		super.onPause();
		try{
			// The page name sent on leave is the same simple class name used on enter, so the two
			// calls pair up.
			EasyTraceIntegrator.leaveFragmentPage(this);
		}catch(Throwable e){
			Log.e(TAG, "onPause(): easytrace don't work!");
		}
	}
}
