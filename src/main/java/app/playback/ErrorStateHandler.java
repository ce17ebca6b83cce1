/*
 * Holds the current error message and code for display. It shows itself when a setup error or a
 * playback error arrives, and clears and hides itself when a new playlist item starts. onAttach
 * registers for the three event kinds and resets the values. onDetach unregisters them, and
 * release drops the dispatchers, so onDetach must come before release.
 */
package app.playback;

import events.DrawEvent;
import events.ErrorEvent;
import events.ResizeEvent;

import app.events2.DrawListener;
import app.events2.MoveListener;
import app.events2.ResizeListener;

import androidx.lifecycle.y_2;

import app.switchmap.EventDispatcher;
import app.switchmap.PlaybackEventDispatcher;
import config.PlayerConfig;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistActionKind;
import eventtypes.SetupEventType;

public final class ErrorStateHandler extends MenuModel implements ResizeListener, DrawListener, MoveListener {
    public PlaybackEventDispatcher playbackEvents;
    public EventDispatcher playlistEvents;
    public y_2 errorMessage;
    public y_2 errorCode;
    public EventDispatcher setupEvents;

    public ErrorStateHandler(EventDispatcher eventDispatcher) {
        super(eventDispatcher);
    }

    @Override
    public final void onPlaylistItem(DrawEvent drawEvent) {
        setControlsVisible(Boolean.FALSE);
        // An empty message with code -1 is the no-error state, the same values onAttach sets.
        this.errorMessage.l("");
        this.errorCode.l(-1);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.setupEvents.removeListener(SetupEventType.SETUP_ERROR, this);
        this.playbackEvents.removeListener(PlaybackEventType.ERROR, this);
        this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
    }

    @Override
    public final void release() {
        super.release();
        this.playbackEvents = null;
        this.playlistEvents = null;
        this.setupEvents = null;
    }

    @Override
    public final void onSetupError(ResizeEvent resizeEvent) {
        // Setup and playback errors write the same two holders, so whichever arrives last is what
        // gets shown.
        this.errorMessage.l(resizeEvent.message);
        this.errorCode.l(resizeEvent.code);
        setControlsVisible(Boolean.TRUE);
    }

    @Override
    public final void onError(ErrorEvent errorEvent) {
        this.errorMessage.l(errorEvent.message);
        this.errorCode.l(errorEvent.code);
        setControlsVisible(Boolean.TRUE);
    }

    @Override
    public final void onAttach(PlayerConfig playerConfig) {
        super.onAttach(playerConfig);
        this.setupEvents.addListener(SetupEventType.SETUP_ERROR, this);
        this.playbackEvents.addListener(PlaybackEventType.ERROR, this);
        this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        // Reset after registering, so any message left from a previous attach is cleared.
        this.errorMessage.l("");
        this.errorCode.l(-1);
    }
}
