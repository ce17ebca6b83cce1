// Stand-in for the JW Player SDK (com.jwplayer.pub), which no registry serves: only the members the
// app calls, written from the callers. Playing is handed on to the served ExoPlayer.
package com.jwplayer.pub.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jwplayer.pub.api.JWPlayer;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;

/** The JW Player view: an ExoPlayer PlayerView whose player is driven through JWPlayer. */
public class JWPlayerView extends FrameLayout {
    private JWPlayer player;

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The view's player, made on first use. */
    public JWPlayer getPlayer() {
        if (player == null) {
            SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(getContext()).build();
            PlayerView playerView = new PlayerView(getContext());
            playerView.setPlayer(exoPlayer);
            addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            player = new ExoJWPlayer(exoPlayer);
        }
        return player;
    }

    /** JWPlayer on an ExoPlayer. */
    static final class ExoJWPlayer implements JWPlayer {
        final SimpleExoPlayer exoPlayer;

        ExoJWPlayer(SimpleExoPlayer exoPlayer) {
            this.exoPlayer = exoPlayer;
        }

        @Override
        public void setup(PlayerConfig config) {
            exoPlayer.clearMediaItems();
            for (PlaylistItem item : config.getPlaylist()) {
                exoPlayer.addMediaItem(MediaItem.fromUri(Uri.parse(item.getFile())));
            }
            exoPlayer.prepare();
        }

        @Override
        public void play() {
            exoPlayer.setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            exoPlayer.setPlayWhenReady(false);
        }

        @Override
        public void stop() {
            exoPlayer.stop();
        }

        @Override
        public void reset() {
            exoPlayer.clearMediaItems();
        }

        @Override
        public double getPosition() {
            return exoPlayer.getCurrentPosition() / 1000.0;
        }

        @Override
        public double getDuration() {
            long duration = exoPlayer.getDuration();
            return duration == C.TIME_UNSET ? 0 : duration / 1000.0;
        }
    }
}
