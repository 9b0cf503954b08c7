/*
 * Checks which adapter DualSimFactory picks on Robolectric's device, and how MTKDualSim2Adapter
 * starts a call.
 */
package com.dorsarix.storephone.dualmodel.adaptation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dual-SIM choice: no vendor adapter fits Robolectric's device, and MTK2's own call is reached. */
@RunWith(RobolectricTestRunner.class)
public class DualSimTest {

    @Test
    public void aDeviceWithoutDualSimGetsTheSingleSimAdapter() {
        // On Robolectric's device the factory falls back to SingleSimAdapter, which reports no
        // dual mode.
        DualSimInterface sim = DualSimFactory.getDualSimInstance(RuntimeEnvironment.getApplication());
        assertTrue(sim instanceof SingleSimAdapter);
        assertFalse(sim.isDualMode());
    }

    @Test
    public void mtk2CallsThroughItsOwnIntent() {
        Application app = RuntimeEnvironment.getApplication();
        MTKDualSim2Adapter adapter = new MTKDualSim2Adapter();
        adapter.init(app);
        // A call on slot 1 returns true and starts an ACTION_CALL activity that carries simId 1
        // but not the subscription extra.
        assertTrue(adapter.call("10086", 1));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(1, call.getIntExtra("simId", -1));
        assertFalse(call.hasExtra("subscription"));
    }
}
