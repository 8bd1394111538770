/*
 * Checks DisclaimActivity's consent flow. The allow view is enabled only while the terms box is
 * checked. Allowing stores inst as true in the default shared preferences, starts MainActivity and
 * finishes. Cancelling finishes without storing or starting anything.
 */
package com.zenrania.shivpuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisclaimActivityTest {

    /**
     * Reads the same default preferences the activity writes, so a stored inst flag is visible
     * here.
     */
    private final SharedPreferences prefs = android.preference.PreferenceManager
            .getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void allowFollowsTheTermsBoxAndStoresConsent() {
        DisclaimActivity activity = Robolectric.setupActivity(DisclaimActivity.class);
        assertFalse(activity.allowView.isEnabled());
        activity.termsCheckBox.setChecked(true);
        assertTrue(activity.allowView.isEnabled());
        activity.termsCheckBox.setChecked(false);
        // Unchecking must disable allow again, so the view follows the box both ways and is not
        // just enabled once.
        assertFalse(activity.allowView.isEnabled());

        activity.termsCheckBox.setChecked(true);
        activity.allowView.performClick();
        assertTrue(prefs.getBoolean("inst", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesAndStoresNothing() {
        DisclaimActivity activity = Robolectric.setupActivity(DisclaimActivity.class);
        activity.cancelView.performClick();
        assertTrue(activity.isFinishing());
        // contains is used rather than getBoolean, so even a stored false would fail the test.
        assertFalse(prefs.contains("inst"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
