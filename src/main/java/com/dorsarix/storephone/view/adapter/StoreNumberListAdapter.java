/*
 * Binds shop number records to list rows of two view types. Type 0 shows the masked number,
 * location, staff type and selection or closed markers, and type 1, the extra last row, opens an
 * activation URL or shows a toast when a package is missing. getView picks the type, inflates or
 * reuses the row holder, then fills it; rows in binding state turn grey and start a timer label,
 * and other rows stop any timer left on the label. The context is cast to Activity and to
 * StorePhoneNumberActivity_STORE_, so it must be that activity.
 */
package com.dorsarix.storephone.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.EnumSwitchStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.view.main.ManageActivity_SHORE_;
import com.dorsarix.storephone.view.setting.StorePhoneNumberActivity_STORE_;
import com.dorsarix.storephone.widget.MyToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Lists shop numbers, optionally followed by one extra new-shop row. Rows in binding state show an
 * animated label driven by timers, stopped when a row leaves binding state or by destoryTimer.
 */
public class StoreNumberListAdapter extends BaseAdapter {

	private Context mContext;
	private List<ShopNoDTO> mStoreNumberDataList;
	/**
	 * Position drawn with the select marker and a green name. It starts at 0, so the first row
	 * shows as selected until setSelected is called, and only rows not in binding state show it.
	 */
	private int selected = 0;
	private boolean isShowNewShop = true;
	
	// 动态绑定实现相关
	private ArrayList<Timer> mTimerList = new ArrayList<Timer>();
	/**
	 * Kept parallel to mTimerList: index i of each holds a timer and the task scheduled on it,
	 * which stopDynamicBinding and destoryTimer rely on.
	 */
	private ArrayList<TimerTask> mTimerTaskList = new ArrayList<TimerTask>();

