/*
 * Passes every size change of this RelativeLayout to at most one listener, after the framework has
 * handled it.
 */
package com.dorsarix.storephone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SizeChangedRelativeLayout extends RelativeLayout {

	private OnSizeChangedListener mListener;

	public SizeChangedRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A new listener replaces the old one, and null stops notifications.
	 */
	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mListener != null) {
			mListener.onSizeChanged(w, h, oldw, oldh);
		}
	}

	public interface OnSizeChangedListener {
		void onSizeChanged(int w, int h, int oldw, int oldh);
	}
}
