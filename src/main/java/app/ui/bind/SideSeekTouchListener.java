/*
 * Turns releases on a SideSeekView's forward and rewind areas into seeks. A release within 300 ms
 * of the previous one seeks in that area's direction and pushes back the controls-hide timer,
 * while a lone release calls o() on the controls container. lastTapTime carries the previous
 * release time between calls.
 */
package app.ui.bind;

import android.view.MotionEvent;
import android.view.View;

import com.jwplayer.ui.views.ControlsContainerView;
import com.jwplayer.ui.views.SideSeekView;

import playback.PlaybackController;

import app.playback.ControlsHidePresenter;

public final class SideSeekTouchListener implements View.OnTouchListener {
    public final SideSeekView seekView;
    public long lastTapTime = 0;
    private final long TAP_TIMEOUT = 300;

    public SideSeekTouchListener(SideSeekView sideSeekView) {
        this.seekView = sideSeekView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is ACTION_UP; every other action is consumed with no effect, so only releases
        // are counted.
        if (motionEvent.getAction() != 1) {
            return true;
        }
        int iId = view.getId();
        SideSeekView sideSeekView = this.seekView;
        // Example: a previous release at 1000 and this one at 1250 gives 950 ≤ 1000, a double tap,
        // while 1400 would be a single tap. The first release is compared against 0.
        if (motionEvent.getEventTime() - this.TAP_TIMEOUT <= this.lastTapTime) {
            if (iId == R.id.forward_screen) {
                sideSeekView.u.setVisibility(0);
                ControlsHidePresenter presenter = sideSeekView.s;
                ((PlaybackController) presenter.player).seekForward();
                presenter.configModel.setEnabled(true);
            } else if (iId == R.id.rewind_screen) {
                sideSeekView.v.setVisibility(0);
                ControlsHidePresenter presenter = sideSeekView.s;
                ((PlaybackController) presenter.player).seekBackward();
                presenter.configModel.setEnabled(true);
            }
            // The hide runnable is rescheduled 1000 ms ahead after every double tap, even when the
            // view id matches neither area.
            ControlsHidePresenter controlsHidePresenter = sideSeekView.s;
            controlsHidePresenter.handler.removeCallbacks(controlsHidePresenter.hideRunnable);
            controlsHidePresenter.handler.postDelayed(controlsHidePresenter.hideRunnable, 1000L);
        } else {
            ((ControlsContainerView) sideSeekView.t.container).o();
        }
        // The time is recorded after both branches, so a third quick release also counts as a
        // double tap against the second.
        this.lastTapTime = motionEvent.getEventTime();
        return true;
    }
}
