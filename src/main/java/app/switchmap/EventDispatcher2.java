/*
 * Filters player events and routes them to typed listener callbacks, with a mode fixed at
 * construction. onAlert, onAction and onDraw keep adBreakActive current. onEvent is the entry
 * point: during an ad break it passes only types in filterTypes. dispatchEvent then casts the type
 * to the mode's enum and looks up its ordinal in a switch-map table. It casts the command to the
 * matching event class and calls each handler in the set.
 */
package app.switchmap;

import app.events.AdBreakDismissEvent;
import app.events.AdPauseEvent;
import app.events.AdPlayEvent;
import app.events.AdPlayStopEvent;
import app.events.AdBreakEndEvent;
import app.events.ActionEvent;
import app.events.Command;
import app.events.DrawEvent;
import app.events.EventHandler;
import app.events.HideEvent;
import app.events.InputEvent;
import app.events.LoadTimeEvent;
import app.events.MetadataEvent;
import app.events.ProgressEvent;
import app.events.ResizeEvent;
import app.events.SeekOffsetEvent;
import app.events.StatusEvent;
import app.events.WarningEvent;
import app.events.AudioTrackEvent;

import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.ChangeListener;
import app.events2.CloseListener;
import app.events2.DrawListener;
import app.events2.HideListener;
import app.events2.HoverListener;
import app.events2.InputListener;
import app.events2.OpenListener;
import app.events2.ResetListener;
import app.events2.ResizeListener;
import app.events2.SelectListener;
import app.events2.ShowListener;
import app.events2.StartListener;

import app.dispatch.ControllerHolder;

import app.player.WebPlayerView;

import android.os.Handler;

