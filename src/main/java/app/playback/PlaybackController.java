/*
 * Drives the playback controls view model by turning callbacks from several event dispatchers into
 * writes on its observable fields and calls to the inherited setVisibleState. onAttach stores the
 * config that onOpen, onUpdate and onValue read, and it registers every listener.
 * unregisterListeners removes those listeners and clears config, and clearReferences then drops
 * the dispatchers. Flags such as pressed, seeking, adBreakActive, isLive and playlistSize are
 * written by some callbacks and read by others. pendingUpdate lets an ad break end or a reset
 * defer a visibility refresh until the next onOpen.
 */
package app.playback;

import events.ActionEvent;
import events.AdBreakEndEvent;
import events.CastAvailabilityEvent;
import events.DrawEvent;
import events.ErrorEvent;
import events.FullscreenEvent;
import events.HideEvent;
import events.LoadEvent;
import events.ProgressEvent;
import events.ResizeEvent;
import events.SeekOffsetEvent;

import app.events2.ActionListener;
import app.events2.AlertListener;
import listeners.ChangeListener;
import app.events2.DrawListener;
import app.events2.HideListener;
import app.events2.LoadListener;
import app.events2.MoveListener;
import app.events2.OpenListener;
import app.events2.ResetListener;
import app.events2.ResizeListener;
import app.events2.SaveListener;
import app.events2.SelectListener;
import app.events2.ShowListener;
import app.events2.UpdateListener;
import app.events2.ValueListener;
import app.events2.WriteListener;
import provider.PlayerProvider;
import app.switchmap.EventDispatcher;
import dispatch.MediaEventDispatcher;

import androidx.lifecycle.y_2;

import com.google.android.gms.internal.measurement.K1_2;

import config.PlayerConfig;
import core.EventHub;
import core.PipStatusTracker;
import hub.ControllerHub;
import pip.PipState;
import playlist.PlaylistItem;
import tracking.StateTracker;

import eventtypes.ActionKind;
import eventtypes.CaptionKind;
import eventtypes.DeviceEventType;
import eventtypes.FullscreenEventType;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistActionKind;
import eventtypes.SetupEventType;

import cache.CacheEdit;

/**
 * Controller for the playback controls view model.
 */

public final class PlaybackController extends SpanListener implements AlertListener, ActionListener, WriteListener, ResetListener, ResizeListener, ValueListener, ChangeListener, OpenListener, UpdateListener, DrawListener, LoadListener, SaveListener, ShowListener, HideListener, MoveListener, SelectListener {

    public EventHub eventHub;
    public final com.jwplayer.c.e_2 adTracker;
    public EventDispatcher stateEvents;
    public K1_2 errorSource;
    public MediaEventDispatcher playerEvents;
    public EventDispatcher playlistEvents;
    public MediaEventDispatcher seekEvents;
    public EventDispatcher adEvents;
    public EventDispatcher castEvents;
    public final EventDispatcher trackEvents;
    /**
     * Set by onResize and onMove and cleared only by resetState; while it is true, onValue hides
     * the next and skip back buttons.
     */
    public boolean seeking = false;
    /**
     * Set by onAlert and resetState; onOpen consumes it once, clearing it and reapplying
     * visibility.
     */
    public boolean pendingUpdate = false;
    public CacheEdit mediaSession;
    /**
     * Last playlist size received by onLoad; every seekable write that depends on it is true only
     * when the size exceeds 1.
     */
    public int playlistSize = 0;
    /**
     * True from onAction until onAlert; onReset keeps the controls hidden while it is set.
     */
    public boolean adBreakActive = false;
    public final PipStatusTracker playerModel;
    public PlayerConfig config;
    public boolean adsEnabled;
    /**
     * Set by resetState and cleared by onOpen and onUpdate.
     */
    public boolean completed = false;
    /**
     * isLive and isLiveDvr are classified from the duration in onProgress; after any pass that
     * does not return early, at most one of them is true.
     */
    public boolean isLive = false;
    public boolean isLiveDvr = false;
    public boolean hasCaptions;
    public boolean forceFullscreen;
    /**
     * Copied from each DrawEvent in onDraw.
     */
    public int errorCode = 0;
    public PipState adState;

    /**
     * Observable string that exposes the title to the view.
     */
    public final y_2 title = new y_2();

    /**
     * Observable string that exposes the description to the view.
     */
    public final y_2 description = new y_2();

