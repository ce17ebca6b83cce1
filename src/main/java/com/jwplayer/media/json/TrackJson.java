/*
 * Converts media tracks between JSON and AudioTrackInfo. parseTracks and tracksToJson apply
 * parseTrack and trackToJson to each element of an array or list. The writer emits "file", "kind",
 * "label" and "default", all of which the reader accepts back.
 */
package com.jwplayer.media.json;

import builders.NetworkTypeMonitor;

import captions.AudioTrackInfo;

import enums.FlagValues;

import app.intent.EnumNames;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackJson {
    /**
     * Null input gives null; an element that fails with JSONException is logged and skipped.
     */
    public static ArrayList parseTracks(JSONArray jSONArray) {
        if (jSONArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i7 = 0; i7 < jSONArray.length(); i7++) {
            try {
                arrayList.add(parseTrack(jSONArray.getJSONObject(i7)));
            } catch (JSONException e7) {
                e7.printStackTrace();
            }
        }
        return arrayList;
    }

    public static JSONArray tracksToJson(List<AudioTrackInfo> list) {
        if (list == null) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        Iterator<AudioTrackInfo> it = list.iterator();
        while (it.hasNext()) {
            jSONArray.put(trackToJson(it.next()));
        }
        return jSONArray;
    }

    public static AudioTrackInfo parseTrack(JSONObject jSONObject) throws JSONException {
        // "id" takes precedence over "file" as the track's file value; trackToJson writes only
        // "file", which this fallback reads back.
        String optString = jSONObject.optString("id", null);
        if (optString == null) {
            optString = jSONObject.optString("file", null);
        }
        int kind = 0;
        // kind stays 0 when the key is absent or when the upper-cased name matches no caption type
        // name checked in the loop.
        if (jSONObject.has("kind")) {
            String kindName = jSONObject.getString("kind").toUpperCase(Locale.US);
            // Only names of the known caption types are accepted
            for (int value : FlagValues.valuesOf(3)) {
                if (EnumNames.captionTypeName(value).equals(kindName)) {
                    kind = EnumNames.parseCaptionType(kindName);
                    break;
                }
            }
        }
        String label = jSONObject.optString("label", null);
        boolean isDefault = jSONObject.optBoolean("default", false);
        // The builder carries file, kind, label and the default flag into the AudioTrackInfo
        // constructor.
        NetworkTypeMonitor networkTypeMonitor = new NetworkTypeMonitor();
        networkTypeMonitor.file = optString;
        networkTypeMonitor.kind = kind;
        networkTypeMonitor.label = label;
        networkTypeMonitor.isDefault = isDefault;
        return new AudioTrackInfo(networkTypeMonitor);
    }

    public static JSONObject trackToJson(AudioTrackInfo audioTrackInfo) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt("file", audioTrackInfo.file);
            // The kind name is written lowercase; parseTrack upper-cases it before matching.
            jSONObject.putOpt("kind", EnumNames.captionTypeName(audioTrackInfo.getKind()).toLowerCase(Locale.US));
            jSONObject.putOpt("label", audioTrackInfo.label);
            // A null default is written as false, the same value parseTrack assumes when the key
            // is missing.
            Boolean bool = audioTrackInfo.isDefault;
            if (bool == null) {
                bool = Boolean.FALSE;
            }
            jSONObject.putOpt("default", bool);
        } catch (JSONException e7) {
            e7.printStackTrace();
        }
        return jSONObject;
    }

    public TrackJson() {
    }

    public TrackJson(int i) {
    }
}
