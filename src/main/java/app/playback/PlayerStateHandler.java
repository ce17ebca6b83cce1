/*
 * Gathers player state from many event dispatchers into observable holders used by the control
 * bar. These cover time and duration, the live, DVR or VOD layout, mute, fullscreen, audio tracks,
 * playlist presence, title and description, error and seeking. Besides filling holders, most
 * handlers decide control-bar visibility through setControlsVisible, usually with the rule
 * "visible unless in picture-in-picture or playing". onAttach resets the holders and registers
 * every listener, onDetach removes them, and release drops the dispatcher references. The
 * lifecycle therefore has to run attach, then detach, then release. The hiddenUntilPlay flag links
 * first-frame and ad-break events to the next play.
 */
package app.playback;

import events.ActionEvent;
import events.AdBreakEndEvent;
import events.AudioTrackListEvent;
import events.AudioTrackSelectEvent;
import events.BufferEvent;
import events.DrawEvent;
import events.ErrorEvent;
import events.ExitEvent;
import events.FullscreenEvent;
import events.HideEvent;
import events.InputEvent;
import events.LoadEvent;
import events.ProgressEvent;
import events.ResizeEvent;
import events.SeekEvent;

import app.events2.ActionListener;
import app.events2.AlertListener;
import listeners.ChangeListener;
import app.events2.DragListener;
import app.events2.DrawListener;
import app.events2.ExitListener;
import app.events2.HideListener;
import app.events2.HoverListener;
import app.events2.InputListener;
import app.events2.LoadListener;
import app.events2.MoveListener;
import app.events2.OpenListener;
import app.events2.ResetListener;
import app.events2.ResizeListener;
import app.events2.SaveListener;
import app.events2.ScrollListener;
import app.events2.SelectListener;
import app.events2.SelectionListener;
import app.events2.ShowListener;
import app.events2.UpdateListener;
import app.events2.ValueListener;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.y_2;

import java.util.ArrayList;
import java.util.List;

import adapters.PlayerHolder;
import app.billing.callbacks.CallbackDispatcher;
import app.billing.callbacks.LoadingDialogHelper;
import app.controls.ControlBarVisibility;
import app.controls.ControlsManager;
import app.events2.ProgressListener;
import app.events2.SeekRangeEventType;
import app.library.MultiHandler;
import app.messaging.DelayedAudioFormatCheck;
import app.pip.PipController;
import app.switchmap.EventDispatcher;
import app.switchmap.PlaybackEventDispatcher;
import app.ui.core.TaggedHolder;
import chapters.ChapterStore;
import config.DisplayConfig;
import config.PlayerConfig;
import core.PlayerController;
import eventtypes.ActionKind;
import eventtypes.BufferEventType;
import eventtypes.CaptionKind;
import eventtypes.EventKind;
import eventtypes.FullscreenEventType;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistActionKind;
import eventtypes.QualityKind;
import eventtypes.SetupEventType;
import layout.ControlbarLayoutState;
import layout.LayoutController;
import loading.PlaylistLoadedEvent;
import menu.MenuType;
import menu.PlayerEventListener;
import observers.ControlsObserver;
import overlay.OverlayController;
import player.related.RelatedListener;
import player.related.RelatedPlaylistController;
import playerstate.PipHost;
import playerstate.PipStatusTracker;
import playlist.PlaylistItem;
import seek.PlaybackPosition;
import tracks.AudioTrackInfo;
import util.FlagValues;

