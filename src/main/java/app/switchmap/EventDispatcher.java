/*
 * Delivers one event to a set of listeners, with the routing fixed by the mode passed at
 * construction. The mode picks which enum family the incoming Enum belongs to, and the enum value
 * then picks both the class the Command is cast to and the callback invoked on each member of the
 * set. Modes 0 to 3 branch on the ordinal itself; the later modes look the ordinal up in a
 * per-enum switch-map array and branch on the number stored there. An enum, command or listener of
 * the wrong class for the chosen branch surfaces as a ClassCastException.
 */
package app.switchmap;

import app.events.ActionEvent;
import app.events.AdBreakEndEvent;
import app.events.AdBreakReadyEvent;
import app.events.AdRequestEvent;
import app.events.CompanionsEvent;
import app.events.AdLoadedEvent;
import app.events.AdErrorEvent;
import app.events.AdErrorDetailEvent;
import app.events.AdStartedEvent;
import app.events.AdSkipOffsetEvent;
import app.events.BindEvent;
import app.events.AdTimeoutEvent;
import app.events.VastEvent;
import app.events.ConnectEvent;
import app.events.AdMarkerEvent;
import app.events.AdScheduleEvent;
import app.events.AdCreativeEvent;
import app.events.AdCompleteEvent;
import app.events.AdProgressEvent;
import app.events.AdEndEvent;
import app.events.AdStartEvent;
import app.events.AdBreakEvent;
import app.events.AudioTrackSelectEvent;
import app.events.AudioTrackChangeEvent;
import app.events.AudioTrackListUpdateEvent;
import app.events.BufferEvent;
import app.events.AudioTrackListEvent;
import app.events.AudioTrackEvent;
import app.events.CastAvailabilityEvent;
import app.events.ControlsEvent;
import app.events.PlayerReadyEvent;
import app.events.ControlsVisibilityEvent;
import app.events.SetupEvent;
import app.events.ErrorEvent;
import app.events.AdClickEvent;
import app.events.AdSkipEvent;
import app.events.LoadEvent;
import app.events.DrawEvent;
import app.events.PauseCommand;
import app.events.PressEvent;
import app.events.QualityChangeEvent;
import app.events.FlushEvent;
import app.events.NextCommand;
import app.events.StopCommand;
import app.events.SeekCommand;
import app.events.FullscreenEvent;
import app.events.ExitEvent;
import app.events.PrintEvent;
import app.events.Command;
import app.events.EventHandler;

import app.events2.TextListener;
import app.events2.SelectionListener;
import app.events2.DragListener;
import app.events2.ScrollListener;
import app.events2.LayoutListener;
import app.events2.ValueListener;
import app.events2.StopListener;
import app.events2.PressListener;
import app.events2.ExitListener;
import app.events2.ActionListener;
import app.events2.AlertListener;
import app.events2.ModeListener;
import app.events2.NoteListener;
import app.events2.BindListener;
import app.events2.ConnectListener;
import app.events2.FilterListener;
import app.events2.PlayListener;
import app.events2.ReadListener;
import app.events2.WriteListener;
import app.events2.PathListener;
import app.events2.LoadListener;
import app.events2.DrawListener;
import app.events2.UpdateListener;
import app.events2.SaveListener;
import app.events2.MoveListener;
import app.events2.FlushListener;
import app.events2.PrintListener;

import app.eventtypes.ActionKind;
import app.eventtypes.AudioTrackEventType;
import app.eventtypes.BufferEventType;
import app.eventtypes.EventKind;
import app.eventtypes.DeviceEventType;
import app.eventtypes.ControlsEventType;
import app.eventtypes.SetupEventType;
import app.eventtypes.LoadKind;
import app.eventtypes.PlaylistActionKind;
import app.eventtypes.QualityEventType;
import app.eventtypes.ControlKind;
import app.eventtypes.FullscreenEventType;
import app.eventtypes.QualityKind;

import app.video.VideoEventType;
import app.video.VideoEvent;
import app.video.VideoEventListener;
import app.video.VideoStateEvent;
import app.video.VideoStateListener;

import app.ads.AdRequestListener;

import app.playback.AdPresenter;
import app.playback.MenuModel;
import app.playback.PlayerStateHandler;

import app.player.KeepScreenOnListener;

import app.dispatch.ControllerHolder;

import com.google.android.gms.internal.measurement.C0_2;

import android.os.Handler;
import android.text.TextUtils;

import java.util.Set;

public final class EventDispatcher extends ControllerHolder {

    /**
     * Public and final, so an instance's routing can be read but never changed; 0 to 12 each name
     * one enum family in dispatch, and every other value is handled as QualityKind.
     */
    public final int kind;

