/*
 * Decides when the player's control targets are shown or hidden, reacting to playback, playlist,
 * ad-break and device-state events from four dispatchers and to accessibility changes. Each
 * listener callback updates the shared flags playbackActive, isPlaying, isBuffering and
 * castingActive, then either shows every registered VisibilityTarget or hides a subset, sparing
 * AdPresenter targets in most paths. Delayed hiding goes through one pendingHide runnable posted
 * on the handler; every reschedule cancels the previous one first, so at most one hide from this
 * instance is queued. The delay comes from the static currentTimeout, which the accessibility
 * callback switches between 2000 ms and accessibleTimeout. release detaches the instance from the
 * dispatchers, the accessibility manager and the handler.
 */
package app.controls;

import app.playerevents.ActionEvent;
import app.playerevents.AdBreakEndEvent;
import app.playerevents.CastAvailabilityEvent;
import app.playerevents.ResizeEvent;

import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.ChangeListener;
import app.events2.OpenListener;
import app.events2.ResizeListener;
import app.events2.StartListener;
import app.events2.UpdateListener;
import app.events2.WriteListener;

import app.playback.AdPresenter;
import app.playback.PlayerStateHandler;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import app.eventtypes.ActionKind;
import app.eventtypes.DeviceEventType;
import app.eventtypes.PlaybackEventType;
import app.eventtypes.PlaylistActionKind;

import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;

import app.compat.AccessibilityCompat;
import app.tasks.HideMessageTask;

import android.os.Build;
import android.os.Handler;
import android.view.accessibility.AccessibilityManager;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;

import java.util.ArrayList;
import java.util.Iterator;

public final class ControlBarVisibility implements AccessibilityManager.AccessibilityStateChangeListener, LifecycleObserver, AlertListener, ActionListener, WriteListener, ResizeListener, StartListener, ChangeListener, OpenListener, UpdateListener {
    // Hide delay used while accessibility services are enabled.
    public static int accessibleTimeout = 5000;
    public static int currentTimeout = 2000;
    public final AccessibilityManager accessibilityManager;
    public final EventDispatcher adBus;
    /**
     * Set from the cast availability event in onWrite; while true, showControls does nothing and
     * the hiding callbacks run whether or not keepVisible is set.
     */
    public boolean castingActive;
    public final EventDispatcher cueBus;
    public final EventDispatcher2 eventBus;
    /**
     * True when the last action event state was 2 or 3; while set, setScrubbing(true) schedules a
     * hide instead of hiding at once.
     */
    public boolean isBuffering = false;
    public boolean isPlaying;
    /**
     * Raw list of VisibilityTarget instances; every loop casts its elements, so anything else
     * added here fails with ClassCastException.
     */
    public final ArrayList listeners = new ArrayList();
    /**
     * Set by setKeepVisible; makes showControls skip PlayerStateHandler targets and lets onStart,
     * onUpdate, onResize and onChange hide targets.
     */
    public boolean keepVisible;
    public final Handler handler;
    /**
     * The hide task this instance last queued on the handler; it is kept after cancellation, and
     * removing an already finished runnable again is harmless.
     */
    public Runnable pendingHide;
    public final EventDispatcher playlistBus;
    /**
     * Gate for showControls: set true by onOpen, onAction and onAlert, and false by onStart,
     * onUpdate, onResize and onChange.
     */
    public boolean playbackActive;
    public boolean scrubbing;

    public ControlBarVisibility(LifecycleEventDispatcher lifecycleEventDispatcher, Handler handler, EventDispatcher2 eventDispatcher2, EventDispatcher eventDispatcher, EventDispatcher adDispatcher, EventDispatcher eventDispatcher3, AccessibilityManager accessibilityManager) {
        this.handler = handler;
        this.eventBus = eventDispatcher2;
        this.playlistBus = eventDispatcher;
        this.adBus = adDispatcher;
        this.cueBus = eventDispatcher3;
        this.accessibilityManager = accessibilityManager;
        // On API 29 and later the accessible delay is passed through
        // AccessibilityCompat.adjustTimeout with this manager; being static, the result replaces
        // the 5000 default for every instance.
        if (Build.VERSION.SDK_INT >= 29) {
            accessibleTimeout = AccessibilityCompat.adjustTimeout(accessibilityManager, accessibleTimeout);
        }
        // Registers this object for ON_DESTROY, so lifecycle teardown can reach it.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // Applies the current accessibility state before subscribing, so currentTimeout is correct
        // even if no change event ever arrives.
        onAccessibilityStateChanged(accessibilityManager.isEnabled());
        accessibilityManager.addAccessibilityStateChangeListener(this);
        // Subscribes this same instance to each event type; release removes exactly these pairs,
        // so the two lists must stay in step.
        eventDispatcher2.addListener(PlaybackEventType.PLAY, this);
        eventDispatcher2.addListener(PlaybackEventType.ERROR, this);
        eventDispatcher2.addListener(PlaybackEventType.PAUSE, this);
        eventDispatcher2.addListener(PlaybackEventType.IDLE, this);
        eventDispatcher.addListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        adDispatcher.addListener(ActionKind.AD_BREAK_START, this);
        adDispatcher.addListener(ActionKind.AD_BREAK_END, this);
        eventDispatcher3.addListener(DeviceEventType.STATE_CHANGED, this);
    }

