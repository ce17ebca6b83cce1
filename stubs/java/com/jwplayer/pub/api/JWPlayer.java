// Stand-in for the JW Player SDK (com.jwplayer.pub), which no registry serves: only the members the
// app calls, written from the callers. Playing is handed on to the served ExoPlayer.
package com.jwplayer.pub.api;

import com.jwplayer.pub.api.configuration.PlayerConfig;

/** The player of a JWPlayerView. */
public interface JWPlayer {

    /** Loads the config's playlist; playback starts on play(). */
    void setup(PlayerConfig config);

    void play();

    void pause();

    void stop();

    /** Drops the loaded playlist. */
    void reset();

    /** Position in seconds. */
    double getPosition();

    /** Duration in seconds; 0 while unknown. */
    double getDuration();
}
