// Stand-in for the Google VR SDK widgets (com.google.vr.sdk.widgets.video), which no registry serves:
// only the members the app calls, written from the callers. The video is played by the served
// ExoPlayer, flat (no 360 rendering).
package com.google.vr.sdk.widgets.video;

/** Events of a VrVideoView, delivered on the UI thread; every one is empty by default. */
public class VrVideoEventListener {

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }

    public void onDisplayModeChanged(int newDisplayMode) {
    }

    public void onClick() {
    }

    public void onNewFrame() {
    }

    public void onCompletion() {
    }
}
