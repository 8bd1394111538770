/*
 * Streams one audio chapter from a URL built from the intent's BhagInfo file name, with
 * play/pause, a seek bar, time labels and a slideshow of background images. onCreate wires the
 * views, creates the MediaPlayer and launches PrepareAudioTask, which sets the source and prepares
 * it off the main thread; its onPostExecute starts playback and two polling loops: updateSeekBar
 * once a second while playing, and progressRunnable every 60 ms for the labels. When the saved
 * chapter title matches this one, a resume path seeks to the saved millisecond position. Back and
 * onStop write the position to PreferenceManager, and nulling mediaPlayer ends both polling loops.
 */
package com.zenrania.shivpuran;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrania.adapter.BhagResp;
import com.google.android.gms.ads.AdView;
import com.zenrania.utils.Constants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class PlayerActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, View.OnTouchListener {


    Toolbar toolbar;

    /**
     * uiHandler schedules slideshowRunnable and is cleared in onDestroy.
     */
    private final Handler uiHandler = new Handler(), secondaryHandler = new Handler();

    BroadcastReceiver downloadReceiver;
    /**
     * Compared with the clicked download ids in the receiver registered in onResume.
     */
    long lastDownloadId;
    /**
     * Total length in ms, used to map the 0–99 seek bar to a play position; set in
     * PrepareAudioTask.onPostExecute and on a play click when the player is idle.
     */
    int mediaDuration;
    Uri audioUri = null;
    /**
     * Time left, formatted by progressRunnable as HH:MM:SS and shown in elapsedView.
     */
    String remainingTime = "0 : 0 sec";
    long elapsedMs = 0, durationMs = 0;
    /**
     * Decides whether a play-button click starts or pauses.
     */
    boolean isPlaying;
    boolean paused = true;

    String tempText = "";
    String audioUrl = "";
    BhagResp.BhagInfo bhagInfo;

    /**
     * seekHandler drives progressRunnable; progressHandler drives the updateSeekBar loop.
     */
    Handler seekHandler = new Handler();
    Handler progressHandler = new Handler();
    TextView titleView,durationView,elapsedView;
    ImageView photoView,playButton,repeatButton;
    /**
     * Next slot of imageIds that slideshowRunnable will show.
     */
    int imageIndex = 0;
    /**
     * Saved resume state read from preferences in onCreate: position in ms, seek bar progress and
     * chapter title.
     */
    String fullTimer="",seekTimer="",adhyayName="";
    boolean completed = true;
    LinearLayout contentLayout;
    int i=0;
    SeekBar seekBar;
    MediaPlayer mediaPlayer;
    private AdView adView;
    GlobalClass globalClass;
    FrameLayout adContainer,bannerContainer;
    PreferenceManager prefs;


    /**
     * Runs the blocking setDataSource/prepare on a worker thread so the UI stays responsive,
     * showing a dialog until it finishes.
     */
    private class PrepareAudioTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progressDialog = new ProgressDialog(PlayerActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Buffering...");
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(String... strings) {

            Boolean prepared = false;

            try {
                // strings[0] is the audio URL passed to execute().
                mediaPlayer.setDataSource(strings[0]);
                // A MediaPlayer keeps a single completion listener, so this replaces the
                // activity's onCompletion set in onCreate.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        completed = true;
                        isPlaying = false;
                        playButton.setImageResource(R.drawable.ic_play_round);
                        seekBar.setProgress(0);
                    }
                });
                // Blocks until the stream is ready; any caught exception leaves prepared false.
                mediaPlayer.prepare();

                prepared = true;

            } catch (IllegalArgumentException ex) {
                Log.d("IllegarArgument", ex.getMessage());
                ex.printStackTrace();
                prepared = false;
            } catch (SecurityException ex) {
                ex.printStackTrace();
                prepared = false;
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                prepared = false;
            } catch (IOException ex) {
                ex.printStackTrace();
                prepared = false;
            }

            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            // The dialog closes whether or not preparation succeeded.
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            Log.d("Prepared", "//" + aBoolean);
            // After Back the player is released and null, and an unprepared one cannot start.
            if (mediaPlayer == null || !aBoolean) {
                return;
            }
            try {
                // If getDuration throws, the error is swallowed and mediaDuration keeps its
                // earlier value, initially 0.
                mediaDuration = mediaPlayer.getDuration();
            }catch (Exception ex){

            }

            mediaPlayer.start();
            // Starts the once-a-second seek bar loop.
            updateSeekBar();

            playButton.setImageResource(R.drawable.ic_pause_round);
            isPlaying = true;
            completed = false;
            durationMs = mediaPlayer.getDuration();
            // Starts the 60 ms label loop.
            seekHandler.postDelayed(progressRunnable,60);
        }

    }

    /**
     * Only sets the data source; preparing for the resume path is left to prepareAsync() in
     * onCreate. The dialog closes when the task is done.
     */
    private class BufferAudioTask extends AsyncTask<String, Void, Boolean> {
        private ProgressDialog progressDialog = new ProgressDialog(PlayerActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Audio is Buffering...");
            progressDialog.show();

        }

        @Override
        protected Boolean doInBackground(String... strings) {

            Boolean prepared = false;

            try {
                // If the player already has a source, setDataSource throws IllegalStateException,
                // which is caught and yields false.
                mediaPlayer.setDataSource(strings[0]);

                prepared = true;

            } catch (IllegalArgumentException ex) {
                Log.d("IllegarArgument", ex.getMessage());
                ex.printStackTrace();
                prepared = false;
            } catch (SecurityException ex) {
                ex.printStackTrace();
                prepared = false;
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
                prepared = false;
            } catch (IOException ex) {
                ex.printStackTrace();
                prepared = false;
            }

            return prepared;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (progressDialog.isShowing()){
                progressDialog.cancel();
            }
        }

    }


    /**
     * Progress is a float percentage: 30,000 ms into 120,000 ms gives 25. It reposts itself only
     * while the player is playing, so the loop stops on pause and restarts when the play button
     * calls it again. With mediaDuration 0, a position of 0 gives NaN, cast to 0; a positive
     * position gives Infinity, cast to Integer.MAX_VALUE, which setProgress clamps to the max.
     */
    private void updateSeekBar() {
        if (mediaPlayer != null) {
            int progress = (int) (((float) mediaPlayer.getCurrentPosition() / mediaDuration) * 100);
            seekBar.setProgress(progress);

            if (mediaPlayer.isPlaying()) {
                Runnable nextUpdate = new Runnable() {
                    @Override
                    public void run() {
                        updateSeekBar();
                    }
                };
                progressHandler.postDelayed(nextUpdate, 1000);
            }
        }
    }

    /**
     * Integer division happens first: for 125,450 ms at progress 40, 125450/100 = 1254, times 40 =
     * 50,160 ms. It only seeks while playing.
     */
    public void seekToProgress(View v) {
        if (mediaPlayer.isPlaying()) {
            SeekBar seekBar = (SeekBar) v;
            int playPosition = (mediaDuration / 100) * seekBar.getProgress();
            mediaPlayer.seekTo(playPosition);
        }
    }

    /**
     * Shows imageIds[imageIndex], wraps to 0 after the last of the 17 entries, and reposts itself
     * every 15 s; the first run shows entry 0, replacing the imageIds[1] set in onCreate.
     */
    Runnable slideshowRunnable = new Runnable() {
        @Override
        public void run() {
            photoView.setImageResource(imageIds[imageIndex]);
            if (++imageIndex > (imageIds.length - 1)) {
                imageIndex = 0;
            }
            uiHandler.postDelayed(this, 15000);
        }
    };

    private int[] imageIds = {R.drawable.imshiv1,
            R.drawable.imshiv2,
            R.drawable.imshiv3,
            R.drawable.imshiv4,
            R.drawable.imshiv5,
            R.drawable.somanath,
            R.drawable.mallikarjuna,
            R.drawable.mahakal,
            R.drawable.omkareshwar,
            R.drawable.kedarnath,
            R.drawable.bhimashankar,
            R.drawable.kashivishvanath,
            R.drawable.trimbakeshwar,
            R.drawable.baidyanath,
            R.drawable.nageshwar,
            R.drawable.rameshwaram,
            R.drawable.ghushmeshwar,
    };

    /**
     * Splits milliseconds into hours, minutes and seconds. 125,000 gives "2:05"; 3,725,000 gives
     * hours 1, minutes 2, seconds 5, and because the minutes string is blanked when hours are
     * present, the result is "1:2:05". Zero minutes below an hour become "00". Seconds are always
     * under 60, so substring keeps both digits. Any exception returns null.
     */
    public String convertDuration(long duration) {

        long secondsLeft, hoursLeft = 0;
        long minutesLeft = 0;
        try {

            hoursLeft = duration / 3600000;
            minutesLeft = (duration - (hoursLeft * 3600000)) / 60000;

            String minutes = String.valueOf(minutesLeft);
            if (minutes.equals("0"))
                minutes = "00";

            secondsLeft = (duration - (hoursLeft * 3600000) - (minutesLeft * 60000)) / 1000;
            String seconds = String.valueOf(secondsLeft);
            if (seconds.length() >= 2)
                seconds = seconds.substring(0, 2);
            else
                seconds = "0" + seconds;

            if (hoursLeft > 0) {
                minutes = "";
                return minutes + hoursLeft + ":" + minutes + minutesLeft + ":" + seconds;
            } else
                return minutes + ":" + seconds;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bhag_detailn);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        globalClass = GlobalClass.getInstance();


        adContainer = findViewById(R.id.ad_view_container);
        bannerContainer= findViewById(R.id.fl_b);
        // Loads a banner ad into the two containers through GlobalClass.
        globalClass.showBannerad(adContainer,bannerContainer,this,getResources().getString(R.string.banner_id));

        // The title text set from this object is later compared with the saved chapter name to
        // decide whether to resume.
        bhagInfo = (BhagResp.BhagInfo) getIntent().getSerializableExtra("bhagInfo");

        titleView = findViewById(R.id.text_title);
        playButton = findViewById(R.id.ivPlayLive);
        repeatButton = findViewById(R.id.ivRepeate);
        seekBar = findViewById(R.id.seek_bar);
        titleView.setText(bhagInfo.Title+"");
        durationView = findViewById(R.id.tvDuration);
        elapsedView = findViewById(R.id.tvElapsed);
        photoView = findViewById(R.id.ivPhotos);
        contentLayout = findViewById(R.id.content);

        photoView.setImageResource(imageIds[1]);
        // Constructing PreferenceManager assigns its static prefs, so the static getters below
        // must come after this line.
        prefs = new PreferenceManager(this);
        fullTimer = PreferenceManager.getfullTimer();
        seekTimer = PreferenceManager.getSeekTimer();
        adhyayName = PreferenceManager.getAdhyaynam();
        repeatButton.setVisibility(View.INVISIBLE);
        try {
            audioUrl =  Constants.FileURL+bhagInfo.fname;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        mediaPlayer = new MediaPlayer();
        // PrepareAudioTask later replaces the completion listener set here.
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggle: when not flagged as playing, it refreshes the duration if idle and
                // starts; otherwise it pauses if needed. It then restarts the seek bar loop.
                if (!isPlaying) {
                    playButton.setImageResource(R.drawable.ic_pause_round);
                    if (!mediaPlayer.isPlaying())
                        mediaDuration = mediaPlayer.getDuration();
                    mediaPlayer.start();
                    paused = false;
                    isPlaying = true;
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    isPlaying = false;
                    paused = true;
                    playButton.setImageResource(R.drawable.ic_play_round);
                }
                updateSeekBar();
            }
        });
        // Read before preparation; replaced in onPostExecute and in each progressRunnable tick.
        durationMs = mediaPlayer.getDuration();
        // updateSeekBar can produce 100, which the 99 max clamps.
        seekBar.setMax(99);
        // Seeks on every touch event and returns false so the SeekBar still handles the drag
        // itself.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                seekToProgress(v);
                return false;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // Only user drags seek, using the same mediaDuration/100 mapping as
                    // seekToProgress.
                    mediaPlayer.seekTo((mediaDuration / 100) * progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        new PrepareAudioTask().execute(audioUrl);

        // Set before playback has actually begun, so a click during buffering takes the pause
        // branch.
        isPlaying = true;
        // The first image change comes 15 s after creation.
        uiHandler.postDelayed(slideshowRunnable, 15000);

        // Resume the last played chapter from its saved position
        if (adhyayName.equals(titleView.getText().toString())) {
            // An empty saved position means nothing was saved, so no resume is attempted.
            if (fullTimer.equals("")) {
                return;
            } else {
                // execute() queues on AsyncTask's serial executor, so this runs after
                // PrepareAudioTask's background work.
                new BufferAudioTask().execute(audioUrl);
                try {
                    // prepareAsync() throws if the player is not in a state that allows it; that
                    // exception is swallowed, and onPrepared still runs once PrepareAudioTask's
                    // prepare() is done.
                    mediaPlayer.prepareAsync();
                }catch (Exception ex){

                }
                // Restores the saved seek bar progress and millisecond position, then starts
                // playback if it is not already playing.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer player) {
                        if (!player.isPlaying()) {
                            seekBar.setProgress(Integer.parseInt(seekTimer));
                            mediaPlayer.seekTo(Integer.parseInt(fullTimer));
                            mediaPlayer.start();
                            playButton.setImageResource(R.drawable.ic_pause_round);
                            paused = false;
                            isPlaying = true;
                        }
                    }
                });


                // isPlaying is still true from above, so this takes the else branch: it pauses a
                // playing player and shows the play icon.
                if (!isPlaying) {
                    playButton.setImageResource(R.drawable.ic_pause_round);
                    if (!mediaPlayer.isPlaying())
                        mediaDuration = mediaPlayer.getDuration();
                    mediaPlayer.start();

                    paused = false;
                    isPlaying = true;
                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    isPlaying = false;
                    paused = true;
                    playButton.setImageResource(R.drawable.ic_play_round);
                }
                updateSeekBar();
            }
        }
    }

    /**
     * Remaining time is durationMs minus the current position, split into h:m:s. For 3,725,000 −
     * 125,000 = 3,600,000 ms the label reads 01:00:00. Remaining time uses the previous tick's
     * durationMs before it is refreshed. The runnable reposts only while mediaPlayer is non-null.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                elapsedMs = mediaPlayer.getCurrentPosition();
                remainingTime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(durationMs-elapsedMs),
                        TimeUnit.MILLISECONDS.toMinutes(durationMs-elapsedMs) - TimeUnit.HOURS.toMinutes((TimeUnit.MILLISECONDS.toHours(durationMs-elapsedMs))),
                        TimeUnit.MILLISECONDS.toSeconds(durationMs-elapsedMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs-elapsedMs)));

                    durationMs = mediaPlayer.getDuration();

                    durationView.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(durationMs),
                            TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes((TimeUnit.MILLISECONDS.toHours(durationMs))),
                            TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs))));
                    elapsedView.setText(""+remainingTime);

                seekHandler.postDelayed(this, 60);
            }
        }
    };

    /**
     * Saves the position only when the elapsed label differs from both "00:00:00" and the duration
     * label. It then releases the player and finishes the activity.
     */
    public void onBackClick() {
        int progress = seekBar.getProgress();
        if (!elapsedView.getText().toString().equals("00:00:00")) {

            if (!elapsedView.getText().toString().equals(durationView.getText().toString())) {
                if (mediaPlayer != null) {
                    // Saves seek bar progress, position in ms, a title-plus-remaining-time label
                    // and the title; the next onCreate uses these when the titles match.
                    prefs.setSeekVal("" + progress);
                    prefs.setBTime("" + mediaPlayer.getCurrentPosition());
                    prefs.setOrgTime(titleView.getText().toString()+"\n"+"\n"
                    +elapsedView.getText());
                    prefs.setRAdhyay(titleView.getText().toString());
                }
            }
        }

        // Nulling the player makes both polling loops stop at their next run and makes onStop skip
        // saving.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }



        finish();
    }

    @Override
    public void onBackPressed() {
        // By the time super runs, onBackClick has already released the player and called finish().
        onBackClick();
        super.onBackPressed();
    }

    /**
     * Saves unless the label reads 00:00:00; unlike onBackClick it also saves when that label
     * equals the duration label. After onBackClick the player is null, so nothing is written here.
     */
    @Override
    public void onStop() {
        int progress = seekBar.getProgress();
        if (!elapsedView.getText().toString().equals("00:00:00")) {
            if (mediaPlayer != null) {
                prefs.setSeekVal("" + progress);
                prefs.setBTime("" + mediaPlayer.getCurrentPosition());
                prefs.setOrgTime(titleView.getText().toString()+"\n"+"\n"
                        +elapsedView.getText());
                prefs.setRAdhyay(titleView.getText().toString());
            }
        }
        super.onStop();
    }


    @Override
    public void onDestroy() {
        // Leaving without Back, e.g. on a rotation, releases the player and ends the slideshow.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Stops the slideshow from reposting after the views are gone.
        uiHandler.removeCallbacks(slideshowRunnable);
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the registration in onResume, so each resume registers a fresh receiver.
        unregisterReceiver(downloadReceiver);

        if (adView != null)
            adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for clicks on DownloadManager notifications.
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long[] downloadIds = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
                for (long downloadId : downloadIds) {
                    if (downloadId == lastDownloadId) {
                        // clicked downloads need no handling here
                    }
                }
            }
        };

        // From API 33 the register call takes an export flag, and the receiver is marked not
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver,intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver,intentFilter);
        }

    }

    /**
     * Only resets the icon; once PrepareAudioTask sets its own listener, this is no longer called.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        playButton.setImageResource(R.drawable.ic_play_round);
    }

    /**
     * The buffered percentage, 0–100, is shown as secondary progress; 100 is clamped to the max of
     * 99.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        seekBar.setSecondaryProgress(percent);
    }

    /**
     * Uses the same position mapping as seekToProgress, and returns false so the event is not
     * consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        if (v.getId() == R.id.seek_bar) {
            if (mediaPlayer.isPlaying()) {
                SeekBar seekBar = (SeekBar) v;
                int playPosition = (mediaDuration / 100) * seekBar.getProgress();
                mediaPlayer.seekTo(playPosition);
            }
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow saves state and closes, just like Back; returning true consumes
        // the event.
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
