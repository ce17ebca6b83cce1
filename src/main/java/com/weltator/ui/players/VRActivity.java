/*
 * Plays a video from the "vr_url" intent extra in Google VR's VrVideoView, with a seek bar and a
 * play/pause toggle. onCreate sets up the views and listeners. It warns when the device has no
 * gyroscope or no network, and starts a VrLoadTask only when a connection is present. The paused
 * flag is shared by onPause and onClick and decides whether the next tap plays or pauses. The
 * button icon is swapped on its own, by comparing drawables. The seek position and duration
 * survive recreation through the saved-state bundle.
 */
package com.weltator.ui.players;

import app.ui.clicklisteners.ClickActionDispatcher;

import widgets.MessageBar;

import net.NetworkUtils;

import vr.VrEventListener;
import vr.VrLoadTask;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.vr.sdk.widgets.video.VrVideoView;
import com.weltator.R;

import androidx.appcompat.app.AppCompatActivity;

import helpers.ToastHelper;

public class VRActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    public VrVideoView vrVideoView;
    public SeekBar seekBar;
    public String videoUrl;

    public boolean playbackReady;
    public boolean paused = false;
    public ImageButton playPauseButton;
    public LinearLayout containerLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_vr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("vr_url");
        System.out.println("\nurl vr intent : " + videoUrl);

        vrVideoView = (VrVideoView) findViewById(R.id.video_view);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        Button exitButton = (Button) findViewById(R.id.exit_vrvideo_button);
        exitButton.setOnClickListener(new ClickActionDispatcher(this, 18));

        vrVideoView.setEventListener(new VrEventListener(this));
        seekBar.setOnSeekBarChangeListener(this);
        containerLayout = findViewById(R.id.vr_container_layout);
        playPauseButton = findViewById(R.id.bt_playPause);
        playPauseButton.setOnClickListener(this);
        // A missing gyroscope only raises a toast and a message bar; loading still goes ahead
        // below.
        if (!getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            ToastHelper.showToast(VRActivity.this, "VR supporting hardware not found!");
            MessageBar.make(containerLayout, "VR supporting hardware not found!", 0).show();
        }
        // With no connection, no load task is started, and nothing else in this class starts one
        // later.
        if (NetworkUtils.isConnected()) {
            new VrLoadTask(this).execute();
        } else {
            ToastHelper.showToast(VRActivity.this, getResources().getString(R.string.network_connection_message));
            MessageBar.make(containerLayout, getResources().getString(R.string.network_connection_message), 0).show();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        vrVideoView.pauseRendering();
        // Rendering stops here but the icon is left as it is, so after onResume the first tap
        // takes the paused branch and calls playVideo.
        paused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        vrVideoView.resumeRendering();
    }

    @Override
    public final void onDestroy() {
        vrVideoView.shutdown();
        super.onDestroy();
    }


    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek. The programmatic setProgress in onRestoreInstanceState
        // arrives with fromUser false, so it does not seek a second time.
        if (fromUser) {
            vrVideoView.seekTo(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Both values are stored as longs; onRestoreInstanceState narrows them to int for the seek
        // bar.
        outState.putLong("state_progress", vrVideoView.getCurrentPosition());
        outState.putLong("state_duration", vrVideoView.getDuration());
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        long progress = savedInstanceState.getLong("state_progress");
        vrVideoView.seekTo(progress);
        // The (int) casts keep values exact only up to Integer.MAX_VALUE. The max is set before
        // the progress because setProgress clamps to the current max.
        seekBar.setMax((int) savedInstanceState.getLong("state_duration"));
        seekBar.setProgress((int) progress);
    }

    @Override
    public void onClick(View view) {
        // Only the play/pause button is handled; any other view passed here is ignored.
        if (view == playPauseButton) {
            if (paused) {
                vrVideoView.playVideo();
            } else {
                vrVideoView.pauseVideo();
            }
            // Example: with paused false, the tap calls pauseVideo and the flag becomes true, so
            // the next tap calls playVideo.
            paused = !paused;
            updatePlayPauseIcon();
        }
    }

    public final void updatePlayPauseIcon() {
        // Toggles by comparing the current drawable's ConstantState with the pause icon's. If the
        // pause icon is showing it switches to play, otherwise to pause, whatever the paused flag
        // holds.
        if (playPauseButton.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.ic_media_pause).getConstantState())
            playPauseButton.setImageResource(R.drawable.ic_media_play);
        else playPauseButton.setImageResource(R.drawable.ic_media_pause);
    }
}
