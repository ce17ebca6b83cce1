/*
 * Subscribes one object to eight player event codes, and each callback it overrides calls
 * setKeepScreenOn, which adds or clears a flag on the window. The listener keeps no flag of its
 * own: the window holds the state, so whichever event arrives last decides. onConnect and onOpen
 * pass true; the six other callbacks pass false.
 */
package app.player;

import android.view.Window;

import app.events2.BindListener;
import app.events2.ChangeListener;
import app.events2.CloseListener;
import app.events2.ConnectListener;
import app.events2.FilterListener;
import app.events2.ModeListener;
import app.events2.OpenListener;
import app.events2.ResizeListener;
import app.playerevents.AdCreativeEvent;
import app.playerevents.AdLoadedEvent;
import app.playerevents.BindEvent;
import app.playerevents.ConnectEvent;
import app.playerevents.EventHandler;
import app.playerevents.ResizeEvent;

import player.PlayerContext;
import player.controller.PlayerController;

/**
 * Holds the screen on only while playback runs: the two events that start it turn the flag on,
 * every other registered event turns it off.
 */
public final class KeepScreenOnListener implements OpenListener, ChangeListener, CloseListener, ResizeListener, ConnectListener, BindListener, ModeListener, FilterListener, EventHandler {
    public final Window window;


    public KeepScreenOnListener(PlayerContext playerContext, Window window) {
        // The cast throws ClassCastException unless playerContext is a PlayerController.
        PlayerController controller = (PlayerController) playerContext;
        // Register for the player event types that start or stop playback
        controller.dispatchEvent(50, this);
        // The same instance is registered for every code, so one object receives all eight kinds
        // of event.
        controller.dispatchEvent(51, this);
        controller.dispatchEvent(9, this);
        controller.dispatchEvent(55, this);
        controller.dispatchEvent(38, this);
        controller.dispatchEvent(37, this);
        controller.dispatchEvent(30, this);
        controller.dispatchEvent(31, this);
        this.window = window;
    }

    /**
     * Callers may also set the flag directly, but the next registered event overwrites their
     * choice.
     */
    public final void setKeepScreenOn(boolean keepScreenOn) {
        Window window = this.window;
        if (keepScreenOn) {
            // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; adding it twice or clearing
            // it when unset has no further effect.
            window.addFlags(128);
        } else {
            window.clearFlags(128);
        }
    }

    @Override
    public final void onBind(BindEvent bindEvent) {
        // The event argument is never read; only the arrival of the event matters, as in the other
        // callbacks.
        setKeepScreenOn(false);
    }

    @Override
    public final void onChange() {
        setKeepScreenOn(false);
    }

    @Override
    public final void onClose() {
        setKeepScreenOn(false);
    }

    @Override
    public final void onConnect(ConnectEvent connectEvent) {
        setKeepScreenOn(true);
    }

    @Override
    public final void onFilter(AdCreativeEvent adCreativeEvent) {
        setKeepScreenOn(false);
    }

    @Override
    public final void onMode(AdLoadedEvent adLoadedEvent) {
        setKeepScreenOn(false);
    }

    @Override
    public final void onOpen() {
        setKeepScreenOn(true);
    }

    @Override
    public final void onResize(ResizeEvent resizeEvent) {
        setKeepScreenOn(false);
    }
}