    /**
     * Observable boolean that indicates the playing state.
     */
    public final y_2 playing = new y_2();

    /**
     * Observable boolean that indicates the paused state.
     */
    public final y_2 paused = new y_2();

    /**
     * Observable boolean that indicates the stalled state.
     */
    public final y_2 stalled = new y_2();

    /**
     * Observable boolean that is hidden for live streams.
     */
    public final y_2 loading = new y_2();

    /**
     * Observable that mirrors the value of the latest {@link FullscreenEvent}.
     */
    public final y_2 position = new y_2();

    /**
     * Observable that mirrors the value of the latest {@link FullscreenEvent}.
     */
    public final y_2 bufferSize = new y_2();

    /**
     * Observable boolean that is only set to true when the playlist has more than one item.
     */
    public final y_2 seekable = new y_2();

    /**
     * Observable boolean for the closed captions button.
     */
    public final y_2 captionsAvailable = new y_2();

    /**
     * Observable boolean that indicates the visibility of the "next button" button.
     */
    public final y_2 playNextVisible = new y_2();

    /**
     * Observable boolean that indicates the visibility of the skip back button.
     */
    public final y_2 skipBackVisible = new y_2();

    /**
     * Observable boolean that indicates an playback error.
     */
    public final y_2 error = new y_2();

    /**
     * Observable boolean that is always updated together with {@link #loading}.
     */
    public final y_2 pausedOnError = new y_2();

    /**
     * Observable boolean for the interactive state of the controls.
     */
    public final y_2 interactive = new y_2();

    public PlaybackController(ControllerHub controllerHub, EventHub eventHub, com.jwplayer.c.e_2 adTracker, K1_2 errorSource,
                              EventDispatcher stateEvents, EventDispatcher playbackEvents, MediaEventDispatcher playerEvents,
                              EventDispatcher playlistEvents, MediaEventDispatcher seekEvents,
                              EventDispatcher adEvents, EventDispatcher castEvents,
                              EventDispatcher trackEvents, StateTracker stateTracker, StateTracker localTracker,
                              PipStatusTracker playerModel, CacheEdit mediaSession) {
        // playbackEvents, localTracker, stateTracker and playerModel go to the superclass;
        // playerModel is also kept here for the picture-in-picture and visibility checks.
        super(playbackEvents, localTracker, controllerHub, stateTracker, playerModel);
        this.playerModel = playerModel;
        this.mediaSession = mediaSession;

        this.eventHub = eventHub;
        this.adTracker = adTracker;
        this.errorSource = errorSource;
        this.playerEvents = playerEvents;
        this.seekEvents = seekEvents;
        this.stateEvents = stateEvents;
        this.playlistEvents = playlistEvents;
        this.adEvents = adEvents;
        this.castEvents = castEvents;
        this.trackEvents = trackEvents;
    }

    /**
     * Updates the initial state of the UI.
     */
    @Override
    public final void onOpen() {
        completed = false;
        interactive.l(false);
        playing.l(false);
        paused.l(true);
        // For a live stream, loading and pausedOnError keep the false value that onProgress gave
        // them.
        if (!isLive) {
            loading.l(true);
            pausedOnError.l(true);
        }
        error.l(false);
        stalled.l(false);
        seekable.l(playlistSize > 1);
        // Each button shows when its config option is unset or true and the player is not
        // restricted; config must already be set by onAttach, since it is read without a null
        // check.
        playNextVisible.l((config.showNextButton != null ? config.showNextButton : true) && !((ExoPlayerAdapter) ((PlayerProvider) eventHub.playerProvider).player).isRestricted());
        skipBackVisible.l((config.showSkipBack != null ? config.showSkipBack : true) && !((ExoPlayerAdapter) ((PlayerProvider) eventHub.playerProvider).player).isRestricted());
        captionsAvailable.l(hasCaptions);
        // A refresh deferred by onAlert or resetState is applied once here: the controls become
        // visible unless picture-in-picture is active or pressed is set, then updateVisibility
        // runs.
        if (pendingUpdate) {
            pendingUpdate = false;
            setVisibleState(!(playerModel.pipActive || pressed));
            updateVisibility();
        }
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        PlaylistItem playlistItem = drawEvent.playlistItem;
        // A missing title or description becomes an empty string, so the view never receives null.
        String string = playlistItem.title == null ? "" : playlistItem.title;
        String string2 = playlistItem.description == null ? "" : playlistItem.description;
        title.l(string);
        description.l(string2);
        errorCode = drawEvent.code;
        // Clearing pressed stops it from suppressing the visibility checks that follow.
        pressed = false;
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        // Removes the same registrations as onAttach.
        stateEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        stateEvents.removeListener(SetupEventType.READY, this);
        playerEvents.removeListener(PlaybackEventType.PLAY, this);
        playerEvents.removeListener(PlaybackEventType.PAUSE, this);
        playerEvents.removeListener(PlaybackEventType.ERROR, this);
        playerEvents.removeListener(PlaybackEventType.BUFFER, this);
        playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        playlistEvents.removeListener(PlaylistActionKind.PLAYLIST, this);
        seekEvents.removeListener(CaptionKind.SEEK, this);
        seekEvents.removeListener(CaptionKind.SEEKED, this);
        seekEvents.removeListener(CaptionKind.TIME, this);
        adEvents.removeListener(ActionKind.AD_BREAK_START, this);
        adEvents.removeListener(ActionKind.AD_BREAK_END, this);
        castEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        trackEvents.removeListener(DeviceEventType.DEVICE, this);
        // With config cleared, onOpen, onUpdate and onValue must not run again until onAttach
        // supplies a new config.
        config = null;
    }

