/*
 * Covers two settings screens that share no setup. The mark type test clicks a list row and checks
 * both the saved preference and the row icons. The suggestion test starts its own signed-in
 * gateway, which is stopped in finally, and fakes an active Wi-Fi network. It then sends through
 * titleCancelTV, checking that an empty entry is refused with a toast and that a filled one
 * reaches the gateway's feedback list.
 */
package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.SignedIn;
import com.dorsarix.storephone.utils.PreferenceHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import gateway.LocalGateway;

/** The number remark type and the suggestion form. */
@RunWith(RobolectricTestRunner.class)
public class MarksSuggestTest {

    @Test
    public void chosenMarkTypeIsSaved() {
        MarksActivity marks = Robolectric.buildActivity(MarksActivity.class).setup().get();
        ListView list = (ListView) marks.findViewById(R.id.marksLV);
        // Position and id are both 2, and the choice is saved at once; the row icons are checked
        // only after the main looper is idled.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(2, PreferenceHelper.getMarkType());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.markTypeIV).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.markTypeIV).getVisibility());
    }

    @Test
    public void suggestionReachesTheGatewayEmptyOneIsRefused() throws Exception {
        LocalGateway gateway = SignedIn.start();
        try {
            SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
            // a device's active network names its type (the feedback's appInfo holds it); Robolectric's default has none
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            // The type name is set by reflection because newInstance leaves that field unset.
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
            shadowOf((ConnectivityManager) suggest.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
            suggest.findViewById(R.id.titleCancelTV).performClick();
            assertEquals("您填写的意见不能为空", ShadowToast.getTextOfLatestToast());
            // The refusal comes before any request, so the gateway has received no feedback at
            // all.
            assertTrue(gateway.feedback().isEmpty());

            ((TextView) suggest.findViewById(R.id.edit_suggest)).setText("希望支持夜间模式");
            suggest.findViewById(R.id.titleCancelTV).performClick();
            // Idling the looper for one second runs any step posted with up to that delay, and
            // this comes before the gateway and the finishing state are checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            AppIdle.settle();
            assertEquals("希望支持夜间模式", gateway.feedback().get(0).getString("content"));
            assertTrue(suggest.isFinishing());
        } finally {
            gateway.stop();
        }
    }
}
