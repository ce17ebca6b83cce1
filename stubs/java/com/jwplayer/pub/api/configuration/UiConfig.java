// Stand-in for the JW Player SDK (com.jwplayer.pub), which no registry serves: only the members the
// app calls, written from the callers. Playing is handed on to the served ExoPlayer.
package com.jwplayer.pub.api.configuration;

/** Which controls the player view shows; the stand-in keeps the defaults. */
public final class UiConfig {

    public static final class Builder {
        public Builder() {
        }

        public Builder(UiConfig config) {
        }

        public UiConfig build() {
            return new UiConfig();
        }
    }
}