    /**
     * Receives the playlist size as an event.
     *
     * @param loadEvent - LoadEvent
     */
    @Override
    public final void onLoad(LoadEvent loadEvent) {
        // For example, a playlist of 3 items makes later seekable writes true, while 1 item makes
        // them false.
        playlistSize = loadEvent.playlist.size();
    }

    @Override
    public final void onAction(ActionEvent actionEvent) {
        adBreakActive = true;
        interactive.l(false);
        // The controls are hidden and made non-interactive for the ad break; onReset reads
        // adBreakActive so it does not show them again meanwhile.
        setVisibleState(false);
    }

    @Override
    public final void onAlert(AdBreakEndEvent adBreakEndEvent) {
        adBreakActive = false;
        // Visibility is not restored here; pendingUpdate defers it to the next onOpen.
        pendingUpdate = true;
    }

    @Override
    public final void onReset() {
        // The controls show only when picture-in-picture is off, pressed is clear and no ad break
        // is active; the remaining writes put the view in the error state with playing, paused and
        // stalled cleared.
        setVisibleState(!playerModel.pipActive && !pressed && !adBreakActive);
        stalled.l(false);
        playing.l(false);
        paused.l(false);
        error.l(true);
    }

    @Override
    public final void onSave() {
        resetState();
    }

    @Override
    public final void onUpdate() {
        completed = false;
        // Visible unless picture-in-picture is active or pressed is set; the writes below mark the
        // view as stalled and clear every other state.
        setVisibleState(!(playerModel.pipActive || pressed));
        stalled.l(true);
        y_2 observableBoolean = playing;
        Boolean bool = Boolean.FALSE;
        observableBoolean.l(bool);
        paused.l(bool);
        seekable.l(bool);
        loading.l(bool);
        pausedOnError.l(bool);
        error.l(bool);
        // Unlike onOpen, these button flags ignore the player's restricted state and depend only
        // on the config options.
        playNextVisible.l(config.showNextButton != null ? config.showNextButton : true);
        skipBackVisible.l(config.showSkipBack != null ? config.showSkipBack : true);
        interactive.l(bool);
    }

    /**
     * Tracks whether the current item is live (duration -1) or live DVR (duration below -1).
     *
     * @param progressEvent - ProgressEvent
     */
    @Override
    public final void onProgress(ProgressEvent progressEvent) {
        // Returns early when the duration repeats the current classification, so the observables
        // are written only when it changes.
        if ((progressEvent.duration == -1.0d && isLive) || (progressEvent.duration < -1.0d && isLiveDvr)) {
            return;
        }
        // Trace: a duration of -5 sets isLiveDvr and shows loading, then the next branch clears
        // isLive; -1 does the reverse and hides loading; a duration such as 30 clears both flags
        // and leaves loading untouched.
        if (progressEvent.duration < -1.0d) {
            isLiveDvr = true;
            loading.l(true);
            pausedOnError.l(true);
        } else {
            isLiveDvr = false;
        }

        if (progressEvent.duration == -1.0d) {
            isLive = true;
            loading.l(false);
            pausedOnError.l(false);
        } else {
            isLive = false;
        }
    }

