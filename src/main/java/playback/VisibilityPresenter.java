/*
 * Base for presenters that must stay hidden while the control bar is shown. It adds itself as a
 * change listener on the control bar when attached and removes itself when listeners are
 * unregistered; onChanged stores the bar's state in disabled, and setVisible combines each request
 * with that flag.
 */
package playback;

import controls.ChangeListener;
import app.controls.ControlBarVisibility;
import app.controls.VisibilityTarget;

import app.switchmap.EventDispatcher;

import state.StateHolder;

import tracking.PipStatusTracker;

import view.PlayerView;

public abstract class VisibilityPresenter extends TimedPresenter implements VisibilityTarget, ChangeListener {
    public final PipStatusTracker pipStatus;
    public ControlBarVisibility controlBar;
    public StateHolder state;
    public boolean disabled;

    public VisibilityPresenter(
            EventDispatcher events,
            ControlBarVisibility controls,
            StateHolder state,
            ControlBarVisibility controlBarVisibility,
            PipStatusTracker pipStatus
    ) {
        super(events, controls);
        this.state = state;
        this.disabled = false;
        this.controlBar = controlBarVisibility;
        this.pipStatus = pipStatus;
    }

    @Override
    public void unregisterListeners() {
        super.unregisterListeners();
        this.controlBar.listeners.remove(this);
    }

    @Override
    public void clearReferences() {
        super.clearReferences();
        this.state = null;
        if (!this.pipStatus.pipActive) {
            // While pipStatus reports pipActive the control bar reference is kept; otherwise it is
            // dropped.
            this.controlBar = null;
        }
    }

    @Override
    public final void setVisible(Boolean visible) {
        // With disabled true, setVisible(true) passes false on; visible must not be null, since it
        // is unboxed.
        super.setVisible(visible && !this.disabled);
    }

    @Override
    public void show() {
        this.setVisible(Boolean.TRUE);
    }

    @Override
    public final void hide() {
        this.setVisible(Boolean.FALSE);
    }

    @Override
    public void onAttach(PlayerView view) {
        super.onAttach(view);
        this.controlBar.listeners.add(this);
    }

    @Override
    public void onChanged(boolean isControlBarVisible) {
        // A control bar that appears hides this presenter at once; one that goes away only lifts
        // the block for the next setVisible call.
        this.disabled = isControlBarVisible;
        if (isControlBarVisible) {
            hide();
        }
    }
}
