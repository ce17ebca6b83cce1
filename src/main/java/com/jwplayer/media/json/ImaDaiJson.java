/*
 * Reads and writes IMA DAI stream settings as JSON. parseImaDaiSettings builds ImaDaiSettings in
 * one of two ways: from an asset key, or from a video ID plus CMS ID. It returns null when neither
 * is present. imaDaiSettingsToJson writes every field under the keys the parser reads.
 */
package com.jwplayer.media.json;

import imadai.ImaDaiSettings;
import imadai.StreamType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImaDaiJson {
    /**
     * Throws IllegalArgumentException from StreamType.valueOf when "streamType" names no constant,
     * and JSONException when "adTagParameters" is not an object.
     */
    public static ImaDaiSettings parseImaDaiSettings(JSONObject jSONObject) throws JSONException {
        StreamType streamType;
        String optString = jSONObject.optString("videoId", null);
        String optString2 = jSONObject.optString("cmsId", null);
        String optString3 = jSONObject.optString("assetKey", null);
        String optString4 = jSONObject.optString("apiKey", null);
        // An absent stream type defaults to HLS; upper-casing with Locale.US lets "hls" match HLS.
        String optString5 = jSONObject.optString("streamType", null);
        if (optString5 != null) {
            streamType = StreamType.valueOf(optString5.toUpperCase(Locale.US));
        } else {
            streamType = StreamType.HLS;
        }
        HashMap hashMap = null;
        // adTagParameters is null when the key is absent, but an empty map when it holds an empty
        // object.
        if (jSONObject.has("adTagParameters")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("adTagParameters");
            hashMap = new HashMap();
            JSONArray names = jSONObject2.names();
            // An empty object has no names
            if (names != null) {
                for (int i7 = 0; i7 < names.length(); i7++) {
                    String string = names.getString(i7);
                    hashMap.put(string, jSONObject2.getString(string));
                }
            }
        }
        // An asset key takes precedence: videoId and cmsId are then ignored even if present.
        if (optString3 != null) {
            ImaDaiSettings imaDaiSettings = new ImaDaiSettings(optString3, streamType, optString4);
            imaDaiSettings.adTagParameters = hashMap;
            return imaDaiSettings;
        }
        // Without an asset key, both videoId and cmsId are required; for example, only a cmsId
        // gives null.
        if (optString == null || optString2 == null) {
            return null;
        }
        ImaDaiSettings imaDaiSettings2 = new ImaDaiSettings();
        imaDaiSettings2.videoId = optString;
        imaDaiSettings2.cmsId = optString2;
        imaDaiSettings2.streamType = streamType;
        imaDaiSettings2.apiKey = optString4;
        imaDaiSettings2.adTagParameters = hashMap;
        return imaDaiSettings2;
    }

    public static JSONObject imaDaiSettingsToJson(ImaDaiSettings imaDaiSettings) {
        // putOpt drops null fields; a JSON error is logged and the partial object is returned.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("videoId", imaDaiSettings.videoId);
            jSONObject.putOpt("cmsId", imaDaiSettings.cmsId);
            jSONObject.putOpt("assetKey", imaDaiSettings.assetKey);
            jSONObject.putOpt("apiKey", imaDaiSettings.apiKey);
            jSONObject.putOpt("streamType", imaDaiSettings.streamType);
            if (imaDaiSettings.adTagParameters != null) {
                JSONObject jSONObject2 = new JSONObject();
                Iterator<String> it = imaDaiSettings.adTagParameters.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    jSONObject2.put(key, imaDaiSettings.adTagParameters.get(key));
                }
                jSONObject.put("adTagParameters", jSONObject2);
            }
        } catch (JSONException e7) {
            e7.printStackTrace();
        }
        return jSONObject;
    }

    public ImaDaiJson() {
    }

    public ImaDaiJson(int i) {
    }
}
