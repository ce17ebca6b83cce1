/*
 * Base event bridge configured with the ErrorKind enum and the JavaScript object name
 * "MetadataEventHandler"; it adds no behavior, so scripts and dispatch follow the inherited code.
 */
package player.events;

import android.os.Handler;

import app.jsonevents.PlayerEventFactory;

import listeners.ControllerHolder;

import eventtypes.ErrorKind;

import web.PlayerWebView;

public final class MetadataEventHandler extends PlayerEventBridge {
    public MetadataEventHandler(final Handler handler, Handler initHandler, final PlayerWebView webView, PlayerEventFactory sink, ControllerHolder[] listeners) {
        super(handler, initHandler, webView, "MetadataEventHandler", ErrorKind.class, sink, listeners);
    }
}
