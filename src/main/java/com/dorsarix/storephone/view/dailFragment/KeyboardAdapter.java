package com.dorsarix.storephone.view.dailFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarix.storephone.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The 12 keys of the dial pad. Each map holds one entry: the key and the letters under it.
 * Keys 1-9 (positions 0-8) feed their digit to the activity on a tap; the activity's own item
 * listener handles "*", "0" and "#".
 */
public class KeyboardAdapter extends BaseAdapter {

    private DailActivity_STORE_ mActivity;
    private List<HashMap<String, String>> mKeyList;

    public KeyboardAdapter(DailActivity_STORE_ activity, List<HashMap<String, String>> keyList) {
        mActivity = activity;
        mKeyList = keyList;
    }

    @Override
    public int getCount() {
        return mKeyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mKeyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.keyboard_gridview_item, parent, false);
        }
        Map.Entry<String, String> key = mKeyList.get(position).entrySet().iterator().next();
        final String num = key.getKey();
        ((TextView) convertView.findViewById(R.id.keyboardItemNumTV)).setText(num);
        ((TextView) convertView.findViewById(R.id.keyboardItemCharTV)).setText(key.getValue());
        if (position < 9) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.input(num);
                }
            });
        }
        return convertView;
    }
}
