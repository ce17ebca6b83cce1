/*
 * Playback event bridge that rewrites payloads before the base class fans them out to listeners.
 * Exception payloads become ResizeEvent objects carrying the same message and code, and the
 * exception stored under their id in the shared registry is removed; warnings are rebuilt with a
 * null first argument. The warn helper lets Java callers raise a WARNING through the same path.
 */
package player.events;

import errors.ExceptionRegistry;

import payloads.Command;
import payloads.ResizeEvent;
import payloads.WarningEvent;

import listeners.ControllerHolder;

import android.os.Handler;

import app.jsonevents.PlayerEventFactory;

import java.util.HashMap;

import eventtypes.ExceptionEvent;
import eventtypes.PlaybackEventType;

import web.PlayerWebView;

public final class PlaybackEventHandler extends PlayerEventBridge {
    /**
     * Shared registry whose exceptions map is keyed by Integer id.
     */
    public final ExceptionRegistry requests;

    public PlaybackEventHandler(final Handler handler, Handler initHandler, final PlayerWebView webView, PlayerEventFactory sink, ControllerHolder[] listeners, ExceptionRegistry requests) {
        super(handler, initHandler, webView, "PlaybackEventHandler", PlaybackEventType.class, sink, listeners);
        this.requests = requests;
    }

    @Override
    public final void dispatch(Enum event, Command command) {
        process((PlaybackEventType)event, command);
    }

    /**
     * Example: warn(5, "x") builds a WarningEvent from message "x" and id 5, then sends it through
     * process as WARNING.
     */
    public final void warn(int id, String message) {
        WarningEvent warningEvent = new WarningEvent(null, message, id);
        process(PlaybackEventType.WARNING, warningEvent);
    }
    public final void process(PlaybackEventType playbackEventType, Command command) {
        if (command instanceof ExceptionEvent) {
            ExceptionEvent exceptionEvent = (ExceptionEvent) command;
            // An id of -1 skips the registry, so nothing is removed.
            if (exceptionEvent.exceptionId != -1) {
                // drops the stored exception for this id
                Exception popException = (Exception) ((HashMap) requests.exceptions).remove(Integer.valueOf(exceptionEvent.exceptionId));
            }
            command = new ResizeEvent(null, exceptionEvent.message, exceptionEvent.code);
        } else if (command instanceof WarningEvent){
            WarningEvent warning = (WarningEvent) command;
            command = new WarningEvent(null, warning.message, warning.code);
        }
        super.dispatch(playbackEventType, command);
    }
}