public final class PlayerStateHandler extends SpanListener implements ProgressListener, PlayerEventListener, AlertListener, ActionListener, SelectionListener, ResetListener, DragListener, ScrollListener, ResizeListener, HoverListener, ValueListener, ExitListener, ChangeListener, OpenListener, InputListener, UpdateListener, DrawListener, LoadListener, SaveListener, ShowListener, HideListener, MoveListener, SelectListener, ControlsObserver, RelatedListener {
    public boolean displayTitle;
    public boolean displayDescription;
    /**
     * Set by onFirstFrame and onAdBreakStart, and cleared by the next onPlay, which then
     * recomputes visibility. While it is true, onPlaylistComplete keeps the controls hidden.
     */
    public boolean hiddenUntilPlay = false;
    /**
     * Comes from onPlaylistItem, while playlistSize comes from onPlaylist. Together they decide
     * hasNext in updateSeekAvailability.
     */
    public int playlistIndex = 0;
    public int playlistSize = 0;
    /**
     * Any value above zero counts as a selected track, and zero counts as none.
     */
    public int currentAudioTrack = 0;
    public PlaybackEventDispatcher playbackEvents;
    public EventDispatcher playlistEvents;
    public EventDispatcher muteEvents;
    public final EventDispatcher fullscreenEvents;
    public PlaybackEventDispatcher seekEvents;
    public EventDispatcher captionsEvents;
    public EventDispatcher bufferEvents;
    public EventDispatcher setupEvents;
    public final TaggedHolder taggedHolder;
    public EventDispatcher adEvents;
    public PipHost pipHost;
    public final PipStatusTracker pipStatus;
    public final com.jwplayer.c.e_2 providerSet;
    public RelatedPlaylistController relatedController;
    public final PipController pipController;
    public final MultiHandler multiHandler;
    public final PlaybackViewModel playbackViewModel;
    public final Handler handler;
    public final OverlayController overlayController;
    public EventDispatcher seekRangeEvents;
    public final LoadingDialogHelper loadingDialogHelper;
    public ChapterStore chapterStore;
    public final y_2 position;
    public final y_2 duration;
    public final y_2 muted;
    public final y_2 hasAudioTracks;
    public final y_2 audioTrackSelected;
    public final y_2 hasCaptions;
    public final y_2 isLive;
    public final y_2 isDvr;
    public final y_2 layoutState;
    public final y_2 seekable;
    public final y_2 hasPlaylist;
    public final y_2 settingsVisible;
    public final y_2 chaptersVisible;
    public final y_2 controlbarMode;
    public final y_2 nextAvailable;
    public final y_2 fullscreen;
    public final y_2 bufferedPosition;
    public final y_2 cues;
    public final y_2 itemState;
    public final y_2 extraState;
    public final y_2 audioTracks;
    public final y_2 playbackRate;
    public final y_2 positionConfig;
    public final y_2 hasError;
    public final y_2 seeking;
    public final y_2 titleText;
    public final y_2 descriptionText;

    public PlayerStateHandler(Handler handler, LayoutController layoutController, PipHost pipHost, com.jwplayer.c.e_2 providerSet, RelatedPlaylistController relatedController, EventDispatcher setupEvents, PlaybackEventDispatcher playbackEvents, EventDispatcher playlistEvents, EventDispatcher muteEvents, EventDispatcher fullscreenEvents, PlaybackEventDispatcher seekEvents, EventDispatcher captionsEvents, EventDispatcher bufferEvents, EventDispatcher baseEvents, TaggedHolder taggedHolder, EventDispatcher adEvents, PipController pipController, MultiHandler multiHandler, PlaybackViewModel playbackViewModel, ControlBarVisibility controlBarVisibility, ControlBarVisibility controlBarVisibility2, OverlayController overlayController, EventDispatcher seekRangeEvents, PipStatusTracker pipStatusTracker, LoadingDialogHelper loadingDialogHelper, ChapterStore chapterStore) {
        // The two ControlBarVisibility arguments reach super in the reverse of their parameter
        // order: controlBarVisibility2 goes second and controlBarVisibility fourth.
        super(baseEvents, controlBarVisibility2, layoutController, controlBarVisibility, pipStatusTracker);
        this.playbackEvents = playbackEvents;
        this.playlistEvents = playlistEvents;
        this.muteEvents = muteEvents;
        this.fullscreenEvents = fullscreenEvents;
        this.seekEvents = seekEvents;
        this.captionsEvents = captionsEvents;
        this.bufferEvents = bufferEvents;
        this.setupEvents = setupEvents;
        this.taggedHolder = taggedHolder;
        this.adEvents = adEvents;
        this.pipHost = pipHost;
        // Read once here into a final field, so it stays available after release nulls pipHost.
        this.pipStatus = pipHost.statusTracker;
        this.providerSet = providerSet;
        this.relatedController = relatedController;
        this.pipController = pipController;
        this.multiHandler = multiHandler;
        this.playbackViewModel = playbackViewModel;
        this.handler = handler;
        this.overlayController = overlayController;
        this.seekRangeEvents = seekRangeEvents;
        this.loadingDialogHelper = loadingDialogHelper;
        this.chapterStore = chapterStore;
        // The holders start with no value. onAttach fills most of them, and the rest wait for
        // their first event.
        this.position = new y_2();
        this.duration = new y_2();
        this.muted = new y_2();
        this.hasAudioTracks = new y_2();
        this.audioTrackSelected = new y_2();
        this.hasCaptions = new y_2();
        this.isLive = new y_2();
        this.isDvr = new y_2();
        this.layoutState = new y_2();
        this.seekable = new y_2();
        this.hasPlaylist = new y_2();
        this.settingsVisible = new y_2();
        this.chaptersVisible = new y_2();
        this.controlbarMode = new y_2();
        this.nextAvailable = new y_2();
        this.fullscreen = new y_2();
        this.bufferedPosition = new y_2();
        this.cues = new y_2();
        this.itemState = new y_2();
        this.extraState = new y_2();
        this.audioTracks = new y_2();
        this.playbackRate = new y_2();
        this.positionConfig = new y_2();
        this.hasError = new y_2();
        this.seeking = new y_2();
        this.titleText = new y_2();
        this.descriptionText = new y_2();
    }

