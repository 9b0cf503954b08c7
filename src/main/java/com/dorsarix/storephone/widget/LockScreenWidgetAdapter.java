/*
 * Lists the shop secret numbers the user has enabled for the lock-screen widget. init walks
 * DailApplication.shopInfoCacheMap by integer keys from 0 to size-1. It keeps only slots whose
 * status is USED and whose lock-screen flag is set in PreferenceHelper, and builds two parallel
 * lists of labels and numbers plus a count. getView pairs the two lists by position.
 */
package com.dorsarix.storephone.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.PreferenceHelper;

import java.util.ArrayList;

public class LockScreenWidgetAdapter extends BaseAdapter {
    private ArrayList<String> alias;
    private ArrayList<String> nums;
    /**
     * getCount reports this value, so rows are only requested for indexes below it.
     */
    private int count;

    public LockScreenWidgetAdapter() {
        init();
    }

    /**
     * count is reset on every call. The lists are replaced only when the cache has entries, so
     * with an empty cache the old lists stay but count is 0.
     */
    public void init() {
        count = 0;
        if(null != DailApplication.shopInfoCacheMap && DailApplication.shopInfoCacheMap.size() > 0) {
            alias = new ArrayList<>();
            nums = new ArrayList<>();
            String aliasTemp = null;
            String numTemp = null;
            for(int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
                ShopNoDTO slotinfo = DailApplication.shopInfoCacheMap.get(i);
                boolean hasSet = false;
                if(null != slotinfo && slotinfo.getStatus() == EnumSecretNoStatus.USED) {
                    hasSet = PreferenceHelper.getScreenLockNumberByID(i);
                } else {
                    hasSet = false;
                }

                // The label is the staff name followed by the last three characters of the secret
                // number, for example a name plus "…789" gives name+"789". This relies on the
                // secret number having at least three characters.
                if(hasSet) {
                    count++;
                    // Slot 0 is held back and appended after the loop, so with slots 0, 1 and 2
                    // enabled the order is 1, 2, 0.
                    if(i == 0) {
                        aliasTemp = slotinfo.getUssdStaffName() +
                                slotinfo.getSecretNo().substring(slotinfo.getSecretNo().length() - 3, slotinfo.getSecretNo().length());;
                        numTemp = slotinfo.getSecretNo();
                    } else {
                        alias.add(slotinfo.getUssdStaffName() +
                                slotinfo.getSecretNo().substring(slotinfo.getSecretNo().length() - 3, slotinfo.getSecretNo().length()));
                        nums.add(slotinfo.getSecretNo());
                    }

                }

            }
           if(!TextUtils.isEmpty(aliasTemp) && !TextUtils.isEmpty(numTemp)) {
               alias.add(aliasTemp);
               nums.add(numTemp);
           }
        }
    }

    /**
     * Only rebuilds the data; it does not notify the list, so the caller has to trigger a redraw.
     */
    public void refush() {
        init();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Views are inflated with the application context and recycled through the holder stored in
     * the view's tag.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(DailApplication.mContext).inflate(R.layout.lock_screen_widget_item, null);
            holder.xh_name = (TextView) view.findViewById(R.id.lock_screen_xh_alias);
            holder.xh_num = (TextView) view.findViewById(R.id.lock_screen_xh_num);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String name = alias.get(i);
        String number = nums.get(i);
        holder.xh_name.setText(name);
        holder.xh_num.setText(number);
        view.setTag(holder);
        return view;

    }

    class ViewHolder {
        TextView xh_name;
        TextView xh_num;
    }
}
