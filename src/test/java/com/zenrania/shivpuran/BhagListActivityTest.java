/*
 * Drives BhagListActivity against LocalService. A category's parts arrive from the service and
 * fill the grid in order, and a category with no parts shows a message instead. Replies that
 * cannot be parsed leave the list untouched, Up and Back both finish with a result, no network
 * leads to the no-connection screen, and a banner is placed for the banner unit. The open and
 * titles helpers are reused by the other activity tests: one starts the list as the category grid
 * would, the other reads what a grid shows.
 */
package com.zenrania.shivpuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zenrania.adapter.CategoryInfo;

import cz.msebera.android.httpclient.Header;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BhagListActivityTest {

    /**
     * Starting the service before every test gives the request the activity sends during setup
     * something to reach; repeat starts are absorbed by LocalService.
     */
    @Before
    public void startService() throws Exception {
        LocalService.start();
    }

    /** Opens a category's parts as CategoryAdapter does. */
    static BhagListActivity open(int catId, String name) {
        CategoryInfo info = new CategoryInfo();
        // c_Id selects which category the service answers for; the tests use 1 and 2, which have
        // parts, and 3, which has none.
        info.c_Id = catId;
        info.Bhag = name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BhagListActivity.class)
                .putExtra("cateInfo", info).putExtra("bhagnm", name);
        // setup() takes the activity through create, start and resume before returning; the reply
        // comes later, which is why callers await it.
        return Robolectric.buildActivity(BhagListActivity.class, intent).setup().get();
    }

    /** The titles that a grid's rows show. */
    static List<String> titles(GridView grid) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each row is built afresh and its tvTitle text is read, so the list follows the
            // adapter's order exactly.
            titles.add(((TextView) grid.getAdapter().getView(i, null, grid)
                    .findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsTheCategorysPartsInOrder() throws Exception {
        BhagListActivity activity = open(1, "Vidyes");
        LocalService.await(() -> activity.adapter.getCount() > 0);
        assertEquals(Arrays.asList("Vidyeshvara Samhita Adhyay 1", "Vidyeshvara Samhita Adhyay 2",
                "Vidyeshvara Samhita Adhyay 3"), titles(activity.gridView));
        // The message view stays hidden when the category has parts.
        assertEquals(View.GONE, activity.messageView.getVisibility());
    }

    @Test
    public void categoryWithoutPartsShowsTheMessage() throws Exception {
        BhagListActivity activity = open(3, "Kailas");
        // The message appears only after the empty reply has been handled, so the test waits on
        // its visibility rather than on a count.
        LocalService.await(() -> activity.messageView.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.setmsg), activity.messageView.getText().toString());
    }

    @Test
    public void replyThatIsNoJsonLeavesTheListAsItIs() throws Exception {
        BhagListActivity activity = open(1, "Vidyes");
        LocalService.await(() -> activity.adapter.getCount() > 0);
        // Both handlers are called directly with status 200, once with an HTML page and once with
        // an empty body; the three rows already loaded must remain.
        activity.new BhagResponseHandler().onSuccess(200, new Header[0], "<html>Bad Gateway</html>".getBytes());
        activity.new BhagResponseHandler().onSuccess(200, new Header[0], new byte[0]);
        assertEquals(3, activity.adapter.getCount());
    }

    @Test
    public void upAndBackReturnSendback() {
        BhagListActivity up = open(1, "Vidyes");
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());
        // Up from the toolbar and the Back key must finish alike, with result code 1 and a
        // sendback extra of Alert.
        assertEquals(1, shadowOf(up).getResultCode());
        assertEquals("Alert", shadowOf(up).getResultIntent().getStringExtra("sendback"));

        BhagListActivity back = open(1, "Vidyes");
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(1, shadowOf(back).getResultCode());
        assertEquals("Alert", shadowOf(back).getResultIntent().getStringExtra("sendback"));
    }

    @Test
    public void withoutNetworkShowsToastAndNoConnectionScreen() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network is reported as disconnected Wi-Fi, so CheckNetwork returns false
        // while the activity is created.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        BhagListActivity activity = open(1, "Vidyes");
        assertEquals("No Network Connection", ShadowToast.getTextOfLatestToast());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoConnFragment.class.getName(), started.getComponent().getClassName());
        // Building the started screen checks that the no-connection layout really inflates with
        // its ivNoConn image visible.
        NoConnFragment screen = Robolectric.buildActivity(NoConnFragment.class, started).setup().get();
        assertTrue(screen.findViewById(R.id.ivNoConn).isShown());
    }

    @Test
    public void withNetworkOpensNothingElse() {
        BhagListActivity activity = open(1, "Vidyes");
        // Under Robolectric's default connectivity state no toast appears and nothing else is
        // started.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerForTheUnitIsPutInItsContainer() throws Exception {
        BhagListActivity activity = open(1, "Vidyes");
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // The container's first child is the AdView that showBannerad added, and it carries the
        // banner_id unit.
        assertEquals(activity.getString(R.string.banner_id), ((AdView) container.getChildAt(0)).getAdUnitId());
        // The test waits until bannerLayout is gone, which showBannerad sets only when the banner
        // fails to load.
        LocalService.await(() -> activity.bannerLayout.getVisibility() == View.GONE);
    }
}
