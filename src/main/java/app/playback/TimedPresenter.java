/*
 * Base presenter that keeps a ControlBarVisibility timer and lets subclasses restart its scheduled
 * hide or cancel a pending one.
 */
package app.playback;

import app.controls.ControlBarVisibility;

import app.switchmap.EventDispatcher;

public abstract class TimedPresenter extends PlayerController {
    public ControlBarVisibility timer;

    public TimedPresenter(EventDispatcher eventDispatcher, ControlBarVisibility controlBarVisibility) {
        super(eventDispatcher);
        this.timer = controlBarVisibility;
    }

    public final void restartTimer() {
        this.timer.scheduleHide();
    }

    @Override
    public void clearReferences() {
        super.clearReferences();
        this.timer = null;
    }

    public final void cancelPendingHide() {
        // Works on the timer's own handler and pending runnable, and removes nothing when no hide
        // is pending. After clearReferences the timer is null, so call this only before that
        // point.
        ControlBarVisibility timer = this.timer;
        Runnable runnable = timer.pendingHide;
        if (runnable != null) {
            timer.handler.removeCallbacks(runnable);
        }
    }
}