    public final y_2 getChaptersDescriptions() {
        MenuType menuType = MenuType.CHAPTERS;
        ControlsManager controlsManager = (ControlsManager) this.loadingDialogHelper.controls;
        // Finds the chapters controller, if registered, in the controls manager's map by
        // MenuType.CHAPTERS.
        ChaptersMenuModel model = (ChaptersMenuModel) (controlsManager.controllers.containsKey(menuType) ? (MenuModel) controlsManager.controllers.get(menuType) : null);
        // Without a chapters controller this returns a fresh holder on every call. An observer
        // attached to that fallback never sees later chapter data. The two getters below fall back
        // the same way.
        return model != null ? model.adTracker.descriptions : new y_2("");
    }

    public final y_2 getChaptersImages() {
        MenuType menuType = MenuType.CHAPTERS;
        ControlsManager controlsManager = (ControlsManager) this.loadingDialogHelper.controls;
        ChaptersMenuModel model = (ChaptersMenuModel) (controlsManager.controllers.containsKey(menuType) ? (MenuModel) controlsManager.controllers.get(menuType) : null);
        return model != null ? model.adTracker.images : new y_2(Boolean.FALSE);
    }

    public final y_2 getChaptersTitles() {
        MenuType menuType = MenuType.CHAPTERS;
        ControlsManager controlsManager = (ControlsManager) this.loadingDialogHelper.controls;
        ChaptersMenuModel model = (ChaptersMenuModel) (controlsManager.controllers.containsKey(menuType) ? (MenuModel) controlsManager.controllers.get(menuType) : null);
        return model != null ? model.adTracker.titles : new y_2();
    }

    @Override
    public final void onFirstFrame() {
        // Hides the controls and arms hiddenUntilPlay, so the next onPlay decides visibility
        // again.
        this.hiddenUntilPlay = true;
        setControlsVisible(Boolean.FALSE);
    }

    @Override
    public final void onPlay() {
        // Audio-only content makes keepVisible true. nextAvailable is then recomputed because the
        // playlist position may have changed.
        this.keepVisible.update(((ExoPlayerAdapter) ((PlayerHolder) this.pipHost.playerProvider).adapter).hasAudioOnly());
        updateSeekAvailability();
        if (this.hiddenUntilPlay) {
            this.hiddenUntilPlay = false;
            // Only the first play after a first frame or an ad-break start re-evaluates
            // visibility. For example, with inPip false and isPlaying false the controls become
            // visible.
            setControlsVisible(!(this.pipStatus.inPip || this.isPlaying));
        }
    }

