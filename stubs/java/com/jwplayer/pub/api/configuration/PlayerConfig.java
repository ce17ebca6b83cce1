// Stand-in for the JW Player SDK (com.jwplayer.pub), which no registry serves: only the members the
// app calls, written from the callers. Playing is handed on to the served ExoPlayer.
package com.jwplayer.pub.api.configuration;

import com.jwplayer.pub.api.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/** What a JWPlayer is set up with: its playlist and UI config. */
public final class PlayerConfig {
    private final List<PlaylistItem> playlist;
    private final UiConfig uiConfig;

    PlayerConfig(Builder builder) {
        this.playlist = builder.playlist;
        this.uiConfig = builder.uiConfig;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    public static final class Builder {
        List<PlaylistItem> playlist = new ArrayList<>();
        UiConfig uiConfig;

        public Builder playlist(List<PlaylistItem> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder uiConfig(UiConfig uiConfig) {
            this.uiConfig = uiConfig;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
