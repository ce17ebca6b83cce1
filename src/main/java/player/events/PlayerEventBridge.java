/*
 * Bridge between player JavaScript events and Java listeners. The constructor maps an enum's
 * constants to event names by ordinal; buildScript turns those names into playerInstance.on
 * registrations that call back onEvent with the ordinal and a JSON string; onEvent posts work to
 * the handler, and dispatch forwards an enum and payload to each ControllerHolder in array order.
 * Subclasses override buildScript or dispatch to change registration or rewrite payloads.
 */
package player.events;

import payloads.Command;

import listeners.ControllerHolder;

import app.player.ItemList;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import androidx.media3.exoplayer.drm.h_2;

import eventtypes.TrackAdapter;

import player.controller.PlayerController;

import bindings.PlayerEventListener;

import web.PlayerWebView;

public class PlayerEventBridge implements PlayerEventListener, ScriptProvider {
    public static final ItemList ignoredEvents = new ItemList();
    static {
        ignoredEvents.add("time");
        ignoredEvents.add("adTime");
    }
    public final Handler handler;
    public final String objectName;
    public final Enum[] events;
    public final String[] eventNames;
    public final Command sink;
    public final ControllerHolder[] listeners;

    public PlayerEventBridge(final Handler handler, Handler initHandler, final PlayerWebView webView,
                             String objectName, Class clazz, Command sink, ControllerHolder[] listeners) {

        this.handler = handler;
        this.objectName = objectName;

        this.events = (Enum[]) clazz.getEnumConstants();
        Enum[] events = (Enum[]) clazz.getEnumConstants();
        eventNames = new String[events.length];
        for (Enum event : events)
            eventNames[event.ordinal()] = ((TrackAdapter) event).eventName();

        this.sink = sink;
        this.listeners = listeners;
        // finishes the setup with the web view on the init handler
        initHandler.post(new androidx.media3.exoplayer.audio.f_2(this, 24, webView));
    }

    @Override
    public String buildScript() {
        StringBuilder script = new StringBuilder();
        for (int i = 0; i < eventNames.length; i++) {
            String eventName = eventNames[i];
            // "time" gets no registration, so it never reaches onEvent.
            if(eventName.equals("time"))
                continue;
            // The XML is serialized to text first because JSON.stringify does not keep a DOM
            // node's markup.
            if(eventName.equals("adLoadedXML")) {
                script.append("playerInstance.on('").append(eventName).append("', function(params) { ")
                        .append(objectName).append(".onEvent(").append(i).append(", function(p){p.xml = new XMLSerializer().serializeToString(p.xml.documentElement); return JSON.stringify(p);}(params)); });");
            }else {
                // Example: name "play" at index 0 with objectName "X" yields
                // playerInstance.on('play', function(params) { X.onEvent(0,
                // JSON.stringify(params)); });
                script.append("playerInstance.on('").append(eventName).append("', function(params) { ")
                        .append(objectName).append(".onEvent(").append(i).append(", JSON.stringify(params)); });");
            }
        }
        return script.toString();
    }

    public void dispatch(Enum event, Command command) {
        for (ControllerHolder controllerHolder : listeners)
            controllerHolder.handleEvent(event, command);
    }

    // called from JavaScript; the event is handled on the handler's thread
    @JavascriptInterface
    public void onEvent(final int event, final String params) {
        final h_2 task = new h_2(this, event, params, 3);
        handler.post(task);
    }

    @Override
    public final void setController(PlayerController controller) {
        sink.controller = controller;
    }
}
