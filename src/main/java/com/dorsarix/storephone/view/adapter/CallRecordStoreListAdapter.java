/*
 * Each row is bound from the ShopCallDTO at its position in a list the adapter holds by reference,
 * so the activity must call notifyDataSetChanged after changing that list. A tap opens
 * CreateDialog.callDialog with the shown name and number. A long press opens a one-item MenuDialog
 * whose choice is handed back to MainActivity_STORE by row position. The activity passed in must
 * be a MainActivity_STORE, or the menu's cast throws ClassCastException.
 */
package com.dorsarix.storephone.view.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.model.EnumCallType;
import com.dorsarix.storephone.model.ShopCallDTO;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.LocationDBUtils;
import com.dorsarix.storephone.view.main.MainActivity_STORE;
import com.dorsarix.storephone.widget.CreateDialog;
import com.dorsarix.storephone.widget.MenuDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Call records of the main screen. A tap offers to call the peer back, a long press collects the
 * record or removes it from the collection (through MainActivity_STORE).
 */
public class CallRecordStoreListAdapter extends BaseAdapter {

    private Activity mActivity;
    private List<ShopCallDTO> mCallRecordList;
    /**
     * Passed on removal so the activity knows which of its lists the position indexes.
     */
    private boolean isCollectionList;

    public CallRecordStoreListAdapter(Activity activity, List<ShopCallDTO> callRecordList, boolean isCollectionList) {
        this.mActivity = activity;
        this.mCallRecordList = callRecordList;
        this.isCollectionList = isCollectionList;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list instead of throwing.
        return mCallRecordList == null ? 0 : mCallRecordList.size();
    }

    @Override
    public ShopCallDTO getItem(int position) {
        return mCallRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View contentView, ViewGroup parent) {
        if (contentView == null) {
            // Recycled rows are reused as they are, so every field below is set on every bind,
            // including GONE visibility. Otherwise a recycled row would keep the previous record's
            // state.
            contentView = LayoutInflater.from(mActivity).inflate(R.layout.list_all_callrecord_item_store, null);
        }
        final ShopCallDTO record = mCallRecordList.get(position);
        // A null peer number becomes "", so the startsWith, length and equals calls below cannot
        // throw.
        final String peerNo = record.getPeerNo() == null ? "" : record.getPeerNo();
        // Without a buyer nick, the number itself is the row's name.
        final String name = TextUtils.isEmpty(record.getBuyerNick()) ? peerNo : record.getBuyerNick();
        ((TextView) contentView.findViewById(R.id.recordNameTV)).setText(name);
        // The location is looked up only for numbers starting with "1" that have at least seven
        // digits, and only by their first seven: "13812345678" queries "1381234".
        String location = peerNo.startsWith("1") && peerNo.length() >= 7 ?
                LocationDBUtils.getInstance().queryNumberLocation(peerNo.substring(0, 7)) : null;
        // the number shows here only when the buyer's nick stands above it
        ((TextView) contentView.findViewById(R.id.recordPhoneAttrTV)).setText(
                (name.equals(peerNo) ? "" : peerNo + "  ") + (TextUtils.isEmpty(location) ? "" : location));
        ((TextView) contentView.findViewById(R.id.recordTimeTV)).setText(
                record.getCallTime() == null ? "" : CommonUtils.getFormatDate(record.getCallTime()));
        ((ImageView) contentView.findViewById(R.id.callRecordStateIV)).setImageResource(
                record.getCallType() == EnumCallType.CALLED ? R.drawable.store_icon_title_call : R.drawable.store_icon_title_call_pressed);
        // The star shows only for collected records.
        contentView.findViewById(R.id.starIV).setVisibility(record.getIsCollected() ? View.VISIBLE : View.GONE);
        TextView orderNameTV = (TextView) contentView.findViewById(R.id.orderNameTV);
        // The order title line disappears when the record has no item title.
        orderNameTV.setVisibility(TextUtils.isEmpty(record.getItemTitle()) ? View.GONE : View.VISIBLE);
        orderNameTV.setText(record.getItemTitle());

        // Listeners are replaced on every bind and capture this bind's final position and record,
        // so a recycled view always acts for the row it now shows.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // callDialog may return null, in which case nothing is shown.
                Dialog dialog = CreateDialog.callDialog(mActivity, name, peerNo);
                if (dialog != null) {
                    dialog.show();
                }
            }
        });
        contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu(position, record.getIsCollected());
                // Returning true consumes the long press, so the tap listener does not fire as
                // well.
                return true;
            }
        });
        return contentView;
    }

    private void showMenu(final int position, final boolean collected) {
        ArrayList<String> items = new ArrayList<String>();
        // The single menu item's label depends on whether the record is already collected.
        items.add(collected ? "取消收藏" : "收藏");
        // A one-element array lets the listener reach the dialog created in the same statement.
        // The listener runs only after show(), by which time menu[0] is set.
        final MenuDialog[] menu = new MenuDialog[1];
        menu[0] = new MenuDialog(mActivity, R.style.dialog, new MenuAdapter(mActivity, items),
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                        // The menu has one item, so `which` is ignored and any selection runs the
                        // action.
                        menu[0].dismiss();
                        // collected is the state captured at the long press, not re-read from the
                        // record.
                        if (collected) {
                            ((MainActivity_STORE) mActivity).cancleCallLogByIndex(position, isCollectionList);
                        } else {
                            ((MainActivity_STORE) mActivity).addToCollectCallLog(position);
                        }
                    }
                });
        menu[0].show();
    }
}