    // Shows all targets unless scrubbing or casting; with keepVisible the control bar is left as it is.
    public static void showControls(ControlBarVisibility controlBarVisibility) {
        // Also returns when playbackActive is false, so shows happen only between a callback that
        // sets that flag and one that clears it.
        if (!controlBarVisibility.playbackActive || controlBarVisibility.scrubbing || controlBarVisibility.castingActive) {
            return;
        }
        Iterator it = controlBarVisibility.listeners.iterator();
        while (it.hasNext()) {
            VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
            // Example: with keepVisible true and a PlayerStateHandler and an AdPresenter
            // registered, only the AdPresenter is shown.
            if (!controlBarVisibility.keepVisible || !(visibilityTarget instanceof PlayerStateHandler)) {
                visibilityTarget.show();
            }
        }
    }

    @Override
    public final void onOpen() {
        // Marks playback active but not playing, then restarts the hide countdown. Example: calls
        // at 0 ms and 1500 ms with a 2000 ms delay leave a single hide due at 3500 ms.
        this.playbackActive = true;
        this.isPlaying = false;
        Runnable runnable = this.pendingHide;
        Handler handler = this.handler;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.pendingHide = new HideMessageTask(this, 13);
        handler.postDelayed(this.pendingHide, currentTimeout);
    }

