/*
 * Controls one embedded player: it holds the renderer, the shared state tracker, the UI holders
 * and about twenty event dispatchers, and sends playback commands to the PlaybackController stored
 * in playerInstance. The constructor registers for resume, pause and destroy callbacks, so the
 * lifecycle hooks can time paused periods in the stats adapters and attach or detach the
 * viewability listeners. loadMedia checks the media id, stores the built config in playerState,
 * hands it to the controls and the menu state, and then hands it to the renderer. reset either
 * reloads the saved config or clears playback state and the controls, and dispatchEvent sends each
 * listener registration to the dispatcher that owns that event type. The destroyed flag, set by
 * onDestroy, makes later loadMedia calls do nothing.
 */
package controller;

import app.media.ActionRunnable;

import analytics.StatsAdapter;
import analytics.StatsEntry;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import app.metadata.ListenerSet;
import app.metadata.SourceBinding;

import bridge.PlaybackController;
import bridge.PlayerBridge;

import callbacks.ActionCallback;

import com.facebook.z_2;
import com.google.android.gms.internal.measurement.C0_2;
import com.jwplayer.util.e_2;
import com.jwplayer.lifecycle.LifecycleEventDispatcher;
import com.jwplayer.pub.api.fullscreen.delegates.DeviceOrientationDelegate;

import common.Logger;

import connectivity.ConnectivityWorker;

import app.controls.ControlsManager;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;
import app.switchmap.MuteEventHandler;

import enums.FlagValues;

import events.EventHandler;
import events.WarningEvent;

import eventtypes.ActionKind;
import eventtypes.AdKind;
import eventtypes.AudioTrackEventType;
import eventtypes.BufferEventType;
import eventtypes.CaptionKind;
import eventtypes.ControlKind;
import eventtypes.ControlsEventType;
import eventtypes.DeviceEventType;
import eventtypes.ErrorKind;
import eventtypes.EventKind;
import eventtypes.FullscreenEventType;
import eventtypes.LoadKind;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistActionKind;
import eventtypes.QualityEventType;
import eventtypes.QualityKind;
import eventtypes.SetupEventType;

import player.events.PlaybackEventHandler;

import holders.ControllerHolder;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleObserver;
import lifecycle.LifecycleObserverBase;
import lifecycle.PlayerLifecycleCallback;

import media.MediaFlags;
import media.MediaItem;
import media.MediaItemBuilder;

import menus.CenterControlsModel;
import app.playback.MenuModel;
import app.playback.MetadataState;
import app.playback.PlayerStateHandler;

import menustate.MenuState;

import app.messaging.DelayedAudioFormatCheck;

import app.pip.PipController;

import app.playback.Player;

import registry.Registry;

import render.PipStatusTracker;
import render.Renderer;

import app.runtime.TypedDispatcher;

import script.ScriptArgument;

import session.SessionTracker;

import app.stats.FetchResponseListener;

import tasks.HideMessageTask;

import ui.MenuType;
import ui.PlayerContext;

import viewability.AnalyticsTracker;
import app.player.ViewabilityTracker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Its onResume, onPause and onDestroy are called by the lifecycle dispatcher that the constructor
 * registers it with.
 */
