/*
 * Shows each stored shop entry as a list row, then leaves the screen by one of two ways. onCreate
 * reads the shop list from preferences and turns each entry into a map keyed "number" and "detail"
 * for a SimpleAdapter. It then wires the verify button and the logout text to onClick.
 */
package com.dorsarix.storephone.view.enter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.CommonUtils;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.view.individualFragment.RemindVerifyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the account's shop numbers before the own phone number is verified, and leads to the
 * verification.
 */
public class NumberShowActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_number_show);
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        // A null list leaves rows empty, so the list shows nothing instead of failing.
        List<ShopNoDTO> shops = PreferenceHelper.getShopNoInfo();
        if (shops != null) {
            for (ShopNoDTO shop : shops) {
                Map<String, String> row = new HashMap<String, String>();
                // The secret number is reformatted by the common helper before display; only the
                // formatted value goes into the row.
                row.put("number", CommonUtils.changeSecretNumberShowType(0, shop.getSecretNo()));
                row.put("detail", shop.getUssdShopName());
                rows.add(row);
            }
        }
        ((ListView) findViewById(R.id.number_show_lv)).setAdapter(new SimpleAdapter(this, rows,
                R.layout.list_num_show_item, new String[]{"number", "detail"},
                new int[]{R.id.dph_number_tv, R.id.dph_number_detail_tv}));
        findViewById(R.id.goto_verify_btn).setOnClickListener(this);
        findViewById(R.id.logout_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.goto_verify_btn) {
            startActivity(new Intent(this, RemindVerifyActivity.class));
        } else {
            // Only two views are registered, so anything other than the verify button is the
            // logout text.
            CommonUtils.loginOut(this, true);
        }
        // Both paths close this screen, so back does not return to the list.
        finish();
    }
}
