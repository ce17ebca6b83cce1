/*
 * Presents the audio-track choice for a player list menu. On attach it listens for track-list,
 * track-change and playlist-item events; list updates replace the items and pick the current
 * track, change events move the selection, and draw events clear everything. hasMultipleTracks,
 * which is also returned as the enabled flag, is true only when more than one track is listed.
 */
package playback;

import androidx.lifecycle.MutableLiveData;

import audio.AudioTrackInfo;

import app.controls.ControlBarVisibility;

import app.switchmap.EventDispatcher;

import events.AudioTrackChangeEvent;
import events.AudioTrackListUpdateEvent;
import events.DrawEvent;

import eventtypes.AudioTrackEventType;
import eventtypes.PlaylistActionKind;

import java.util.List;

import app.events2.DrawListener;
import app.events2.PathListener;
import app.events2.TextListener;

import menu.MenuType;

import view.PlayerView;

public final class AudioTrackPresenter extends ListPresenter implements PathListener, TextListener, DrawListener {
    public controller.PlaybackController playbackController;
    public EventDispatcher playlistEvents;
    public MutableLiveData hasMultipleTracks;
    public EventDispatcher audioEvents;

    public AudioTrackPresenter(
            EventDispatcher events,
            MenuType menu,
            ControlBarVisibility controls
    ) {
        super(events, menu, controls);
    }

    @Override
    public final void onDraw(DrawEvent event) {
        // List, selection and enabled flag are reset together, so the menu shows nothing
        // selectable.
        this.items.l(null);
        this.selectedItem.l(null);
        this.hasMultipleTracks.l(Boolean.FALSE);
    }

    @Override
    public final void onText(AudioTrackListUpdateEvent event) {
        this.items.l(event.tracks);

        boolean empty = event.tracks.isEmpty();
        MutableLiveData selectedItem = this.selectedItem;
        if (empty) {
            selectedItem.l(null);
        } else {
            List tracks = event.tracks;
            // An out-of-range currentIndex clears the selection instead of failing.
            int index = event.currentIndex;
            // For 3 tracks and currentIndex 1 the second track is selected, while currentIndex -1
            // or 3 selects null.
            selectedItem.l(index >= 0 && index < tracks.size() ? (AudioTrackInfo) tracks.get(index) : null);
        }

        MutableLiveData hasMultipleTracks = this.hasMultipleTracks;
        MutableLiveData audioTracks = this.items;

        // Taken from the items value rather than event.tracks, so it reflects whatever items holds
        // when read.
        boolean multiple = audioTracks.getValue() != null && ((List) audioTracks.getValue()).size() > 1;
        hasMultipleTracks.l(multiple);
    }

    @Override
    public final void onPath(AudioTrackChangeEvent event) {
        int index = event.index;
        List audioTracks = (List) this.items.getValue();

        // An index outside the current items, or no items at all, gives a null track.
        AudioTrackInfo track = (audioTracks != null && index < audioTracks.size() && index >= 0)
                ? (AudioTrackInfo) audioTracks.get(index) : null;

        // Needs a resolved track as well as more than one item; for example 3 items and index 5
        // clears both the flag and the selection.
        this.hasMultipleTracks.l(track != null && this.items.getValue() != null && ((List) this.items.getValue()).size() > 1);
        this.selectedItem.l(track);
    }

    @Override
    public final MutableLiveData getEnabled() {
        return this.hasMultipleTracks;
    }

    @Override
    public final void onAttach(PlayerView view) {
        super.onAttach(view);
        this.audioEvents.addListener(AudioTrackEventType.AUDIO_TRACKS, this);
        this.audioEvents.addListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);

        this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);

        // Starts disabled until a track list arrives.
        this.hasMultipleTracks.l(Boolean.FALSE);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        // Removes the three registrations made in onAttach, after the superclass has removed its
        // own.
        this.audioEvents.removeListener(AudioTrackEventType.AUDIO_TRACK_CHANGED, this);
        this.audioEvents.removeListener(AudioTrackEventType.AUDIO_TRACKS, this);
        this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        // After this, unregisterListeners can no longer run, as it dereferences these dispatchers.
        this.playlistEvents = null;
        this.audioEvents = null;
        this.playbackController = null;
    }
}
