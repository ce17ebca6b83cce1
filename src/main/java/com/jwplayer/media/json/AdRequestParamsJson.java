/*
 * Converts AdRequestParams to and from JSON using nine fixed keys; parsing supplies defaults for
 * missing keys, and writing emits the same keys so its output parses back.
 */
package com.jwplayer.media.json;

import org.json.JSONException;
import org.json.JSONObject;

import adrequest.AdRequestParams;

public class AdRequestParamsJson {
    public static AdRequestParams parseAdRequestParams(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // Missing keys default to null for strings, 0 for maxRedirects and false for the flags.
        // Arguments are positional in the constructor's order, so any new field has to be slotted
        // in at its matching position.
        return new AdRequestParams(jSONObject.optString("sessionId", null), jSONObject.optString("ppid", null), jSONObject.optInt("maxRedirects", 0), jSONObject.optString("language", null), jSONObject.optBoolean("doesRestrictToCustomPlayer", false), jSONObject.optString("playerType", null), jSONObject.optString("playerVersion", null), jSONObject.optBoolean("autoPlayAdBreaks", false), jSONObject.optBoolean("isDebugMode", false));
    }

    public static JSONObject adRequestParamsToJson(AdRequestParams adRequestParams) {
        // putOpt leaves out null strings, which parsing reads back as null anyway; a JSON error is
        // logged and the partial object is returned.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("autoPlayAdBreaks", adRequestParams.autoPlayAdBreaks);
            jSONObject.putOpt("language", adRequestParams.language);
            jSONObject.putOpt("maxRedirects", adRequestParams.maxRedirects);
            jSONObject.putOpt("playerType", adRequestParams.playerType);
            jSONObject.putOpt("playerVersion", adRequestParams.playerVersion);
            jSONObject.putOpt("ppid", adRequestParams.ppid);
            jSONObject.putOpt("sessionId", adRequestParams.sessionId);
            jSONObject.putOpt("isDebugMode", adRequestParams.isDebugMode);
            jSONObject.putOpt("doesRestrictToCustomPlayer", adRequestParams.doesRestrictToCustomPlayer);
        } catch (JSONException e7) {
            e7.printStackTrace();
        }
        return jSONObject;
    }

    public AdRequestParamsJson() {
    }

    public AdRequestParamsJson(int i) {
    }
}