import com.google.android.gms.internal.measurement.C0_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EventDispatcher2 extends ControllerHolder implements AlertListener, ActionListener, DrawListener {
    /**
     * Starts false, so nothing is filtered before the first action; set by an action of type 3.
     */
    public boolean adBreakActive;
    /**
     * 0 reads ErrorKind, 1 PlaybackEventType, and any other value CaptionKind.
     */
    public int mode;
    /**
     * Types still delivered during an ad break, held as a fixed-size list view of the
     * constructor's array.
     */
    public final List filterTypes;

    /**
     * Always uses mode 0 whatever enumArr holds, so later event types must be ErrorKind.
     */
    public EventDispatcher2(Handler handler, SpanListener spanListener, SpanListener spanListener2, Enum[] enumArr) {
        this(handler, spanListener, spanListener2, enumArr, 0);
    }

    /**
     * A null enumArr makes Arrays.asList throw NullPointerException before any subscription is
     * made.
     */
    private EventDispatcher2(Handler handler, SpanListener spanListener, SpanListener spanListener2, Enum[] enumArr, int i) {
        super(handler);
        mode = i;
        filterTypes = Arrays.asList(enumArr);
        spanListener.subscribe(app.eventtypes.PlaylistActionKind.PLAYLIST_ITEM, this);
        spanListener2.subscribe(app.eventtypes.ActionKind.AD_BREAK_START, this);
        spanListener2.subscribe(app.eventtypes.ActionKind.AD_BREAK_END, this);
    }

    /**
     * With i = 1, ERROR and WARNING keep flowing during ad breaks while every other type is
     * dropped.
     */
    public EventDispatcher2(Handler handler, SpanListener spanListener, SpanListener spanListener2, int i) {
        this(handler, spanListener, spanListener2, typesFor(i), i);
    }

    /**
     * Every i other than 1 gets an empty array, so in those modes nothing is dispatched while an
     * ad break is active.
     */
    private static Enum[] typesFor(int i) {
        switch (i) {
            case 1:
                return new app.eventtypes.PlaybackEventType[]{app.eventtypes.PlaybackEventType.ERROR, app.eventtypes.PlaybackEventType.WARNING};
            case 2:
                return new app.eventtypes.CaptionKind[0];
            default:
                return new app.eventtypes.ErrorKind[0];
        }
    }

    /**
     * An end alert clears the flag whatever its previous value.
     */
    @Override
    public final void onAlert(AdBreakEndEvent adBreakEndEvent) {
        adBreakActive = false;
    }

    /**
     * Every action overwrites the flag, on for type 3 and off for any other type.
     */
    @Override
    public final void onAction(ActionEvent actionEvent) {
        adBreakActive = actionEvent.type == 3;
    }

    @Override
    public final void onDraw(DrawEvent drawEvent) {
        adBreakActive = false;
    }

    /**
     * Branches on mode, not on the type's class, so a type from another enum throws
     * ClassCastException. A table entry of 0 matches no case and no handler is called.
     */
    public final void dispatchEvent(Enum type, Set set, Command command) {
        switch (mode) {
            case 0:
                // Only ErrorKind ordinals 0 and 1 have entries in AdBreakSwitchMap, so later
                // ordinals fall through with no effect.
                app.eventtypes.ErrorKind errorKind = (app.eventtypes.ErrorKind) type;
                switch (app.switchmap.AdBreakSwitchMap.caseMap[errorKind.ordinal()]) {
                    case 1:
                        MetadataEvent metadataEvent = (MetadataEvent) command;
                        Iterator metadataIterator = set.iterator();
                        if (metadataIterator.hasNext()) {
                            C0_2.v((EventHandler) metadataIterator.next());
                            throw null;
                        }
                        break;
                    case 2:
                        StatusEvent statusEvent = (StatusEvent) command;
                        Iterator statusIterator = set.iterator();
                        if (statusIterator.hasNext()) {
                            C0_2.v((EventHandler) statusIterator.next());
                            throw null;
                        }
                        break;
                }
                break;
            case 1:
                // PlayerEventSwitchMap maps ordinal n to case n + 1: ordinal 0 reaches onOpen and
                // ordinal 8 reaches onInput.
                app.eventtypes.PlaybackEventType playbackEventType = (app.eventtypes.PlaybackEventType) type;
                switch (app.switchmap.PlayerEventSwitchMap.caseMap[playbackEventType.ordinal()]) {
                    case 1:
                        // The command is cast even when the callback takes no argument, so a
                        // command of the wrong class throws before any handler runs.
                        AdPlayEvent adPlayEvent = (AdPlayEvent) command;
                        // The raw set is cast unchecked. An element that lacks the listener
                        // interface throws ClassCastException after earlier handlers have already
                        // run.
                        for (EventHandler open : (Set<EventHandler>) set) {
                            ((OpenListener) open).onOpen();
                        }
                        break;
                    case 2:
                        AdPauseEvent adPauseEvent = (AdPauseEvent) command;
                        for (EventHandler change : (Set<EventHandler>) set) {
                            ((ChangeListener) change).onChange();
                        }
                        break;
                    case 3:
                        AudioTrackEvent audioTrackEvent = (AudioTrackEvent) command;
                        for (EventHandler reset : (Set<EventHandler>) set) {
                            ((ResetListener) reset).onReset();
                        }
                        break;
                    case 4:
                        AdPlayStopEvent adPlayStopEvent = (AdPlayStopEvent) command;
                        for (EventHandler start : (Set<EventHandler>) set) {
                            ((StartListener) start).onStart();
                        }
                        break;
                    case 5:
                        AdBreakDismissEvent adBreakDismissEvent = (AdBreakDismissEvent) command;
                        for (EventHandler close : (Set<EventHandler>) set) {
                            ((CloseListener) close).onClose();
                        }
                        break;
                    case 6:
                        LoadTimeEvent loadTimeEvent = (LoadTimeEvent) command;
                        // Each handler must be a WebPlayerView. The script reads the player's
                        // cues, stringifies them as JSON and passes the string to
                        // WebResultHandler.getCues; the command is not used.
                        for (EventHandler hover : (Set<EventHandler>) set) {
                            ((WebPlayerView) (HoverListener) hover).webController.scriptBridge
                                    .evaluateScript("WebResultHandler.getCues(JSON.stringify(playerInstance.getCues()));",
                                    true, true);
                        }
                        break;
                    case 7:
                        ResizeEvent resizeEvent = (ResizeEvent) command;
                        for (EventHandler resize : (Set<EventHandler>) set) {
                            ((ResizeListener) resize).onResize(resizeEvent);
                        }
                        break;
                    case 8:
                        WarningEvent warningEvent = (WarningEvent) command;
                        Iterator warningIterator = set.iterator();
                        if (warningIterator.hasNext()) {
                            C0_2.v((EventHandler) warningIterator.next());
                            throw null;
                        }
                        break;
                    case 9:
                        InputEvent inputEvent = (InputEvent) command;
                        for (EventHandler input : (Set<EventHandler>) set) {
                            ((InputListener) input).onInput(inputEvent);
                        }
                        break;
                }
                break;
            default:
                // Any mode other than 0 and 1 lands here; a dispatcher built with mode 5, for
                // example, still casts the type to CaptionKind.
                app.eventtypes.CaptionKind captionKind = (app.eventtypes.CaptionKind) type;
                // Ordinals 0, 1 and 2 become onShow, onHide and onSelect, and each callback
                // receives the cast command.
                switch (app.switchmap.ReadyEventSwitchMap.caseMap[captionKind.ordinal()]) {
                    case 1:
                        SeekOffsetEvent seekOffsetEvent = (SeekOffsetEvent) command;
                        for (EventHandler show : (Set<EventHandler>) set) {
                            ((ShowListener) show).onShow(seekOffsetEvent);
                        }
                        break;
                    case 2:
                        HideEvent hideEvent = (HideEvent) command;
                        for (EventHandler hide : (Set<EventHandler>) set) {
                            ((HideListener) hide).onHide(hideEvent);
                        }
                        break;
                    case 3:
                        ProgressEvent progressEvent = (ProgressEvent) command;
                        for (EventHandler select : (Set<EventHandler>) set) {
                            ((SelectListener) select).onSelect(progressEvent);
                        }
                        break;
                }
        }
    }

    /**
     * With adBreakActive false every type goes through. In mode 1 during a break, a WARNING is
     * dispatched, while any other PlaybackEventType except ERROR is dropped without notice.
     */
    @Override
    public final void onEvent(Enum type, Set eventHandlerSet, Command command) {
        boolean contains = filterTypes.contains(type);
        if (adBreakActive && !contains) {
            return;
        }
        dispatchEvent(type, eventHandlerSet, command);
    }
}
