/*
 * Drives the welcome guide under Robolectric. It builds the activity and pages its ViewPager to
 * the fourth page, checking which drawable the page dots show along the way. It then clicks the
 * button on that page and expects the first-run flag cleared, a LoginActivity started and the
 * guide finishing.
 */
package com.dorsarix.storephone.view.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ali.user.mobile.ui.custom.activity.LoginActivity;
import com.dorsarix.storephone.R;
import com.dorsarix.storephone.StartApp;
import com.dorsarix.storephone.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivity_STORETest {

    /**
     * Compares ConstantState objects rather than Drawable objects, because getDrawable returns a
     * new Drawable on each call, while drawables loaded from the same resource share their
     * constant state.
     */
    private static void assertDot(WelcomeActivity_STORE guide, int dotId, int drawableId) {
        ImageView dot = (ImageView) guide.findViewById(dotId);
        assertSame(guide.getResources().getDrawable(drawableId).getConstantState(),
                dot.getDrawable().getConstantState());
    }

    @Test
    public void pagingToTheLastPageAndPressingItsButtonLeavesTheGuideForSignIn() throws Exception {
        WelcomeActivity_STORE guide = Robolectric.buildActivity(WelcomeActivity_STORE.class).setup().get();
        // On the first page dot_1 shows dot_normal; on the last page dot_4 shows dot_normal and
        // dot_1 dot_focused. So the test expects the normal drawable to mark the current page and
        // the focused one to mark the others.
        assertDot(guide, R.id.dot_1, R.drawable.dot_normal);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Steps through indexes 1, 2 and 3 one at a time, so a page-change listener sees each
        // page, and ends on index 3, the fourth page.
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            // Runs the tasks posted to the main thread by the page change, so the dots are updated
            // before the next page or the next assertion.
            ShadowLooper.idleMainLooper();
        }
        assertDot(guide, R.id.dot_4, R.drawable.dot_normal);
        assertDot(guide, R.id.dot_1, R.drawable.dot_focused);

        pager.findViewById(R.id.rippleViewBtn).performClick();
        assertFalse(PreferenceHelper.getFirstInApp());
        Intent next = StartApp.nextStartedActivity(3000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
