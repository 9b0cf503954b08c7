/*
 * Stands in for a view's click listener. On a click it puts the original listener back on the view
 * and runs it, then reports the click to EasyTraceClickUtil, so one installation of the wrapper
 * sees only one click.
 */
package com.taobao.statistic.easytrace;

import android.view.View;
import android.view.View.OnClickListener;

import com.taobao.verify.Verifier;

public class ClickListenerWrapper implements OnClickListener {
	public OnClickListener originalListener = null;

	public ClickListenerWrapper() {
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	@Override
	public void onClick(View v) {
		// Restoring first means later clicks go straight to the original listener; if that is
		// null, the view is left with no listener.
		v.setOnClickListener(originalListener);
		if (originalListener != null) {
			originalListener.onClick(v);
		}

		EasyTraceClickUtil.getInstance().onViewClicked(v,true,null);
	}

	public void setOriginalListener(OnClickListener oldClickListener) {
		this.originalListener = oldClickListener;
	}
}