    public EventDispatcher(Handler handler, int dispatchMode) {
        // The Handler is only forwarded to ControllerHolder; dispatch itself never touches it, so
        // a direct call to dispatch delivers on the calling thread.
        super(handler);

        // Stored without a range check; out-of-range modes, negatives included, reach the
        // QualityKind branch.
        this.kind = dispatchMode;
    }

    @Override
    public final void dispatch(Enum e, Set set, Command command) {
        // Each outer case casts e to one enum type, so an enum of another type throws
        // ClassCastException before any listener runs.
        switch (kind) {
            case 0:
                // Mode 0 matches ActionKind ordinals 0 to 21 directly, so reordering ActionKind's
                // constants changes which event class and listener type each constant maps to;
                // e.g. the constant at ordinal 5 always takes the AdLoadedEvent branch.
                ActionKind actionKind = (ActionKind) e;
                // 按枚举序号分派
                switch (actionKind.ordinal()) {
                    case 0:
                        // The command is cast before the loop, so a command of the wrong class
                        // fails here even when the set is empty; the same holds for every branch
                        // below.
                        ActionEvent actionEvent = (ActionEvent) command;
                        for (ActionListener listener : (Set<ActionListener>) set) {
                            listener.onAction(actionEvent);
                        }
                        // Returning here ends dispatch; each event reaches one listener type only.
                        return;
                    case 1:
                        AdBreakEndEvent adBreakEnd = (AdBreakEndEvent) command;
                        // Ordinal 1 routes AdBreakEndEvent to AlertListener.onAlert.
                        for (AlertListener listener : (Set<AlertListener>) set) {
                            listener.onAlert(adBreakEnd);
                        }
                        return;
                    case 2:
                        AdBreakReadyEvent adBreakReadyEvent = (AdBreakReadyEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 3:
                        AdRequestEvent adRequestEvent = (AdRequestEvent) command;
                        // Ordinal 3 routes AdRequestEvent to AdRequestListener.onAdRequest.
                        for (AdRequestListener listener : (Set<AdRequestListener>) set) {
                            listener.onAdRequest(adRequestEvent);
                        }
                        return;
                    case 4:
                        CompanionsEvent companionsEvent = (CompanionsEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 5:
                        AdLoadedEvent adLoadedEvent = (AdLoadedEvent) command;
                        // Ordinal 5 routes AdLoadedEvent to ModeListener.onMode.
                        for (ModeListener listener : (Set<ModeListener>) set) {
                            listener.onMode(adLoadedEvent);
                        }
                        return;
                    case 6:
                        AdErrorEvent adErrorEvent = (AdErrorEvent) command;
                        // Ordinal 6 ignores the AdErrorEvent's contents: each KeepScreenOnListener
                        // is simply switched off with false.
                        for (KeepScreenOnListener listener : (Set<KeepScreenOnListener>) set) {
                            listener.setKeepScreenOn(false);
                        }
                        return;
                    case 7:
                        AdErrorDetailEvent adErrorDetailEvent = (AdErrorDetailEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 8:
                        AdStartedEvent adStartedEvent = (AdStartedEvent) command;
                        // Ordinal 8 routes AdStartedEvent to NoteListener.onNote.
                        for (NoteListener listener : (Set<NoteListener>) set) {
                            listener.onNote(adStartedEvent);
                        }
                        return;
                    case 9:
                        AdTimeoutEvent adTimeoutEvent = (AdTimeoutEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 10:
                        VastEvent vastEvent = (VastEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 11:
                        AdSkipOffsetEvent adSkipOffsetEvent = (AdSkipOffsetEvent) command;
                        // Ordinal 11 normalises the three label templates of each AdPresenter and
                        // passes the offset last, reading the offset from the event again for
                        // every presenter.
                        for (AdPresenter presenter : (Set<AdPresenter>) set) {
                            int offset = adSkipOffsetEvent.offset;
                            // 模板中的 xx 或 %d 统一替换为 %1$d，模板为空时用默认文案
                            String primary = presenter.primaryTemplate;
                            // TextUtils.isEmpty is true for null as well as an empty string, so a
                            // missing template takes primaryDefault and never reaches the regex.
                            boolean empty = TextUtils.isEmpty(primary);
                            presenter.primaryText.l(empty ? presenter.primaryDefault
                                : primary.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
                            String secondary = presenter.secondaryTemplate;
                            boolean empty1 = TextUtils.isEmpty(secondary);
                            // Same rule for the secondary template, falling back to
                            // secondaryDefault.
                            presenter.secondaryText.l(empty1 ? presenter.secondaryDefault
                                : secondary.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
                            String tertiary = presenter.tertiaryTemplate;
                            boolean empty2 = TextUtils.isEmpty(tertiary);
                            // Same rule for the tertiary template, falling back to
                            // tertiaryDefault.
                            presenter.tertiaryText.l(empty2 ? presenter.tertiaryDefault
                                : tertiary.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
                            // Passed only after all three texts, unchanged from the event.
                            presenter.skipOffset.l(offset);
                        }
                        return;
                    case 12:
                        BindEvent bindEvent = (BindEvent) command;
                        // Ordinal 12 routes BindEvent to BindListener.onBind.
                        for (BindListener listener : (Set<BindListener>) set) {
                            listener.onBind(bindEvent);
                        }
                        return;
                    case 13:
                        ConnectEvent connectEvent = (ConnectEvent) command;
                        // Ordinal 13 routes ConnectEvent to ConnectListener.onConnect.
                        for (ConnectListener listener : (Set<ConnectListener>) set) {
                            listener.onConnect(connectEvent);
                        }
                        return;
                    case 14:
                        AdMarkerEvent adMarkerEvent = (AdMarkerEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 15:
                        AdScheduleEvent adScheduleEvent = (AdScheduleEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 16:
                        AdCreativeEvent adCreativeEvent = (AdCreativeEvent) command;
                        // Ordinal 16 routes AdCreativeEvent to FilterListener.onFilter.
                        for (FilterListener listener : (Set<FilterListener>) set) {
                            listener.onFilter(adCreativeEvent);
                        }
                        return;
                    case 17:
                        AdCompleteEvent adCompleteEvent = (AdCompleteEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 18:
                        AdProgressEvent adProgressEvent = (AdProgressEvent) command;
                        // Ordinal 18 routes AdProgressEvent to PlayListener.onPlay.
                        for (PlayListener listener : (Set<PlayListener>) set) {
                            listener.onPlay(adProgressEvent);
                        }
                        return;
                    case 19:
                        AdEndEvent adEndEvent = (AdEndEvent) command;
                        // Ordinal 19 only signals: onRead takes no argument, so the AdEndEvent is
                        // cast but never read.
                        for (ReadListener listener : (Set<ReadListener>) set) {
                            listener.onRead();
                        }
                        return;
                    case 20:
                        AdStartEvent adStartEvent = (AdStartEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 21:
                        AdBreakEvent adBreakEvent = (AdBreakEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    default:
                        // ActionKind ordinals above 21 return without touching the set.
                        return;
                }
            case 1:
                // Mode 1 matches AudioTrackEventType ordinals directly: 0 sends an
                // AudioTrackListUpdateEvent to TextListener.onText, 1 an AudioTrackChangeEvent to
                // PathListener.onPath, others do nothing.
                AudioTrackEventType audioTrackEventType =
                    (AudioTrackEventType) e;
                switch (audioTrackEventType.ordinal()) {
                    case 0:
                        AudioTrackListUpdateEvent audioTrackListUpdateEvent =
                            (AudioTrackListUpdateEvent) command;
                        for (TextListener listener : (Set<TextListener>) set) {
                            listener.onText(audioTrackListUpdateEvent);
                        }
                        return;
                    case 1:
                        AudioTrackChangeEvent audioTrackChangeEvent =
                            (AudioTrackChangeEvent) command;
                        for (PathListener listener : (Set<PathListener>) set) {
                            listener.onPath(audioTrackChangeEvent);
                        }
                        return;
                    default:
                        return;
                }
            case 2:
                // Mode 2 handles only BufferEventType ordinal 0, passing a BufferEvent to
                // SelectionListener.onSelection.
                BufferEventType bufferEventType =
                    (BufferEventType) e;
                switch (bufferEventType.ordinal()) {
                    case 0:
                        BufferEvent bufferEvent =
                            (BufferEvent) command;
                        for (SelectionListener listener : (Set<SelectionListener>) set) {
                            listener.onSelection(bufferEvent);
                        }
                        return;
                    default:
                        return;
                }
            case 3:
                // Mode 3 matches EventKind ordinals directly: 0 sends an AudioTrackListEvent to
                // ScrollListener.onScroll and 1 an AudioTrackSelectEvent to DragListener.onDrag.
                EventKind eventKind =
                    (EventKind) e;
                switch (eventKind.ordinal()) {
                    case 0:
                        AudioTrackListEvent audioTrackListEvent =
                            (AudioTrackListEvent) command;
                        for (ScrollListener listener : (Set<ScrollListener>) set) {
                            listener.onScroll(audioTrackListEvent);
                        }
                        return;
                    case 1:
                        AudioTrackSelectEvent audioTrackSelectEvent =
                            (AudioTrackSelectEvent) command;
                        for (DragListener listener : (Set<DragListener>) set) {
                            listener.onDrag(audioTrackSelectEvent);
                        }
                        return;
                    case 2:
                        AudioTrackEvent audioTrackEvent =
                            (AudioTrackEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    default:
                        return;
                }
            case 4:
                DeviceEventType deviceEventType =
                    (DeviceEventType) e;
                // From mode 4 on, the branch number is read from a switch-map array indexed by the
                // ordinal rather than being the ordinal, so cases start at 1 and the mapping lives
                // in that array; e.g. a DeviceEventType whose ordinal holds 1 there sends
                // CastAvailabilityEvent to WriteListener.onWrite.
                switch (AdEventSwitchMap.$SwitchMap$app$eventtypes$DeviceEventType[deviceEventType.ordinal()]) {
                    case 1:
                        CastAvailabilityEvent castAvailabilityEvent =
                            (CastAvailabilityEvent) command;
                        for (WriteListener listener : (Set<WriteListener>) set) {
                            listener.onWrite(castAvailabilityEvent);
                        }
                        return;
                    default:
                        return;
                }
            case 5:
                ControlsEventType controlsEventType =
                    (ControlsEventType) e;
                // Mode 5 looks ControlsEventType up in its switch-map array.
                switch (PlaybackEventSwitchMap.$SwitchMap$app$eventtypes$ControlsEventType[controlsEventType.ordinal()]) {
                    case 1:
                        ControlsEvent controlsEvent =
                            (ControlsEvent) command;
                        for (MenuModel listener : (Set<MenuModel>) set) {
                            // Only the ControlsEvent's state field reaches each MenuModel, not the
                            // event itself.
                            listener.applyControls(controlsEvent.state);
                        }
                        return;
                    case 2:
                        PlayerReadyEvent playerReadyEvent =
                            (PlayerReadyEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 3:
                        ControlsVisibilityEvent controlsVisibilityEvent =
                            (ControlsVisibilityEvent) command;
                        for (LayoutListener listener : (Set<LayoutListener>) set) {
                            // Value 3 routes ControlsVisibilityEvent to LayoutListener.onLayout.
                            listener.onLayout(controlsVisibilityEvent);
                        }
                        return;
                    default:
                        return;
                }
            case 6:
                SetupEventType setupEventType =
                    (SetupEventType) e;
                // Mode 6 looks SetupEventType up in its switch-map array; value 1 sends VideoEvent
                // to VideoEventListener.onVideoEvent.
                switch (CueEventSwitchMap.$SwitchMap$app$eventtypes$SetupEventType[setupEventType.ordinal()]) {
                    case 1:
                        VideoEvent videoEvent = (VideoEvent) command;
                        for (VideoEventListener listener : (Set<VideoEventListener>) set) {
                            listener.onVideoEvent(videoEvent);
                        }
                        return;
                    case 2:
                        SetupEvent setupEvent = (SetupEvent) command;
                        for (SaveListener listener : (Set<SaveListener>) set) {
                            // Value 2 only signals: onSave takes no argument, so the SetupEvent is
                            // cast but unread.
                            listener.onSave();
                        }
                        return;
                    case 3:
                        ErrorEvent errorEvent =
                            (ErrorEvent) command;
                        for (MoveListener listener : (Set<MoveListener>) set) {
                            // Value 3 routes ErrorEvent to MoveListener.onMove.
                            listener.onMove(errorEvent);
                        }
                        return;
                    default:
                        return;
                }
            case 7:
                VideoEventType videoState =
                    (VideoEventType) e;
                switch (VideoStateSwitchMap.$SwitchMap$app$video$VideoEventType[videoState.ordinal()]) {
                    case 1:
                        VideoStateEvent videoStateEvent = (VideoStateEvent) command;
                        for (VideoStateListener listener : (Set<VideoStateListener>) set) {
                            ((PlayerStateHandler) listener).videoState.l(videoStateEvent.state);
                        }
                        return;
                    case 2:
                        for (Object o: set) {}
                        return;
                    default:
                        return;
                }
            case 8:
                LoadKind loadKind =
                    (LoadKind) e;
                switch (AdStateSwitchMap.$SwitchMap$app$eventtypes$LoadKind[loadKind.ordinal()]) {
                    case 1:
                        AdClickEvent adClickEvent = (AdClickEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 2:
                        AdSkipEvent adSkipEvent = (AdSkipEvent) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    default:
                        return;
                }
            case 9:
                PlaylistActionKind playlistActionKind =
                    (PlaylistActionKind) e;
                // Mode 9 looks PlaylistActionKind up in its switch-map array; value 1 sends
                // LoadEvent to LoadListener.onLoad.
                switch (TrackEventSwitchMap.$SwitchMap$app$eventtypes$PlaylistActionKind[playlistActionKind.ordinal()]) {
                    case 1:
                        LoadEvent loadEvent =
                            (LoadEvent) command;
                        for (LoadListener listener : (Set<LoadListener>) set) {
                            listener.onLoad(loadEvent);
                        }
                        return;
                    case 2:
                        DrawEvent drawEvent =
                            (DrawEvent) command;
                        for (DrawListener listener : (Set<DrawListener>) set) {
                            // Value 2 routes DrawEvent to DrawListener.onDraw.
                            listener.onDraw(drawEvent);
                        }
                        return;
                    case 3:
                        PauseCommand pauseCommand =
                            (PauseCommand) command;
                        for (UpdateListener listener : (Set<UpdateListener>) set) {
                            // Value 3 only signals: onUpdate takes no argument, so the
                            // PauseCommand is cast but unread.
                            listener.onUpdate();
                        }
                        return;
                    default:
                        return;
                }
            case 10:
                QualityEventType qualityEventType =
                    (QualityEventType) e;
                // Mode 10 looks QualityEventType up in its switch-map array; value 1 sends
                // PressEvent to PressListener.onPress.
                switch (SeekEventSwitchMap.$SwitchMap$app$eventtypes$QualityEventType[qualityEventType.ordinal()]) {
                    case 1:
                        PressEvent pressEvent =
                            (PressEvent) command;
                        for (PressListener listener : (Set<PressListener>) set) {
                            listener.onPress(pressEvent);
                        }
                        return;
                    case 2:
                        QualityChangeEvent qualityChangeEvent =
                            (QualityChangeEvent) command;
                        for (StopListener listener : (Set<StopListener>) set) {
                            // Value 2 routes QualityChangeEvent to StopListener.onStop.
                            listener.onStop(qualityChangeEvent);
                        }
                        return;
                    case 3:
                        FlushEvent flushEvent =
                            (FlushEvent) command;
                        for (FlushListener listener : (Set<FlushListener>) set) {
                            // Value 3 routes FlushEvent to FlushListener.onFlush.
                            listener.onFlush(flushEvent);
                        }
                        return;
                    default:
                        return;
                }
            case 11:
                ControlKind controlKind =
                    (ControlKind) e;
                switch (ErrorEventSwitchMap.$SwitchMap$app$eventtypes$ControlKind[controlKind.ordinal()]) {
                    case 1:
                        NextCommand nextCommand = (NextCommand) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 2:
                        StopCommand stopCommand = (StopCommand) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    case 3:
                        SeekCommand seekCommand = (SeekCommand) command;
                        for (Object o: set) {
                            C0_2.v((EventHandler) o);
                            throw null;
                        }
                        return;
                    default:
                        return;
                }
            case 12:
                FullscreenEventType fullscreenEventType =
                    (FullscreenEventType) e;
                // Mode 12 handles only switch-map value 1, passing FullscreenEvent to
                // ValueListener.onValue.
                switch (LoadEventSwitchMap.$SwitchMap$app$eventtypes$FullscreenEventType[fullscreenEventType.ordinal()]) {
                    case 1:
                        FullscreenEvent fullscreenEvent =
                            (FullscreenEvent) command;
                        for (ValueListener listener : (Set<ValueListener>) set) {
                            listener.onValue(fullscreenEvent);
                        }
                        return;
                    default:
                        return;
                }
            default:
                // Reached for mode 13 and any other unlisted mode, negatives included, so e must
                // then be a QualityKind.
                QualityKind qualityKind =
                    (QualityKind) e;
                // Value 1 routes ExitEvent to ExitListener.onExit and value 2 PrintEvent to
                // PrintListener.onPrint.
                switch (StopEventSwitchMap.$SwitchMap$app$eventtypes$QualityKind[qualityKind.ordinal()]) {
                    case 1:
                        ExitEvent exitEvent =
                            (ExitEvent) command;
                        for (ExitListener listener : (Set<ExitListener>) set) {
                            listener.onExit(exitEvent);
                        }
                        return;
                    case 2:
                        PrintEvent printEvent =
                            (PrintEvent) command;
                        for (PrintListener listener : (Set<PrintListener>) set) {
                            listener.onPrint(printEvent);
                        }
                        return;
                    default:
                        // Any other QualityKind value ends dispatch without touching the set.
                        return;
                }
        }
    }
}
