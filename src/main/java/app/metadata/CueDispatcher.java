/*
 * Turns playback position updates into metadata cue events. On each position update it scans a cue
 * list, filled from outside through the public cues field, for cues whose time was passed, and
 * emits each one on both buses. Before a source state arrives, cues are queued in pendingCues
 * instead. reset, run on construction, resize and source state, empties both lists and forgets the
 * last position.
 */
package app.metadata;

import events.BufferEvent;
import events.MetadataCueEvent;
import events.ResizeEvent;

import app.events2.ResizeListener;
import app.events2.SelectionListener;

import app.switchmap.EventDispatcher;
import app.switchmap.EventDispatcher2;

import cue.ControlbarCallback;

import types.BufferEventType;
import types.ErrorKind;
import types.PlaybackEventType;
import types.SetupEventType;

import state.SourceState;
import state.SourceStateListener;

import player.PlayerContext;

import java.util.ArrayList;

public final class CueDispatcher implements SourceStateListener, SelectionListener, ResizeListener {
    public final EventDispatcher2 eventBus;
    public final EventDispatcher2 sharedBus;
    public PlayerContext mediaSource;
    public ArrayList pendingCues;
    public boolean cuesReady = false;
    public ArrayList cues = null;
    /**
     * Stays -1 until the first update, so a cue at time 0 falls inside the first forward range.
     */
    public double lastPositionSec = -1.0d;

    public CueDispatcher(EventDispatcher2 eventBus, EventDispatcher2 sharedBus, EventDispatcher progressDispatcher, EventDispatcher setupDispatcher, EventDispatcher2 errorDispatcher) {
        this.eventBus = eventBus;
        this.sharedBus = sharedBus;
        reset();
        progressDispatcher.addListener(BufferEventType.PROGRESS, this);
        setupDispatcher.addListener(SetupEventType.SETUP, this);
        errorDispatcher.addListener(PlaybackEventType.ERROR, this);
    }

    @Override
    public final void onResize(ResizeEvent resizeEvent) {
        reset();
    }

    public final void dispatchCue(ControlbarCallback controlbarCallback) {
        if (!this.cuesReady) {
            // Queued cues are dropped by the next reset.
            this.pendingCues.add(controlbarCallback);
            return;
        }
        MetadataCueEvent metadataCueEvent = new MetadataCueEvent(this.mediaSource, controlbarCallback);
        ErrorKind errorKind = ErrorKind.METADATA_CUE_PARSED;
        // The same event object goes to both buses under METADATA_CUE_PARSED.
        this.eventBus.emit(errorKind, metadataCueEvent);
        this.sharedBus.emit(errorKind, metadataCueEvent);
    }

    public final void reset() {
        this.cues = new ArrayList();
        this.pendingCues = new ArrayList();
        this.cuesReady = false;
        this.lastPositionSec = -1.0d;
    }

    public final void dispatchCuesInRange(double fromSec, double toSec) {
        for (int i = 0; i < this.cues.size(); i++) {
            ControlbarCallback controlbarCallback = (ControlbarCallback) this.cues.get(i);
            // The start is exclusive and the end inclusive, so a cue exactly at a boundary shared
            // by two steps is dispatched once.
            if (fromSec < controlbarCallback.getTime() && controlbarCallback.getTime() <= toSec) {
                dispatchCue(controlbarCallback);
            }
        }
    }

    @Override
    public final void onSelection(BufferEvent bufferEvent) {
        double percent = bufferEvent.percent;
        double duration = bufferEvent.duration;
        // Position in seconds from a percentage: 50 percent of a 120 s duration gives 60 s.
        double positionSec = (percent / 100.0d) * duration;
        double previousSec = this.lastPositionSec;
        boolean movedForward = positionSec > previousSec;
        boolean movedBack = positionSec < previousSec;
        if (movedForward) {
            dispatchCuesInRange(previousSec, positionSec);
        } else if (movedBack) {
            // Going back rescans from the event's start value instead of from the last position;
            // an unchanged position dispatches nothing.
            dispatchCuesInRange(bufferEvent.start, positionSec);
        }
        // Saved even when nothing was dispatched, so the next update measures from here.
        this.lastPositionSec = positionSec;
    }

    @Override
    public final void onSourceState(SourceState sourceState) {
        // Clearing first drops the cues and queue of any earlier source before this one becomes
        // ready.
        reset();
        this.mediaSource = sourceState.context;
        this.cuesReady = true;
    }
}
