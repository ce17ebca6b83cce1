/*
 * Drives the settings menu overlay and its side effects on playback. updateEnabledStates gathers
 * the enabled flags of the quality, audio, captions and rate presenters into enabledStates and
 * anyEnabled, and hides the overlay when none is enabled. setControlsVisible applies visibility
 * changes, notifies the listener list when the visible-and-not-fullscreen state changes, sets
 * scrubbing on the control bar, and pauses or resumes the player around the overlay. Fullscreen
 * events update visibleFlag, and unsubscribe detaches the observers from the presenters' enabled
 * and selected values.
 */
package app.playback;

import app.config.PlaybackConfig;
import app.controls.ControlBarVisibility;
import app.events.DrawEvent;
import app.events.FullscreenEvent;
import app.events2.DrawListener;
import app.events2.ValueListener;
import app.switchmap.EventDispatcher;

import app.tasks.HideMessageTask;

import android.os.Handler;

import androidx.lifecycle.y_2;

import com.jwplayer.util.e_2;
import com.longtailvideo.jwplayer.scripting.k_2;

import app.model.PipStatusTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.eventtypes.FullscreenEventType;
import app.eventtypes.PlaylistActionKind;

import app.util.MetadataParser;

import app.player.PlaybackController;

import app.menu.MenuType;

public final class PlaybackViewModel extends PlayerController implements ValueListener, DrawListener {

    public final Handler handler;
    public final y_2<Map<MenuType, Boolean>> enabledStates;
    public final y_2<Boolean> anyEnabled;
    public final y_2<Boolean> visibleFlag;
    public final y_2<Boolean> adEnabled;
    public final y_2<Double> nullableValue;
    public final y_2<String> titleText;
    public final y_2<Boolean> lockedFlag;
    public List<Object> listeners;
    public QualityPresenter volumeState;
    public AudioPresenter audioState;
    public PlaybackRateMenu settingsState;
    public CaptionsMenu menuState;
    public e_2 player;
    public ControlbarSwitchMap playlistObserver;
    public ControlbarSwitchMap rateObserver;
    public ControlbarSwitchMap positionObserver;
    public ControlbarSwitchMap seekStateObserver;
    public ControlbarSwitchMap adStateObserver;
    public ControlbarSwitchMap nextUpObserver;
    public ControlbarSwitchMap progressObserver;
    public ControlBarVisibility analytics;
    /**
     * State read from playerStateSource when the overlay last opened, used to decide whether
     * hiding resumes playback.
     */
    public int playerState;
    /**
     * Last value sent to MetadataParser.notifyVisibility, so listeners hear only real changes.
     */
    public boolean controlsVisible = false;
    public EventDispatcher eventBus;
    public EventDispatcher adEventBus;
    public k_2 playerStateSource;
    public ControlbarSwitchMap errorObserver;

    public PlaybackViewModel(EventDispatcher eventDispatcher, EventDispatcher eventDispatcher2, EventDispatcher eventDispatcher3, QualityPresenter qualityPresenter, CaptionsMenu captionsMenu, AudioPresenter audioPresenter, PlaybackRateMenu playbackRateMenu, Handler handler, e_2 providerSet, PipStatusTracker pipStatusTracker, ArrayList arrayList, ControlBarVisibility controlBarVisibility) {
        super(eventDispatcher);
        this.eventBus = eventDispatcher2;
        this.adEventBus = eventDispatcher3;
        this.player = providerSet;
        this.playerStateSource = pipStatusTracker;
        this.listeners = arrayList;
        this.analytics = controlBarVisibility;
        this.handler = handler;
        this.volumeState = qualityPresenter;
        this.menuState = captionsMenu;
        this.audioState = audioPresenter;
        this.settingsState = playbackRateMenu;
        this.enabledStates = new y_2<>();
        this.anyEnabled = new y_2<>();
        this.visibleFlag = new y_2<>();
        this.adEnabled = new y_2<>();
        this.nullableValue = new y_2<>();
        this.titleText = new y_2<>();
        this.lockedFlag = new y_2<>();
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        setControlsVisible(Boolean.FALSE);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        this.eventBus.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.adEventBus.removeListener(FullscreenEventType.FULLSCREEN, this);
        // Each observer field is detached from the value it was paired with; the pairs must stay
        // matched with wherever the observers are attached.
        this.volumeState.enabled.j(this.playlistObserver);
        this.audioState.audioStatus.j(this.adStateObserver);
        this.settingsState.rateMenuEnabled.j(this.seekStateObserver);
        this.menuState.enabled.j(this.nextUpObserver);
        this.volumeState.selectedItem.j(this.positionObserver);
        this.audioState.selectedItem.j(this.progressObserver);
        this.settingsState.selectedItem.j(this.rateObserver);
        this.menuState.selectedItem.j(this.errorObserver);
    }

