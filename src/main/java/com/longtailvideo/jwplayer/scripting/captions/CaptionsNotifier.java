/*
 * Builds a small JSON object holding a caption track id and runs a script that triggers the
 * captionsChanged event on the player through the bridge.
 */
package com.longtailvideo.jwplayer.scripting.captions;

import bridge.DefaultScriptBridge;
import com.jwplayer.media.json.TrackJson;
import com.longtailvideo.jwplayer.scripting.PlayerScriptBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Forwards caption track changes to the player's JavaScript API as {@code captionsChanged} events.
 */
public final class CaptionsNotifier {

    public final TrackJson settings;
    public final PlayerScriptBridge bridge;

    /**
     * Takes the concrete DefaultScriptBridge but stores it under the abstract bridge type, so only
     * execute is called on it.
     */
    public CaptionsNotifier(DefaultScriptBridge bridge, TrackJson settings) {
        this.bridge = bridge;
        this.settings = settings;
    }

    public final void notifyCaptionsChanged(int id) {
        JSONObject params = new JSONObject();
        try {
            params.put("track", id);
        } catch (JSONException e) {
            // Won't happen.
            e.printStackTrace();
        }
        // For id 2 the script is playerInstance.trigger('captionsChanged', {"track":2}); both
        // flags are passed as true and no extra arguments follow.
        this.bridge.execute("playerInstance.trigger('captionsChanged', " + params.toString() + ");", true, true);
    }
}
