/*
 * Holds the main-thread Handler and timer used to hide the player's controls, built on
 * PlayerController's listener lifecycle. The hide action is the shared DelayedRunnable created
 * with id 28. unregisterListeners removes any posted copy of it from the handler, and
 * clearReferences then drops the handler and timer. Call unregisterListeners before
 * clearReferences, because once the handler is null the removal is skipped.
 */
package app.playback;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.y_2;

import app.controls.ControlBarVisibility;

import app.switchmap.EventDispatcher;

import app.tasks.DelayedRunnable;

import app.session.PlaybackSession;

public final class ControlsHidePresenter extends PlayerController {
    public final com.jwplayer.c.e_2 playerView;
    public ControlBarVisibility timer;
    public Handler handler;
    public final y_2 visibility = new y_2();
    // Shared runnable; id 28 selects the controls hide action.
    public final DelayedRunnable hideRunnable = new DelayedRunnable(this, 28);

    public ControlsHidePresenter(com.jwplayer.c.e_2 playerView, ControlBarVisibility controlBarVisibility, EventDispatcher eventDispatcher) {
        super(eventDispatcher);
        this.playerView = playerView;
        this.timer = controlBarVisibility;
        // The handler is bound to the main looper, so anything posted to it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(this.hideRunnable);
        }
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        this.handler = null;
        this.timer = null;
    }

    @Override
    public final void onAttach(PlaybackSession playbackSession) {
        super.onAttach(playbackSession);
    }
}
