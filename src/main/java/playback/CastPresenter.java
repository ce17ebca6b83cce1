/*
 * Presents the cast menu: it tracks available media routes, the chosen route and the connection
 * state as LiveData, and toggles route discovery with visibility. Cast support is wired only when
 * the Chromecast module indicator class is present and both a media router and a session manager
 * are supplied; without router or manager the menu is forced hidden. RouteCallback feeds route
 * changes to refreshRoutes, and the session listener is added in the constructor and removed in
 * clearReferences, both behind a main-thread check.
 */
package playback;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.lifecycle.MutableLiveData;
import androidx.mediarouter.media.MediaRouter;

import asserts.NullChecks;

import app.cast.session.CastSessionProxy;
import app.cast.session.Session;
import cast.SessionBinder;
import app.cast.session.SessionInterface;
import cast.SessionManager;
import cast.SessionManagerInterface;
import app.cast.session.SessionManagerListenerStub;

import com.google.android.gms.cast.CastDevice;

import controller.MenuController;

import app.controls.ControlBarVisibility;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import eventtypes.PlaybackEventType;

import handlers.DispatchHandler;

import ipc.BaseProxy;

import java.util.ArrayList;
import java.util.List;

import app.events2.OpenListener;
import app.events2.StartListener;

import media.RouteSelector;
import app.media.SeekTag;

import metadata.MetadataParser;

import modules.FeatureModule;
import modules.ModuleLoader;

import state.ConnectionState;

import tracking.PipStatusTracker;

import view.PlayerView;

public final class CastPresenter extends BasePresenter implements StartListener, OpenListener {
    public com.longtailvideo.jwplayer.f.k_2 pipStatus;
    public EventDispatcher2 playbackEvents;
    public ControlBarVisibility controls;
    public MediaRouter router;
    public SessionManager sessionManager;
    public DispatchHandler dispatchHandler;
    public RouteSelector routeSelector;
    public RouteCallback routeCallback;
    public final com.jwplayer.c.e_2 providers;
    public final com.longtailvideo.jwplayer.f.b_2 scripting;
    public final MutableLiveData routes;
    public List metadata;
    public final MutableLiveData selectedRoute;
    public final MutableLiveData connectionState;
    /**
     * Player state captured from pipStatus each time the menu is shown, reset to 0 when a hide
     * finds it at 3.
     */
    public int castState;
    public final MutableLiveData available;

