/*
 * Tracks three flags around ad breaks: adPlaying, adControlsEnabled and contentVisible. The
 * constructor starts them at TRUE, FALSE and FALSE, and registers the handler at once for
 * playlist-item, ad-break start and end, before-play and play events. An ad-break start passes
 * FALSE, TRUE and FALSE to those three flags, and its end passes the reverse. A new playlist item
 * or a play re-enables adControlsEnabled, and before-play disables it. release unregisters the
 * same five event kinds.
 */
package app.playback;

import events.ActionEvent;
import events.AdBreakEndEvent;
import events.DrawEvent;

import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.DrawListener;
import app.events2.OpenListener;
import app.events2.ReadListener;

import androidx.lifecycle.y_2;

import app.switchmap.EventDispatcher;
import app.switchmap.PlaybackEventDispatcher;
import app.ui.core.TaggedHolder;
import eventtypes.ActionKind;
import eventtypes.PlaybackEventType;
import eventtypes.PlaylistActionKind;

public final class AdBreakStateHandler extends MenuModel implements AlertListener, ActionListener, ReadListener, OpenListener, DrawListener {
    public final TaggedHolder taggedHolder;
    public final EventDispatcher playlistEvents;
    public EventDispatcher adBreakEvents;
    public final PlaybackEventDispatcher playbackEvents;
    /**
     * Goes FALSE at ad-break start and back to TRUE at ad-break end. A new playlist item leaves it
     * unchanged.
     */
    public final y_2 adPlaying;
    public final y_2 adControlsEnabled;
    public final y_2 contentVisible;

    public AdBreakStateHandler(EventDispatcher eventDispatcher, TaggedHolder taggedHolder, EventDispatcher playlistEvents, EventDispatcher adBreakEvents, PlaybackEventDispatcher playbackEvents) {
        super(eventDispatcher);
        this.taggedHolder = taggedHolder;
        this.playlistEvents = playlistEvents;
        this.adBreakEvents = adBreakEvents;
        this.playbackEvents = playbackEvents;
        this.adPlaying = new y_2();
        this.adPlaying.l(Boolean.TRUE);
        Boolean bool = Boolean.FALSE;
        // The inherited setControlsVisible gets FALSE, so the handler starts hidden. No event
        // handler below changes that.
        setControlsVisible(bool);
        // Gets FALSE through its constructor, where the other two holders are passed a value after
        // construction. Either way each holder has a value before any listener fires.
        this.adControlsEnabled = new y_2(bool);
        this.contentVisible = new y_2();
        this.contentVisible.l(bool);
        // Registration happens here rather than in an attach step, so events can arrive while the
        // constructor is still running its last lines.
        playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.adBreakEvents.addListener(ActionKind.AD_BREAK_START, this);
        this.adBreakEvents.addListener(ActionKind.AD_BREAK_END, this);
        this.adBreakEvents.addListener(ActionKind.BEFORE_PLAY, this);
        playbackEvents.addListener(PlaybackEventType.PLAY, this);
    }

    @Override
    public final void onPlay() {
        this.adControlsEnabled.l(Boolean.TRUE);
    }

    @Override
    public final void onPlaylistItem(DrawEvent drawEvent) {
        // Matches the end of an ad break for contentVisible and adControlsEnabled, but leaves
        // adPlaying as it was.
        this.contentVisible.l(Boolean.FALSE);
        this.adControlsEnabled.l(Boolean.TRUE);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.adBreakEvents.removeListener(ActionKind.AD_BREAK_START, this);
        this.adBreakEvents.removeListener(ActionKind.AD_BREAK_END, this);
        this.adBreakEvents.removeListener(ActionKind.BEFORE_PLAY, this);
        this.playbackEvents.removeListener(PlaybackEventType.PLAY, this);
        // adBreakEvents is the only dispatcher that is not final, and the only one dropped here.
        // The other three stay referenced after release.
        this.adBreakEvents = null;
    }

    @Override
    public final void onAdBreakStart(ActionEvent actionEvent) {
        Boolean bool = Boolean.FALSE;
        this.adPlaying.l(bool);
        this.contentVisible.l(Boolean.TRUE);
        this.adControlsEnabled.l(bool);
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        Boolean bool = Boolean.TRUE;
        this.adPlaying.l(bool);
        this.contentVisible.l(Boolean.FALSE);
        this.adControlsEnabled.l(bool);
    }

    @Override
    public final void onBeforePlay() {
        // Re-enabled by the next onPlay or by a new playlist item.
        this.adControlsEnabled.l(Boolean.FALSE);
    }
}
