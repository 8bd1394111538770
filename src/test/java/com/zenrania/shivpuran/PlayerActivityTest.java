/*
 * Checks PlayerActivity, reached by a tap on the second Vidyes part or by the list's resume
 * dialog. It covers playback of the part's mp3, the play button and time labels, and the photo
 * that cycles on a timer. It also covers the place stored on back or stop, the release of the
 * player, and the resume offer that BhagListActivity builds from stored preferences. setUp gives
 * the part's URL a ten-minute track in ShadowMediaPlayer and runs AsyncTasks inline; the tests
 * then move time forward through the main looper.
 */
package com.zenrania.shivpuran;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.zenrania.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * The second Vidyes part; the stored place must carry this title.
     */
    private static final String TITLE = "Vidyeshvara Samhita Adhyay 2";

    @Before
    public void setUp() throws Exception {
        LocalService.start();
        // The device's player: ten minutes of audio behind the part's URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constants.FileURL + "vidyes_02.mp3"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        // A device's player answers getDuration() before it has a source; Robolectric's needs media
        // info for that.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("no source"), new ShadowMediaPlayer.MediaInfo(0, 0));
        // Applying it through the create listener covers players the activity makes itself, before
        // their real source is set.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(DataSource.toDataSource("no source")));
        // AsyncTasks run on the calling thread at once, so their work is done before the looper is
        // idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Builds the player that a tap (or the resume dialog's OK) in the Vidyes category starts. */
    private static PlayerActivity player(Intent started) {
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
        // Idling runs what setup posted to the main looper before the test inspects the player.
        shadowOf(getMainLooper()).idle();
        return player;
    }

    /** What a tap on the second part in the Vidyes category starts. */
    private static Intent chapterTwo() throws Exception {
        BhagListActivity list = BhagListActivityTest.open(1, "Vidyes");
        LocalService.await(() -> list.adapter.getCount() > 0);
        list.adapter.getView(1, null, list.gridView).findViewById(R.id.tvTitle).performClick();
        // Idling delivers the ad step's result; with no ad loaded, the player intent is then
        // started.
        shadowOf(getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    private static PlayerActivity openChapterTwo() throws Exception {
        return player(chapterTwo());
    }

    private static int icon(ImageView view) {
        // Drawables are compared by the resource id they were created from, not by instance.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Pauses at half the track, moved there as a user moves the seek bar; play and pause again. */
    private static void pauseAtHalf(PlayerActivity player) {
        player.playButton.performClick();
        // Progress 50 with fromUser true moves playback to half of the 600000 ms track, that is
        // 300000 ms, on a seek bar whose range makes 50 the midpoint.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 50, true);
        shadowOf(getMainLooper()).idle();
        // Starting from the playing state that setup leaves, the three clicks give pause, play,
        // pause, so the player ends paused at half; the 100 ms idle lets the labels refresh.
        player.playButton.performClick();
        player.playButton.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void playsThePartWithControlsAndLabels() throws Exception {
        PlayerActivity player = openChapterTwo();
        assertEquals(DataSource.toDataSource(Constants.FileURL + "vidyes_02.mp3"),
                shadowOf(player.mediaPlayer).getDataSource());
        // Playback starts by itself once setup is done, and the button then shows the pause icon.
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_round, icon(player.playButton));

        pauseAtHalf(player);
        assertFalse(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_round, icon(player.playButton));
        // 300000 of 600000 ms reads as 00:05:00 elapsed of 00:10:00 in the HH:MM:SS labels.
        assertEquals(300000, player.mediaPlayer.getCurrentPosition());
        assertEquals("00:10:00", player.durationView.getText().toString());
        assertEquals("00:05:00", player.elapsedView.getText().toString());

        assertEquals(50, player.seekBar.getProgress());
        // Play resumes from the paused place, and the icon switches back to pause.
        player.playButton.performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_round, icon(player.playButton));
    }

    @Test
    public void photoChangesEveryFifteenSecondsThroughSeventeenImages() throws Exception {
        PlayerActivity player = openChapterTwo();
        List<Integer> shown = new ArrayList<>();
        // Eighteen 15-second steps are taken. The first sample is imshiv1, the eighteenth repeats
        // it, and seventeen distinct images appear in between, so the photo cycles through
        // seventeen.
        for (int i = 0; i < 18; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
            shown.add(icon(player.photoView));
        }
        assertEquals(17, new java.util.HashSet<>(shown).size());
        assertEquals(shown.get(0), shown.get(17));
        assertEquals(R.drawable.imshiv1, (int) shown.get(0));
    }

    private static void assertStoredAtHalf() {
        // The four values a stop leaves are seek value 50, the position 300000 ms, the title
        // followed by two line breaks and the elapsed label, and the title alone.
        assertEquals("50", PreferenceManager.getSeekTimer());
        assertEquals("300000", PreferenceManager.getfullTimer());
        assertEquals(TITLE + "\n\n00:05:00", PreferenceManager.getOrigTimer());
        assertEquals(TITLE, PreferenceManager.getAdhyaynam());
    }

    @Test
    public void backAndStopStoreWhereThePartStopped() throws Exception {
        PlayerActivity player = openChapterTwo();
        pauseAtHalf(player);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertStoredAtHalf();

        // Clearing the stored time first means the second check passes only if stopping the
        // activity writes it again.
        new PreferenceManager(player).setBTime("");
        ActivityController<PlayerActivity> stopped = Robolectric.buildActivity(PlayerActivity.class, player.getIntent()).setup();
        shadowOf(getMainLooper()).idle();
        pauseAtHalf(stopped.get());
        // Pausing and stopping without Back must store the same place that Back does.
        stopped.pause().stop();
        assertStoredAtHalf();
    }

    @Test
    public void backAfterThePartEndedStoresNoPlace() throws Exception {
        PlayerActivity player = openChapterTwo();
        // Progress 99 leaves about 6000 ms of the 600000 ms track, so seven seconds of idling runs
        // it to the end, after which the elapsed label reads 00:00:00.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onProgressChanged(player.seekBar, 99, true);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("00:00:00", player.elapsedView.getText().toString());
        player.onBackPressed();
        // Back after the part has ended stores an empty time instead of the end position.
        assertEquals("", PreferenceManager.getfullTimer());
    }

    @Test
    public void backWhileBufferingAndDestroyReleaseThePlayer() throws Exception {
        // Only create() runs, so Back comes before the activity has started or resumed; it must
        // still finish it.
        PlayerActivity buffering = Robolectric.buildActivity(PlayerActivity.class, chapterTwo()).create().get();
        buffering.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(buffering.isFinishing());

        ActivityController<PlayerActivity> rotated = Robolectric.buildActivity(PlayerActivity.class, chapterTwo()).setup();
        shadowOf(getMainLooper()).idle();
        MediaPlayer played = rotated.get().mediaPlayer;
        rotated.pause().stop().destroy();
        // After pause, stop and destroy, the player that was playing is in the END state, meaning
        // it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(R.drawable.imshiv2, icon(rotated.get().photoView));
    }

    /** A stop in the Vidyes category, at 300500 ms, where the seek bar showed 49 at its last update. */
    private static void storeStop(String title) {
        PreferenceManager prefs = new PreferenceManager(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.setSpBhag("Vidyes");
        prefs.setSeekVal("49");
        // BTime is the value getfullTimer returns, the place that playback resumes from.
        prefs.setBTime("300500");
        prefs.setOrgTime(title + "\n\n00:05:00");
        prefs.setRAdhyay(title);
    }

    @Test
    public void reopenedCategoryOffersToResumeAtTheStoredPlace() throws Exception {
        storeStop(TITLE);
        BhagListActivity list = BhagListActivityTest.open(1, "Vidyes");
        // The resume view is shown from the stored preferences alone, before the list has arrived.
        assertTrue(list.bookmarkView.isShown());
        assertEquals(TITLE + "\n\n00:05:00", list.bookmarkView.getText().toString());
        LocalService.await(() -> list.adapter.getCount() > 0);

        list.okButton.performClick();
        assertFalse(list.bookmarkView.isShown());
        PlayerActivity player = player(shadowOf(list).getNextStartedActivity());
        assertEquals(TITLE, player.titleView.getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        // The margin of 1000 ms around 300000 admits the stored 300500 but not 49 percent of the
        // track, 294000, so the resume uses the stored time, not the seek value.
        assertTrue(Math.abs(player.mediaPlayer.getCurrentPosition() - 300000) < 1000);
        // The resume dialog is closed by the time the player is open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resumeDialogStaysWhenTheListLacksTheStoredChapter() throws Exception {
        // Two titles are tried: one the list does not contain, and one beyond its three parts.
        // Both leave the dialog up and start nothing.
        for (String title : new String[] {"Vidyeshvara Samhita Mahatmya", "Vidyeshvara Samhita Adhyay 9"}) {
            storeStop(title);
            BhagListActivity list = BhagListActivityTest.open(1, "Vidyes");
            LocalService.await(() -> list.adapter.getCount() > 0);
            list.okButton.performClick();
            assertTrue(list.bookmarkView.isShown());
            assertNull(shadowOf(list).getNextStartedActivity());
        }
    }

    @Test
    public void resumeDialogCancelsAndOtherCategoriesOfferNothing() throws Exception {
        storeStop(TITLE);
        BhagListActivity list = BhagListActivityTest.open(1, "Vidyes");
        list.cancelButton.performClick();
        assertFalse(list.bookmarkView.isShown());
        assertNull(shadowOf(list).getNextStartedActivity());

        // The stored stop belongs to Vidyes, so the Rudras list never creates the resume view and
        // the field stays null.
        assertNull(BhagListActivityTest.open(2, "Rudras").bookmarkView);
    }
}
