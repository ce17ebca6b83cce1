/*
 * Turns a related-feed event name and a payload into a script call on the player and runs it
 * through playerApi.
 */
package player.related;

import com.longtailvideo.jwplayer.scripting.g;

import jsbridge.ScriptHandler;

import script.ScriptExecutor;

import text.FileNameBuilder;

public final class RelatedEventDispatcher {
    public final g playerApi;

    public RelatedEventDispatcher(ScriptExecutor executor) {
        this.playerApi = executor;
    }

    public void trigger(String eventName, String payload) {
        // eventName is placed inside single quotes, while payload goes in as-is and must already
        // be a valid script value, such as a JSON object.
        String script = FileNameBuilder.concat("playerInstance.plugins.related.trigger('", eventName, "',", payload, ");");
        this.playerApi.a(script, true, true, new ScriptHandler[0]);
    }
}