public final class PlayerController implements LifecycleObserver, LifecycleObserverBase, PlayerLifecycleCallback, PlayerContext {
    /**
     * Shared state read by several methods: locked blocks seek, config holds the last loaded item,
     * and phase 3 makes reset reload instead of stop.
     */
    public final PipStatusTracker playerState;
    /**
     * The constructor always assigns a PlaybackController here, and every use in this class casts
     * it back to that type.
     */
    public final e_2 playerInstance;
    public final Renderer renderer;
    /**
     * Receives the WARNING event that loadMedia raises for a bad media id.
     */
    public final PlaybackEventHandler logger;
    public final ViewabilityTracker eventDispatch;
    /**
     * Added to the viewability listeners on resume and removed on destroy, together with
     * mediaEvents.
     */
    public final MuteEventHandler playlistObserver;
    public final EventDispatcher2 playbackEvents;
    public final EventDispatcher2 metadataEvents;
    public final EventDispatcher2 seekEvents;
    public final EventDispatcher playlistEvents;
    public final EventDispatcher qualityEvents;
    public final EventDispatcher playerStateEvents;
    public final EventDispatcher displayEvents;
    public final EventDispatcher providerEvents;
    public final EventDispatcher captionEvents;
    public final EventDispatcher uiEvents;
    public final EventDispatcher timeEvents;
    public final EventDispatcher audioEvents;
    public final EventDispatcher setupEvents;
    public final EventDispatcher adEvents;
    public final EventDispatcher adBreakEvents;
    public final EventDispatcher resumeEvents;
    public final ControlsManager playerModel;
    public final z_2 uiHolder;
    public final SessionTracker sessionTracker;
    /**
     * Joins the viewability listeners on resume, and also owns the AdKind registration in
     * dispatchEvent case 18.
     */
    public final MuteEventHandler mediaEvents;
    public final PlayerBridge playerBridge;
    public final ConnectivityWorker mediaSessionHolder;
    public final FetchResponseListener lifecycleListeners;
    public final ListenerSet cueListeners;
    public final Handler mainHandler;
    /**
     * Set only by onDestroy and cleared nowhere in this class, so after destroy every loadMedia
     * call returns at once.
     */
    public boolean destroyed;
    public final PipController fullscreenState;
    public final SourceBinding adapterRegistration;
    /**
     * Raw set of StatsAdapter objects. Copy-on-write iteration works on a snapshot, so adding
     * during a loop cannot throw ConcurrentModificationException, and adding the same adapter
     * twice has no effect.
     */
    public final CopyOnWriteArraySet eventListeners = new CopyOnWriteArraySet();

