package com.dorsarix.storephone.view.main;

import android.app.Activity;
import android.widget.TextView;

import com.dorsarix.storephone.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.layout_activity_main_mask_store)
public class MaskActivity_SHORE extends Activity {
    @ViewById (R.id.store_nameTV) TextView IKnow;
    @Click(R.id.iknow_tv)
    void ok(){
        // The transition is overridden with 0, 0 so the screen closes with no animation.
        finish();
        overridePendingTransition(0, 0);
    }
}