    @Override
    public final void onAction(ActionEvent actionEvent) {
        this.playbackActive = true;
        int i = actionEvent.state;
        // Only state 1 counts as playing; 2 and 3 both count as buffering, and any other value
        // clears both flags.
        this.isPlaying = i == 1;
        this.isBuffering = i == 2 || i == 3;
        // Shows every target unconditionally, skipping the scrubbing, casting and keepVisible
        // checks that showControls applies.
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            ((VisibilityTarget) it.next()).show();
        }
    }

    @Override
    public final void onStart() {
        this.playbackActive = false;
        // Hides only while keepVisible or casting is on; otherwise the targets keep their current
        // state.
        if (this.keepVisible || this.castingActive) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
                // Without casting, PlayerStateHandler and AdPresenter targets are kept; while
                // casting, every target is hidden, ad targets included.
                if (!this.castingActive && (visibilityTarget instanceof PlayerStateHandler || (visibilityTarget instanceof AdPresenter))) {
                    continue;
                }
                visibilityTarget.hide();
            }
        }
    }

    @Override
    public final void onAlert(AdBreakEndEvent adBreakEndEvent) {
        // Hides every non-ad target regardless of keepVisible and casting, then clears
        // isBuffering, so a later setScrubbing(true) hides at once rather than scheduling.
        this.playbackActive = true;
        this.isPlaying = false;
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
            if (!(visibilityTarget instanceof AdPresenter)) {
                visibilityTarget.hide();
            }
        }
        this.isBuffering = false;
    }

    @Override
    public final void onUpdate() {
        // Same as onResize and onChange but also clears isPlaying, so a scrub started afterwards
        // hides the non-ad targets rather than the ad ones.
        this.playbackActive = false;
        this.isPlaying = false;
        if (this.keepVisible || this.castingActive) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
                if (!(visibilityTarget instanceof AdPresenter)) {
                    visibilityTarget.hide();
                }
            }
        }
    }

    @Override
    public final void onResize(ResizeEvent resizeEvent) {
        // Clearing playbackActive stops showControls from showing; the non-ad targets are hidden
        // only when keepVisible or casting holds.
        this.playbackActive = false;
        if (this.keepVisible || this.castingActive) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
                if (!(visibilityTarget instanceof AdPresenter)) {
                    visibilityTarget.hide();
                }
            }
        }
    }

    @Override
    public final void release() {
        // Removes all eight dispatcher subscriptions made in the constructor and the accessibility
        // listener, then cancels any queued hide so it cannot run after teardown.
        this.eventBus.removeListener(PlaybackEventType.PLAY, this);
        this.eventBus.removeListener(PlaybackEventType.ERROR, this);
        this.eventBus.removeListener(PlaybackEventType.PAUSE, this);
        this.eventBus.removeListener(PlaybackEventType.IDLE, this);
        this.playlistBus.removeListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        this.adBus.removeListener(ActionKind.AD_BREAK_START, this);
        this.adBus.removeListener(ActionKind.AD_BREAK_END, this);
        this.cueBus.removeListener(DeviceEventType.STATE_CHANGED, this);
        this.accessibilityManager.removeAccessibilityStateChangeListener(this);
        if (this.pendingHide != null) {
            this.handler.removeCallbacks(this.pendingHide);
        }
    }

    @Override
    public final void onWrite(CastAvailabilityEvent castAvailabilityEvent) {
        // When the event reports availability, every non-ad target is hidden at once and any
        // queued hide stays in place; otherwise the hide countdown restarts.
        boolean z = castAvailabilityEvent.available;
        this.castingActive = z;
        if (z) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
                if (!(visibilityTarget instanceof AdPresenter)) {
                    visibilityTarget.hide();
                }
            }
            return;
        }
        Runnable runnable = this.pendingHide;
        Handler handler = this.handler;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.pendingHide = new HideMessageTask(this, 13);
        handler.postDelayed(this.pendingHide, currentTimeout);
    }

    /**
     * Ending a scrub, or starting one while buffering, restarts the hide countdown. Starting one
     * otherwise cancels the countdown and hides at once: only the AdPresenter targets while
     * playing, every other target when not playing.
     */
    public final void setScrubbing(boolean z) {
        this.scrubbing = z;
        Handler handler = this.handler;
        if (!z || this.isBuffering) {
            Runnable runnable = this.pendingHide;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }
            this.pendingHide = new HideMessageTask(this, 13);
            handler.postDelayed(this.pendingHide, currentTimeout);
            return;
        }
        Runnable runnable2 = this.pendingHide;
        if (runnable2 != null) {
            handler.removeCallbacks(runnable2);
        }
        if (this.isPlaying) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
                if (visibilityTarget instanceof AdPresenter) {
                    ((AdPresenter) visibilityTarget).hide();
                }
            }
            return;
        }
        Iterator it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            VisibilityTarget visibilityTarget2 = (VisibilityTarget) it2.next();
            if (!(visibilityTarget2 instanceof AdPresenter)) {
                visibilityTarget2.hide();
            }
        }
    }

    @Override
    public final void onAccessibilityStateChanged(boolean z) {
        // Example: enabling accessibility moves scheduled hides from 2000 ms to accessibleTimeout,
        // which is 5000 ms unless it was adjusted at construction; disabling restores 2000 ms. A
        // hide already queued keeps its old delay.
        if (z) {
            currentTimeout = accessibleTimeout;
        } else {
            currentTimeout = 2000;
        }
    }

    /**
     * Turning it on hides PlayerStateHandler targets at once, or every target while casting, but
     * never AdPresenter ones; turning it off restarts the hide countdown.
     */
    public final void setKeepVisible(boolean z) {
        this.keepVisible = z;
        if (z) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
                if (!(visibilityTarget instanceof PlayerStateHandler) && !this.castingActive) {
                    continue;
                }
                if (!(visibilityTarget instanceof AdPresenter)) {
                    visibilityTarget.hide();
                }
            }
            return;
        }
        Runnable runnable = this.pendingHide;
        Handler handler = this.handler;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.pendingHide = new HideMessageTask(this, 13);
        handler.postDelayed(this.pendingHide, currentTimeout);
    }

    /**
     * Public form of the cancel-then-post pattern the callbacks repeat inline; each call restarts
     * the countdown using the value of currentTimeout at the time of the call.
     */
    public final void scheduleHide() {
        Runnable runnable = this.pendingHide;
        Handler handler = this.handler;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        this.pendingHide = new HideMessageTask(this, 13);
        handler.postDelayed(this.pendingHide, currentTimeout);
    }

    @Override
    public final void onChange() {
        // Same logic as onResize: clears playbackActive and hides the non-ad targets when
        // keepVisible or casting holds, leaving isPlaying as it was.
        this.playbackActive = false;
        if (this.keepVisible || this.castingActive) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                VisibilityTarget visibilityTarget = (VisibilityTarget) it.next();
                if (!(visibilityTarget instanceof AdPresenter)) {
                    visibilityTarget.hide();
                }
            }
        }
    }
}
