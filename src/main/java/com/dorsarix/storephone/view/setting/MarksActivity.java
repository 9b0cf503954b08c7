/*
 * Shows a fixed list of four number-note labels and lets the user pick one. The chosen index is
 * saved through PreferenceHelper and marked with an icon on its row. The adapter loads the saved
 * index into the shared type field when it is constructed. Each click writes the new index to both
 * the field and the preferences, then redraws the list.
 */
package com.dorsarix.storephone.view.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.utils.PreferenceHelper;

import java.util.ArrayList;

public class MarksActivity extends Activity {
    private Activity activity;
    private ImageView mTitleBackIV;
    private TextView mTitleTextTV;
    private ListView mListView;
    private MarkTypeAdapter mMarkTypeAdapter;

    /**
     * Labels in display order. A label's position is the value saved as the mark type, so
     * reordering the list changes what saved values mean.
     */
    private ArrayList<String> mTypeList;
    /**
     * Index of the selected row, shared by the click listener and the adapter. A saved value
     * outside 0 to 3 leaves no row marked.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.layout_activity_marks);

        mTitleBackIV = (ImageView) findViewById(R.id.titleBackIV);
        mTitleBackIV.setVisibility(View.VISIBLE);
        mTitleBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitleTextTV = (TextView) findViewById(R.id.titleTextTV);
        mTitleTextTV.setText("店铺手机号备注");
        mListView = (ListView) findViewById(R.id.marksLV);
        mTypeList = new ArrayList<String>();
        mTypeList.add("生活号");
        mTypeList.add("工作号");
        mTypeList.add("交友号");
        mTypeList.add("专属1");
        mMarkTypeAdapter = new MarkTypeAdapter();
        mListView.setAdapter(mMarkTypeAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // notifyDataSetChanged redraws the visible rows, so the icon moves to the clicked
                // one.
                type = position;
                PreferenceHelper.setMarkType(position);
                mMarkTypeAdapter.notifyDataSetChanged();
            }

        });

    }

    private class MarkTypeAdapter extends BaseAdapter {
        private LayoutInflater mInflater = LayoutInflater.from(activity);

        public MarkTypeAdapter() {
            // Constructed in onCreate before any row is drawn, so the first layout already shows
            // the saved choice.
            type = PreferenceHelper.getMarkType();
        }

        @Override
        public int getCount() {
            return mTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return mTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows get a new holder; recycled rows reuse the holder stored in their tag, which
            // setTag below assigns on every call.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_type_item, null);
                holder = new ViewHolder();
                holder.mMarkTypeTV = (TextView) convertView.findViewById(R.id.markTypeTV);
                holder.mMarkTypeIV = (ImageView) convertView.findViewById(R.id.markTypeIV);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mMarkTypeTV.setText(mTypeList.get(position));

            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout
            // whether or not they are selected.
            if (type == position) {
                holder.mMarkTypeIV.setVisibility(View.VISIBLE);
            } else {
                holder.mMarkTypeIV.setVisibility(View.INVISIBLE);
            }

            convertView.setTag(holder);
            return convertView;
        }
    }

    static class ViewHolder {
        public TextView mMarkTypeTV;
        public ImageView mMarkTypeIV;
    }
}
