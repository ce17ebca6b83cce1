/*
 * Streams AppConstants.defaultStreamUrl through ExoPlayer, with a Glide-loaded background image, a
 * scrolling marquee, a blinking status label and an optional fullscreen dialog. onCreate only
 * prepares the views and the data source factory. The player is built in onResume and released in
 * onPause, so each foreground period gets a fresh player. resumeWindow, resumePosition and
 * fullscreen carry playback state from onPause to the next onResume, and across recreation through
 * the saved-state bundle. closeFullscreenDialog and the fullscreen path in onResume move
 * playerView between main_media_frame and the dialog.
 */
package com.weltator.ui.players.jwPlayer;

import app.ui.clicklisteners.ClickActionDispatcher;

import app.player.ModeCountDownTimer;
import app.player.ModeDialog;

import app.player.PlayerEventListener;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.weltator.R;
import com.weltator.network.ServerSetting;
import com.weltator.sharedpreferences.AppConstants;

import androidx.appcompat.app.AppCompatActivity;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioPlayerActivityExo extends AppCompatActivity {

    /**
     * Rebuilt from streamUrl on every onResume.
     */
    public MediaSource mediaSource;
    public DefaultDataSourceFactory dataSourceFactory;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public boolean fullscreen = false;

    public ModeDialog fullscreenDialog;
    public ImageView fullscreenIcon;
    public ImageView thumbnailView;

    /**
     * Filled in by onPause. resumeWindow starts at 0, not -1, so the -1 check in onResume passes
     * even on a fresh start and seeks to window 0 at position 0.
     */
    public int resumeWindow;
    public long resumePosition;
    public ProgressBar progressBar;
    public String streamUrl = AppConstants.emptyConstant;
    public TextView titleText;
    public TextView marqueeText;
    public TextView statusText;

    // Moves the player back from the fullscreen dialog into the activity layout
    public static void closeFullscreenDialog(AudioPlayerActivityExo activity) {
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT. playerView must be removed from the
        // dialog's hierarchy before addView, which throws if the child still has a parent.
        activity.setRequestedOrientation(1);
        ((ViewGroup) activity.playerView.getParent()).removeView(activity.playerView);
        ((FrameLayout) activity.findViewById(R.id.main_media_frame)).addView(activity.playerView);
        activity.fullscreen = false;
        activity.fullscreenDialog.dismiss();
        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_enter));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // This clears the fullscreen flag set just above, so keep-screen-on is the only flag that
        // remains.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio_player_exo);
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        thumbnailView = findViewById(R.id.main_background);
        titleText = findViewById(R.id.date_text);
        marqueeText = findViewById(R.id.marquee_text);
        statusText = findViewById(R.id.status_text);

        RelativeLayout liveLayout = findViewById(R.id.live_layout);
        playerView = findViewById(R.id.player_view);

        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee scrolls only while its TextView is selected; a repeat limit of -1 keeps it
        // scrolling forever.
        marqueeText.setSelected(true);
        marqueeText.setSingleLine(true);
        marqueeText.setMarqueeRepeatLimit(-1);


        // Fades alpha from 0 to 1 over 500 ms after a 20 ms offset, then reverses without end, so
        // the status text blinks on a 1000 ms cycle.
        Animation mAnimation = new AlphaAnimation(0, 1);
        mAnimation.setDuration(500);
        mAnimation.setStartOffset(20);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setRepeatCount(Animation.INFINITE);
        statusText.startAnimation(mAnimation);
        //date time
        DateFormat df = DateFormat.getDateTimeInstance();
        df.format(new Date());
        Date date = new Date();

        DateFormat timeFormat = new SimpleDateFormat("HH:MM:SS");
        new ModeCountDownTimer(AudioPlayerActivityExo.this).start();


        // The Glide request is bound to this activity, so image loading follows its lifecycle.
        RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(AudioPlayerActivityExo.this);
        String url = ServerSetting.route(AppConstants.goldenTempleGifUrl);
        requestManager.load(url).into(thumbnailView);
        progressBar = findViewById(R.id.image_loading_progress);
        // The stream URL is always the default constant; onResume routes it through ServerSetting
        // before parsing.
        streamUrl = AppConstants.defaultStreamUrl;
        String userAgent = Util.getUserAgent(this, getString(R.string.at_application_name));

        // Passing null registers no transfer listener on the data sources.
        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, null);

        // Reads the keys written in onSaveInstanceState. On a fresh start the fields keep their
        // defaults: window 0, position 0, not fullscreen.
        if (savedInstanceState != null) {
            resumeWindow = savedInstanceState.getInt("resumeWindow");
            resumePosition = savedInstanceState.getLong("resumePosition");
            fullscreen = savedInstanceState.getBoolean("playerFullscreen");
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (playerView != null) {
            SimpleExoPlayer currentPlayer = player;
            if (currentPlayer != null) {
                // The position is read before release, because onResume builds a new player and
                // never touches the released one.
                resumeWindow = currentPlayer.getCurrentWindowIndex();
                // Math.max clamps a negative content position to 0.
                resumePosition = Math.max(0L, player.getContentPosition());
                player.release();
            }
        }
        // The dialog is dismissed but fullscreen stays set, so onResume shows a new dialog with
        // the player inside.
        Dialog dialog = fullscreenDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("resumeWindow", resumeWindow);
        outState.putLong("resumePosition", resumePosition);
        outState.putBoolean("playerFullscreen", fullscreen);
        super.onSaveInstanceState(outState);

    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.playerView != null) {
            // A new dialog is made on each resume to replace the one dismissed in onPause.
            fullscreenDialog = new ModeDialog(this, AudioPlayerActivityExo.this);

            PlayerControlView controlView = playerView.findViewById(R.id.exo_controller);
            fullscreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
            FrameLayout fullscreenButton = controlView.findViewById(R.id.exo_fullscreen_button);

            fullscreenButton.setOnClickListener(new ClickActionDispatcher(this, 19));

        }

        // A player is built on every resume because onPause releases the previous one.
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            Log.i("DEBUG", " haveResumePosition ");
            player.seekTo(resumeWindow, resumePosition);
        }

        PrintStream out = System.out;
        out.println("System.out.println" + AppConstants.defaultStreamUrl);
        out.println("System.out.println" + streamUrl);
        // The routed URL decides the branch below; for example, a path ending in .m3u8 infers type
        // 2 and gets an HlsMediaSource, and .mpd gives DASH.
        Uri uri = Uri.parse(ServerSetting.route(streamUrl));

        // Stream type from the URL: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other
        int contentType = Util.inferContentType(uri);

        // Type 3 (RTSP) falls to the else branch and throws IllegalStateException, which ends
        // onResume before playback is set up.
        MediaSource source;
        if (contentType == 0) {
            source = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else if (contentType == 1) {
            source = new SsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else if (contentType == 2) {
            source = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else if (contentType == 4) {
            source = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
        } else {
            throw new IllegalStateException("Unsupported type: " + contentType);
        }
        mediaSource = source;
        Log.i("DEBUG", " mVideoSource " + mediaSource);
        SimpleExoPlayer currentPlayer = player;
        MediaSource currentSource = mediaSource;
        currentPlayer.setMediaSource(currentSource);
        // prepare starts loading the source, and setPlayWhenReady(true) starts playback once
        // enough is buffered.
        currentPlayer.prepare();
        player.setPlayWhenReady(true);


        // The listener is attached to each newly built player; none carries over from the released
        // one.
        player.addListener(new PlayerEventListener(this, 4));

        // Restores fullscreen after a pause or recreation. The view is detached from its layout
        // parent first, because addContentView throws if it still has one.
        if (fullscreen) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            fullscreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(AudioPlayerActivityExo.this, R.drawable.ic_fullscreen_exit));
            fullscreenDialog.show();
        }
    }
}