    @Override
    public final void onPlaylistItem(DrawEvent drawEvent) {
        // Cues are emptied for every item, including a repeat of the current one.
        this.cues.l(new ArrayList<>());
        // Time resets only when the index changes. Index 2 followed by 2 keeps the position, and 2
        // followed by 3 resets duration and position to 0.0.
        if (this.playlistIndex != drawEvent.index) {
            this.duration.l(0.0);
            this.position.l(0.0);
        }
        this.playlistIndex = drawEvent.index;
        y_2 state = this.itemState;
        // The state starts at 101 and moves to 103 if any track has kind 3. The same check repeats
        // later.
        state.l(101);
        PlaylistItem playlistItem = drawEvent.item;
        List tracks = playlistItem.getTracks();
        if (tracks != null) {
            for (AudioTrackInfo audioTrackInfo : (List<AudioTrackInfo>) tracks) {
                if (FlagValues.equal(audioTrackInfo.getKind(), 3)) {
                    state.l(103);
                }
            }
        }
        // Audio track and caption state is cleared here until the new item's track events arrive.
        this.audioTracks.l(null);
        Boolean falseValue = Boolean.FALSE;
        this.hasAudioTracks.l(falseValue);
        this.hasCaptions.l(falseValue);
        this.hasError.l(falseValue);
        // The rate is taken from the player's current state rather than waiting for a rate-change
        // event.
        this.playbackRate.l(((PlayerController) drawEvent.player).playerState.playbackRate);
        // getTracks() is iterated here with the same null check used above.
        if (tracks != null) {
            for (AudioTrackInfo audioTrackInfo2 : (List<AudioTrackInfo>) tracks) {
                if (audioTrackInfo2.getKind() == 3) {
                    state.l(103);
                }
            }
        }
        String str = playlistItem.title;
        // Null title and description become empty strings, so these holders never receive null
        // from this path.
        if (str == null) {
            str = "";
        }
        String str2 = playlistItem.description;
        if (str2 == null) {
            str2 = "";
        }
        this.titleText.l(str);
        this.descriptionText.l(str2);
    }

