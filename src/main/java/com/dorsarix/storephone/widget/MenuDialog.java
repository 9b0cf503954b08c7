/*
 * A dialog that shows a caller-supplied adapter and item-click listener in a single ListView, and
 * can be closed by back or by an outside touch.
 */
package com.dorsarix.storephone.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dorsarix.storephone.R;

public class MenuDialog extends Dialog {
    private BaseAdapter adapter;
    private AdapterView.OnItemClickListener listener;

    /**
     * This constructor leaves the adapter and listener null, so the list it shows is empty and
     * does not react to clicks.
     */
    public MenuDialog(Context context) {
        super(context);
    }

    public MenuDialog(Context context, int theme, BaseAdapter adapter, AdapterView.OnItemClickListener listener) {
        super(context, theme);
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * Dialog runs onCreate before it is first shown, which is when the stored adapter and listener
     * are attached to the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_listview);
        ListView lv = (ListView) findViewById(R.id.menuLV);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(listener);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
