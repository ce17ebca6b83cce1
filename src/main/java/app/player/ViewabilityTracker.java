/*
 * Keeps the web player informed of whether the player is viewable, and copies that flag into the
 * registered mute handlers. On creation and on each resume, it posts a DelayedRunnable of kind 6
 * to run 500 ms later. Pause and destroy cancel all pending handler work, and destroy also drops
 * the ad-play and ready subscriptions. Save and connect events send a known viewable state out
 * again.
 */
package app.player;

import player.related.RelatedEventDispatcher;
import app.eventmodel.ConnectEvent;
import app.events2.ConnectListener;
import app.events2.SaveListener;
import app.eventtypes.ActionKind;
import app.eventtypes.SetupEventType;
import app.intent.EnumNames;
import app.lifecycle.LifecycleEvent;
import app.lifecycle.LifecycleObserver;
import app.lifecycle.LifecycleObserverBase;
import app.lifecycle.PlayerLifecycleCallback;
import app.switchmap.EventDispatcher;
import app.switchmap.MuteEventHandler;
import app.tasks.DelayedRunnable;
import app.text.Strings;

import android.os.Handler;

import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ViewabilityTracker implements LifecycleObserver, LifecycleObserverBase, PlayerLifecycleCallback, ConnectListener, SaveListener {

    public final EventDispatcher adEvents;
    public final JWPlayerView playerView;
    public final RelatedEventDispatcher javascriptBridge;
    public final CopyOnWriteArraySet viewableListeners;
    public Handler handler;
    /**
     * Null means no viewable state is known yet, so onSave and onConnect skip sending it.
     */
    public Boolean viewable;
    public final EventDispatcher readyEvents;

    public ViewabilityTracker(LifecycleEventDispatcher lifecycleEventDispatcher, JWPlayerView jWPlayerView, RelatedEventDispatcher remoteEventController, EventDispatcher eventDispatcher, EventDispatcher eventDispatcher2) {
        this.viewable = null;
        this.handler = null;
        this.viewableListeners = new CopyOnWriteArraySet();
        this.playerView = jWPlayerView;
        this.javascriptBridge = remoteEventController;
        this.readyEvents = eventDispatcher;
        this.adEvents = eventDispatcher2;
        // A no-argument Handler binds to the constructing thread's Looper, so the tracker must be
        // created on a thread that has one.
        this.handler = new Handler();
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        eventDispatcher2.addListener(ActionKind.AD_PLAY, this);
        eventDispatcher.addListener(SetupEventType.READY, this);
        DelayedRunnable runnable = new DelayedRunnable(this, 6);
        this.handler.postDelayed(runnable, 500);
    }

    @Override
    public final void onSave() {
        Boolean bool = this.viewable;
        if (bool != null) {
            setViewable(bool.booleanValue());
        }
    }

    @Override
    public final void onResume() {
        DelayedRunnable runnable = new DelayedRunnable(this, 6);
        this.handler.postDelayed(runnable, 500);
    }

    /**
     * Sets the muted field of each mute handler to the viewable flag. It then builds a
     * trigger('viewable', ...) call that carries 1 for viewable and 0 otherwise, prefixes it with
     * playerInstance., and runs it through the bridge's player API.
     */
    public final void setViewable(boolean z) {
        Iterator it = this.viewableListeners.iterator();
        while (it.hasNext()) {
            ((MuteEventHandler) it.next()).muted = z;
        }
        String s = Strings.concat("trigger('viewable', ", EnumNames.buildKey("{ \"viewable\": ", z ? 1 : 0, " }"), ");");
        this.javascriptBridge.playerApi.trigger("playerInstance.".concat(String.valueOf(s)), true, true);
    }

    @Override
    public final void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // delayed runnable posted at creation or resume.
        this.handler.removeCallbacksAndMessages(null);
        this.adEvents.removeListener(ActionKind.AD_PLAY, this);
        this.readyEvents.removeListener(SetupEventType.READY, this);
    }

    @Override
    public final void onConnect(ConnectEvent connectEvent) {
        Boolean bool = this.viewable;
        if (bool != null) {
            setViewable(bool.booleanValue());
        }
    }

    @Override
    public final void onPause() {
        this.handler.removeCallbacksAndMessages(null);
    }
}
