// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry
// serves: only the members the app calls. Why a player could not start.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
