/*
 * Quality event bridge that, before normal dispatch, fills in missing rendition indexes from a
 * known audio track list. When a PressEvent arrives and trackGroup has been set, each rendition
 * with index -1 is replaced in the event's own list by a copy taking the index of the trackGroup
 * rendition with the same id.
 */
package player.events;

import payloads.Command;
import payloads.PressEvent;

import listeners.ControllerHolder;

import tracks.AudioRendition;
import tracks.AudioRenditionBuilder;

import app.player.AudioTrackManager;

import android.os.Handler;

import app.jsonevents.PlayerEventFactory;

import java.util.List;

import eventtypes.QualityEventType;

import web.PlayerWebView;

public final class QualityEventHandler extends PlayerEventBridge {
    /**
     * Null until assigned from outside; while null, renditions pass through untouched.
     */
    public AudioTrackManager trackGroup;

    public QualityEventHandler(final Handler handler, Handler initHandler, final PlayerWebView webView, PlayerEventFactory sink, ControllerHolder[] listeners) {
        super(handler, initHandler, webView, "QualityEventHandler", QualityEventType.class, sink, listeners);
    }

    @Override
    public final void dispatch(Enum event, Command command) {
        QualityEventType qualityEvent = (QualityEventType) event;
        if (command instanceof PressEvent && trackGroup != null) {
            List<AudioRendition> trackList = ((PressEvent) command).renditions;
            for (int i = 0; i < trackList.size(); i++) {
                AudioRendition trackItem = trackList.get(i);
                // items without an index take it from the matching known rendition
                if (trackItem.index == -1) {
                    int selectPrepareTrackNumber = -1;
                    for (int j = 0; j < trackGroup.renditions.size(); j++) {
                        AudioRendition prepareTrackItem = (AudioRendition) trackGroup.renditions.get(j);
                        if (prepareTrackItem.id == trackItem.id) {
                            selectPrepareTrackNumber = prepareTrackItem.index;
                            break;
                        }
                    }
                    // Example: an item with id 7 and index -1, against a known rendition with id 7
                    // and index 2, becomes a copy with index 2; with no id match it keeps -1.
                    AudioRenditionBuilder builder = new AudioRenditionBuilder(trackItem);
                    builder.index = selectPrepareTrackNumber;
                    trackList.set(i, new AudioRendition(builder));
                }
            }
        }
        super.dispatch(qualityEvent, command);
    }
}
