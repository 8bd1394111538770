/*
 * Checks, under Robolectric, which screen the launcher Splash opens once its delay runs out. On a
 * first run it opens DisclaimActivity, and when the "inst" preference is already true it opens
 * MainActivity; both tests drive the main looper's fake clock through screenAfterSplash.
 */
package com.zenrania.shivpuran;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private String screenAfterSplash() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // The 1900 ms and 200 ms idles bracket the delay: nothing may have started at 1.9 s, yet
        // by 2.1 s Splash must be finishing with its next activity queued.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunOpensConsentAfterTwoSeconds() {
        assertEquals(DisclaimActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void storedConsentOpensCategories() {
        // commit() writes synchronously, so the flag is stored before Splash is created.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("inst", true).commit();
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }
}
