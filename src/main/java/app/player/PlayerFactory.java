/*
 * Builds a fully wired PlayerController for one player view, lifecycle owner and plugin host in a
 * single static call. For each event category it creates two dispatchers with the same code on one
 * shared handler and a bridge that feeds both. The first set of dispatchers goes to the internal
 * components, and the second set goes to commandHolder2 and the returned controller. Cast parts
 * are built only when the Chromecast module indicator class is present, f_2.a(context) returns
 * true and the device model does not start with "AFT". Ad parts are built only when the IMA module
 * indicator class is present. The method must run on the main thread, and it ends by giving
 * fullscreen a default handler and telling every collected listener that the player exists.
 */
package app.player;

import app.messaging.PaymentHolder;

import app.util.EventTypeMapper;
import app.util.HolderProvider;

import app.resources.SharedResource;

import app.stats.ExternalMetadataJson;
import app.stats.FetchResponseListener;
import app.stats.QualityJsonMapper;
import app.stats.StatsConfig;
import app.stats.SubmitErrorListener;

import app.ui.core.TaggedHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.z_2;
import android.util.Log;
import android.util.Rational;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.y_2;
import androidx.mediarouter.media.MediaRouter;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.internal.measurement.K1_2;
import com.jwplayer.media.json.t_2;
import com.jwplayer.b.f_2;
import com.jwplayer.b.i_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.view.JWPlayerView;
import com.jwplayer.ui.views.ControlsContainerView;
import com.longtailvideo.jwplayer.player.ExoPlayerSettingImpl;

import app.playlistitem.ItemEventObserver;
import app.playlistitem.ItemMetadataStore;
import app.playlistitem.ItemStateReader;
import app.playlistitem.ResourceFactory;

import app.core.AdPlaylistBinder;
import app.core.ConfigLoader;
import app.core.EventSubscriptions;
import app.core.PlayerContext;
import app.core.PlayerCore;

import app.switchmap.CompositeDispatcher;
import app.switchmap.EventDispatcher;
import app.switchmap.ViewabilityEventHandler;

import app.jsonevents.CommandHolder;
import app.jsonevents.PlayerEventFactory;
import app.jsonevents.PlaylistCommandParser;

import player.events.MetadataEventHandler;
import player.events.PlaybackEventHandler;
import player.events.PlayerEventBridge;
import player.events.QualityEventHandler;
import player.events.RelatedEventHandler;

import app.player.events.JwPlayerEventListener;

import app.webcache.WebCacheProvider;


import app.controls.ControlBarVisibility;
import app.controls.ControlsManager;

import app.pip.PipController;

import app.startup.StartupInitializer;

import app.billing.callbacks.CallbackDispatcher;

import app.metadata.ListenerSet;
import app.metadata.SourceBinding;

import app.playback.SetupListener;

import app.playback.DispatcherAdapter;

import player.related.PlaylistController;
import player.related.RelatedEventDispatcher;

import player.controller.PlayerController;

import app.plugins.PluginHost;
import app.scripting.ScriptingConfig;
import app.cast.session.CastSessionStore;
import app.modules.ClassLookup;
import app.modules.ModuleBinder;
import app.modules.PlayerModule;
import app.parsers.Parsers;
import app.lifecycle.LifecycleEvent;
import app.work.ConnectivityWorker;
import app.analytics.AnalyticsChannel;
import app.reporting.EventReporter;
import app.components.PlayerComponents;
import app.tracks.TrackController;
import app.relay.ListenerRelay;
import app.callbacks.PipCallback;
import app.telemetry.LifecycleTracker;
import app.telemetry.TelemetryClient;
import app.telemetry.TelemetryConfig;
import app.playerstate.CastStateBridge;
import app.playerstate.StateRestorer;
import app.playerstate.StateSnapshot;
import app.gestures.GestureHandler;
import app.selection.TrackSelector;
import app.providers.ProviderRegistry;
import app.progress.PlaylistProgressTracker;
import app.errors.ErrorStateWatcher;
import app.playlistcontext.PlaylistContextHelper;
import app.services.SharedService;
import app.settings.SettingsStore;
import app.recommendations.ContentRecommender;
import app.fullscreen.FullscreenConfig;
import app.fullscreen.FullscreenHandlerFactory;
import app.display.DisplayHelper;
import app.listeners.PlayerEventListener;

import app.eventtypes.ActionKind;
import app.eventtypes.AdKind;
import app.eventtypes.AudioTrackEventType;
import app.eventtypes.BufferEventType;
import app.eventtypes.CaptionKind;
import app.eventtypes.ControlsEventType;
import app.eventtypes.DeviceEventType;
import app.eventtypes.EventKind;
import app.eventtypes.FullscreenEventType;
import app.eventtypes.LoadKind;
import app.eventtypes.PlaylistActionKind;
import app.eventtypes.QualityKind;
import app.eventtypes.SetupEventType;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds only the static create method, so it is declared abstract and is never instantiated.
 */
