/*
 * Converts playlist items between JSON and PlaylistItem. parseItems calls parseItem for each array
 * element, which reads the scalar fields directly and hands tracks to TrackJson, plain sources to
 * MediaSourceJson, ad breaks to AdConfigJson and DAI settings to ImaDaiJson. It then builds the
 * item from a MediaItemSpec. itemToJson and itemsToJson write under the same keys, so written
 * items parse back; "useswidevine" is the one written key parseItem does not read.
 */
package com.jwplayer.media.json;

import ads.AdBreak;

import captions.AudioTrackInfo;

import drm.DrmConfig;

import imadai.ImaDaiSettings;

import app.stats.ExternalMetadataJson;
import app.stats.MediaSourceJson;

import playlist.ExternalMetadata;
import playlist.MediaItemSpec;
import playlist.MediaSource;
import playlist.PlaylistItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaylistItemJson {
    public final AdConfigJson adJson;
    public final ImaDaiJson imaDaiJson;
    public final ExternalMetadataJson metadataJson;
    public final MediaSourceJson sourceJson;
    public final TrackJson trackJson;

    public PlaylistItemJson(ImaDaiJson imaDaiJson, MediaSourceJson mediaSourceJson, TrackJson trackJson, ExternalMetadataJson externalMetadataJson, AdConfigJson adConfigJson) {
        this.imaDaiJson = imaDaiJson;
        this.sourceJson = mediaSourceJson;
        this.trackJson = trackJson;
        this.metadataJson = externalMetadataJson;
        this.adJson = adConfigJson;
    }

    /**
     * Returns null for null input. An element that is not an object, or whose parse throws
     * JSONException or IllegalArgumentException, is logged and dropped; for example, three
     * elements with a bad second one yield two items.
     */
    public final ArrayList parseItems(JSONArray jSONArray) {
        if (jSONArray == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int i7 = 0; i7 < jSONArray.length(); i7++) {
            try {
                arrayList.add(parseItem(jSONArray.getJSONObject(i7)));
            } catch (JSONException | IllegalArgumentException e7) {
                e7.printStackTrace();
            }
        }
        return arrayList;
    }

    /**
     * Throws JSONException when a present key has the wrong type or a DRM source breaks the media
     * ID rule; parseItems turns that into a skipped element.
     */
    public final PlaylistItem parseItem(JSONObject jSONObject) throws JSONException {
        ArrayList parseTracks;
        ArrayList parseSources;
        DrmConfig drmConfig;
        ArrayList parseExternalMetaData;
        ArrayList arrayList;
        ArrayList adBreaks;
        ImaDaiSettings ima;
        HashMap parseHttpHeaders;
        ArrayList arrayList2;
        String optString = jSONObject.optString("title", null);
        String optString2 = jSONObject.optString("description", null);
        String optString3 = jSONObject.optString("file", null);
        String optString4 = jSONObject.optString("image", null);
        String optString5 = jSONObject.optString("mediaid", null);
        String optString6 = jSONObject.optString("feedid", null);
        String optString7 = jSONObject.optString("recommendations", null);
        double optDouble = jSONObject.optDouble("starttime", 0.0d);
        int optInt = jSONObject.optInt("duration", 0);
        // file may be replaced below by the file of a Widevine source.
        String str = optString3;
        if (jSONObject.has("tracks")) {
            parseTracks = this.trackJson.parseTracks(jSONObject.getJSONArray("tracks"));
        } else {
            parseTracks = null;
        }
        if (jSONObject.has("sources")) {
            JSONArray jSONArray = jSONObject.getJSONArray("sources");
            int i7 = 0;
            drmConfig = null;
            boolean z3 = false;
            // Scans every source for a drm.widevine block; each match overwrites drmConfig and
            // file, so the last Widevine source wins.
            for (int i8 = 0; i8 < jSONArray.length(); i8++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i8);
                if (jSONObject2.has("drm") && jSONObject2.getJSONObject("drm").has("widevine")) {
                    // Any Widevine source requires a non-empty "mediaid", otherwise the whole item
                    // fails.
                    if (optString5 != null && !optString5.isEmpty()) {
                        JSONObject jSONObject3 = jSONObject2.getJSONObject("drm").getJSONObject("widevine");
                        String optString8 = jSONObject3.optString("url");
                        String optString9 = jSONObject3.optString("keySetId");
                        drmConfig = new DrmConfig();
                        drmConfig.url = optString8;
                        // An empty or absent keySetId is stored as null, otherwise as its UTF-8
                        // bytes; itemToJson decodes them with the same charset.
                        drmConfig.keySetId = !optString9.isEmpty() ? optString9.getBytes(StandardCharsets.UTF_8) : null;
                        str = jSONObject2.getString("file");
                        z3 = true;
                    } else {
                        throw new JSONException("Media ID must not be null or empty when loading DRM content from JWPlayer Delivery API");
                    }
                }
            }
            // Plain sources are only kept when no Widevine source was found
            if (!z3) {
                arrayList2 = new ArrayList();
                while (i7 < jSONArray.length()) {
                    arrayList2.add(MediaSourceJson.sourceFromJson(jSONArray.getJSONObject(i7)));
                    i7++;
                }
                parseSources = arrayList2;
            } else {
                parseSources = null;
            }
        } else {
            parseSources = null;
            drmConfig = null;
        }
        if (jSONObject.has("externalMetadata")) {
            JSONArray jSONArray3 = jSONObject.getJSONArray("externalMetadata");
            if (jSONArray3 != null) {
                arrayList = new ArrayList();
                int length = jSONArray3.length();
                for (int i9 = 0; i9 < length; i9++) {
                    JSONObject jSONObject4 = jSONArray3.getJSONObject(i9);
                    // Each entry needs an integer "id" and a numeric "startTime", or the item
                    // fails; a missing "endTime" becomes NaN through optDouble.
                    arrayList.add(jSONObject4 != null ? new ExternalMetadata(jSONObject4.getInt("id"), jSONObject4.getDouble("startTime"), jSONObject4.optDouble("endTime")) : null);
                }
            } else {
                arrayList = null;
            }
            parseExternalMetaData = arrayList;
        } else {
            parseExternalMetaData = null;
        }
        // Breaks may sit under "adschedule" or "schedule", as an array of breaks or an object
        // whose values are breaks (keys ignored). Array and object are looked up separately, each
        // preferring "adschedule". An "adschedule" array plus a "schedule" object are therefore
        // both read, array breaks first.
        if (jSONObject.has("adschedule") || jSONObject.has("schedule")) {
            ArrayList arrayList3 = new ArrayList();
            JSONArray jSONArray4 = jSONObject.optJSONArray("adschedule");
            if (jSONArray4 == null) {
                jSONArray4 = jSONObject.optJSONArray("schedule");
            }
            JSONObject jSONObject5 = jSONObject.optJSONObject("adschedule");
            if (jSONObject5 == null) {
                jSONObject5 = jSONObject.optJSONObject("schedule");
            }
            if (jSONArray4 != null) {
                for (int i10 = 0; i10 < jSONArray4.length(); i10++) {
                    arrayList3.add(AdConfigJson.parseAdBreak(jSONArray4.getJSONObject(i10)));
                }
            }
            if (jSONObject5 != null) {
                // Object values are added in the object's key iteration order.
                Iterator<String> keys = jSONObject5.keys();
                while (keys.hasNext()) {
                    arrayList3.add(AdConfigJson.parseAdBreak(jSONObject5.getJSONObject(keys.next())));
                }
            }
            adBreaks = arrayList3;
        } else {
            adBreaks = null;
        }
        // ImaDaiJson can return null when neither an asset key nor a video and CMS ID pair is
        // given, and throws IllegalArgumentException for an unknown stream type.
        if (jSONObject.has("imaDaiSettings")) {
            ima = this.imaDaiJson.parseImaDaiSettings(jSONObject.getJSONObject("imaDaiSettings"));
        } else {
            ima = null;
        }
        if (jSONObject.has("httpheaders")) {
            parseHttpHeaders = new HashMap();
            JSONObject jSONObject6 = jSONObject.getJSONObject("httpheaders");
            Iterator<String> keys2 = jSONObject6.keys();
            while (keys2.hasNext()) {
                String str2 = keys2.next();
                parseHttpHeaders.put(str2, jSONObject6.getString(str2));
            }
        } else {
            parseHttpHeaders = null;
        }
        // All parsed parts go into a MediaItemSpec, from which the PlaylistItem is constructed.
        MediaItemSpec mediaItemSpec = new MediaItemSpec();
        mediaItemSpec.title = optString;
        mediaItemSpec.description = optString2;
        mediaItemSpec.file = str;
        mediaItemSpec.image = optString4;
        mediaItemSpec.mediaId = optString5;
        mediaItemSpec.feedId = optString6;
        mediaItemSpec.sources = parseSources;
        mediaItemSpec.tracks = parseTracks;
        mediaItemSpec.adBreaks = adBreaks;
        mediaItemSpec.httpHeaders = parseHttpHeaders;
        mediaItemSpec.recommendations = optString7;
        mediaItemSpec.imaDaiSettings = ima;
        mediaItemSpec.startTime = optDouble;
        mediaItemSpec.externalMetadata = parseExternalMetaData;
        mediaItemSpec.duration = optInt;
        mediaItemSpec.drm = drmConfig;
        return new PlaylistItem(mediaItemSpec);
    }

    /**
     * A null item gives an empty object. putOpt drops null fields, so unset values are absent
     * rather than JSON null; any JSONException is logged and the partial object is returned.
     */
    public final JSONObject itemToJson(PlaylistItem playlistItem) {
        JSONObject jSONObject = new JSONObject();
        if (playlistItem == null) {
            return jSONObject;
        }
        try {
            List<ExternalMetadata> list = playlistItem.externalMetadata;
            Map<String, String> map = playlistItem.httpHeaders;
            String str2 = playlistItem.file;
            DrmConfig drmConfig = playlistItem.drm;
            jSONObject.putOpt("title", playlistItem.title);
            jSONObject.putOpt("description", playlistItem.description);
            jSONObject.putOpt("file", str2);
            jSONObject.putOpt("image", playlistItem.image);
            jSONObject.putOpt("mediaid", playlistItem.mediaId);
            jSONObject.putOpt("feedid", playlistItem.feedId);
            jSONObject.putOpt("starttime", Double.valueOf(playlistItem.startTime));
            jSONObject.putOpt("duration", Integer.valueOf(playlistItem.duration));
            jSONObject.putOpt("recommendations", playlistItem.recommendations);
            // DRM is written as a one-element "sources" array in the shape parseItem reads: a
            // source with "file" and drm.widevine holding "url" and, when non-empty, "keySetId".
            if (drmConfig != null) {
                JSONArray jSONArray = new JSONArray();
                JSONObject jSONObject2 = new JSONObject();
                JSONObject jSONObject3 = new JSONObject();
                JSONObject jSONObject4 = new JSONObject();
                jSONObject4.put("url", drmConfig.url);
                byte[] bArr = drmConfig.keySetId;
                if (bArr != null && bArr.length != 0) {
                    jSONObject4.put("keySetId", new String(bArr, StandardCharsets.UTF_8));
                }
                jSONObject3.put("widevine", jSONObject4);
                jSONObject2.put("drm", jSONObject3);
                jSONObject2.put("file", str2);
                jSONArray.put(jSONObject2);
                jSONObject.putOpt("sources", jSONArray);
            }
            // A non-null sources list is written under the same "sources" key and replaces the DRM
            // array above.
            List<MediaSource> list2 = playlistItem.sources;
            if (list2 != null) {
                JSONArray jSONArray2 = new JSONArray();
                for (MediaSource mediaSource : list2) {
                    jSONArray2.put(MediaSourceJson.sourceToJson(mediaSource));
                }
                jSONObject.putOpt("sources", jSONArray2);
            }
            List<AudioTrackInfo> list3 = playlistItem.tracks;
            if (list3 != null) {
                // getClass() only dereferences the helper, throwing NullPointerException if it is
                // null; the conversion itself is a static call.
                this.trackJson.getClass();
                jSONObject.putOpt("tracks", TrackJson.tracksToJson(list3));
            }
            List<AdBreak> list4 = playlistItem.adBreaks;
            if (list4 != null) {
                this.adJson.getClass();
                jSONObject.putOpt("adschedule", AdConfigJson.adBreaksToJson(list4));
            }
            if (map != null) {
                jSONObject.put("httpheaders", new JSONObject(map));
            }
            // The flag comes from widevineDrm, not from drm.
            jSONObject.put("useswidevine", playlistItem.widevineDrm != null);
            if (playlistItem.imaDaiSettings != null) {
                this.imaDaiJson.getClass();
                jSONObject.putOpt("imaDaiSettings", ImaDaiJson.imaDaiSettingsToJson(playlistItem.imaDaiSettings));
            }
            // Written only when the list has entries, so an empty list reads back as null.
            if (list != null && list.size() > 0) {
                JSONArray jSONArray3 = new JSONArray();
                for (ExternalMetadata externalMetadata : list) {
                    JSONObject jSONObject5;
                    if (externalMetadata == null) {
                        jSONObject5 = null;
                    } else {
                        jSONObject5 = new JSONObject();
                        // Has its own try so a failing entry is still appended and the rest of the
                        // item is still written.
                        try {
                            jSONObject5.putOpt("startTime", externalMetadata.startTime);
                            jSONObject5.putOpt("id", externalMetadata.id);
                            jSONObject5.putOpt("endTime", externalMetadata.endTime);
                        } catch (JSONException e8) {
                            e8.printStackTrace();
                        }
                    }
                    jSONArray3.put(jSONObject5);
                }
                jSONObject.putOpt("externalMetadata", jSONArray3);
            }
        } catch (JSONException e7) {
            e7.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Null list gives null; each item maps to one element, and a null item becomes an empty
     * object.
     */
    public final JSONArray itemsToJson(List<PlaylistItem> list) {
        if (list == null) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        Iterator<PlaylistItem> it = list.iterator();
        while (it.hasNext()) {
            jSONArray.put(itemToJson(it.next()));
        }
        return jSONArray;
    }
}
