// Stand-in for the Google VR SDK widgets (com.google.vr.sdk.widgets.video), which no registry serves:
// only the members the app calls, written from the callers. The video is played by the served
// ExoPlayer, flat (no 360 rendering).
package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.IOException;

/** A video view; loadVideo may be called from any thread, the player lives on the main thread. */
public class VrVideoView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VrVideoEventListener eventListener = new VrVideoEventListener();
    private SimpleExoPlayer player;
    private boolean loaded;

    public VrVideoView(Context context) {
        super(context);
        setOnClickListener(v -> eventListener.onClick());
    }

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> eventListener.onClick());
    }

    public void setEventListener(VrVideoEventListener listener) {
        this.eventListener = listener;
    }

    /** Starts loading and playing the video; the listener hears onLoadSuccess or onLoadError. */
    public void loadVideo(Uri uri, Options options) throws IOException {
        mainHandler.post(() -> {
            shutdown();
            loaded = false;
            player = new SimpleExoPlayer.Builder(getContext()).build();
            MediaItem.Builder item = new MediaItem.Builder().setUri(uri);
            // Only inputFormat is read and inputType is ignored, so a stereo over-under video
            // plays as one flat frame, unlike the VR SDK, which renders it as stereo 360.
            if (options != null && options.inputFormat == Options.FORMAT_HLS) {
                item.setMimeType(MimeTypes.APPLICATION_M3U8);
            }
            // Only load, error and completion events are sent; onNewFrame and
            // onDisplayModeChanged, which the VR SDK fires, never come here.
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    if (state == Player.STATE_READY && !loaded) {
                        loaded = true;
                        eventListener.onLoadSuccess();
                    } else if (state == Player.STATE_ENDED) {
                        eventListener.onCompletion();
                    }
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    eventListener.onLoadError(String.valueOf(error.getMessage()));
                }
            });
            player.setMediaItem(item.build());
            player.setPlayWhenReady(true);
            player.prepare();
        });
    }

    public void playVideo() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pauseVideo() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    /** Duration in ms; 0 while unknown. */
    public long getDuration() {
        if (player == null || player.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return player.getDuration();
    }

    /**
     * Does nothing here, unlike the VR SDK, which pauses the view's rendering.
     */
    public void pauseRendering() {
    }

    public void resumeRendering() {
    }

    /** Releases the player. */
    public void shutdown() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** How the video is encoded. */
    public static class Options {
        public static final int FORMAT_DEFAULT = 1;
        public static final int FORMAT_HLS = 2;
        public static final int TYPE_MONO = 1;
        public static final int TYPE_STEREO_OVER_UNDER = 2;

        public int inputFormat = FORMAT_DEFAULT;
        public int inputType = TYPE_MONO;
    }
}