    public CastPresenter(
            EventDispatcher events,
            com.jwplayer.c.e_2 providerSet,
            PipStatusTracker pipStatusTracker,
            ArrayList metadataList,
            ControlBarVisibility controls,
            MediaRouter router,
            SessionManager sessionManager,
            EventDispatcher2 eventDispatcher,
            com.longtailvideo.jwplayer.f.b_2 scriptingBridge
    ) {
        super(events);
        this.providers = providerSet;
        this.pipStatus = pipStatusTracker;
        this.metadata = metadataList;
        this.controls = controls;
        this.router = router;
        this.sessionManager = sessionManager;
        this.playbackEvents = eventDispatcher;
        this.scripting = scriptingBridge;

        FeatureModule module = FeatureModule.CHROMECAST;
        // The lookup result is cached on the enum constant, so a missing module is looked up again
        // on each construction while a found one is not.
        if (!module.present) {
            module.present = ModuleLoader.isPresent("com.jwplayer.modules.ChromecastModuleIndicator");
        }
        if (module.present) {
            // Without the module these three fields stay null.
            this.dispatchHandler = new DispatchHandler(this, 26);
            this.routeCallback = new RouteCallback(this);

            ArrayList categories = new ArrayList();
            if (!categories.contains("android.media.intent.category.REMOTE_PLAYBACK")) {
                categories.add("android.media.intent.category.REMOTE_PLAYBACK");
            }
            Bundle data = new Bundle();
            // The selector carries the remote-playback category both in the bundle under
            // controlCategories and in the list passed alongside it.
            data.putStringArrayList("controlCategories", categories);

            this.routeSelector = new RouteSelector(data, categories);
        }

        this.available = new MutableLiveData();
        this.routes = new MutableLiveData();
        this.selectedRoute = new MutableLiveData();
        this.connectionState = new MutableLiveData();

        // routes and selectedRoute start as explicit nulls, while available and connectionState
        // have no value until something writes them.
        this.routes.l(null);
        this.selectedRoute.l(null);
        if (this.router != null && sessionManager != null) {
            if (!module.present) {
                module.present = ModuleLoader.isPresent("com.jwplayer.modules.ChromecastModuleIndicator");
            }
            if (module.present) {
                DispatchHandler dispatcher = this.dispatchHandler;
                sessionManager.addSessionListener(dispatcher);
                // The session manager calls below require the main thread, so building this
                // presenter with cast wired has the same requirement.
                NullChecks.checkMainThread("Must be called from the main thread.");
                Session session = sessionManager.getCurrentSession();
                SessionInterface impl = session instanceof SessionInterface ? (SessionInterface) session : null;
                // Only an already connected session is handed to the dispatcher here; otherwise
                // nothing is reported until the listener registered above is called.
                if (impl != null && impl.isConnected()) {
                    NullChecks.checkMainThread("Must be called from the main thread.");
                    String sessionId = null;
                    CastSessionProxy proxy = impl.proxy;
                    if (proxy != null) {
                        try {
                            BaseProxy binder = (SessionBinder) proxy;
                            // Reads the session id through the binder proxy; on a RemoteException
                            // the failure is logged and the session is still handed over with a
                            // null id.
                            Parcel parcel = binder.transactAndReadReply(3, binder.obtainData());
                            String id = parcel.readString();
                            parcel.recycle();
                            sessionId = id;
                        } catch (RemoteException e) {
                            Object[] args = {"getSessionId", CastSessionProxy.class.getSimpleName()};
                            Session.logger.log(e, "Unable to call %s on %s.", args);
                        }
                    }
                    dispatcher.handleSession(impl, sessionId);
                }
            }
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onOpen() {
        if (this.router != null && sessionManager != null) {
            // Without a router and a session manager, available is never set to true.
            this.available.l(Boolean.TRUE);
        }
    }

    public static void refreshRoutes(CastPresenter presenter) {
        if (presenter.router != null && presenter.sessionManager != null) {
            // Rebuilt from scratch on each call, keeping only routes whose extras yield a
            // CastDevice, each once: a cast route, a non-cast route and the same cast route again
            // publish a single route.
            List routes = MediaRouter.f();
            ArrayList nextRoutes = new ArrayList();
            for (Object obj : routes) {
                SeekTag route = (SeekTag) obj;
                CastDevice device = CastDevice.g(route.extras);
                if (device != null && !nextRoutes.contains(route)) {
                    nextRoutes.add(route);
                }
            }
            presenter.routes.l(nextRoutes);
        }
    }

    @Override
    public final void setVisible(Boolean visible) {
        MediaRouter router = this.router;
        if (router == null || this.sessionManager == null) {
            // Without cast support the argument is ignored, and the menu, metadata views and
            // scrubbing are all turned off.
            super.setVisible(Boolean.FALSE);
            MetadataParser.applyVisibility(this.metadata, false);
            this.controls.setScrubbing(false);
            return;
        }

        boolean isVisible = visible;
        if (isVisible) {
            MediaRouter mediaRouter = this.router;
            if (mediaRouter != null && this.sessionManager != null) {
                // Route discovery through the callback runs only while the menu is shown and is
                // stopped on hide.
                mediaRouter.a(this.routeSelector, this.routeCallback, 1);
            }
        } else {
            this.router.i(this.routeCallback);
        }

        super.setVisible(isVisible);
        MetadataParser.applyVisibility(this.metadata, isVisible);

        // The assignment to castState in the test below happens only on show, because && stops at
        // a false isVisible; a show with state 3 and no CONNECTED connection calls
        // onCastMenuShown, a later hide resets castState to 0 and calls onCastMenuHidden, and a
        // second hide does nothing.
        ConnectionState cs = (ConnectionState) this.connectionState.getValue();
        com.jwplayer.c.e_2 providers = this.providers;

        // the player state seen on opening decides whether closing has to undo it
        if (isVisible && (this.castState = ((PipStatusTracker) this.pipStatus).state) == 3
                && cs != ConnectionState.CONNECTED) {
            ((MenuController) providers).onCastMenuShown();
        }

        // Runs at most once after each show, since castState is cleared here.
        if (!isVisible && this.castState == 3) {
            this.castState = 0;
            ((MenuController) providers).onCastMenuHidden();
        }

        this.controls.setScrubbing(isVisible);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        this.playbackEvents.removeListener(PlaybackEventType.IDLE, this);
        this.playbackEvents.removeListener(PlaybackEventType.PLAY, this);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        // Nulled only after super.clearReferences, which calls this class's unregisterListeners
        // and still needs playbackEvents.
        this.pipStatus = null;
        this.playbackEvents = null;
        this.controls = null;
        // The list passed to the constructor is stored as is, so emptying it here also empties the
        // caller's list.
        this.metadata.clear();
        this.metadata = null;

        MediaRouter router = this.router;
        if (router != null && sessionManager != null) {
            router.i(this.routeCallback);
            SessionManager manager = this.sessionManager;
            DispatchHandler handler = this.dispatchHandler;
            // Removing the session listener has the same main-thread requirement as adding it.
            NullChecks.checkMainThread("Must be called from the main thread.");
            if (handler != null) {
                try {
                    BaseProxy proxy = manager.binder;
                    // The handler is wrapped in a listener stub and sent through the manager's
                    // binder; a RemoteException is only logged.
                    SessionManagerListenerStub wrapper = new SessionManagerListenerStub(handler);
                    Parcel parcel = proxy.obtainData();
                    com.google.android.gms.internal.cast.u_2.d(parcel, wrapper);
                    proxy.transactOneway(3, parcel);
                } catch (RemoteException e) {
                    Object[] args = {"removeSessionManagerListener", SessionManagerInterface.class.getSimpleName()};
                    SessionManager.logger.log(e, "Unable to call %s on %s.", args);
                }
            }
        }

        this.router = null;
        this.sessionManager = null;
        this.routeSelector = null;
        this.routeCallback = null;
        this.dispatchHandler = null;
    }

    @Override
    public final void onAttach(PlayerView view) {
        super.onAttach(view);
        // Registered after the superclass has added CONTROLS and marked the presenter attached.
        this.playbackEvents.addListener(PlaybackEventType.IDLE, this);
        this.playbackEvents.addListener(PlaybackEventType.PLAY, this);
    }
}