    @Override
    public void release() {
        super.release();
        this.eventBus = null;
        this.adEventBus = null;
        this.playerStateSource = null;
    }

    @Override
    public final void setControlsVisible(Boolean bool) {
        // Requests that match the current visibility do nothing at all: no notification, pause,
        // play or scrubbing change.
        if (Boolean.TRUE.equals(this.visibility.d()) != bool) {
            super.setControlsVisible(bool);
            boolean viewerActive = Boolean.TRUE.equals(this.visibleFlag.d());
            // While visibleFlag, the fullscreen flag, is set, listeners see the overlay as
            // inactive even when it is shown.
            boolean active = bool && !viewerActive;
            if (active != this.controlsVisible) {
                MetadataParser.notifyVisibility(this.listeners, active);
            }
            boolean isViewerActive = Boolean.TRUE.equals(this.visibleFlag.d());
            if (Boolean.TRUE.equals(bool)) {
                this.playerState = ((PipStatusTracker) this.playerStateSource).state;
            }
            // Pause while shown in state 3 and play again on hide if that was the state when shown.
            if (Boolean.TRUE.equals(bool) && ((PipStatusTracker) this.playerStateSource).state == 3 && !isViewerActive) {
                ((PlaybackController) this.player).pause();
            }
            if (!Boolean.TRUE.equals(bool) && this.playerState == 3 && !isViewerActive) {
                ((PlaybackController) this.player).play();
            }
            // Scrubbing follows the requested visibility regardless of fullscreen.
            this.analytics.setScrubbing(bool);
            this.controlsVisible = active;
        }
    }

    public final void updateEnabledStates() {
        HashMap hashMap = new HashMap();
        MenuType menuType = null;
        // Checked in this order; menuType keeps only the first enabled one and serves just to tell
        // whether any is enabled. A presenter whose flag is still null is left out of the map.
        for (ListPresenter listPresenter : Arrays.asList(this.volumeState, this.audioState, this.menuState, this.settingsState)) {
            Boolean bool = (Boolean) listPresenter.getEnabled().d();
            if (bool != null) {
                MenuType menuType2 = listPresenter.config;
                hashMap.put(menuType2, bool);
                if (bool && menuType == null) {
                    menuType = menuType2;
                }
            }
        }
        boolean z = menuType != null;
        this.anyEnabled.l(z);
        this.enabledStates.l(hashMap);
        if (!z) {
            setControlsVisible(Boolean.FALSE);
        }
    }

    @Override
    public final void onValue(FullscreenEvent fullscreenEvent) {
        boolean z = fullscreenEvent.fullscreen;
        // Leaving fullscreen hides before visibleFlag is updated, so that hide still sees the old
        // fullscreen flag and skips the play call and listener notification it guards.
        if (!z) {
            setControlsVisible(Boolean.FALSE);
        }
        this.visibleFlag.l(z);
    }

    @Override
    public final void subscribe(PlaybackConfig playbackConfig) {
        super.subscribe(playbackConfig);
        this.eventBus.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.adEventBus.addListener(FullscreenEventType.FULLSCREEN, this);
        Boolean bool = Boolean.FALSE;
        this.anyEnabled.l(bool);
        this.visibleFlag.l(bool);
        this.adEnabled.l(bool);
        this.nullableValue.l(null);
        this.titleText.l("");
        // Takes the current state as the baseline so a hide before any show compares against a
        // real value.
        this.playerState = ((PipStatusTracker) this.playerStateSource).state;
        this.handler.post(new HideMessageTask(this, 16));
    }
}
