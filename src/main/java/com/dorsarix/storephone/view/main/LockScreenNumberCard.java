/*
 * Shows up to three lock-screen number rows, one per cached shop number, each with a label and a
 * switch whose state is stored in preferences by row index. onCreate binds the views, then
 * initData fills three parallel lists so that row i, label i and switch i line up with cache entry
 * i. Rows whose entry is missing, not USED or without a secret number are hidden. Toggling a
 * switch writes straight to preferences, and leaving the screen returns result code 10 to the
 * caller.
 */
package com.dorsarix.storephone.view.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsarix.storephone.R;
import com.dorsarix.storephone.app.DailApplication;
import com.dorsarix.storephone.model.EnumSecretNoStatus;
import com.dorsarix.storephone.model.ShopNoDTO;
import com.dorsarix.storephone.utils.PreferenceHelper;
import com.dorsarix.storephone.utils.SecurityPermissionUtils;
import com.dorsarix.storephone.widget.switchButton.SwitchButton;

import java.util.ArrayList;

public class LockScreenNumberCard extends Activity {

    private RelativeLayout mLockScreenNumber0RL;

    private RelativeLayout mLockScreenNumber1RL;

    private RelativeLayout mLockScreenNumber2RL;

    private TextView mLockScreenNumberAlias0TV;

    private TextView mLockScreenNumberAlias1TV;

    private TextView mLockScreenNumberAlias2TV;

    private SwitchButton mLockScreenNumber0SB;

    private SwitchButton mLockScreenNumber1SB;

    private SwitchButton mLockScreenNumber2SB;

    /**
     * Parallel lists indexed 0 to 2; position i in each list belongs to the same row, so all three
     * must be filled in the same order.
     */
    private ArrayList<RelativeLayout> mLockSccreenNumberList;
    
    private ArrayList<TextView>       mLockScreenNumberAliasList;
    
    private ArrayList<SwitchButton>   mLockSccreenNumberSBList;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_lockscreen_number);
        // initView must run before initData, because initData copies the view fields into its
        // lists and would otherwise store nulls.
        initTitleView();
        initView();
        initData();
    }

    private void initTitleView () {
        ((TextView)findViewById(R.id.titleTV)).setText("锁屏店铺手机号名片");
        
        findViewById(R.id.titleBackIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back arrow goes through onBackPressed so both ways out set the same
                // result.
                onBackPressed();
            }
        });
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Runs on every resume, so the floating-window permission is checked again when the user
        // comes back from another screen.
        SecurityPermissionUtils.checkFloatWindowPermission(this,
                getString(R.string.lockScreen_float_windows_permission_hint));
    }

    @Override
    public void onBackPressed() {
        // Must be set before finish for the caller to receive result code 10 in onActivityResult.
        setResult(10);
        finish();
    }
    
    private void initData () {
        mLockSccreenNumberList = new ArrayList<RelativeLayout>();
        mLockSccreenNumberList.add(mLockScreenNumber0RL);
        mLockSccreenNumberList.add(mLockScreenNumber1RL);
        mLockSccreenNumberList.add(mLockScreenNumber2RL);
        
        mLockScreenNumberAliasList = new ArrayList<TextView>();
        mLockScreenNumberAliasList.add(mLockScreenNumberAlias0TV);
        mLockScreenNumberAliasList.add(mLockScreenNumberAlias1TV);
        mLockScreenNumberAliasList.add(mLockScreenNumberAlias2TV);
        
        mLockSccreenNumberSBList = new ArrayList<SwitchButton>();
        mLockSccreenNumberSBList.add(mLockScreenNumber0SB);
        mLockSccreenNumberSBList.add(mLockScreenNumber1SB);
        mLockSccreenNumberSBList.add(mLockScreenNumber2SB);
        
        // Entries are fetched with get(i), so they are expected under keys 0 to size-1, and at
        // most three of them, since i also indexes the three-row lists. Rows past the map size
        // keep the visibility given in the layout.
        for (int i = 0; i < DailApplication.shopInfoCacheMap.size(); i++) {
            ShopNoDTO slotinfo = DailApplication.shopInfoCacheMap.get(i);
            if (null != slotinfo && slotinfo.getStatus() == EnumSecretNoStatus.USED && !TextUtils.isEmpty(slotinfo.getSecretNo())) {
                mLockSccreenNumberList.get(i).setVisibility(View.VISIBLE);
                // The label is the staff name followed by the last three characters of the secret
                // number; for a secret number "abcdefgh" (length 8), substring(5, 8) gives "fgh".
                mLockScreenNumberAliasList.get(i).setText(
                        slotinfo.getUssdStaffName()
                                + slotinfo.getSecretNo().substring(
                                        (slotinfo.getSecretNo().length() - 3), slotinfo.getSecretNo().length()));

                // The listener is detached while the saved state is applied, so setChecked does
                // not write back into preferences; the new listener is attached only afterwards.
                mLockSccreenNumberSBList.get(i).setOnCheckedChangeListener(null);
                if (PreferenceHelper.getScreenLockNumberByID(i)) {
                    mLockSccreenNumberSBList.get(i).setChecked(true);
                } else {
                    mLockSccreenNumberSBList.get(i).setChecked(false);
                }
                mLockSccreenNumberSBList.get(i).setOnCheckedChangeListener(new ScreenLockOnCheckedChangeListener(i));
            } else {
                mLockSccreenNumberList.get(i).setVisibility(View.GONE);
            }
        }
        
    }

    private void initView () {
        mLockScreenNumber0RL = (RelativeLayout) findViewById(R.id.lock_screen_number0RL);
        mLockScreenNumber1RL = (RelativeLayout) findViewById(R.id.lock_screen_number1RL);
        mLockScreenNumber2RL = (RelativeLayout) findViewById(R.id.lock_screen_number2RL);
        mLockScreenNumberAlias0TV = (TextView) findViewById(R.id.lock_screen_number_alias0TV);
        mLockScreenNumberAlias1TV = (TextView) findViewById(R.id.lock_screen_number_alias1TV);
        mLockScreenNumberAlias2TV = (TextView) findViewById(R.id.lock_screen_number_alias2TV);
        mLockScreenNumber0SB = (SwitchButton) findViewById(R.id.lock_screen_number0SB);
        mLockScreenNumber1SB = (SwitchButton) findViewById(R.id.lock_screen_number1SB);
        mLockScreenNumber2SB = (SwitchButton) findViewById(R.id.lock_screen_number2SB);
    }

    /**
     * Binds one switch to its preference slot; index is fixed at construction to the row position.
     */
    class ScreenLockOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private int index = 0;

        public ScreenLockOnCheckedChangeListener(int index) {
            this.index = index;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            PreferenceHelper.setScreenLockNumberByID(index, isChecked);
        }
    }
}
