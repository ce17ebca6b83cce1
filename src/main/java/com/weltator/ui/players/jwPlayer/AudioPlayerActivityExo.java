package com.weltator.ui.players.jwPlayer;

import app.ui.clicklisteners.ClickActionDispatcher;

import wrappers.ExtractorWrapper;

import app.player2.ModeCountDownTimer;
import app.player2.ModeDialog;

import app.player3.PlayerEventListener;

import source.MediaSource;
import source.ProgressiveSource;

import dash.DashSource;

import smooth.SmoothSource;

import compat.ResourceLoader;

import support.MediaItemBuilder;

import manifest.DashPlaylistParser;
import manifest.LiveConfigBuilder;

import filtering.FilteringParser;

import loading.LoadErrorPolicy;

import parsing.ManifestParser;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.facebook.z_2;
import com.google.android.exoplayer2.source.dash.DashMediaSource$Factory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource$Factory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.common.base.Ascii;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;

import controls.ControlLayout;

import upstream.DataSourceFactory;
import upstream.PlaylistParser;

import base.BaseActivity;

import util.AndroidBuildInfo;

import exo.DrmConfiguration;
import exo.LiveConfiguration;
import exo.LocalConfiguration;
import exo.MediaItem;
import exo.PlayerBuilder;
import exo.ExoPlayer;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import drm.DefaultDrmSessionManager;
import drm.DrmSessionManager;

import extractor.ExtractorsFactory;

/**
 * Audio stream player on ExoPlayer; the player is built in onResume and released in onPause, with
 * its position kept in between.
 */
public class AudioPlayerActivityExo extends BaseActivity {

    public MediaSource mediaSource;
    public DataSourceFactory dataSourceFactory;
    public PlayerView playerView;
    public ExoPlayer player;
    public boolean fullscreen = false;

    public ModeDialog fullscreenDialog;
    public ImageView fullscreenIcon;
    public ImageView thumbnailView;