    /**
     * Marks the controller as seeking and hides the transient controls.
     *
     * @param resizeEvent - ResizeEvent
     */
    @Override
    public final void onResize(ResizeEvent resizeEvent) {
        // Marks seeking, so onValue keeps the next and skip back buttons hidden until resetState
        // clears the flag; refreshState then clears the transport state.
        seeking = true;
        refreshState();
    }

    @Override
    public final void onMove(ErrorEvent errorEvent) {
        // Handled exactly like onResize.
        seeking = true;
        refreshState();
    }

    /**
     * Mirrors the event value and hides the next and skip back buttons while seeking.
     *
     * @param seekEvent - FullscreenEvent
     */
    @Override
    public final void onValue(FullscreenEvent seekEvent) {
        // position and bufferSize both receive the same fullscreen value from the event.
        position.l(seekEvent.fullscreen);
        bufferSize.l(seekEvent.fullscreen);
        // Each button needs its config option unset or true and no seek in progress.
        playNextVisible.l((config.showNextButton != null ? config.showNextButton : true) && !seeking);
        skipBackVisible.l((config.showSkipBack != null ? config.showSkipBack : true) && !seeking);
    }

    /**
     * Hides the controls unless the visibility manager reports otherwise.
     *
     * @param visibilityEvent - SeekOffsetEvent
     */
    @Override
    public final void onShow(SeekOffsetEvent visibilityEvent) {
        final com.jwplayer.b.g visibilityManager = eventHub.visibilityManager;
        // When a visibility manager exists and its a() returns true, the event is ignored and the
        // current visibility is kept.
        if (visibilityManager != null && visibilityManager.a()) {
            return;
        }
        setVisibleState(false);
    }

    /**
     * Shows the controls unless the visibility manager reports otherwise.
     *
     * @param hideEvent - HideEvent
     */
    @Override
    public final void onHide(HideEvent hideEvent) {
        final com.jwplayer.b.g visibilityManager = eventHub.visibilityManager;
        // Same guard as onShow; only without it, or when a() is false, are the controls shown.
        if (visibilityManager != null && visibilityManager.a()) {
            return;
        }
        setVisibleState(true);
    }

    /**
     * Updates the player state as an event, listened to from the State Dispatcher.
     *
     * @param stateEvent - CastAvailabilityEvent
     */
    @Override
    public final void onWrite(CastAvailabilityEvent stateEvent) {
        y_2 observableBoolean = stalled;
        // Reads stalled before it is overwritten below; an unset value counts as false.
        Boolean stalled_setup = (Boolean) observableBoolean.d();
        boolean bool1 = stalled_setup != null ? (boolean) stalled_setup : false;
        seekable.l(playlistSize > 1);
        final boolean bool2 = !bool1;
        // loading and pausedOnError become the inverse of the previous stalled value: for example,
        // stalled true makes both false.
        loading.l(bool2);
        pausedOnError.l(bool2);
        observableBoolean.l(false);
        y_2 observableBoolean2 = playing;
        Boolean bool = Boolean.FALSE;
        observableBoolean2.l(bool);
        paused.l(bool);
        // Starts from the error state; an event without an error then switches to playing, not
        // paused and no error.
        error.l(true);
        final boolean error = stateEvent.error;
        if (!error) {
            observableBoolean2.l(true);
            paused.l(false);
            PlaybackController.this.error.l(false);
        }
        // Apply the computed control bar visibility.
        setVisibleState(isControlBarVisible());
    }

    /**
     * Switches the UI to the playing state.
     */
    @Override
    public final void onChange() {
        // The controls show unless picture-in-picture is active or pressed is set, and the
        // observables are set to the playing state.
        setVisibleState(!(playerModel.pipActive || pressed));
        y_2 observableBoolean = playing;
        Boolean bool = Boolean.TRUE;
        observableBoolean.l(bool);
        paused.l(false);
        error.l(false);
        stalled.l(false);
        seekable.l(playlistSize > 1);
        // Live streams leave loading and pausedOnError as onProgress set them.
        if (!isLive) {
            loading.l(bool);
            pausedOnError.l(bool);
        }
    }