public abstract class PlayerFactory {
    /**
     * Returns a controller whose listeners have already received onPlayerCreated. Calling it from
     * a thread other than the main thread throws IllegalStateException at the thread check further
     * down, after many of the objects below have been built. viewGroup hosts the ad containers,
     * and webCacheProvider is passed through to PipCallback and the local PlaybackController.
     */
    public static PlayerController create(Context context, LifecycleOwner lifecycleOwner, JWPlayerView jwPlayerView, ViewGroup viewGroup, PluginHost pluginHost, ScriptingConfig scriptingConfig, JwPlayerEventListener jwPlayerEventListener, WebCacheProvider webCacheProvider) {
        // Module availability is cached on the enum after the first class lookup
        PlayerModule chromecastModule = PlayerModule.CHROMECAST;
        // Only a true result is stored on the enum, so when the indicator class is absent the
        // class lookup runs again on every call to create.
        if (!chromecastModule.isAvailable) {
            chromecastModule.isAvailable = ClassLookup.isClassPresent("com.jwplayer.modules.ChromecastModuleIndicator");
        }
        boolean isChromecast;
        if (chromecastModule.isAvailable) {
            new f_2();
            // isChromecast is true only when the module is present and f_2.a(context) returns
            // true; in every other case the else branch sets it to false.
            isChromecast = f_2.a(context);
        } else {
            isChromecast = false;
        }
        // Both stay null unless the condition below holds; castSessionStore further down is read
        // only when castContext is non-null.
        MediaRouter mediaRouter = null;
        CastContext castContext = null;
        // Casting is not set up on devices whose model name starts with "AFT"
        if (!Build.MODEL.startsWith("AFT") && isChromecast) {
            castContext = CastContext.getSharedInstance(context.getApplicationContext());
            mediaRouter = MediaRouter.getInstance(context.getApplicationContext());
        }
        // The no-argument Handler binds to the calling thread's Looper and throws if that thread
        // has none. Every dispatcher, bridge, worker and controller below posts through this one
        // handler.
        Handler handler = new Handler();
        // Raw list of player listeners. listenerSet, the cast player, progressTracker and
        // jwPlayerEventListener are appended here, and the list is also handed to PaymentHolder,
        // PipCallback and ControlsManager. The final loop casts every entry to
        // PlayerEventListener, so anything added must implement it; null entries are skipped.
        ArrayList arrayList = new ArrayList();
        // Standalone dispatcher outside the paired sets. It is shared by K1_2, the cast player,
        // PipCallback and ControlsManager.
        EventDispatcher sharedDispatcher = new EventDispatcher(handler, 7);
        Looper mainLooper = context.getMainLooper();
        new Handler(mainLooper);
        ExternalMetadataJson externalMetadataJson = new ExternalMetadataJson();
        // itemMetadataStore wraps externalMetadataJson, and itemEventObserver wraps the store. The
        // observer is registered below for playlist-item and setup-error events and is passed to
        // PipCallback, PlayerCore and PlayerController.
        ItemMetadataStore itemMetadataStore = new ItemMetadataStore(externalMetadataJson);
        ItemEventObserver itemEventObserver = new ItemEventObserver(itemMetadataStore);
        Context applicationContext = context.getApplicationContext();
        // Built on the application context, not the passed context, and used as the shared context
        // argument for most components below.
        PlayerContext playerContext = new PlayerContext(applicationContext, pluginHost);
        K1_2 measurementHelper = new K1_2(playerContext, 5, sharedDispatcher);
        RelatedEventDispatcher relatedEvents = new RelatedEventDispatcher(playerContext);
        TaggedHolder taggedHolder = new TaggedHolder(playerContext, 22);
        RelatedEventDispatcher pipRelatedEvents = new RelatedEventDispatcher(playerContext);
        // Pattern for each category: two dispatchers with the same code, both passed to the bridge
        // as an array. The first copy goes to commandHolder and the internal components, and the
        // second copy goes to commandHolder2 and PlayerController.
        EventDispatcher adDispatcher = new EventDispatcher(handler, 0);
        EventDispatcher adDispatcher2 = new EventDispatcher(handler, 0);
        EventDispatcher[] adDispatchers = {adDispatcher, adDispatcher2};
        PlayerEventFactory adEventFactory = new PlayerEventFactory(0);
        // Bridge arguments are a fresh Handler, the shared handler, pluginHost, a handler name,
        // the enum class listing the category's event types, the event factory and the dispatcher
        // pair.
        PlayerEventBridge adEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "AdvertisingEventHandler", ActionKind.class, adEventFactory, adDispatchers);
        EventDispatcher playlistDispatcher = new EventDispatcher(handler, 9);
        EventDispatcher playlistDispatcher2 = new EventDispatcher(handler, 9);
        EventDispatcher[] playlistDispatchers = {playlistDispatcher, playlistDispatcher2};
        t_2 playlistParser = Parsers.createParser();
        PlaylistCommandParser playlistCommandParser = new PlaylistCommandParser(playlistParser, 0);
        PlayerEventBridge playlistEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "PlaylistEventHandler", PlaylistActionKind.class, playlistCommandParser, playlistDispatchers);
        // The composite variants all wrap the first-set playlistDispatcher and adDispatcher, even
        // for the second copy. Playback uses the last argument 1, metadata uses 0 and seek uses 2.
        CompositeDispatcher playbackDispatcher = new CompositeDispatcher(handler, playlistDispatcher, adDispatcher, 1);
        CompositeDispatcher playbackDispatcher2 = new CompositeDispatcher(handler, playlistDispatcher, adDispatcher, 1);
        CompositeDispatcher[] playbackDispatchers = {playbackDispatcher, playbackDispatcher2};
        // Only the playback handler also takes an EventTypeMapper. Its code, 9, matches the
        // playback factory's code.
        EventTypeMapper playbackTypeMapper = new EventTypeMapper(9);
        PlayerEventFactory playbackEventFactory = new PlayerEventFactory(9);
        PlaybackEventHandler playbackEventHandler = new PlaybackEventHandler(new Handler(), handler, pluginHost, playbackEventFactory, playbackDispatchers, playbackTypeMapper);
        EventDispatcher audioDispatcher = new EventDispatcher(handler, 1);
        EventDispatcher audioDispatcher2 = new EventDispatcher(handler, 1);
        EventDispatcher[] audioDispatchers = {audioDispatcher, audioDispatcher2};
        PlayerEventFactory audioEventFactory = new PlayerEventFactory(1);
        PlayerEventBridge audioEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "AudioEventHandler", AudioTrackEventType.class, audioEventFactory, audioDispatchers);
        EventDispatcher bufferDispatcher = new EventDispatcher(handler, 2);
        EventDispatcher bufferDispatcher2 = new EventDispatcher(handler, 2);
        EventDispatcher[] bufferDispatchers = {bufferDispatcher, bufferDispatcher2};
        PlayerEventFactory bufferEventFactory = new PlayerEventFactory(2);
        PlayerEventBridge bufferEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "BufferEventHandler", BufferEventType.class, bufferEventFactory, bufferDispatchers);
        EventDispatcher captionsDispatcher = new EventDispatcher(handler, 3);
        EventDispatcher captionsDispatcher2 = new EventDispatcher(handler, 3);
        EventDispatcher[] captionsDispatchers = {captionsDispatcher, captionsDispatcher2};
        PlayerEventFactory captionsEventFactory = new PlayerEventFactory(3);
        PlayerEventBridge captionsEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "CaptionsEventHandler", EventKind.class, captionsEventFactory, captionsDispatchers);
        EventDispatcher controlsDispatcher = new EventDispatcher(handler, 5);
        EventDispatcher controlsDispatcher2 = new EventDispatcher(handler, 5);
        EventDispatcher[] controlsDispatchers = {controlsDispatcher, controlsDispatcher2};
        PlayerEventFactory controlsEventFactory = new PlayerEventFactory(5);
        PlayerEventBridge controlsEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "ControlsEventHandler", ControlsEventType.class, controlsEventFactory, controlsDispatchers);
        CompositeDispatcher metadataDispatcher = new CompositeDispatcher(handler, playlistDispatcher, adDispatcher, 0);
        CompositeDispatcher metadataDispatcher2 = new CompositeDispatcher(handler, playlistDispatcher, adDispatcher, 0);
        CompositeDispatcher[] metadataDispatchers = {metadataDispatcher, metadataDispatcher2};
        // Factory codes are set independently of dispatcher codes. Here the factory uses 7 while
        // the metadata composites use 0; likewise seek uses 12 against 2, volume 14 against 13 and
        // resize 11 against 12. Changing one does not change the other.
        PlayerEventFactory metadataEventFactory = new PlayerEventFactory(7);
        MetadataEventHandler metadataEventHandler = new MetadataEventHandler(new Handler(), handler, pluginHost, metadataEventFactory, metadataDispatchers);
        EventDispatcher qualityDispatcher = new EventDispatcher(handler, 10);
        EventDispatcher qualityDispatcher2 = new EventDispatcher(handler, 10);
        EventDispatcher[] qualityDispatchers = {qualityDispatcher, qualityDispatcher2};
        PlayerEventFactory qualityEventFactory = new PlayerEventFactory(10);
        QualityEventHandler qualityEventHandler = new QualityEventHandler(new Handler(), handler, pluginHost, qualityEventFactory, qualityDispatchers);
        EventDispatcher relatedDispatcher = new EventDispatcher(handler, 11);
        EventDispatcher relatedDispatcher2 = new EventDispatcher(handler, 11);
        EventDispatcher[] relatedDispatchers = {relatedDispatcher, relatedDispatcher2};
        t_2 relatedParser = Parsers.createParser();
        PlaylistCommandParser relatedCommandParser = new PlaylistCommandParser(relatedParser, 1);
        RelatedEventHandler relatedEventHandler = new RelatedEventHandler(new Handler(), handler, pluginHost, relatedCommandParser, relatedDispatchers);
        EventDispatcher pipDispatcher = new EventDispatcher(handler, 8);
        EventDispatcher pipDispatcher2 = new EventDispatcher(handler, 8);
        EventDispatcher[] pipDispatchers = {pipDispatcher, pipDispatcher2};
        PlayerEventFactory pipEventFactory = new PlayerEventFactory(8);
        PlayerEventBridge pipEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "PipEventHandler", LoadKind.class, pipEventFactory, pipDispatchers);
        CompositeDispatcher seekDispatcher = new CompositeDispatcher(handler, playlistDispatcher, adDispatcher, 2);
        CompositeDispatcher seekDispatcher2 = new CompositeDispatcher(handler, playlistDispatcher, adDispatcher, 2);
        CompositeDispatcher[] seekDispatchers = {seekDispatcher, seekDispatcher2};
        PlayerEventFactory seekEventFactory = new PlayerEventFactory(12);
        PlayerEventBridge seekEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "SeekEventHandler", CaptionKind.class, seekEventFactory, seekDispatchers);
        // Viewability uses ViewabilityEventHandler in place of EventDispatcher. Both copies are
        // later added to viewabilityTracker's viewableListeners.
        ViewabilityEventHandler viewabilityHandler = new ViewabilityEventHandler(handler);
        ViewabilityEventHandler viewabilityHandler2 = new ViewabilityEventHandler(handler);
        ViewabilityEventHandler[] viewabilityHandlers = {viewabilityHandler, viewabilityHandler2};
        PlayerEventFactory viewabilityEventFactory = new PlayerEventFactory(13);
        PlayerEventBridge viewabilityEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "ViewabilityEventHandler", AdKind.class, viewabilityEventFactory, viewabilityHandlers);
        EventDispatcher volumeDispatcher = new EventDispatcher(handler, 13);
        EventDispatcher volumeDispatcher2 = new EventDispatcher(handler, 13);
        EventDispatcher[] volumeDispatchers = {volumeDispatcher, volumeDispatcher2};
        PlayerEventFactory volumeEventFactory = new PlayerEventFactory(14);
        PlayerEventBridge volumeEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "VolumeEventHandler", QualityKind.class, volumeEventFactory, volumeDispatchers);
        EventDispatcher generalDispatcher = new EventDispatcher(handler, 6);
        EventDispatcher generalDispatcher2 = new EventDispatcher(handler, 6);
        EventDispatcher[] generalDispatchers = {generalDispatcher, generalDispatcher2};
        PlayerEventFactory generalEventFactory = new PlayerEventFactory(6);
        PlayerEventBridge generalEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "GeneralEventHandler", SetupEventType.class, generalEventFactory, generalDispatchers);
        EventDispatcher resizeDispatcher = new EventDispatcher(handler, 12);
        EventDispatcher resizeDispatcher2 = new EventDispatcher(handler, 12);
        EventDispatcher[] resizeDispatchers = {resizeDispatcher, resizeDispatcher2};
        PlayerEventFactory resizeEventFactory = new PlayerEventFactory(11);
        PlayerEventBridge resizeEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "ResizeEventHandler", FullscreenEventType.class, resizeEventFactory, resizeDispatchers);
        EventDispatcher castDispatcher = new EventDispatcher(handler, 4);
        EventDispatcher castDispatcher2 = new EventDispatcher(handler, 4);
        EventDispatcher[] castDispatchers = {castDispatcher, castDispatcher2};
        PlayerEventFactory castEventFactory = new PlayerEventFactory(4);
        PlayerEventBridge castEventBridge = new PlayerEventBridge(new Handler(), handler, pluginHost, "CastEventHandler", DeviceEventType.class, castEventFactory, castDispatchers);
        // Groups the 17 category handlers in a fixed order together with the shared listener list.
        // Its playbackHandler field is read back and cast further down in several places.
        PaymentHolder paymentHolder = new PaymentHolder(adEventBridge, playlistEventBridge, playbackEventHandler, audioEventBridge, bufferEventBridge, captionsEventBridge, controlsEventBridge, metadataEventHandler, qualityEventHandler, relatedEventHandler, pipEventBridge, seekEventBridge, viewabilityEventBridge, volumeEventBridge, generalEventBridge, resizeEventBridge, castEventBridge, arrayList);
        // One dispatcher per category, in the same order as the handlers in PaymentHolder. The
        // second holder takes the second copies in that same order.
        CommandHolder commandHolder = new CommandHolder(adDispatcher, playlistDispatcher, playbackDispatcher, audioDispatcher, bufferDispatcher, captionsDispatcher, controlsDispatcher, metadataDispatcher, qualityDispatcher, relatedDispatcher, pipDispatcher, seekDispatcher, viewabilityHandler, volumeDispatcher, generalDispatcher, resizeDispatcher, castDispatcher);
        CommandHolder commandHolder2 = new CommandHolder(adDispatcher2, playlistDispatcher2, playbackDispatcher2, audioDispatcher2, bufferDispatcher2, captionsDispatcher2, controlsDispatcher2, metadataDispatcher2, qualityDispatcher2, relatedDispatcher2, pipDispatcher2, seekDispatcher2, viewabilityHandler2, volumeDispatcher2, generalDispatcher2, resizeDispatcher2, castDispatcher2);
        // Bundles paymentHolder with both command holders, and is passed on to c_2.b and to both
        // PipCallback calls.
        z_2 sessionBundle = new z_2(paymentHolder, 13, commandHolder, commandHolder2);
        FetchResponseListener fetchResponseListener = new FetchResponseListener(12);
        ListenerSet listenerSet = new ListenerSet();
        // listenerSet is the first entry appended here, so it is notified before entries added
        // later in this method.
        arrayList.add(listenerSet);
        ExoPlayerSettingImpl exoPlayerSettingImpl = new ExoPlayerSettingImpl();
        com.facebook.o_2 sharedSettings = new com.facebook.o_2();
        ControlsContainerView controlsContainerView = jwPlayerView.getControlsContainer();
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        // Wraps the owner's Lifecycle. Most components below take it so they can register their
        // own lifecycle observers.
        LifecycleEventDispatcher lifecycleDispatcher = new LifecycleEventDispatcher(lifecycle);
        ServiceHolder serviceHolder = new ServiceHolder();
        // Registered for both ON_CREATE and ON_DESTROY; its release() closes and clears the
        // process-wide SharedService.
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_CREATE, serviceHolder);
        lifecycleDispatcher.addObserver(LifecycleEvent.ON_DESTROY, serviceHolder);
        DispatcherAdapter relatedAdapter = new DispatcherAdapter(relatedEvents, 1);
        // Cast to PlaybackEventHandler; it throws ClassCastException if the field holds another
        // type.
        PlaybackEventHandler playbackHandler = (PlaybackEventHandler) paymentHolder.playbackHandler;
        PlaylistController playlistController = new PlaylistController(context, playbackDispatcher, playlistDispatcher, playbackHandler, relatedAdapter);
        com.longtailvideo.jwplayer.f.b_2 playerHelper = new com.longtailvideo.jwplayer.f.b_2();
        // From here on, dispatcher listeners are registered and views are touched, so callers off
        // the main thread fail here. The ServiceHolder lifecycle observers above have already been
        // added by this point.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be called from the main thread!");
        }
        // itemEventObserver receives both playlist-item events and setup errors from the first-set
        // dispatchers.
        playlistDispatcher.addListener(PlaylistActionKind.PLAYLIST_ITEM, itemEventObserver);
        generalDispatcher.addListener(SetupEventType.SETUP_ERROR, itemEventObserver);
        // Bundles 13 of the first-set dispatchers with scriptingConfig; metadata, related, pip and
        // viewability are not included. The bundle is passed to most of the controllers built
        // below.
        EventSubscriptions eventSubscriptions = new EventSubscriptions(playbackDispatcher, adDispatcher, audioDispatcher, bufferDispatcher, captionsDispatcher, playlistDispatcher, qualityDispatcher, seekDispatcher, volumeDispatcher, controlsDispatcher, resizeDispatcher, generalDispatcher, castDispatcher, scriptingConfig);
        // Its fullscreenHandler field is checked and, if empty, filled at the end of create.
        ConnectivityWorker connectivityWorker = new ConnectivityWorker(handler);
        TaggedHolder contextTaggedHolder = new TaggedHolder(context, 13);
        StartupInitializer startupInitializer = new StartupInitializer(context, 0);
        SubmitErrorListener submitErrorListener = new SubmitErrorListener(playerContext, 19);
        // The channel is created with submitErrorListener, and its getErrorListener() result is
        // later handed to ConfigLoader.
        AnalyticsChannel analyticsChannel = new AnalyticsChannel(playerContext, 3, submitErrorListener);
        com.jwplayer.a.c.a.h_2 trackParser = new com.jwplayer.a.c.a.h_2();
        com.longtailvideo.jwplayer.f.c.a_2 captionsNotifier = new com.longtailvideo.jwplayer.f.c.a_2(playerContext, trackParser);
        com.longtailvideo.jwplayer.f.c.d captionsState = new com.longtailvideo.jwplayer.f.c.d();
        EventReporter eventReporter = new EventReporter(analyticsChannel);
        new AdPlaylistBinder(context, playbackDispatcher, adDispatcher);
        ExternalMetadataJson externalMetadataJson2 = new ExternalMetadataJson(12);
        ItemStateReader itemStateReader = new ItemStateReader(playerContext, 0);
        boolean isFireTv = Build.MODEL.startsWith("AFT");
        // Repeats the module check; as above, the lookup runs again only while the cached flag is
        // false.
        if (!chromecastModule.isAvailable) {
            chromecastModule.isAvailable = ClassLookup.isClassPresent("com.jwplayer.modules.ChromecastModuleIndicator");
        }
        boolean isChromecast2;
        if (chromecastModule.isAvailable) {
            new f_2();
            isChromecast2 = f_2.a(context);
        } else {
            isChromecast2 = false;
        }
        // Stays null when casting is off. It is passed as null to the state PlaybackController,
        // PlayerCore and CastStateBridge.
        com.jwplayer.b.g castController;
        if (!isFireTv && isChromecast2) {
            com.jwplayer.b.a_2 castAdapter = new com.jwplayer.b.a_2(playerContext);
            com.jwplayer.b.h_2 castSessionHandler = new com.jwplayer.b.h_2(castContext, mediaRouter, castAdapter, handler, lifecycleDispatcher, generalDispatcher, captionsState, pluginHost);
            // Receives both seek dispatchers but only the first-set ad and playback dispatchers,
            // plus the shared dispatcher, captionsNotifier and playerHelper.
            i_2 castPlayer = new i_2(castContext, castAdapter, handler, Parsers.createParser(), new com.jwplayer.b.d(new com.jwplayer.a.c.a.h_2()), seekDispatcher, seekDispatcher2, adDispatcher, sharedDispatcher, playbackDispatcher, captionsNotifier, pluginHost, playerHelper);
            // Added to the listener list so the cast player also receives onPlayerCreated.
            arrayList.add(castPlayer);
            castController = new com.jwplayer.b.g(castPlayer, castSessionHandler);
        } else {
            castController = null;
        }
        // A default holder from HolderProvider, separate from the paymentHolder built above; only
        // PlayerCore receives it.
        PaymentHolder defaultPaymentHolder = HolderProvider.getDefault();
        // playerComponents supplies the track controller and the quality mapper, both read back
        // with casts further down.
        PlayerComponents playerComponents = com.bumptech.glide.c_2.b(pluginHost, context, handler, sessionBundle, itemEventObserver, (PlaybackEventHandler) paymentHolder.playbackHandler, playerContext);
        SetupListener setupListener = new SetupListener(generalDispatcher);
        // The returned listeners feed ListenerRelay, which is then shared with PlayerCore, the ad
        // layout helper, the stream-ad component, CastStateBridge, progressTracker and
        // SourceBinding.
        ArrayList playerListeners = PipCallback.buildListeners(lifecycleDispatcher, pluginHost, handler, context, jwPlayerView, exoPlayerSettingImpl, sessionBundle, eventSubscriptions, listenerSet, itemEventObserver, fetchResponseListener, isFireTv, arrayList, eventReporter, setupListener, sharedDispatcher, captionsNotifier, webCacheProvider);
        ListenerRelay listenerRelay = new ListenerRelay(playerListeners, handler, pluginHost);
        // Gets the same arguments as buildListeners except pluginHost.
        PipCallback.attachListeners(lifecycleDispatcher, handler, context, jwPlayerView, exoPlayerSettingImpl, sessionBundle, eventSubscriptions, listenerSet, itemEventObserver, fetchResponseListener, isFireTv, arrayList, eventReporter, setupListener, sharedDispatcher, captionsNotifier, webCacheProvider);
        // Evaluates to "4.16.1+2" and is passed to TelemetryClient.
        String version = "4.16.1+" + String.valueOf(Integer.valueOf(2));
        Context applicationContext2 = context.getApplicationContext();
        LifecycleTracker lifecycleTracker = new LifecycleTracker(context, lifecycleDispatcher);
        TelemetryConfig telemetryConfig = new TelemetryConfig(0);
        new TelemetryClient(jwPlayerView, version, applicationContext2, adDispatcher, volumeDispatcher, resizeDispatcher, generalDispatcher, lifecycleTracker, lifecycleDispatcher, telemetryConfig, sharedSettings);
        SharedResource sharedResource = ResourceFactory.create(context);
        // Fully qualified because this package has its own PlaybackController, which is built a
        // few lines below.
        app.playerstate.PlaybackController statePlaybackController = new app.playerstate.PlaybackController(playerContext, eventSubscriptions, castController, playlistController);
        TrackController trackController = (TrackController) playerComponents.trackController;
        // The central core; it takes both resize dispatchers. Its pipController field is set
        // later, because PipController needs controlsManager, which in turn needs this core.
        PlayerCore playerCore = new PlayerCore(context, lifecycleDispatcher, handler, pluginHost, jwPlayerView, scriptingConfig, playbackDispatcher, playlistDispatcher, generalDispatcher, castDispatcher, resizeDispatcher, resizeDispatcher2, eventSubscriptions, connectivityWorker, sharedResource, itemStateReader, itemEventObserver, contextTaggedHolder, startupInitializer, playerContext, analyticsChannel, defaultPaymentHolder, trackController, controlsContainerView, playlistController, castController, listenerRelay, statePlaybackController);
        GestureHandler gestureHandler = new GestureHandler(context, jwPlayerView, handler, eventSubscriptions);
        PlaybackController playbackController = new PlaybackController(context, lifecycleDispatcher, jwPlayerView, handler, eventSubscriptions, exoPlayerSettingImpl, adDispatcher, controlsDispatcher, gestureHandler, itemMetadataStore, webCacheProvider);
        PlayerModule imaModule = PlayerModule.IMA;
        if (!imaModule.isAvailable) {
            imaModule.isAvailable = ClassLookup.isClassPresent("com.jwplayer.modules.ImaModuleIndicator");
        }
        // All ad components are built only inside this branch, so without the indicator class
        // nothing ad-specific is wired.
        if (imaModule.isAvailable) {
            com.jwplayer.d.e_2 adLayoutHelper = new com.jwplayer.d.e_2(listenerRelay);
            com.jwplayer.a.c.a.l_2 imaConfigParser = new com.jwplayer.a.c.a.l_2();
            com.jwplayer.a.c.a.a_2 adConfigParser = new com.jwplayer.a.c.a.a_2();
            // Container for ads inside viewGroup, given the running SDK level.
            com.jwplayer.d.m_2 adContainer = new com.jwplayer.d.m_2(viewGroup, Build.VERSION.SDK_INT);
            new com.jwplayer.d.j_2(context, lifecycleDispatcher, pluginHost, handler, playerContext, viewGroup, adLayoutHelper, adContainer, playbackController, playerCore, eventSubscriptions, viewabilityHandler, adDispatcher, imaConfigParser, adConfigParser, new com.jwplayer.d.b.d(), new com.jwplayer.d.b.e_2(), ImaSdkFactory.getInstance(), setupListener, externalMetadataJson2);
            com.jwplayer.a.c.a.k_2 daiParser = new com.jwplayer.a.c.a.k_2();
            new com.jwplayer.d.a.c_2(viewGroup, pluginHost, handler, context, lifecycleDispatcher, playerCore, statePlaybackController, playerContext, new com.jwplayer.d.a.b_2(), playbackDispatcher, playlistDispatcher, seekDispatcher, sharedSettings, listenerRelay, daiParser, generalDispatcher, externalMetadataJson2, lifecycleOwner);
        }
        new ModuleBinder(pluginHost, playerCore, statePlaybackController, adDispatcher, generalDispatcher);
        TrackSelector trackSelector = new TrackSelector(4);
        StatsConfig statsConfig = new StatsConfig(27);
        QualityJsonMapper qualityJsonMapper = (QualityJsonMapper) playerComponents.qualityMapper;
        // Combines the quality mapper from playerComponents with sharedResource, trackSelector and
        // statsConfig.
        ProviderRegistry providerRegistry = new ProviderRegistry(context, pluginHost, qualityJsonMapper, sharedResource, trackSelector, statsConfig, 11);
        StartupInitializer startupInitializer2 = new StartupInitializer(context, 0);
        ItemStateReader itemStateReader2 = new ItemStateReader(playerContext, 1);
        StateSnapshot stateSnapshot = new StateSnapshot(playerContext, eventSubscriptions);
        CastStateBridge castStateBridge = new CastStateBridge(listenerRelay, castController);
        t_2 itemParser = Parsers.createParser();
        SubmitErrorListener errorListener = analyticsChannel.getErrorListener();
        new ConfigLoader(handler, pluginHost, errorListener, itemParser);
        RelatedEventDispatcher viewabilityRelatedEvents = new RelatedEventDispatcher(playerContext);
        // Uses its own RelatedEventDispatcher, separate from those given to the adapter and to
        // PipController.
        ViewabilityTracker viewabilityTracker = new ViewabilityTracker(lifecycleDispatcher, jwPlayerView, viewabilityRelatedEvents, generalDispatcher, adDispatcher);
        PlaylistProgressTracker progressTracker = new PlaylistProgressTracker(seekDispatcher, playbackDispatcher, playlistDispatcher, listenerRelay);
        arrayList.add(progressTracker);
        AccessibilityManager systemService = (AccessibilityManager) context.getSystemService("accessibility");
        ControlBarVisibility controlBarVisibility = new ControlBarVisibility(lifecycleDispatcher, handler, playbackDispatcher, playlistDispatcher, adDispatcher, castDispatcher, systemService);
        // The tracker's listener set is a CopyOnWriteArraySet, so adding both viewability handlers
        // here stays valid while it is being iterated. A duplicate add is ignored.
        CopyOnWriteArraySet viewableListeners = viewabilityTracker.viewableListeners;
        viewableListeners.add(viewabilityHandler);
        viewableListeners.add(viewabilityHandler2);
        ErrorStateWatcher errorStateWatcher = new ErrorStateWatcher(generalDispatcher, playbackDispatcher, playlistDispatcher, adDispatcher);
        PlaylistContextHelper playlistContextHelper = new PlaylistContextHelper(context, playlistDispatcher);
        // Returns the process-wide service, creating it on the first call; later players reuse it
        // until release() clears it.
        SharedService sharedService = ServiceHolder.getInstance(context);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(27);
        SettingsStore settingsStore = new SettingsStore();
        WebCacheProvider webCacheProvider2 = new WebCacheProvider(context);
        ContentRecommender contentRecommender = new ContentRecommender(sharedService, playlistDispatcher, seekDispatcher, generalDispatcher, callbackDispatcher, settingsStore, webCacheProvider2);
        y_2 mediaHelper = new y_2(playerContext, 27);
        StateRestorer stateRestorer = new StateRestorer(context, statePlaybackController, mediaHelper, adDispatcher, playlistDispatcher, generalDispatcher, eventSubscriptions);
        // Null whenever casting was not set up, since castContext is then null.
        CastSessionStore castSessionStore = castContext != null ? castContext.a() : null;
        // Takes the first-set commandHolder and the shared listener list, along with most stateful
        // components built above.
        ControlsManager controlsManager = new ControlsManager(startupInitializer2, errorStateWatcher, commandHolder, playerCore, statePlaybackController, handler, controlBarVisibility, arrayList, playlistContextHelper, mediaRouter, castSessionStore, sharedDispatcher, contentRecommender, measurementHelper, itemStateReader2, stateSnapshot, taggedHolder, castStateBridge, playlistController, mediaHelper, stateRestorer, playerHelper);
        com.facebook.z_2 controlsBinder = new com.facebook.z_2(controlsContainerView, handler, controlsManager, lifecycleOwner);
        new Rational(42, 100);
        new Rational(23, 10);
        PlaybackEventHandler playbackHandler2 = (PlaybackEventHandler) paymentHolder.playbackHandler;
        PipController pipController;
        // Stored on the core and also passed to PlayerController. It uses the second playback
        // dispatcher but the first ad dispatcher.
        playerCore.pipController = pipController = new PipController(statePlaybackController, controlsManager, eventSubscriptions, playbackHandler2, playbackDispatcher2, adDispatcher, pipRelatedEvents, jwPlayerView, lifecycleDispatcher);
        SourceBinding sourceBinding = new SourceBinding(listenerRelay);
        StateSnapshot stateSnapshot2 = new StateSnapshot(playerContext, eventSubscriptions);
        PlaybackEventHandler playbackHandler3 = (PlaybackEventHandler) paymentHolder.playbackHandler;
        // Receives the second dispatcher of every category. Viewability is the exception: it gets
        // both viewability handlers, as separate arguments.
        PlayerController playerController = new PlayerController(lifecycleDispatcher, handler, playerCore, providerRegistry, eventSubscriptions, connectivityWorker, progressTracker, fetchResponseListener, listenerSet, itemEventObserver, viewabilityTracker, playbackHandler3, viewabilityHandler, playbackDispatcher2, adDispatcher2, audioDispatcher2, bufferDispatcher2, captionsDispatcher2, controlsDispatcher2, metadataDispatcher2, playlistDispatcher2, qualityDispatcher2, relatedDispatcher2, pipDispatcher2, seekDispatcher2, viewabilityHandler2, volumeDispatcher2, generalDispatcher2, resizeDispatcher2, castDispatcher2, controlsManager, controlsBinder, pipController, sourceBinding, stateSnapshot2, statePlaybackController);
        // Appended last among the entries added in this method, so it is notified after them.
        arrayList.add(jwPlayerEventListener);
        // On the main thread, fullscreen setup and listener notification happen before create
        // returns; otherwise the same work is posted to handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            jwPlayerView.getLayoutParams();
            // A default fullscreen handler is built only if none is already set on
            // connectivityWorker.
            if ((z_2) connectivityWorker.fullscreenHandler == null) {
                // A default handler needs an Activity context.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    FullscreenConfig fullscreenConfig = new FullscreenConfig();
                    FullscreenHandlerFactory fullscreenHandlerFactory = new FullscreenHandlerFactory(fullscreenConfig);
                    Context viewContext = jwPlayerView.getContext();
                    DisplayHelper displayHelper = new DisplayHelper(activity, viewContext);
                    connectivityWorker.fullscreenHandler = fullscreenHandlerFactory.create(activity, handler, lifecycleOwner.getLifecycle(), jwPlayerView, displayHelper);
                } else {
                    // Otherwise fullscreen is left without a handler, and only this warning is
                    // logged.
                    Log.w("JWPlayer", "Can't create a default fullscreen handler, fullscreen disabled.  To re-enable provide a fullscreen handler via JWPlayerView.SetFullScreenHandler() ");
                }
            }
            // Iteration follows insertion order, and each entry is cast to PlayerEventListener.
            for (PlayerEventListener listener : (ArrayList<PlayerEventListener>) arrayList) {
                if (listener != null) {
                    listener.onPlayerCreated(playerController);
                }
            }
        } else {
            handler.post(new DeferredSetupTask(connectivityWorker, jwPlayerView, context, handler, lifecycleOwner, arrayList, playerController));
        }
        // Returned after every listener has received onPlayerCreated.
        return playerController;
    }
}
