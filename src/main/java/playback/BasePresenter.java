/*
 * Shared base for player presenters: it keeps visible and active LiveData flags, registers itself
 * for CONTROLS events on attach and unregisters on detach. onAttach, unregisterListeners and
 * clearReferences form the lifecycle that subclasses extend, and clearReferences runs the
 * overridable unregisterListeners before dropping the dispatcher.
 */
package playback;

import androidx.lifecycle.MutableLiveData;

import app.switchmap.EventDispatcher;

import events.EventHandler;

import eventtypes.ControlsEventType;

import view.PlayerView;

public abstract class BasePresenter implements EventHandler {
    public final MutableLiveData visible;
    public final MutableLiveData active;

    public EventDispatcher events;
    public boolean attached;

    public BasePresenter(EventDispatcher events) {
        this.events = events;

        this.visible = new MutableLiveData(Boolean.FALSE);
        this.active = new MutableLiveData(Boolean.FALSE);
    }

    public void unregisterListeners() {
        this.events.removeListener(ControlsEventType.CONTROLS, this);
        this.attached = false;
    }

    public void clearReferences() {
        this.unregisterListeners();
        this.events = null;
    }

    public void setVisible(Boolean visible) {
        boolean booleanValue = visible;
        MutableLiveData visible2 = this.visible;
        // Skips the write only when a value is already stored and equals the request: stored false
        // with request false returns, while a null store still receives false. The argument is
        // unboxed, so it must not be null.
        if ((visible2.getValue() != null ? ((Boolean) visible2.getValue()).booleanValue() : false) == booleanValue) {
            if (visible2.getValue() != null) {
                return;
            }
        }
        visible2.l(booleanValue);
    }

    public void setActive(Boolean active) {
        this.active.l(active);
    }

    public void onAttach(PlayerView view) {
        if (this.attached) {
            // Re-attaching first removes existing registrations, subclass ones included, so no
            // listener is added twice.
            this.unregisterListeners();
        }
        this.setVisible(Boolean.FALSE);
        this.events.addListener(ControlsEventType.CONTROLS, this);
        this.setActive(Boolean.TRUE);
        this.attached = true;
    }
}
