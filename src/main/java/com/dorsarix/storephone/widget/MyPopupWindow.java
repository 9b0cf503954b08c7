/*
 * A PopupWindow with helpers that show it in fixed places. Each helper first makes the popup
 * focusable and gives it an empty background drawable, which PopupWindow needs before outside
 * touches or back will dismiss it. Where the popup lands depends on the helper: the anchor's
 * screen position, top-center, a dropdown or the origin.
 */
package com.dorsarix.storephone.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {
	private View v;
	private int mPopWidth;
	private int mPopHeight;
	public MyPopupWindow(Context ct) {
		super(ct);
	}
	public MyPopupWindow(View v){
		super(v);
		this.v = v;
	}
	public MyPopupWindow(View v,int w,int h){
		super(v,w,h);
		this.v = v;
		this.mPopWidth = w;
		this.mPopHeight = h;
	}
	/**
	 * The popup is first shown at the origin and then moved. Using the anchor v given to the
	 * constructor, it goes below the anchor and half the anchor's width to the left; an anchor at
	 * (200,300) that is 100 by 40 puts it at (150,340). The size comes from the three-argument
	 * constructor and is 0 otherwise.
	 */
	public void showRightPop(View parent){
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		setFocusable(true);// 获取焦点
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
		update(location[0]-v.getWidth()/2, location[1]+v.getHeight(), mPopWidth, mPopHeight);
	}
	public void showPopupList(View parent,int xoff,int yoff){
		setFocusable(true);// 获取焦点
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, xoff, yoff);
	}
	public void showAsDropDownPopupList(View parent,int xoff,int yoff){
		setFocusable(true);// 获取焦点
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		showAsDropDown(parent,xoff,yoff);
	}
	/**
	 * Outside touches are not sent to the popup here, so it stays open until dismissed by code or
	 * by back.
	 */
	public void showfullpopup(View parent){
		setFocusable(true);// 获取焦点
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(false);
		showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
	}
	public void showbottompopup(View parent){
		setFocusable(true);// 获取焦点
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(true);
		setInputMethodMode(16);
		showAtLocation(parent, Gravity.NO_GRAVITY, 1, 0);
	}
	public void showToppopup(View parent){
		setFocusable(true);// 获取焦点
		setBackgroundDrawable(new BitmapDrawable());
		setOutsideTouchable(false);
		showAsDropDown(parent);
	}


	/**
	 * Dismisses the popup; the same as calling dismiss().
	 */
	public void cancelPopup(){
		dismiss();
	}
}
