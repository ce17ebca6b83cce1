/*
 * Tracks whether an ad is playing, and keeps the URL from the latest AdStartedEvent. The
 * constructor registers this object on three dispatchers: the ad dispatcher for impression,
 * break-start and break-end, the playlist dispatcher for playlist items, and the setup dispatcher
 * for setup errors. onAction sets adPlaying, and onDraw, onAlert and onMove clear it. The context,
 * player API, player and event bus are only stored. The PlaybackController keeps a separate
 * adPlaying flag of its own.
 */
package player.control;

import android.content.Context;

import androidx.media3.common.y_2;

import app.events1.ActionEvent;
import app.events1.AdBreakEndEvent;
import app.events1.AdStartedEvent;
import app.events1.DrawEvent;
import app.events1.ErrorEvent;
import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.DrawListener;
import app.events2.MoveListener;
import app.events2.NoteListener;
import app.events.kinds.ActionKind;
import app.events.kinds.PlaylistActionKind;
import app.events.kinds.SetupEventType;
import app.pip.PipStatusTracker;
import app.switchmap.EventDispatcher;

import com.jwplayer.util.e_2;
import com.longtailvideo.jwplayer.scripting.k_2;

public final class AdEventListener implements AlertListener, ActionListener, NoteListener, DrawListener, MoveListener {
    public final Context context;
    public final e_2 playerApi;
    public final y_2 player;
    /**
     * Starts false, so before any event arrives no ad is assumed to be playing.
     */
    public boolean adPlaying = false;
    public final k_2 eventBus;
    public String itemUrl;

    public AdEventListener(Context context, PlaybackController playbackController, y_2 player, EventDispatcher adEventDispatcher, EventDispatcher playlistEventDispatcher, EventDispatcher setupEventDispatcher, PipStatusTracker pipStatusTracker) {
        this.context = context;
        // The controller is held through its e_2 interface and the PipStatusTracker through k_2.
        this.playerApi = playbackController;
        this.player = player;
        this.eventBus = pipStatusTracker;
        adEventDispatcher.addListener(ActionKind.AD_IMPRESSION, this);
        adEventDispatcher.addListener(ActionKind.AD_BREAK_START, this);
        adEventDispatcher.addListener(ActionKind.AD_BREAK_END, this);
        playlistEventDispatcher.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        setupEventDispatcher.addListener(SetupEventType.SETUP_ERROR, this);
    }

    @Override // app.events2.DrawListener
    public final void onDraw(DrawEvent passthroughEvent) {
        adPlaying = false;
    }

    @Override
    public final void onAction(ActionEvent actionEvent) {
        adPlaying = true;
    }

    @Override
    public final void onAlert(AdBreakEndEvent adBreakEndEvent) {
        adPlaying = false;

    }

    @Override
    public final void onMove(ErrorEvent errorEvent) {
        adPlaying = false;
    }

    @Override
    public final void onNote(AdStartedEvent adStarted) {
        // Replaced by every AdStartedEvent and null until the first one arrives.
        this.itemUrl = adStarted.url;
    }
}