    /**
     * Parameters are not assigned in declaration order (for example eventDispatcher goes to
     * adEvents and eventDispatcher15 goes to timeEvents), so check the body before reordering call
     * sites.
     */
    public PlayerController(LifecycleEventDispatcher lifecycleEventDispatcher, final Handler handler, Renderer renderer, ActionCallback actionCallback, PipStatusTracker pipStatusTracker, ConnectivityWorker connectivityWorker, SessionTracker sessionTracker, FetchResponseListener fetchResponseListener, ListenerSet listenerSet, StatsAdapter statsAdapter, ViewabilityTracker viewabilityTracker, PlaybackEventHandler playbackEventHandler, MuteEventHandler muteEventHandler, EventDispatcher2 eventDispatcher2, EventDispatcher eventDispatcher, EventDispatcher eventDispatcher3, EventDispatcher eventDispatcher15, EventDispatcher eventDispatcher4, EventDispatcher eventDispatcher5, EventDispatcher2 eventDispatcher23, EventDispatcher eventDispatcher6, EventDispatcher eventDispatcher7, EventDispatcher eventDispatcher8, EventDispatcher eventDispatcher9, EventDispatcher2 eventDispatcher24, MuteEventHandler muteEventHandler2, EventDispatcher eventDispatcher11, EventDispatcher eventDispatcher12, EventDispatcher eventDispatcher13, EventDispatcher eventDispatcher14, ControlsManager controlsManager, z_2 componentHolder, PipController pipController, SourceBinding sourceBinding, PlayerBridge playerBridge, PlaybackController playbackController) {
        this.mainHandler = handler;
        this.renderer = renderer;
        this.playerState = pipStatusTracker;
        this.mediaSessionHolder = connectivityWorker;
        this.sessionTracker = sessionTracker;
        this.playerBridge = playerBridge;
        this.lifecycleListeners = fetchResponseListener;
        this.cueListeners = listenerSet;
        this.eventDispatch = viewabilityTracker;
        this.logger = playbackEventHandler;
        this.playlistObserver = muteEventHandler;
        this.playbackEvents = eventDispatcher2;
        this.adEvents = eventDispatcher;
        this.audioEvents = eventDispatcher3;
        this.timeEvents = eventDispatcher15;
        this.captionEvents = eventDispatcher4;
        this.uiEvents = eventDispatcher5;
        this.metadataEvents = eventDispatcher23;
        this.playlistEvents = eventDispatcher6;
        this.qualityEvents = eventDispatcher7;
        this.playerStateEvents = eventDispatcher8;
        this.displayEvents = eventDispatcher9;
        this.seekEvents = eventDispatcher24;
        this.mediaEvents = muteEventHandler2;
        this.providerEvents = eventDispatcher11;
        this.setupEvents = eventDispatcher12;
        this.adBreakEvents = eventDispatcher13;
        this.resumeEvents = eventDispatcher14;
        this.playerModel = controlsManager;
        this.uiHolder = componentHolder;
        this.fullscreenState = pipController;
        this.adapterRegistration = sourceBinding;
        this.playerInstance = playbackController;
        // Without these three registrations the pause timing, the listener detach and the
        // destroyed flag would never be triggered.
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_RESUME, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_PAUSE, this);
        lifecycleEventDispatcher.addObserver(LifecycleEvent.ON_DESTROY, this);
        // The runnable runs later on the handler's thread, not inside this constructor.
        handler.post(new ActionRunnable(actionCallback, 11));
        // At this point the set holds only this adapter, so the loop below seeds a "se" entry for
        // it alone, replacing any "se" entry already in its report.
        this.eventListeners.add(statsAdapter);
        Iterator iterator = this.eventListeners.iterator();
        while (iterator.hasNext()) {
            StatsAdapter adapter = (StatsAdapter) iterator.next();
            // The result is discarded; the call only throws NullPointerException at once if a null
            // element was added.
            adapter.getClass();
            StatsEntry entry = new StatsEntry("se");
            adapter.report.entries.put("se", entry);
        }
    }

    /**
     * Counts the time between the last recorded pause and now into every stats entry, then clears
     * the pause mark.
     */
    @Override
    public final void onResume() {
        ViewabilityTracker viewabilityTracker = this.eventDispatch;
        viewabilityTracker.viewableListeners.add(this.playlistObserver);
        viewabilityTracker.viewableListeners.add(this.mediaEvents);
        Iterator iterator = this.eventListeners.iterator();
        while (iterator.hasNext()) {
            StatsAdapter statsAdapter = (StatsAdapter) iterator.next();
            // A pausedAt of 0 means no pause is pending, which includes a pause that was skipped
            // in picture-in-picture. Example: pausedAt 10000 and now 13500 adds 3500 ms to each
            // entry.
            if (statsAdapter.pausedAt > 0) {
                // Adds the time spent paused to every stats entry.
                long pausedFor = SystemClock.elapsedRealtime() - statsAdapter.pausedAt;
                Iterator entries = statsAdapter.report.entries.entrySet().iterator();
                while (entries.hasNext()) {
                    ((StatsEntry) ((Map.Entry) entries.next()).getValue()).pausedTime += pausedFor;
                }
                // Without this reset, a second onResume with no pause in between would add the
                // same interval again.
                statsAdapter.pausedAt = 0;
            }
        }
    }

    /**
     * Records the pause start on each adapter unless the player is in picture-in-picture, where
     * that pause is never timed.
     */
    @Override
    public final void onPause() {
        if (this.fullscreenState.isInPipMode()) {
            return;
        }
        Iterator iterator = this.eventListeners.iterator();
        while (iterator.hasNext()) {
            StatsAdapter statsAdapter = (StatsAdapter) iterator.next();
            statsAdapter.getClass();
            // Each call overwrites the mark, so two pauses without a resume between them are timed
            // from the later one.
            statsAdapter.pausedAt = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Delegates directly to the PlaybackController without touching playerState.
     */
    public final void stop() {
        PlaybackController playbackController = (PlaybackController) this.playerInstance;
        playbackController.stop();
    }

    public final void pause() {
        ((PlaybackController) this.playerInstance).pause();
    }

    /**
     * Does nothing while playerState is locked; otherwise the value goes unchanged to the
     * PlaybackController. reset clears the lock on the controller's state.
     */
    public final void seek(double d) {
        if (this.playerState.locked) {
            return;
        }
        ((PlaybackController) this.playerInstance).seek(d);
    }

    /**
     * Cancels the controls scheduler first, then clears the shared state tracker.
     */
    public final void release() {
        this.playerModel.scheduler.cancel();
        this.playerState.clear();
    }

    /**
     * When the connectivity worker holds an orientation session, its delegate flag is set before
     * the renderer changes fullscreen. A null session skips that step only.
     */
    public final void setFullscreen(boolean z) {
        android.support.v4.media.session.z_2 session = (android.support.v4.media.session.z_2) this.mediaSessionHolder.orientationHolder;
        if (session != null) {
            ((DeviceOrientationDelegate) session.c).f = true;
        }
        this.renderer.setFullscreen(z);
    }

    /**
     * Builds the config that every later step uses. An id that fails the check is dropped and
     * reported as a warning, but loading still goes on.
     */
    public final void loadMedia(MediaItem mediaItem) {
        if (this.destroyed) {
            return;
        }
        MediaItemBuilder mediaItemBuilder = new MediaItemBuilder(mediaItem);
        String videoId = mediaItem.mediaId;
        // An empty or null id skips the check and leaves the builder's id as it was constructed.
        if (!TextUtils.isEmpty(videoId)) {
            // The id must be exactly 8 ASCII letters or digits. "Ab12Cd34" is kept, while
            // "abc-1234" (hyphen) or "abc123" (6 characters) ends up with a null id and a WARNING
            // with code -1.
            if (videoId != null && videoId.matches("^[a-zA-Z0-9]*$") && videoId.length() == 8) {
                mediaItemBuilder.mediaId = videoId;
            } else {
                String message = Logger.concat(videoId, " is an invalid ID string. JW Platform requires IDs to be 8-character alphanumerics only.");
                mediaItemBuilder.mediaId = null;
                PlaybackEventHandler playbackEventHandler = this.logger;
                playbackEventHandler.getClass();
                playbackEventHandler.dispatch(PlaybackEventType.WARNING, new WarningEvent(null, message, -1));
            }
        }
        // The item is built, then wrapped in a second builder and built again. The second result
        // is the config stored and passed on below.
        MediaItem item = mediaItemBuilder.build();
        MediaItemBuilder mediaItemBuilder1 = new MediaItemBuilder(item);
        MediaItem config = mediaItemBuilder1.build();
        this.playerState.config = config;
        z_2 holder = this.uiHolder;
        ControlsManager controlsManager = (ControlsManager) holder.a;
        // Cleared before the new config reaches the controls, so the controls start the new item
        // as neither ready nor completed.
        controlsManager.viewState.ready = false;
        controlsManager.viewState.completed = false;
        // On the main thread setPlayer runs now. From any other thread it is posted to the
        // controls' handler, so it can run after loadMedia has returned and after renderer.load.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            controlsManager.setPlayer(config);
        } else {
            DelayedAudioFormatCheck delayedAudioFormatCheck = new DelayedAudioFormatCheck(controlsManager, 24, config);
            controlsManager.handler.post(delayedAudioFormatCheck);
        }
        MediaFlags mediaFlags = config.flags;
        // Throws NullPointerException at once if the config carries no flags.
        mediaFlags.getClass();
        // Each true flag adds one MenuType. For example, only overlay and controlbar set gives
        // {OVERLAY, CONTROLBAR}.
        HashSet hashSet = new HashSet();
        if (mediaFlags.overlay) {
            hashSet.add(MenuType.OVERLAY);
        }
        if (mediaFlags.controlbar) {
            hashSet.add(MenuType.CONTROLBAR);
        }
        if (mediaFlags.centerControls) {
            hashSet.add(MenuType.CENTER_CONTROLS);
        }
        if (mediaFlags.nextUp) {
            hashSet.add(MenuType.NEXT_UP);
        }
        if (mediaFlags.sideSeek) {
            hashSet.add(MenuType.SIDE_SEEK);
        }
        if (mediaFlags.logoView) {
            hashSet.add(MenuType.LOGO_VIEW);
        }
        if (mediaFlags.error) {
            hashSet.add(MenuType.ERROR);
        }
        if (mediaFlags.playlist) {
            hashSet.add(MenuType.PLAYLIST);
        }
        if (mediaFlags.settingsMenu) {
            hashSet.add(MenuType.SETTINGS_MENU);
        }
        if (mediaFlags.qualitySubmenu) {
            hashSet.add(MenuType.SETTINGS_QUALITY_SUBMENU);
        }
        if (mediaFlags.captionsSubmenu) {
            hashSet.add(MenuType.SETTINGS_CAPTIONS_SUBMENU);
        }
        if (mediaFlags.playbackSubmenu) {
            hashSet.add(MenuType.SETTINGS_PLAYBACK_SUBMENU);
        }
        if (mediaFlags.audioTracksSubmenu) {
            hashSet.add(MenuType.SETTINGS_AUDIOTRACKS_SUBMENU);
        }
        if (mediaFlags.controlsContainer) {
            hashSet.add(MenuType.PLAYER_CONTROLS_CONTAINER);
        }
        if (mediaFlags.castingMenu) {
            hashSet.add(MenuType.CASTING_MENU);
        }
        if (mediaFlags.chapters) {
            hashSet.add(MenuType.CHAPTERS);
        }
        if (mediaFlags.adsControl) {
            hashSet.add(MenuType.ADS_CONTROL);
        }
        MenuState menuState = (MenuState) holder.c;
        // Replaces the whole visible set rather than merging, so menus from the previous item are
        // dropped.
        menuState.visibleMenus = hashSet;
        // Only used when the call is off the main thread.
        TypedDispatcher menuControls = new TypedDispatcher(14);
        // The rule is applied to every MenuType, not just the visible ones, so menus missing from
        // the set are handled as well. Off the main thread the work is posted to the Handler kept
        // in the UI holder.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            for (MenuType menuType : MenuType.values()) {
                TypedDispatcher.applyRule(menuState, menuType);
            }
        } else {
            HideMessageTask hideMessageTask = new HideMessageTask(holder, menuControls);
            ((Handler) holder.b).post(hideMessageTask);
        }
        // Runs last, with the same config object that was stored in playerState.
        this.renderer.load(config);
    }

    /**
     * Has two paths. In phase 3 it reloads the saved config with its saved resume state. Otherwise
     * it zeroes the controller's state, runs a stop script and resets the controls.
     */
    public final void reset() {
        PipStatusTracker pipStatusTracker = this.playerState;
        if (pipStatusTracker.phase == 3) {
            // The reload goes through loadMedia, so it does nothing after destroy and checks the
            // id again.
            MediaItemBuilder builder = new MediaItemBuilder(pipStatusTracker.config);
            builder.resumeState = pipStatusTracker.resumeState;
            loadMedia(builder.build());
            return;
        }
        PlaybackController playbackController = (PlaybackController) this.playerInstance;
        // This is the state object held by the PlaybackController, reached through that controller
        // rather than through the playerState field.
        PipStatusTracker state = (PipStatusTracker) playbackController.state;
        // Status 1, unlocked, phase 0 and zero position, duration and buffer are set before the
        // stop script runs.
        state.status = 1;
        state.locked = false;
        state.phase = 0;
        state.position = 0.0;
        state.duration = 0.0;
        state.bufferedPosition = 0.0;
        ScriptArgument[] arguments = new ScriptArgument[0];
        // The script takes an empty argument array.
        playbackController.scriptRunner.run("playerInstance.stop();", true, true, arguments);
        ControlsManager controlsManager = this.playerModel;
        // Each component lookup can return null when that menu is not registered, for example
        // after onDestroy has cleared the map. Null components are skipped.
        MenuModel overlay = (MetadataState) controlsManager.components.get(MenuType.OVERLAY);
        if (overlay != null) {
            overlay.setVisible(Boolean.TRUE);
        }
        HashMap map = controlsManager.components;
        PlayerStateHandler playerStateHandler = (PlayerStateHandler) map.get(MenuType.CONTROLBAR);
        if (playerStateHandler != null) {
            // Marked as hidden by the stop before being hidden.
            playerStateHandler.hiddenOnStop = true;
            playerStateHandler.setVisible(Boolean.FALSE);
        }
        CenterControlsModel centerControls = (CenterControlsModel) map.get(MenuType.CENTER_CONTROLS);
        if (centerControls != null) {
            centerControls.resetState();
        }
    }

    /**
     * Marks the controller destroyed first, posts a follow-up action, detaches the viewability
     * listeners, destroys and drops every control component, and then unbinds the source binding.
     */
    @Override
    public final void onDestroy() {
        this.destroyed = true;
        // The runnable is queued on the main handler and runs after this method returns.
        this.mainHandler.post(new ActionRunnable(this, 10));
        ViewabilityTracker viewabilityTracker = this.eventDispatch;
        viewabilityTracker.viewableListeners.remove(this.playlistObserver);
        viewabilityTracker.viewableListeners.remove(this.mediaEvents);
        ControlsManager controlsManager = (ControlsManager) this.uiHolder.a;
        // Each component is destroyed before the map is cleared, so later lookups in reset find
        // nothing.
        Iterator iterator = controlsManager.components.values().iterator();
        while (iterator.hasNext()) {
            ((MenuModel) iterator.next()).destroy();
        }
        controlsManager.components.clear();
        SourceBinding sourceBinding = this.adapterRegistration;
        Player player = sourceBinding.handler;
        // The analytics listener is removed only when a handler is bound.
        if (player != null) {
            ((AnalyticsTracker) player.getMediaItem()).removeAnalyticsListener();
        }
        ((Registry) sourceBinding.source).bindings.remove(sourceBinding);
        sourceBinding.source = null;
        sourceBinding.handler = null;
    }

    /**
     * Registers eventHandler with the dispatcher or listener set that owns eventType and returns
     * the result of that add. Unmapped types return false.
     */
    public final boolean dispatchEvent(int eventType, EventHandler eventHandler) {
        // Maps the event type to its switch case.
        int caseIndex = DispatchSwitchMap.cases[FlagValues.ordinal(eventType)];
        // Local copies of the most used dispatchers. timeEvents, mediaEvents, adBreakEvents and
        // resumeEvents are read from their fields directly.
        ControllerHolder metadataEvents = this.metadataEvents;
        ControllerHolder displayEvents = this.displayEvents;
        ControllerHolder setupEvents = this.setupEvents;
        ControllerHolder providerEvents = this.providerEvents;
        ControllerHolder audioEvents = this.audioEvents;
        ControllerHolder playerStateEvents = this.playerStateEvents;
        ControllerHolder captionEvents = this.captionEvents;
        ControllerHolder uiEvents = this.uiEvents;
        ControllerHolder playlistEvents = this.playlistEvents;
        ControllerHolder seekEvents = this.seekEvents;
        ControllerHolder qualityEvents = this.qualityEvents;
        ControllerHolder playbackEvents = this.playbackEvents;
        ControllerHolder adEvents = this.adEvents;
        // Each event type has its own key, and some dispatchers serve several types, such as
        // adEvents for cases 45 to 66 and playbackEvents for play, pause, buffer, idle, warning
        // and error.
        switch (caseIndex) {
            case 1:
                return playerStateEvents.addListener(ControlKind.PLAY, eventHandler);
            case 2:
                return playerStateEvents.addListener(ControlKind.CLOSE, eventHandler);
            case 3:
                return playerStateEvents.addListener(ControlKind.OPEN, eventHandler);
            case 4:
                return captionEvents.addListener(EventKind.CAPTION_TEXT, eventHandler);
            case 5:
                return captionEvents.addListener(EventKind.CAPTIONS_LIST, eventHandler);
            case 6:
                return captionEvents.addListener(EventKind.CAPTIONS_CHANGED, eventHandler);
            case 7:
                return metadataEvents.addListener(ErrorKind.META, eventHandler);
            case 8:
                return metadataEvents.addListener(ErrorKind.METADATA_CUE_PARSED, eventHandler);
            case 9:
                return this.timeEvents.addListener(BufferEventType.INSTANCE, eventHandler);
            case 10:
                return uiEvents.addListener(ControlsEventType.CONTROLS, eventHandler);
            case 11:
                return uiEvents.addListener(ControlsEventType.CONTROLBAR_VISIBILITY, eventHandler);
            case 12:
                return playlistEvents.addListener(PlaylistActionKind.PLAYLIST_COMPLETE, eventHandler);
            case 13:
                return playbackEvents.addListener(PlaybackEventType.COMPLETE, eventHandler);
            case 14:
                return uiEvents.addListener(ControlsEventType.DISPLAY_CLICK, eventHandler);
            case 15:
                return playbackEvents.addListener(PlaybackEventType.FIRST_FRAME, eventHandler);
            case 16:
                return seekEvents.addListener(CaptionKind.SEEKED, eventHandler);
            case 17:
                return playbackEvents.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, eventHandler);
            case 18:
                return this.mediaEvents.addListener(AdKind.INSTANCE, eventHandler);
            case 19:
                // Cases 19 to 21 pass the handler to C0_2.z and then add it straight to a listener
                // set. For case 19 that set is copy-on-write, so a duplicate handler returns
                // false.
                C0_2.z(eventHandler);
                return ((CopyOnWriteArraySet) this.lifecycleListeners.listeners).add(eventHandler);
            case 20:
                C0_2.z(eventHandler);
                return this.cueListeners.listeners.add(eventHandler);
            case 21:
                C0_2.z(eventHandler);
                return this.sessionTracker.listeners.add(eventHandler);
            case 22:
                return displayEvents.addListener(LoadKind.OPEN, eventHandler);
            case 23:
                return displayEvents.addListener(LoadKind.CLOSE, eventHandler);
            case 24:
                return setupEvents.addListener(SetupEventType.READY, eventHandler);
            case 25:
                return setupEvents.addListener(SetupEventType.SETUP_ERROR, eventHandler);
            case 26:
                return playlistEvents.addListener(PlaylistActionKind.PLAYLIST, eventHandler);
            case 27:
                return playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, eventHandler);
            case 28:
                return playbackEvents.addListener(PlaybackEventType.PLAY, eventHandler);
            case 29:
                return playbackEvents.addListener(PlaybackEventType.PAUSE, eventHandler);
            case 30:
                return playbackEvents.addListener(PlaybackEventType.BUFFER, eventHandler);
            case 31:
                return playbackEvents.addListener(PlaybackEventType.IDLE, eventHandler);
            case 32:
                return playbackEvents.addListener(PlaybackEventType.WARNING, eventHandler);
            case 33:
                return playbackEvents.addListener(PlaybackEventType.ERROR, eventHandler);
            case 34:
                return seekEvents.addListener(CaptionKind.SEEK, eventHandler);
            case 35:
                return seekEvents.addListener(CaptionKind.TIME, eventHandler);
            case 36:
                return this.adBreakEvents.addListener(FullscreenEventType.INSTANCE, eventHandler);
            case 37:
                return this.resumeEvents.addListener(DeviceEventType.INSTANCE, eventHandler);
            case 38:
                return qualityEvents.addListener(QualityEventType.LEVELS, eventHandler);
            case 39:
                return qualityEvents.addListener(QualityEventType.LEVELS_CHANGED, eventHandler);
            case 40:
                return qualityEvents.addListener(QualityEventType.VISUAL_QUALITY, eventHandler);
            case 41:
                return audioEvents.addListener(AudioTrackEventType.AUDIO_TRACKS, eventHandler);
            case 42:
                return providerEvents.addListener(QualityKind.MUTE, eventHandler);
            case 43:
                return providerEvents.addListener(QualityKind.VOLUME, eventHandler);
            case 44:
                return audioEvents.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, eventHandler);
            case 45:
                return adEvents.addListener(ActionKind.AD_BREAK_START, eventHandler);
            case 46:
                return adEvents.addListener(ActionKind.AD_BREAK_END, eventHandler);
            case 47:
                return adEvents.addListener(ActionKind.AD_BREAK_IGNORED, eventHandler);
            case 48:
                return adEvents.addListener(ActionKind.AD_CLICK, eventHandler);
            case 49:
                return adEvents.addListener(ActionKind.AD_COMPANIONS, eventHandler);
            case 50:
                return adEvents.addListener(ActionKind.AD_LOADED, eventHandler);
            case 51:
                return adEvents.addListener(ActionKind.AD_LOADED_XML, eventHandler);
            case 52:
                return adEvents.addListener(ActionKind.AD_COMPLETE, eventHandler);
            case 53:
                return adEvents.addListener(ActionKind.AD_ERROR, eventHandler);
            case 54:
                return adEvents.addListener(ActionKind.AD_WARNING, eventHandler);
            case 55:
                return adEvents.addListener(ActionKind.AD_IMPRESSION, eventHandler);
            case 56:
                return adEvents.addListener(ActionKind.AD_META, eventHandler);
            case 57:
                return adEvents.addListener(ActionKind.AD_PAUSE, eventHandler);
            case 58:
                return adEvents.addListener(ActionKind.AD_PLAY, eventHandler);
            case 59:
                return adEvents.addListener(ActionKind.AD_REQUEST, eventHandler);
            case 60:
                return adEvents.addListener(ActionKind.AD_SCHEDULE, eventHandler);
            case 61:
                return adEvents.addListener(ActionKind.AD_SKIPPED, eventHandler);
            case 62:
                return adEvents.addListener(ActionKind.AD_STARTED, eventHandler);
            case 63:
                return adEvents.addListener(ActionKind.AD_TIME, eventHandler);
            case 64:
                return adEvents.addListener(ActionKind.BEFORE_PLAY, eventHandler);
            case 65:
                return adEvents.addListener(ActionKind.BEFORE_COMPLETE, eventHandler);
            case 66:
                return adEvents.addListener(ActionKind.AD_VIEWABLE_IMPRESSION, eventHandler);
            // Unknown types register nothing.
            default:
                return false;
        }
    }
}
