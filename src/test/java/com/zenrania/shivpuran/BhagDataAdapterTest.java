/*
 * Checks what a tap on a part in BhagListActivity's grid does. The tap stores the category name as
 * the SpBhag preference; then, after a full-page ad step, it starts PlayerActivity with the tapped
 * part as the bhagInfo extra. Both paths through GlobalClass.ShowFullAD are covered: no ad loads,
 * and an ad loads, is shown and is then closed.
 */
package com.zenrania.shivpuran;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;
import com.zenrania.adapter.BhagResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BhagDataAdapterTest {

    private static View title(BhagListActivity activity, int position) {
        // Builds a new row view for the position, without a convertView, and returns its title
        // view, which receives the click.
        return activity.adapter.getView(position, null, activity.gridView).findViewById(R.id.tvTitle);
    }

    private static void assertPlayerFor(String title, Intent started) {
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(title, ((BhagResp.BhagInfo) started.getSerializableExtra("bhagInfo")).Title);
    }

    @Test
    public void tapStoresPrefixAndOpensPlayerWhenNoAdLoads() throws Exception {
        LocalService.start();
        BhagListActivity activity = BhagListActivityTest.open(1, "Vidyes");
        LocalService.await(() -> activity.adapter.getCount() > 0);

        title(activity, 1).performClick();
        assertEquals("Vidyes", PreferenceManager.getSpBhag());
        // Nothing has started yet, because the player waits for the ad callback, and that arrives
        // only once the main looper is idled.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        assertPlayerFor("Vidyeshvara Samhita Adhyay 2", shadowOf(activity).getNextStartedActivity());

        // After one ad step, a tap opens the player at once.
        title(activity, 2).performClick();
        assertPlayerFor("Vidyeshvara Samhita Adhyay 3", shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tapOpensPlayerOnceALoadedAdCloses() throws Exception {
        LocalService.start();
        BhagListActivity activity = BhagListActivityTest.open(2, "Rudras");
        LocalService.await(() -> activity.adapter.getCount() > 0);

        // Makes the next interstitial load succeed, so the player starts only after onAdClosed
        // fires, following the path in GlobalClass.ShowFullAD.
        InterstitialAd.fillNextLoad();
        title(activity, 0).performClick();
        assertEquals("Rudras", PreferenceManager.getSpBhag());
        shadowOf(getMainLooper()).idle();
        // Position 0 of category 2 is the first Rudrasamhita part.
        assertPlayerFor("Rudrasamhita Adhyay 1", shadowOf(activity).getNextStartedActivity());
    }
}