    /**
     * resumeWindow starts at 0 and never becomes -1 here, so the first resume always seeks to
     * window 0 at resumePosition.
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
        // 1 is portrait orientation.
        activity.setRequestedOrientation(1);
        ((ViewGroup) activity.playerView.getParent()).removeView(activity.playerView);
        ((FrameLayout) activity.findViewById(2131428175)).addView(activity.playerView);
        activity.fullscreen = false;
        activity.fullscreenDialog.dismiss();
        activity.fullscreenIcon.setImageDrawable(ResourceLoader.getDrawable(activity, 2131231143));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Fullscreen was just set and is cleared again here, so the window ends up not fullscreen.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_audio_player_exo);
        // Flags added to the already delivered intent do not change how this activity was
        // launched.
        getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        thumbnailView = findViewById(R.id.main_background);
        titleText = findViewById(R.id.date_text);
        marqueeText = findViewById(R.id.marquee_text);
        statusText = findViewById(R.id.status_text);

        RelativeLayout liveLayout = findViewById(R.id.live_layout);
        playerView = findViewById(R.id.player_view);

        marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        marqueeText.setSelected(true);
        marqueeText.setSingleLine(true);
        // -1 repeats the marquee forever; it only scrolls while the view is selected.
        marqueeText.setMarqueeRepeatLimit(-1);


        // Fades the status text in and out every 500 ms without end.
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


        RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(AudioPlayerActivityExo.this);
        String url = AppConstants.goldenTempleGifUrl;
        requestManager.load(url).into(thumbnailView);
        progressBar = findViewById(R.id.image_loading_progress);
        // The stream URL is always the default constant, so the type checks below run on that
        // fixed URL.
        streamUrl = AppConstants.defaultStreamUrl;
        String userAgent = AndroidBuildInfo.getUserAgent(this, getString(R.string.at_application_name));

        dataSourceFactory = new DataSourceFactory(this, userAgent, null);

        // Restores the position and fullscreen state saved in onSaveInstanceState; onResume uses
        // them.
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
            // The position is saved before release, because a released player can no longer report
            // it.
            ExoPlayer currentPlayer = player;
            if (currentPlayer != null) {
                resumeWindow = currentPlayer.getCurrentMediaItemIndex();
                // Clamped at 0 so a negative position is never seeked to.
                resumePosition = Math.max(0L, player.getContentPosition());
                player.release();
            }
        }
        // The dialog is dismissed so it does not leak past the paused window; onResume builds a
        // new one.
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
            fullscreenDialog = new ModeDialog(this, AudioPlayerActivityExo.this);

            ControlLayout controlView = playerView.findViewById(R.id.exo_controller);
            fullscreenIcon = controlView.findViewById(R.id.exo_fullscreen_icon);
            FrameLayout fullscreenButton = controlView.findViewById(R.id.exo_fullscreen_button);

            fullscreenButton.setOnClickListener(new ClickActionDispatcher(this, 19));

        }

        // A new player every resume matches the release in onPause.
        player = new PlayerBuilder(this).build();
        playerView.setPlayer(player);
        boolean haveResumePosition = resumeWindow != -1;
        if (haveResumePosition) {
            Log.i("DEBUG", " haveResumePosition ");
            player.seekTo(resumeWindow, resumePosition);
        }

        PrintStream out = System.out;
        out.println("System.out.println" + AppConstants.defaultStreamUrl);
        out.println("System.out.println" + streamUrl);
        Uri uri = Uri.parse(streamUrl);

        // Stream type from the URL: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other
        int contentType;
        String scheme = uri.getScheme();
        if (scheme != null && Ascii.equalsIgnoreCase("rtsp", scheme)) {
            contentType = 3;
        } else {
            String path = uri.getPath();
            if (path == null) {
                contentType = 4;
            } else {
                String lowerPath = Ascii.toLowerCase(path);
                if (lowerPath.endsWith(".mpd")) {
                    contentType = 0;
                } else if (lowerPath.endsWith(".m3u8")) {
                    contentType = 2;
                } else {
                    // A SmoothStreaming path whose format option can still mark the stream as DASH
                    // or HLS.
                    Matcher matcher = AndroidBuildInfo.ismPathPattern.matcher(lowerPath);
                    if (matcher.matches()) {
                        String extension = matcher.group(2);
                        if (extension != null) {
                            if (extension.contains("format=mpd-time-csf")) {
                                contentType = 0;
                            } else if (extension.contains("format=m3u8-aapl")) {
                                contentType = 2;
                            } else {
                                contentType = 1;
                            }
                        } else {
                            contentType = 1;
                        }
                    } else {
                        contentType = 4;
                    }
                }
            }
        }

        MediaSource source;
        if (contentType == 0) {
            DashMediaSource$Factory factory = new DashMediaSource$Factory(dataSourceFactory);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            LocalConfiguration localConfiguration = mediaItem.localConfiguration;
            DashPlaylistParser dashParser = new DashPlaylistParser();
            List streamKeys = localConfiguration.streamKeys;
            // Stream keys in the item win over the factory defaults; they are written back into
            // the item only when taken from the factory.
            List keys = streamKeys.isEmpty() ? factory.h : streamKeys;
            PlaylistParser manifestParser = !keys.isEmpty() ? new FilteringParser(dashParser, 4, keys) : dashParser;
            boolean needsStreamKeys = streamKeys.isEmpty() && !keys.isEmpty();
            LiveConfiguration liveConfiguration = mediaItem.liveConfiguration;
            long fallbackTargetOffset = factory.f;
            // -9223372036854775807L marks an unset time
            boolean needsTargetOffset = liveConfiguration.targetOffsetMs == -9223372036854775807L
                    && fallbackTargetOffset != -9223372036854775807L;
            if (needsStreamKeys || needsTargetOffset) {
                MediaItemBuilder mediaItemBuilder = mediaItem.buildUpon();
                if (needsStreamKeys) {
                    mediaItemBuilder.setStreamKeys(keys);
                }
                if (needsTargetOffset) {
                    LiveConfigBuilder liveConfigBuilder = liveConfiguration.buildUpon();
                    liveConfigBuilder.targetOffsetMs = fallbackTargetOffset;
                    mediaItemBuilder.liveConfiguration = liveConfigBuilder.build().buildUpon();
                }
                mediaItem = mediaItemBuilder.build();
            }
            // The DRM manager is looked up after the item is rebuilt, so it sees the final
            // configuration.
            DrmSessionManager drmSessionManager = factory.c.get(mediaItem);
            source = new DashSource(mediaItem, factory.b, manifestParser, factory.a, factory.d,
                    drmSessionManager, factory.e, factory.g);
        } else if (contentType == 1) {
            SsMediaSource$Factory factory = new SsMediaSource$Factory(dataSourceFactory);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            LocalConfiguration localConfiguration = mediaItem.localConfiguration;
            ManifestParser ssParser = new ManifestParser(23);
            List streamKeys = localConfiguration.streamKeys;
            List keys = !streamKeys.isEmpty() ? streamKeys : factory.g;
            PlaylistParser manifestParser = !keys.isEmpty() ? new FilteringParser(ssParser, 4, keys) : ssParser;
            if (streamKeys.isEmpty() && !keys.isEmpty()) {
                MediaItemBuilder mediaItemBuilder = mediaItem.buildUpon();
                mediaItemBuilder.setStreamKeys(keys);
                mediaItem = mediaItemBuilder.build();
            }
            DrmSessionManager drmSessionManager = factory.d.get(mediaItem);
            source = new SmoothSource(mediaItem, factory.b, manifestParser, factory.a, factory.c,
                    drmSessionManager, factory.e, factory.f);
        } else if (contentType == 2) {
            source = new HlsMediaSource$Factory(dataSourceFactory).a(MediaItem.fromUri(uri));
        } else if (contentType == 4) {
            ExtractorWrapper extractorWrapper = new ExtractorWrapper(new ExtractorsFactory(), 8);
            Object lock = new Object();
            LoadErrorPolicy loadErrorPolicy = new LoadErrorPolicy(false);
            MediaItem mediaItem = MediaItem.fromUri(uri);
            DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
            DrmSessionManager drmSessionManager;
            // DRM sessions need API 18 or above; below that, or with no DRM config, playback runs
            // with DRM unsupported.
            if (drmConfiguration != null && AndroidBuildInfo.sdkInt >= 18) {
                synchronized (lock) {
                    DefaultDrmSessionManager sessionManager = null;
                    if (!AndroidBuildInfo.areEqual(drmConfiguration, null)) {
                        sessionManager = z_2.b(drmConfiguration);
                    }
                    drmSessionManager = sessionManager;
                }
            } else {
                drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            }
            source = new ProgressiveSource(mediaItem, dataSourceFactory, extractorWrapper, drmSessionManager,
                    loadErrorPolicy, 1048576);
        } else {
            // RTSP (3) has no branch and ends here with an exception.
            throw new IllegalStateException("Unsupported type: " + contentType);
        }
        mediaSource = source;
        Log.i("DEBUG", " mVideoSource " + mediaSource);
        ExoPlayer currentPlayer = player;
        MediaSource currentSource = mediaSource;
        // setMediaSources must be called on the player's application thread.
        currentPlayer.verifyApplicationThread();
        List mediaSources = Collections.singletonList(currentSource);
        currentPlayer.verifyApplicationThread();
        currentPlayer.internalPlayer.setMediaSources(mediaSources);
        currentPlayer.prepare();
        player.setPlayWhenReady(true);


        player.addListener(new PlayerEventListener(this, 4));

        // The player is moved into the dialog only after it is prepared, so the restored
        // fullscreen state shows playing content.
        if (fullscreen) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            fullscreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenIcon.setImageDrawable(ResourceLoader.getDrawable(AudioPlayerActivityExo.this, R.drawable.ic_fullscreen_exit));
            fullscreenDialog.show();
        }
    }
}
