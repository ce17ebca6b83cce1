/*
 * Presents the captions choice for a player list menu. Caption-list events are filtered to tracks
 * of kind 1 and stored as the items, with the selection taken from the filtered list; selection
 * events move the selection within it, and draw events clear the menu. The enabled flag is true
 * only when more than one track survives the filter.
 */
package playback;

import androidx.lifecycle.MutableLiveData;

import captions.CaptionTrack;

import app.controls.ControlBarVisibility;

import app.switchmap.EventDispatcher;

import events.AudioTrackListEvent;
import events.AudioTrackSelectEvent;
import events.DrawEvent;

import eventtypes.EventKind;
import eventtypes.PlaylistActionKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.events2.DragListener;
import app.events2.DrawListener;
import app.events2.ScrollListener;

import menu.MenuType;

import view.PlayerView;

public final class CaptionsPresenter extends ListPresenter implements DragListener, ScrollListener, DrawListener {
    public EventDispatcher playlistEvents;
    public controller.Controller controller;
    public EventDispatcher captionEvents;

    public CaptionsPresenter(
            EventDispatcher events,
            MenuType menuType,
            ControlBarVisibility controlBarVisibility
    ) {
        super(events, menuType, controlBarVisibility);
    }

    @Override
    public final void onDraw(DrawEvent event) {
        this.items.l(null);
        this.selectedItem.l(null);
        this.enabled.l(Boolean.FALSE);
    }

    @Override
    public final void onScroll(AudioTrackListEvent event) {
        ArrayList list = new ArrayList();
        Iterator iterator = event.tracks.iterator();

        while (iterator.hasNext()) {
            CaptionTrack track = (CaptionTrack) iterator.next();
            if (track.getKind() == 1) {
                list.add(track);
            }
        }

        this.items.l(list);

        // A single track leaves the menu disabled, since there is nothing to switch to.
        boolean enabled = list.size() > 1;
        this.enabled.l(enabled);
        MutableLiveData selected = this.selectedItem;
        // currentIndex counts within the filtered list: for kinds [1, 2, 1] and currentIndex 1 the
        // third original track is selected, and an out-of-range index selects null.
        if (list.size() > 0 && event.currentIndex >= 0 && event.currentIndex < list.size()) {
            selected.l((CaptionTrack) list.get(event.currentIndex));
        } else {
            selected.l(null);
        }

    }

    @Override
    public final void onDrag(AudioTrackSelectEvent event) {
        int index = event.index;
        List tracks = (List) this.items.getValue();
        // A missing list or an out-of-range index leaves the previous selection in place instead
        // of clearing it.
        if (tracks != null && index >= 0 && index < tracks.size()) {
            this.selectedItem.l((CaptionTrack) ((List) this.items.getValue()).get(index));
        }
    }

    @Override
    public final MutableLiveData getEnabled() {
        return this.enabled;
    }

    @Override
    public final void onAttach(PlayerView view) {
        super.onAttach(view);
        this.captionEvents.addListener(EventKind.CAPTIONS_CHANGED, this);
        this.captionEvents.addListener(EventKind.CAPTIONS_LIST, this);

        this.playlistEvents.addListener(PlaylistActionKind.PLAYLIST_ITEM, this);

        // Starts disabled until a caption list arrives.
        this.enabled.l(Boolean.FALSE);
    }

    @Override
    public final void unregisterListeners() {
        super.unregisterListeners();
        this.playlistEvents.removeListener(PlaylistActionKind.PLAYLIST_ITEM, this);
        this.captionEvents.removeListener(EventKind.CAPTIONS_CHANGED, this);
        this.captionEvents.removeListener(EventKind.CAPTIONS_LIST, this);

        // Detaching also empties the list and selection, so a later attach starts without stale
        // tracks.
        this.items.l(null);
        this.selectedItem.l(null);
    }

    @Override
    public final void clearReferences() {
        super.clearReferences();
        // After this, unregisterListeners can no longer run, as it dereferences these dispatchers.
        this.playlistEvents = null;
        this.captionEvents = null;
        this.controller = null;
    }
}
