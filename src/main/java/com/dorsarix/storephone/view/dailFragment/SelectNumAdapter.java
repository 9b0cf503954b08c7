/*
 * Each number is labelled by its row position, from a list held by reference.
 */
package com.dorsarix.storephone.view.dailFragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarix.storephone.R;

import java.util.List;

/**
 * Rows of the call-back dialog: row 0 is the user's own number, row 1 the shop's secret number;
 * an empty string means that number is not set.
 */
public class SelectNumAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<String> mPhoneList;

    public SelectNumAdapter(Activity activity, List<String> phoneList) {
        this.mActivity = activity;
        this.mPhoneList = phoneList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return mPhoneList == null ? 0 : mPhoneList.size();
    }

    @Override
    public String getItem(int position) {
        return mPhoneList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_selectnum_item, null);
        }
        // Position 0 gets the own-number label and every other position the shop label. A null or
        // empty number shows the not-set text.
        String number = mPhoneList.get(position);
        ((TextView) contentView.findViewById(R.id.selectNumItemTV)).setText(
                (position == 0 ? "本机号码拨打  " : "店铺号码拨打  ") + (TextUtils.isEmpty(number) ? "未设置" : number));
        return contentView;
    }
}
