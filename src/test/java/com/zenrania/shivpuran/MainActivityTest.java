/*
 * Checks MainActivity against LocalService. The three categories appear in the service's order,
 * and a tap on one starts BhagListActivity for a result with that category. Replies that are not
 * JSON leave the grid as it was loaded.
 */
package com.zenrania.shivpuran;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zenrania.adapter.CategoryInfo;

import cz.msebera.android.httpclient.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The start screen once the categories have arrived. */
    private static MainActivity loaded() throws Exception {
        LocalService.start();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits on the grid adapter's count, because the request sent from onCreate is answered
        // asynchronously.
        LocalService.await(() -> activity.gridView.getAdapter().getCount() > 0);
        return activity;
    }

    @Test
    public void showsCategoriesAndOpensOneForResult() throws Exception {
        MainActivity activity = loaded();

        assertEquals(Arrays.asList("Vidyes", "Rudras", "Kailas"), BhagListActivityTest.titles(activity.gridView));

        activity.gridView.getAdapter().getView(1, null, activity.gridView).findViewById(R.id.tvTitle).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BhagListActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code is 1, and the category with c_Id 2 travels as cateInfo with its name as
        // bhagnm, the same intent that BhagListActivityTest.open builds.
        assertEquals(1, started.requestCode);
        assertEquals(2, ((CategoryInfo) started.intent.getSerializableExtra("cateInfo")).c_Id);
        assertEquals("Rudras", started.intent.getStringExtra("bhagnm"));
    }

    @Test
    public void replyThatIsNoJsonLeavesTheCategoriesAsTheyAre() throws Exception {
        MainActivity activity = loaded();
        // An HTML page raises JsonSyntaxException and an empty body parses to null; neither
        // changes the three categories.
        activity.new CategoryResponseHandler().onSuccess(200, new Header[0], "<html>Bad Gateway</html>".getBytes());
        activity.new CategoryResponseHandler().onSuccess(200, new Header[0], new byte[0]);
        assertEquals(3, activity.gridView.getAdapter().getCount());
    }
}