    @Override
    public final void onDetach() {
        // Mirrors onAttach, and also leaves the PiP callback list and the related-playlist
        // listener list. It must run before release nulls these references.
        super.onDetach();
        this.setupEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        this.setupEvents.removeListener(SetupEventType.READY, this);
        this.playbackEvents.removeListener(PlaybackEventType.FIRST_FRAME, this);
        this.playbackEvents.removeListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.playbackEvents.removeListener(PlaybackEventType.PLAY, this);
        this.playbackEvents.removeListener(PlaybackEventType.BUFFER, this);
        this.playbackEvents.removeListener(PlaybackEventType.PAUSE, this);
        this.playbackEvents.removeListener(PlaybackEventType.ERROR, this);
        this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST, this);
        this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        this.muteEvents.removeListener(QualityKind.MUTE, this);
        this.fullscreenEvents.removeListener(FullscreenEventType.FULLSCREEN, this);
        this.seekEvents.removeListener(CaptionKind.SEEK, this);
        this.seekEvents.removeListener(CaptionKind.SEEKED, this);
        this.seekEvents.removeListener(CaptionKind.TIME, this);
        this.captionsEvents.removeListener(EventKind.CAPTIONS_LIST, this);
        this.captionsEvents.removeListener(EventKind.CAPTIONS_CHANGED, this);
        this.bufferEvents.removeListener(BufferEventType.BUFFER_CHANGE, this);
        this.adEvents.removeListener(ActionKind.AD_BREAK_START, this);
        this.adEvents.removeListener(ActionKind.AD_BREAK_END, this);
        this.seekRangeEvents.removeListener(SeekRangeEventType.SEEK_RANGE, this);
        this.pipHost.callbacks.listeners.remove(this);
        this.relatedController.listeners.remove(this);
    }

    @Override
    public final void onPlaylist(LoadEvent loadEvent) {
        // The size is stored before the check. hasPlaylist is TRUE only for two or more items, so
        // a one-item playlist gives FALSE.
        this.playlistSize = loadEvent.playlist.size();
        if (loadEvent.playlist.size() > 1) {
            this.hasPlaylist.l(Boolean.TRUE);
        } else {
            this.hasPlaylist.l(Boolean.FALSE);
        }
    }

    @Override
    public final void release() {
        // fullscreenEvents is final and is not dropped, unlike the other dispatchers.
        super.release();
        this.playbackEvents = null;
        this.playlistEvents = null;
        this.muteEvents = null;
        this.seekEvents = null;
        this.captionsEvents = null;
        this.bufferEvents = null;
        this.setupEvents = null;
        this.adEvents = null;
        this.seekRangeEvents = null;
        this.pipHost = null;
        this.chapterStore = null;
        this.relatedController = null;
    }

    @Override
    public final void onMute(ExitEvent exitEvent) {
        this.muted.l(exitEvent.muted);
    }

    @Override
    public final void onAdBreakStart(ActionEvent actionEvent) {
        // The controls are not hidden here. The flag makes the next onPlay recompute visibility
        // and makes onPlaylistComplete keep them hidden.
        this.hiddenUntilPlay = true;
    }

    @Override
    public final void onAudioTrackChanged(AudioTrackSelectEvent audioTrackSelectEvent) {
        // Track 0 leaves audioTrackSelected FALSE, and track 1 sets it TRUE.
        int track = this.currentAudioTrack = audioTrackSelectEvent.currentTrack;
        this.audioTrackSelected.l(track > 0);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        // Uses the same rule as onPause and onReady: visible only when neither in PiP nor playing.
        setControlsVisible(!(this.pipStatus.inPip || this.isPlaying));
    }

    @Override
    public final void onPause() {
        setControlsVisible(!(this.pipStatus.inPip || this.isPlaying));
    }

    @Override
    public final void onTime(ProgressEvent progressEvent) {
        // Every time tick goes through updateSeekRange, which also sets the live, DVR or VOD
        // state.
        updateSeekRange(progressEvent.position, progressEvent.duration);
    }

    @Override
    public final void onSetupError(ResizeEvent resizeEvent) {
        // A setup error and a playback error take the same path through startPlaybackResumed.
        startPlaybackResumed();
    }

    @Override
    public final void onPlaylistComplete() {
        setControlsVisible(!this.hiddenUntilPlay);
    }

    @Override
    public final void onPlayingChanged(boolean playing) {
        // A repeated value is ignored, so visibility is recomputed only on an actual change.
        if (this.isPlaying == playing) {
            return;
        }
        this.isPlaying = playing;
        PipStatusTracker status = this.pipStatus;
        int initialState = status.state;
        boolean visible = false;
        boolean stateSix = initialState == 6;
        boolean stateFive = initialState == 5;
        int currentState;
        // Visible only when not in PiP and not playing, and at least one of these holds:
        // audio-only content, a state of 2, 4, 5 or 6, or pinned controls. For example, paused
        // with state 4 shows the controls, while state 3 with nothing else set keeps them hidden.
        if ((((ExoPlayerAdapter) ((PlayerHolder) this.pipHost.playerProvider).adapter).hasAudioOnly() || stateSix || (currentState = status.state) == 4 || currentState == 2 || status.controlsPinned || stateFive)
                && (!status.inPip && !this.isPlaying)) {
            visible = true;
        }
        setControlsVisible(visible);
    }

    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent playlistLoadedEvent) {
        // Only ever sets TRUE. A null playlist leaves the previous value in place.
        if (playlistLoadedEvent.playlist != null) {
            this.hasPlaylist.l(Boolean.TRUE);
        }
    }

    @Override
    public final void onSeek(SeekEvent seekEvent) {
        com.jwplayer.b.g controller = this.pipHost.externalController;
        // seeking is marked unless an externalController exists and its a() returns true.
        if (controller == null || !controller.a()) {
            this.seeking.l(Boolean.TRUE);
        }
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        startPlaybackResumed();
    }

    @Override
    public final void onSeeked(HideEvent hideEvent) {
        // HideEvent supplies only a position, so the duration last stored by updateSeekRange is
        // reused, or 0.0 if none was set.
        Double d2 = (Double) this.duration.d();
        double doubleValue = d2 != null ? d2.doubleValue() : 0.0d;
        updateSeekRange(hideEvent.getPosition(), doubleValue);
        com.jwplayer.b.g controller = this.pipHost.externalController;
        if (controller == null || !controller.a()) {
            this.seeking.l(Boolean.FALSE);
        }
        // The controls are shown after every completed seek, regardless of PiP or play state.
        setControlsVisible(Boolean.TRUE);
    }

    @Override
    public final void onPlaybackRateChanged(InputEvent inputEvent) {
        this.playbackRate.l(inputEvent.playbackRate);
    }

    @Override
    public final void onCallback(CallbackDispatcher callbackDispatcher) {
        // Only a non-null payload sets hasPlaylist, and nothing here sets it FALSE.
        if ((PlaylistItem) callbackDispatcher.payload != null) {
            this.hasPlaylist.l(Boolean.TRUE);
        }
    }

    @Override
    public final void onFullscreen(FullscreenEvent fullscreenEvent) {
        boolean z = fullscreenEvent.fullscreen;
        this.fullscreen.l(z);
        // nextAvailable depends on fullscreen, so it must be recomputed after that holder is
        // updated.
        updateSeekAvailability();
    }

    @Override
    public final void onBufferChange(BufferEvent bufferEvent) {
        double d2 = bufferEvent.duration;
        // A duration of -1 is skipped, leaving the old value. Otherwise the buffered amount is the
        // percent applied to the duration, truncated. For example, 50 percent of 120.0 gives 60,
        // and 25 percent of -200.0 gives -50, stored as 50.
        if (d2 != -1.0d) {
            int intValue = Double.valueOf(bufferEvent.bufferPercent * d2 / 100.0d).intValue();
            this.bufferedPosition.l(Math.abs(intValue));
        }
    }

    @Override
    public final void onAudioTracks(AudioTrackListEvent audioTrackListEvent) {
        List list = audioTrackListEvent.tracks;
        this.audioTracks.l(list);
        this.currentAudioTrack = audioTrackListEvent.currentTrack;
        // At least two tracks are needed. In the else branch audioTrackSelected is left as it was,
        // while the current track is still stored.
        if (list.size() >= 2) {
            this.hasAudioTracks.l(Boolean.TRUE);
            this.audioTrackSelected.l(this.currentAudioTrack > 0);
        } else {
            this.hasAudioTracks.l(Boolean.FALSE);
        }
    }

    @Override
    public final void onControllerReady(PlayerController playerController) {
    }

    @Override
    public final void onReady() {
        // Applies the usual visibility rule once setup is ready, then recomputes nextAvailable.
        setControlsVisible(!(this.pipStatus.inPip || this.isPlaying));
        updateSeekAvailability();
    }

    @Override
    public final void onAttach(PlayerConfig playerConfig) {
        super.onAttach(playerConfig);
        // Titles start empty until the first playlist item supplies them.
        this.titleText.l("");
        this.descriptionText.l("");
        this.relatedController.listeners.add(this);
        this.setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
        this.setupEvents.addListener(SetupEventType.READY, this);
        this.playbackEvents.addListener(PlaybackEventType.FIRST_FRAME, this);
        this.playbackEvents.addListener(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.playbackEvents.addListener(PlaybackEventType.PLAY, this);
        this.playbackEvents.addListener(PlaybackEventType.BUFFER, this);
        this.playbackEvents.addListener(PlaybackEventType.PAUSE, this);
        this.playbackEvents.addListener(PlaybackEventType.ERROR, this);
        this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST, this);
        this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_COMPLETE, this);
        this.muteEvents.addListener(QualityKind.MUTE, this);
        this.fullscreenEvents.addListener(FullscreenEventType.FULLSCREEN, this);
        this.seekEvents.addListener(CaptionKind.SEEKED, this);
        this.seekEvents.addListener(CaptionKind.SEEK, this);
        this.seekEvents.addListener(CaptionKind.TIME, this);
        this.captionsEvents.addListener(EventKind.CAPTIONS_LIST, this);
        this.captionsEvents.addListener(EventKind.CAPTIONS_CHANGED, this);
        this.bufferEvents.addListener(BufferEventType.BUFFER_CHANGE, this);
        this.adEvents.addListener(ActionKind.AD_BREAK_START, this);
        this.adEvents.addListener(ActionKind.AD_BREAK_END, this);
        this.seekRangeEvents.addListener(SeekRangeEventType.SEEK_RANGE, this);
        // A null playlist, or one with a single item, leaves hasPlaylist FALSE.
        List playlist = playerConfig.playlist;
        this.duration.l(0.0);
        this.position.l(0.0);
        Boolean mute = playerConfig.mute;
        // A null mute setting counts as unmuted.
        this.muted.l(mute != null ? mute.booleanValue() : false);
        Boolean falseValue = Boolean.FALSE;
        this.hasAudioTracks.l(falseValue);
        this.audioTrackSelected.l(falseValue);
        this.hasCaptions.l(falseValue);
        this.fullscreen.l(falseValue);
        this.isLive.l(falseValue);
        this.isDvr.l(falseValue);
        this.hasPlaylist.l(playlist != null && playlist.size() > 1);
        this.settingsVisible.l(falseValue);
        this.chaptersVisible.l(falseValue);
        DisplayConfig display = playerConfig.display;
        this.displayTitle = display.displayTitle;
        this.displayDescription = display.displayDescription;
        this.controlbarMode.l(display.controlbarMode);
        this.nextAvailable.l(falseValue);
        // The observer is attached directly only on the main thread. Otherwise the work is posted
        // to handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.playbackViewModel.anyEnabled.f(new BooleanObserver(this, 0));
        } else {
            this.handler.post(new DelayedAudioFormatCheck(this, 29, this.playbackViewModel));
        }
        // Stays UNKNOWN until the first onTime or onSeeked runs updateSeekRange.
        this.layoutState.l(ControlbarLayoutState.UNKNOWN);
        this.pipHost.callbacks.listeners.add(this);
        this.audioTracks.l(null);
        this.playbackRate.l(null);
        this.currentAudioTrack = 0;
    }

    public final void startPlaybackResumed() {
        // Applies the usual visibility rule, pins keepVisible to true and sets hasError.
        setControlsVisible(!(this.pipStatus.inPip || this.isPlaying));
        this.keepVisible.update(true);
        this.hasError.l(Boolean.TRUE);
    }

    public final void updateSeekAvailability() {
        // hasNext is true while the index is below the last position. With size 5, index 3 gives
        // true and index 4 gives false. Outside fullscreen nextAvailable is FALSE no matter what.
        boolean hasNext = this.playlistIndex < this.playlistSize - 1;
        Boolean bool = (Boolean) this.fullscreen.d();
        this.nextAvailable.l((bool != null ? bool.booleanValue() : false) && hasNext);
    }

    public final void updateSeekRange(double currentPosition, double currentDuration) {
        // A duration of exactly -1 means live, anything below -1 means DVR, and everything else
        // means VOD. For example, -1800.0 selects DVR.
        if (currentDuration == -1.0d) {
            this.isLive.l(Boolean.TRUE);
            this.isDvr.l(Boolean.FALSE);
            this.layoutState.l(ControlbarLayoutState.LIVE);
        } else if (currentDuration < -1.0d) {
            this.isDvr.l(Boolean.TRUE);
            this.isLive.l(Boolean.FALSE);
            this.layoutState.l(ControlbarLayoutState.DVR);
        } else {
            this.layoutState.l(ControlbarLayoutState.VOD);
            this.isLive.l(Boolean.FALSE);
            this.isDvr.l(Boolean.FALSE);
        }
        this.duration.l(currentDuration);
        PlaybackPosition playbackPosition = (PlaybackPosition) this.positionConfig.d();
        // Without a positionConfig value, the threshold defaults to 30.
        long threshold = playbackPosition != null ? playbackPosition.threshold : 30L;
        if (currentPosition < 0.0d) {
            // A negative position is shifted by the duration's magnitude. For example, position
            // -60 with duration -1800 becomes 1740.
            currentPosition += Math.abs(currentDuration);
        }
        this.position.l(currentPosition);
        // Live is always seekable. Otherwise seeking needs the position to reach the threshold: 10
        // against a threshold of 30 gives false, and 45 gives true.
        this.seekable.l(currentDuration == -1.0d || currentPosition >= threshold);
    }
}
