/*
 * Drives the about screen against a LocalGateway that is started fresh for each test and stopped
 * afterwards. checkUpdate can store an update record under the shopNoAndroidConstant config key.
 * It then clicks the check row and returns whichever dialog ShadowDialog saw last, so a caller
 * must compare that dialog with an earlier one to tell whether a new one appeared. The tests
 * follow the dialog's buttons to a started UpdateService, a finishing activity, or only a toast,
 * and check that the introduction row opens a HybridActivity.
 */
package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.service.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gateway.LocalGateway;

/** About: the update check against the gateway's update info, and the web pages. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private LocalGateway gateway;
    private AboutActivity about;

    @Before
    public void setUp() throws Exception {
        gateway = LocalGateway.start();
        // The activity is built only after the gateway is up and settled, so its first requests
        // reach a running gateway.
        AppIdle.settle();
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    /**
     * A null updateType leaves the gateway config as it is, which lets a caller clear it first and
     * check the path where there is no update.
     */
    private Dialog checkUpdate(String updateType) throws InterruptedException {
        if (updateType != null) {
            JSONObject info = new JSONObject();
            info.put("version", "9.9.9");
            info.put("updateType", updateType);
            info.put("updateUrl", "http://127.0.0.1:9/storephone.apk");
            info.put("hint", "修复问题");
            gateway.putConfig("shopNoAndroidConstant", info);
        }
        about.findViewById(R.id.AboutCheckRL).performClick();
        AppIdle.settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void optionalUpdateConfirmedStartsDownload() throws Exception {
        Dialog dialog = checkUpdate("1");
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.alert_dialog_confirm_btn).performClick();
        // Confirming is expected to start UpdateService with the record's updateUrl as the url
        // extra, while the about screen stays open.
        Intent service = shadowOf(about).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/storephone.apk", service.getStringExtra("url"));
        assertFalse(about.isFinishing());
    }

    @Test
    public void forcedUpdateCancelledClosesAndNoUpdateOnlyToasts() throws Exception {
        // With updateType "2", cancelling the dialog is expected to finish the about screen,
        // unlike type "1" in the test above.
        checkUpdate("2").findViewById(R.id.alert_dialog_cancel_btn).performClick();
        assertTrue(about.isFinishing());

        // A new activity replaces the finishing one, and putting null clears the update record
        // before the next check.
        about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        gateway.putConfig("shopNoAndroidConstant", null);
        Dialog before = ShadowDialog.getLatestDialog();
        // checkUpdate(null) returns the same dialog seen before, which proves no new dialog was
        // raised; the outcome is reported only through the custom toast's pop_bg_text view.
        assertEquals(before, checkUpdate(null));
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pop_bg_text);
        assertEquals(about.getString(R.string.not_need_update_hint), toast.getText().toString());
    }

    @Test
    public void introductionOpensWebPage() {
        about.findViewById(R.id.AboutIntroduceRL).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(about.getString(R.string.version_intro_url), page.getStringExtra("INTENT_EXTRA_URL"));
        // The page is opened with the version_intro_url string and tag 3 as its extras.
        assertEquals(3, page.getIntExtra("INTENT_EXTRA_TAG", 0));
    }
}
