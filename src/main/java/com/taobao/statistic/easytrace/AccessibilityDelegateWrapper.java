/*
 * Reports view clicks by swapping a view's accessibility delegate for a wrapper. The static block
 * looks up the private View field holding the delegate once. wrapDelegate reads the current
 * delegate through that field and installs a wrapper around it, unless a wrapper is already there.
 * The wrapper's sendAccessibilityEvent reports click events to EasyTraceClickUtil first. It then
 * forwards every event to the wrapped delegate or, when there is none, to the default View
 * behaviour.
 */
package com.taobao.statistic.easytrace;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.taobao.verify.Verifier;

import java.lang.reflect.Field;

/**
 * AccessibilityDelegateWrapper is a wrapper of AccessibilityDelegate
 * that reports clicks before passing events on to the wrapped delegate.
 */

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AccessibilityDelegateWrapper extends View.AccessibilityDelegate {
	/**
	 * Stays null when the field is not found, and then wrapDelegate does nothing and returns
	 * false.
	 */
	private static final Field delegateField;
	private final View.AccessibilityDelegate wrappedDelegate;

	static {
		Field field = null;
		try {
			field = View.class.getDeclaredField("mAccessibilityDelegate");
			field.setAccessible(true);
		} catch (NoSuchFieldException e) {
		}
		delegateField = field;
	}

	public AccessibilityDelegateWrapper(View.AccessibilityDelegate delegate) {
		wrappedDelegate = delegate;
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}

	public static boolean wrapDelegate(View view){
		boolean lResult = false;
		if (delegateField != null) {
			try {
				View.AccessibilityDelegate delegate = (View.AccessibilityDelegate) delegateField
						.get(view);
				if (delegate instanceof AccessibilityDelegateWrapper) {
					// if already wrapped, return true. don't overwrite it
					lResult = true;
				} else {
					// create wrapper here
					AccessibilityDelegateWrapper wrapper = new AccessibilityDelegateWrapper(
							delegate);
					view.setAccessibilityDelegate(wrapper);
					lResult = true;
				}
			} catch (Exception e) {
			}
		}
		
		// False only when the field is missing or reading it or setting the delegate threw; a view
		// that is already wrapped also gives true.
		return lResult;
	}

	@Override
	public void sendAccessibilityEvent(View host, int eventType) {
		// 1 is AccessibilityEvent.TYPE_VIEW_CLICKED; the click is reported before the original
		// delegate sees the event.
		if (eventType == 1){
			EasyTraceClickUtil.getInstance().onViewClicked(host,true,null);
		}
		if (wrappedDelegate != null) {
			wrappedDelegate.sendAccessibilityEvent(host, eventType);
		} else {
			// default implemenation from Android SDK android.view.View.java
			super.sendAccessibilityEvent(host, eventType);
		}
	}
}
