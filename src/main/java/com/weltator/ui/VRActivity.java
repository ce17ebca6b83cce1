/*
 * Plays a remote video in a VR video widget, with a seek bar, a mute button and a play/pause
 * button as controls. onCreate reads the "vr_url" extra, wires the views, warns if the device has
 * no gyroscope, and then starts a background task that loads the routed address. It loads HLS when
 * the address contains "m3u8" and mono input otherwise. The widget's event listener then drives
 * the UI: on load it sets the seek bar maximum, on each frame it moves the seek bar, and on
 * completion it rewinds. Taps flip the mIsPaused flag through playPause and the button icon
 * through play_pause, so the two must always be called together.
 */
package com.weltator.ui;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.vr.sdk.widgets.video.VrVideoEventListener;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.weltator.R;
import com.weltator.network.Helper;
import com.weltator.network.ServerSetting;
import com.weltator.util.MyToast;

import java.io.IOException;

public class VRActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Starts false, meaning full volume, and is flipped only by onVolumeToggleClicked.
     */
    private boolean mIsMuted;

    /**
     * Read by playPause to decide between play and pause. onPause and onResume set it to true, and
     * onLoadSuccess sets it to false.
     */
    private boolean mIsPaused;
    private VrVideoView mVrVideoView;
    private SeekBar mSeekBar;
    private ImageButton play_pause_vr;

    /**
     * Bundle keys for the position and duration that onSaveInstanceState writes as longs and
     * onRestoreInstanceState reads back.
     */
    private static final String STATE_PROGRESS = "state_progress";
    private static final String STATE_DURATION = "state_duration";
    /**
     * Set once in onCreate from the "vr_url" extra and read on the background thread by
     * VideoLoaderTask.
     */
    private String url;
    private Button mVolumeButton;
    private LinearLayout ll_vrparent;

    private Snackbar snackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vr);
        // Keeps the display awake for as long as this window is shown, so playback is not
        // interrupted by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(0, 0);
        url = getIntent().getStringExtra("vr_url");
        initViews();

        // The gyroscope check only warns, by toast and snackbar. Loading still goes ahead below.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            MyToast.getToast(this, "VR supporting hardware not found!");
            snackbar = Snackbar.make(ll_vrparent, "VR supporting hardware not found!", Snackbar.LENGTH_LONG);
            snackbar.show();
        }

        // Loading starts only when Helper.isConnected reports a connection. Otherwise nothing is
        // loaded and the user only sees the no-internet message.
        if (Helper.isConnected(this))
            new VideoLoaderTask().execute();
        else {
            MyToast.getToast(this, getResources().getString(R.string.no_internet));
            snackbar = Snackbar.make(ll_vrparent, getResources().getString(R.string.no_internet), Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Calls loadVideo off the UI thread. The result is true unless loadVideo throws IOException,
     * and a false result shows an error toast in onPostExecute. Errors that arrive later while the
     * stream loads are reported through ActivityEventListener.onLoadError instead.
     */
    private class VideoLoaderTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                VrVideoView.Options options = new VrVideoView.Options();
                System.out.println("\nurl vr : " + url);
                // Example: an address ending in "list.m3u8" takes the HLS branch, and one ending
                // in "clip.mp4" takes the mono branch. Both are passed through ServerSetting.route
                // before being parsed into a Uri.
                if (!url.contains("m3u8")) {
                    options.inputType = VrVideoView.Options.TYPE_MONO;
                    mVrVideoView.loadVideo(Uri.parse(ServerSetting.route(url)), options);
                } else {
                    options.inputFormat = VrVideoView.Options.FORMAT_HLS;
                    mVrVideoView.loadVideo(Uri.parse(ServerSetting.route(url)), options);
                }

            } catch (IOException ignored) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean loaded) {
            if (!loaded)
                MyToast.getToast(VRActivity.this, "some error occured, please try again!");
        }
    }

    private void initViews() {
        mVrVideoView = (VrVideoView) findViewById(R.id.video_view);
        mSeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mVolumeButton = findViewById(R.id.btn_volume);
        mVolumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVolumeToggleClicked();
            }

        });
        // The listener is attached here, before onCreate starts the load, so that onLoadSuccess
        // and onLoadError reach this activity.
        mVrVideoView.setEventListener(new ActivityEventListener());
        mSeekBar.setOnSeekBarChangeListener(this);
        ll_vrparent = findViewById(R.id.ll_vrparent);


        play_pause_vr = (ImageButton) findViewById(R.id.play_pause_vr);
        play_pause_vr.setOnClickListener(this);
    }

    /**
     * Make the video play/pause, depending on the mIsPaused status
     * of the player.
     */
    public void playPause() {

        if (mIsPaused) {
            mVrVideoView.playVideo();
        } else {
            mVrVideoView.pauseVideo();
        }

        // The flag is flipped after the call, so it always describes the state just requested.
        mIsPaused = !mIsPaused;
    }

    /**
     * Toggle the mIsMuted status and set the volume of the player accordingly.
     */

    public void onVolumeToggleClicked() {
        mIsMuted = !mIsMuted;
        // Volume ranges from 0.0f to 1.0f, hence the choice of values here.
        mVrVideoView.setVolume(mIsMuted ? 0.0f : 1.0f);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // onNewFrame also calls setProgress, which fires this callback with fromUser false. The
        // guard keeps the player from seeking to its own position on every frame.
        if (fromUser) {
            mVrVideoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVrVideoView.pauseRendering();
        // Rendering pauses with the activity, and the flag is set to match, so a tap after
        // returning plays rather than pauses.
        mIsPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVrVideoView.resumeRendering();
        // After a resume the player is treated as paused and the play icon is shown, so the next
        // tap calls playVideo.
        mIsPaused = true;
        play_pause_vr.setImageResource(R.drawable.exo_controls_play);
    }

    @Override
    protected void onDestroy() {
        // Destroy the widget and free memory.
        mVrVideoView.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The position and duration are saved so that a recreated activity can seek back and
        // rebuild the seek bar.
        outState.putLong(STATE_PROGRESS, mVrVideoView.getCurrentPosition());
        outState.putLong(STATE_DURATION, mVrVideoView.getDuration());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        long progress = savedInstanceState.getLong(STATE_PROGRESS);
        mVrVideoView.seekTo(progress);
        // The maximum is set before the progress because SeekBar clamps progress to its current
        // max. Both longs are narrowed to int to fit the SeekBar API.
        mSeekBar.setMax((int) savedInstanceState.getLong(STATE_DURATION));
        mSeekBar.setProgress((int) progress);
    }

    /**
     * Listen to the important events from widget.
     */
    private class ActivityEventListener extends VrVideoEventListener {
        /**
         * Called by video widget on the UI thread when it's done loading the video.
         */
        @Override
        public void onLoadSuccess() {
            super.onLoadSuccess();
            // Setting the max to the duration lets onNewFrame write the position straight into the
            // progress, one unit per unit of video time.
            mSeekBar.setMax((int) mVrVideoView.getDuration());
            // The flag is set to playing just before the check, so the check selects the pause
            // icon.
            mIsPaused = false;
            if (mIsPaused)
                play_pause_vr.setImageResource(R.drawable.exo_controls_play);
            else
                play_pause_vr.setImageResource(R.drawable.exo_controls_pause);
        }

        /**
         * Called by video widget on the UI thread on any asynchronous error.
         */
        @Override
        public void onLoadError(String errorMessage) {
            super.onLoadError(errorMessage);
            MyToast.getToast(VRActivity.this, "some error occured, please try again!");
        }

        @Override
        public void onDisplayModeChanged(int asOld) {
            super.onDisplayModeChanged(asOld);
        }

        @Override
        public void onClick() {
            // A tap on the video widget itself behaves exactly like a tap on the play/pause
            // button.
            playPause();
            play_pause();
        }

        /**
         * Update the UI every frame.
         */
        @Override
        public void onNewFrame() {
            super.onNewFrame();
            mSeekBar.setProgress((int) mVrVideoView.getCurrentPosition());
        }

        /**
         * When the video completes, rewind it to the start.
         */
        @Override
        public void onCompletion() {
            // Only the position is rewound. mIsPaused and the button icon are left as they were.
            mVrVideoView.seekTo(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Only play_pause_vr is registered with this listener in initViews. The volume button has
        // its own anonymous listener.
        if (v == play_pause_vr) {
            playPause();
            play_pause();
        }
    }

    /**
     * Flips the icon by comparing the current drawable's constant state with that of
     * exo_controls_play: the play icon becomes pause, and any other icon becomes play. It never
     * reads mIsPaused.
     */
    private void play_pause() {
        if (play_pause_vr.getDrawable().getConstantState() ==
                getResources().getDrawable(R.drawable.exo_controls_play).getConstantState()) {
            play_pause_vr.setImageResource(R.drawable.exo_controls_pause);
        } else {
            play_pause_vr.setImageResource(R.drawable.exo_controls_play);
        }
    }
}