	public StoreNumberListAdapter(Context context,
			List<ShopNoDTO> mStoreNumberDataList,boolean isShowNewShop) {
		this.mContext = context;
		this.mStoreNumberDataList = mStoreNumberDataList;
		this.isShowNewShop = isShowNewShop;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	
	public void setSelected(int posi){
		// Nothing is redrawn here, so the marker moves on the next getView pass.
		selected = posi;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 shops and isShowNewShop set, getCount is 4 and position 3 is type 1. With an
		// empty list and the flag set, the single row 0 is the new-shop row.
		if(getCount()==0){
			return -1;
		}
		if (isShowNewShop && position == getCount() - 1) {
			return 1;
		}
		return 0;
	}

	@Override
	public int getCount() {
		if (mStoreNumberDataList == null) {
			return 0;
		} else {
			if (isShowNewShop) {
				return mStoreNumberDataList.size() + 1;
			} else {
				return mStoreNumberDataList.size();
			}
		}
	}

	@Override
	public ShopNoDTO getItem(int position) {
		// Valid only for data positions 0 to size-1; the trailing new-shop position has no record.
		return mStoreNumberDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		ViewHolder viewHoloder = null;
		ViewHolderNewStoreNumber viewNewHolder = null;
		// The type picks both the layout and which holder class is read from a recycled view's
		// tag. Since getViewTypeCount reports two types, a recycled view comes from a row of the
		// same type.
		int type = getItemViewType(position);
		if (contentView == null) {
			switch (type) {
			case 0:
				viewHoloder = new ViewHolder();
				contentView = (View) LayoutInflater.from(mContext).inflate(
						R.layout.list_phone_manage_item_store, null);

				viewHoloder.mSelectStateIV = (ImageView) contentView
						.findViewById(R.id.selectStateIV);
				viewHoloder.mShutDownStateIV = (ImageView) contentView
						.findViewById(R.id.shutdonwIV);
				viewHoloder.mStorePhoneNameTV = (TextView) contentView
						.findViewById(R.id.storePhoneNameTV);
				viewHoloder.mStorePhoneAttrTV = (TextView) contentView
						.findViewById(R.id.storePhoneAttrTV);
				viewHoloder.mStorePhoneNumberManageTV = (TextView) contentView
						.findViewById(R.id.storePhoneNumberManageTV);
				viewHoloder.mShutdonwTV = (TextView) contentView
						.findViewById(R.id.shutdonwTV);
				contentView.setTag(viewHoloder);
				break;
			case 1:
				viewNewHolder = new ViewHolderNewStoreNumber();
				contentView = (View) LayoutInflater.from(mContext).inflate(
						R.layout.list_phone_manage_item_new_store, null);
				viewNewHolder.mNewStoreNumberLL = (LinearLayout)contentView.findViewById(R.id.newStoreNumberLL);
				contentView.setTag(viewNewHolder);
				break;
			}
		} else {
			switch (type) {
			case 0:
				viewHoloder = (ViewHolder) contentView.getTag();
				break;
			case 1:
				viewNewHolder = (ViewHolderNewStoreNumber) contentView.getTag();
				break;
			}
		}
		
		switch(type){
		case 0:
            viewHoloder.mStorePhoneNameTV.setText(CommonUtils.changeSecretNumberShowType(0,
                    mStoreNumberDataList.get(position).getSecretNo()));
            String number=mStoreNumberDataList.get(position).getSecretNo();
            String address = mStoreNumberDataList.get(position).getProvince()+ mStoreNumberDataList.get(position).getCity();
            String name=mStoreNumberDataList.get(position).getUssdStaffType();
            // The attribute line is province and city, a space, the staff type, then the last
            // three characters of the number; a number ending 5678 ends in 678. The number needs
            // at least three characters or substring throws.
            viewHoloder.mStorePhoneAttrTV.setText(address + " " +name + number.substring(number.length() - 3, number.length()));
            // A new listener on each bind captures the current position, so a recycled row never
            // keeps an old index.
            viewHoloder.mStorePhoneNumberManageTV
                    .setOnClickListener(new ManageShopNumOnClickListener(position));
			// Binding rows hide the closed icon, show the animated label and grey all text;
			// selection is not applied in this branch.
			if(mStoreNumberDataList.get(position).getStatus() == EnumSecretNoStatus.BINDING){
				viewHoloder.mShutDownStateIV.setVisibility(View.GONE);
				viewHoloder.mShutdonwTV.setVisibility(View.VISIBLE);
				//设置文本灰色color store_divider
				viewHoloder.mStorePhoneNameTV.setTextColor(mContext.getResources().getColor(R.color.store_divider));
				viewHoloder.mStorePhoneAttrTV.setTextColor(mContext.getResources().getColor(R.color.store_divider));
				viewHoloder.mStorePhoneNumberManageTV.setTextColor(mContext.getResources().getColor(R.color.store_divider));
				// A binding row keeps one timer per label. It runs until the row is rebound
				// to another state or destoryTimer is called.
				dynamicBinding(viewHoloder.mShutdonwTV);
			}else{
				// Only a closed switch shows the shutdown icon.
				if(mStoreNumberDataList.get(position).getSwitchStatus() == EnumSwitchStatus.CLOSED ) {
					viewHoloder.mShutDownStateIV.setVisibility(View.VISIBLE);
				}else{
					viewHoloder.mShutDownStateIV.setVisibility(View.GONE);
				}
				viewHoloder.mShutdonwTV.setVisibility(View.GONE);
				// Cancels any timer left on a label recycled from a binding row, so the timer
				// stops rewriting text the row no longer shows.
				stopDynamicBinding(viewHoloder.mShutdonwTV);

				viewHoloder.mStorePhoneNameTV.setTextColor(mContext.getResources().getColor(R.color.store_dark));
				viewHoloder.mStorePhoneAttrTV.setTextColor(mContext.getResources().getColor(R.color.text_grey25));
				viewHoloder.mStorePhoneNumberManageTV.setTextColor(mContext.getResources().getColor(R.color.store_dark));
				// Replaces the name color set just above, green when selected and black otherwise.
				if (selected == position) {
					viewHoloder.mSelectStateIV.setVisibility(View.VISIBLE);
					viewHoloder.mStorePhoneNameTV.setTextColor(mContext.getResources().getColor(R.color.store_green1));
				} else {
					viewHoloder.mSelectStateIV.setVisibility(View.INVISIBLE);
					viewHoloder.mStorePhoneNameTV.setTextColor(mContext.getResources().getColor(R.color.black));
				}
			}
			break;
		case 1:
			viewNewHolder.mNewStoreNumberLL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    Intent mIntent = new Intent();
		            // The activation URL is opened only when the package check passes; otherwise a
		            // toast is shown, which needs mContext to be an Activity.
		            if(CommonUtils.isInstalledApp("com.taobao.qianniu")){
		                mIntent.setData(Uri.parse(CommonUtils.getActivateQNUrl()));
		                mContext.startActivity(mIntent);
		            }else{
			            //未安装手机千牛
		            	MyToast mToast = new MyToast((Activity)mContext);
		            	mToast.showinfo(mContext.getResources().getString(R.string.not_install_qn));
		            }
				}
			});
			break;
		}

		return contentView;
	}

	/**
	 * Caches the six views of a shop row so a recycled row skips findViewById.
	 */
	class ViewHolder {
		ImageView mSelectStateIV;
		ImageView mShutDownStateIV;
		TextView mStorePhoneNameTV;
		TextView mStorePhoneAttrTV;
		TextView mShutdonwTV;
		TextView mStorePhoneNumberManageTV;
	}
	
	class ViewHolderNewStoreNumber{
		LinearLayout mNewStoreNumberLL;
	}

	/**
	 * Opens the manage screen for the clicked row. The adapter position is converted by the host
	 * activity's tmpListIndexToRealIndex and passed as the mIndex extra.
	 */
	class ManageShopNumOnClickListener implements View.OnClickListener {

		private int mIndex;

		public ManageShopNumOnClickListener(int index) {
			this.mIndex = index;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext,
					ManageActivity_SHORE_.class);
			intent.putExtra("mIndex", ((StorePhoneNumberActivity_STORE_)mContext)
			        .tmpListIndexToRealIndex(mIndex));
			mContext.startActivity(intent);
		}
	}
	
    /**
     * 
     *动态绑定实现
     */
    private void dynamicBinding(final TextView mShutdonwTV) {
        // While a label is animating, its tag holds its timer. If that timer is still registered,
        // a rebind of the same row starts no second one. A tag left by destoryTimer fails the
        // contains check and gets a new timer.
        if (mShutdonwTV.getTag() instanceof Timer && mTimerList.contains(mShutdonwTV.getTag())) {
            return;
        }
        final Timer mTimer = new Timer();

        TimerTask mTimerTast = new TimerTask() {

            int index = 0;

            String str = "绑定中";

            String dot = "";

            @Override
            public void run() {
                dot = "";
                // Each tick advances index mod 4, giving 1, 2, 3, then 0 dots, so the fourth tick
                // shows the bare text.
                index = (index + 1) % 4;
                for (int i = 0; i < index; i++) {
                    dot += ".";
                }
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mShutdonwTV.setText(str + dot);
                    }
                });
            }
        };
        // The first tick comes after 200 ms, then one tick every 1000 ms.
        mTimer.schedule(mTimerTast, 200, 1000);
        mTimerList.add(mTimer);
        mTimerTaskList.add(mTimerTast);
        // The tag lets the check above and stopDynamicBinding find this label's timer.
        mShutdonwTV.setTag(mTimer);
    }

    private void stopDynamicBinding(TextView mShutdonwTV) {
        Object tag = mShutdonwTV.getTag();
        if (tag instanceof Timer) {
            // Both lists share indexes, so removing at i drops a timer and its task together.
            int i = mTimerList.indexOf(tag);
            if (i >= 0) {
                mTimerList.remove(i);
                mTimerTaskList.remove(i).cancel();
            }
            ((Timer) tag).cancel();
            // Clearing the tag lets a later dynamicBinding call start a fresh timer.
            mShutdonwTV.setTag(null);
        }
    }

    /**
     * Cancels every registered task and timer and empties both lists. Label tags still point at
     * the cancelled timers, which dynamicBinding then treats as absent because they are no longer
     * in mTimerList.
     */
    public void destoryTimer(){
        for(int i=0;i< mTimerTaskList.size();i++){
            if(null!=mTimerTaskList.get(i)){
                mTimerTaskList.get(i).cancel();
            }
            if(null!=mTimerList.get(i)){
                mTimerList.get(i).cancel();
            }
        }
        mTimerList.clear();
        mTimerTaskList.clear();
    }
}
