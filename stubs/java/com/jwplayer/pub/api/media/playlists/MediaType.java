// Stand-in for the JW Player SDK (com.jwplayer.pub), which no registry serves: only the members the
// app calls, written from the callers. Playing is handed on to the served ExoPlayer.
package com.jwplayer.pub.api.media.playlists;

/** Kind of a stream. */
public enum MediaType {
    HLS, DASH, MP4, MP3, AAC
}
