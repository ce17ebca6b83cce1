/*
 * Event bridge for the related plugin: its script waits for the player's relatedReady event,
 * stores the plugin in a page variable named relatedPlugin, and, only if the plugin exists,
 * registers every enum event name on it, calling onEvent with that name's index. Unlike the base
 * script, no name is skipped.
 */
package player.events;

import listeners.ControllerHolder;

import android.os.Handler;

import app.jsonevents.PlaylistCommandParser;

import eventtypes.ControlKind;

import web.PlayerWebView;

public final class RelatedEventHandler extends PlayerEventBridge{
    public final String pluginName;

    public RelatedEventHandler(Handler handler, Handler initHandler, PlayerWebView webView, PlaylistCommandParser sink, ControllerHolder[] listeners) {
        super(handler, initHandler, webView, "RelatedEventHandler", ControlKind.class, sink, listeners);
        pluginName = "related";
    }

    @Override
    public final String buildScript() {
        String pluginVar = pluginName + "Plugin";
        StringBuilder script = new StringBuilder();
        script.append("playerInstance.on(")
                .append(pluginName.equals("related") ? "'relatedReady'" : "'ready'")
                .append(", function(params) { ")
                .append(pluginVar).append(" = playerInstance.getPlugin('").append(pluginName).append("'); if(").append(pluginVar).append(") { ");
        for (int i = 0; i < eventNames.length; i++) {
            script.append(pluginVar).append(".on('").append(eventNames[i]).append("', function(params) { ")
                    .append(objectName).append(".onEvent(").append(i).append(", JSON.stringify(params)); });");
        }
        script.append("} });");
        return script.toString();
    }
}
