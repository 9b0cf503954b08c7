/*
 * Feeds menu labels to a list view, optionally paired with icon resource ids, inflating one
 * dialog_listview_text row per position. The label list sets the row count, and the icon list,
 * when given, is read at the same position.
 */
package com.dorsarix.storephone.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarix.storephone.R;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter{
	ArrayList<String> mMenuListTV = null;
	ArrayList<Integer> mMenuListIV = null;
	Activity mActivity;
	
	public MenuAdapter(Activity activity,ArrayList<String> menuListTV){
		this.mMenuListTV = menuListTV;
		this.mActivity = activity;
	}
	public MenuAdapter(Activity activity,ArrayList<String> menuListTV,ArrayList<Integer> menuListIV){
		this.mMenuListTV = menuListTV;
		this.mMenuListIV = menuListIV;
		this.mActivity = activity;		
		
	}	
	

	@Override
	public int getCount() {
		// A null label list gives an empty menu rather than failing.
		return mMenuListTV == null ? 0 : mMenuListTV.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are not exposed through the adapter: every position returns null here and id 0
		// below.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_listview_text, null);
		TextView tv = (TextView)view.findViewById(R.id.menuTV);
		tv.setText(mMenuListTV.get(position));
		// Icons are set only when an icon list was supplied, and it needs at least as many entries
		// as the labels or get throws.
		if(mMenuListIV!=null){
			ImageView iv = (ImageView)view.findViewById(R.id.menuIV);
			iv.setImageResource(mMenuListIV.get(position));
		}
		return view;
	}

}
