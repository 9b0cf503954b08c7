package com.dorsarix.storephone.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorsarix.storephone.AppIdle;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.view.main.MainActivity_STORE_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** HybridActivity: a plain web page whose aliqin:// links act in the app. */
@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {

    private HybridActivity open(String url) throws InterruptedException {
        AppIdle.settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HybridActivity.class).putExtra("INTENT_EXTRA_URL", url);
        return Robolectric.buildActivity(HybridActivity.class, intent).setup().get();
    }

    private static String toastText() {
        // Reads the text from the app's own toast layout, because the toast carries a custom view
        // rather than plain text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.pop_bg_text)).getText().toString();
    }

    @Test
    public void pageLinksActInTheApp() throws Exception {
        HybridActivity hybrid = open("http://127.0.0.1:9/help.html");
        WebView web = (WebView) hybrid.findViewById(R.id.mWebView);
        assertEquals("http://127.0.0.1:9/help.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "aliqin://qinxin:copy(17000002222)");
        ClipboardManager clipboard = (ClipboardManager) hybrid.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("17000002222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(hybrid.getString(R.string.copy), toastText());

        // The percent-encoded argument is decoded before the toast shows it, as the asserted text
        // shows.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "aliqin://qinxin:toast(%E5%B7%B2%E4%BF%9D%E5%AD%98)");
        assertEquals("已保存", toastText());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "laiwang://share?id=1");
        assertEquals("laiwang://share?id=1", shadowOf(hybrid).getNextStartedActivity().getDataString());
    }

    @Test
    public void switchNumClosesAndUnknownCommandOpensMain() throws Exception {
        // An aliqin command given as the start URL is handled during setup, so the activity is
        // already finishing when it is returned.
        assertTrue(open("aliqin://qinxin:switchNum(1)").isFinishing());

        HybridActivity hybrid = open("aliqin://qinxin:somethingNew");
        assertEquals(MainActivity_STORE_.class.getName(), shadowOf(hybrid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hybrid.isFinishing());
    }
}