    @Override
    public final void onAttach(PlayerConfig config) {
        super.onAttach(config);
        // Stored before anything else, because later callbacks read config without a null check.
        this.config = config;

        // These defaults are written before any listener is registered, so callbacks never see
        // uninitialized playback observables.
        playing.l(false);
        paused.l(false);
        seekable.l(false);
        loading.l(false);
        stalled.l(false);
        pausedOnError.l(false);
        error.l(false);
        bufferSize.l(false);
        position.l(false);
        interactive.l(true);
        stateEvents.addListener(SetupEventType.READY, this);
        stateEvents.addListener(SetupEventType.SETUP_ERROR, this);
        playerEvents.addListener(PlaybackEventType.ERROR, this);
        playerEvents.addListener(PlaybackEventType.PLAY, this);
        playerEvents.addListener(PlaybackEventType.PAUSE, this);
        playerEvents.addListener(PlaybackEventType.BUFFER, this);
        playlistEvents.addListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        playlistEvents.addListener(PlaylistActionKind.PLAYLIST, this);
        seekEvents.addListener(CaptionKind.SEEKED, this);
        seekEvents.addListener(CaptionKind.SEEK, this);
        seekEvents.addListener(CaptionKind.TIME, this);
        adEvents.addListener(ActionKind.AD_BREAK_START, this);
        adEvents.addListener(ActionKind.AD_BREAK_END, this);
        castEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        // trackEvents is removed in unregisterListeners like the other dispatchers.
        trackEvents.addListener(DeviceEventType.DEVICE, this);
        // Set values to the default state.
        title.l("");
        description.l("");
        playNextVisible.l(config.showNextButton != null ? config.showNextButton : true);
        skipBackVisible.l(config.showSkipBack != null ? config.showSkipBack : true);
        // True unless the settings value is false.
        forceFullscreen = config.settings.forceFullscreen != false;

    }

    /**
     * Stores the pressed flag and recomputes the control bar visibility when it changes.
     *
     * @param uiEvent - boolean
     */
    @Override
    public final void onChanged(boolean uiEvent) {
        // A repeated value returns early, so setVisibleState runs only on an actual change.
        if (pressed == uiEvent) {
            return;
        }
        pressed = uiEvent;
        setVisibleState(isControlBarVisible());
    }

    /**
     * Releases the references held by this controller.
     */
    @Override
    public final void clearReferences() {
        super.clearReferences();
        // Must run after unregisterListeners, which still needs these dispatchers; trackEvents is
        // final and stays set.
        eventHub = null;
        errorSource = null;
        stateEvents = null;
        seekEvents = null;
        playerEvents = null;
        playlistEvents = null;
        adEvents = null;
        castEvents = null;
        mediaSession = null;
    }

    /**
     * Called by onSave. It puts the controls in the completed state: playing and interactive are
     * true, every other flag and button is false, and the controls are forced visible.
     */
    public final void resetState() {
        seeking = false;
        pressed = false;
        completed = true;
        // Makes the next onOpen reapply visibility from picture-in-picture and pressed.
        pendingUpdate = true;
        y_2 observableBoolean = playing;
        Boolean bool = Boolean.TRUE;
        observableBoolean.l(bool);
        y_2 observableBoolean2 = paused;
        Boolean bool2 = Boolean.FALSE;
        observableBoolean2.l(bool2);
        stalled.l(bool2);
        error.l(bool2);
        seekable.l(bool2);
        loading.l(bool2);
        pausedOnError.l(bool2);
        interactive.l(bool);
        playNextVisible.l(bool2);
        skipBackVisible.l(bool2);
        captionsAvailable.l(bool2);
        setVisibleState(bool);
    }

    public final void refreshState() {
        // Shared by onResize and onMove: visibility follows isControlBarVisible, and then every
        // transport, caption and interaction flag is cleared.
        setVisibleState(isControlBarVisible());
        y_2 observableBoolean = seekable;
        Boolean bool2 = Boolean.FALSE;
        observableBoolean.l(bool2);
        loading.l(bool2);
        pausedOnError.l(bool2);
        stalled.l(bool2);
        error.l(bool2);
        playing.l(bool2);
        paused.l(bool2);
        captionsAvailable.l(bool2);
        interactive.l(bool2);
    }

    // Visible in player states 2, 4, 5 and 6 or when forced, unless picture-in-picture is active or pressed is set.
    public final boolean isControlBarVisible() {
        // Example: state 3 with keepVisible false gives false, and state 6 gives true only when
        // pipActive and pressed are both false.
        return (playerModel.state == 2 || playerModel.state == 6 || playerModel.keepVisible || playerModel.state == 4 || playerModel.state == 5) && !playerModel.pipActive && !pressed;
    }

}
