/*
 * Converts ad breaks between org.json objects and AdBreak values. parseAdBreak fills an
 * AdBreakBuilder (tags through readTags, then offset, skip offset, ad type and custom parameters)
 * and builds the AdBreak from it. adBreakToJson writes the same keys back, and adBreaksToJson
 * applies it to each break in a list. PlaylistItemJson uses these to read and write an item's ad
 * schedule, so what adBreakToJson writes must stay readable by parseAdBreak.
 */
package com.jwplayer.media.json;

import ads.AdBreak;
import ads.AdBreakBuilder;

import android.util.Log;

import app.intent.EnumNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigJson {
    /**
     * Sets the builder's tags from "tag", which may be a JSON array of strings or a single value.
     * For {"tag":["a","b"]} the tags become [a, b]; for {"tag":"a"} they become [a].
     */
    public static void readTags(JSONObject jSONObject, AdBreakBuilder adBreakBuilder) throws JSONException {
        JSONArray optJSONArray = jSONObject.optJSONArray("tag");
        if (optJSONArray != null) {
            ArrayList arrayList = new ArrayList();
            for (int i7 = 0; i7 < optJSONArray.length(); i7++) {
                arrayList.add(optJSONArray.getString(i7));
            }
            adBreakBuilder.tags = arrayList;
            return;
        }
        // Non-array case: always yields a one-element list holding whatever optString returns,
        // including when "tag" is absent.
        String[] strArr = {jSONObject.optString("tag")};
        ArrayList arrayList2 = new ArrayList();
        Collections.addAll(arrayList2, strArr);
        adBreakBuilder.tags = arrayList2;
    }

    /**
     * Returns null for null input. A wrongly typed value, such as a non-integer "skipoffset" or a
     * non-object "custParams", throws JSONException to the caller.
     */
    public static AdBreak parseAdBreak(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return null;
        }
        AdBreakBuilder adBreakBuilder = new AdBreakBuilder(0);
        // Tags may sit in a nested "ad" object; otherwise they are read from the break object
        // itself.
        if (jSONObject.has("ad")) {
            readTags(jSONObject.getJSONObject("ad"), adBreakBuilder);
        } else {
            readTags(jSONObject, adBreakBuilder);
        }
        // An absent offset stays null here; adBreakToJson later writes it as "pre".
        adBreakBuilder.offset = jSONObject.optString("offset", null);
        // Boxed, so that an unset skip offset (null) stays distinct from 0.
        adBreakBuilder.skipOffset = jSONObject.has("skipoffset") ? Integer.valueOf(jSONObject.getInt("skipoffset")) : null;
        String optString = jSONObject.optString("type");
        // Missing or unparseable types fall back to 1
        int type = 1;
        if (!optString.isEmpty()) {
            try {
                // Locale.US keeps upper-casing independent of the device locale, where a Turkish
                // locale would map "i" to a dotted capital.
                type = EnumNames.parseAdType(optString.toUpperCase(Locale.US));
            } catch (Exception e7) {
                // A failure is only logged; type keeps its fallback and parsing of the break
                // continues.
                Log.e("ADTYPE ERROR", e7.getMessage() != null ? e7.getMessage() : e7.toString());
            }
        }
        adBreakBuilder.type = type;
        // Every custom parameter value is read with getString; an object with no names leaves
        // custParams unset.
        if (jSONObject.has("custParams")) {
            JSONObject jSONObject2 = jSONObject.getJSONObject("custParams");
            JSONArray names = jSONObject2.names();
            if (names != null) {
                HashMap hashMap = new HashMap();
                for (int i7 = 0; i7 < names.length(); i7++) {
                    String string = names.getString(i7);
                    hashMap.put(string, jSONObject2.getString(string));
                }
                adBreakBuilder.custParams = hashMap;
            }
        }
        return new AdBreak(adBreakBuilder);
    }

    public static JSONObject adBreakToJson(AdBreak adBreak) {
        if (adBreak == null) {
            return null;
        }
        // putOpt skips null values, so unset fields such as a null skip offset are left out rather
        // than written as JSON null.
        JSONObject jSONObject = new JSONObject();
        List<String> list = adBreak.tags;
        try {
            if (list != null) {
                // A single tag is written as a plain string, not a one-element array; readTags
                // accepts both forms. An empty list is written as an empty array.
                if (list.size() != 1) {
                    JSONArray jSONArray = new JSONArray();
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        jSONArray.put(it.next());
                    }
                    jSONObject.putOpt("tag", jSONArray);
                } else {
                    jSONObject.putOpt("tag", list.get(0));
                }
            }
            // A round trip therefore turns an unset offset into "pre".
            String str = adBreak.offset;
            if (str == null) {
                str = "pre";
            }
            jSONObject.putOpt("offset", str);
            jSONObject.putOpt("skipoffset", adBreak.skipOffset);
            Locale locale = Locale.US;
            // Written lowercase; parseAdBreak upper-cases before parsing, so the name reads back.
            jSONObject.putOpt("type", EnumNames.adTypeNameLower(adBreak.type).toLowerCase(locale));
            Map<String, String> map = adBreak.custParams;
            if (map != null) {
                JSONObject jSONObject2 = new JSONObject();
                Iterator<String> it2 = map.keySet().iterator();
                while (it2.hasNext()) {
                    String key = it2.next();
                    jSONObject2.putOpt(key, map.get(key));
                }
                jSONObject.putOpt("custParams", jSONObject2);
            }
            return jSONObject;
        } catch (JSONException e7) {
            e7.printStackTrace();
            return jSONObject;
        }
    }

    /**
     * Null list gives null; otherwise each break becomes one array element, in list order.
     */
    public static JSONArray adBreaksToJson(List<AdBreak> list) {
        if (list == null) {
            return null;
        }
        JSONArray jSONArray = new JSONArray();
        Iterator<AdBreak> it = list.iterator();
        while (it.hasNext()) {
            jSONArray.put(adBreakToJson(it.next()));
        }
        return jSONArray;
    }

    public AdConfigJson() {
    }

    public AdConfigJson(int i) {
    }
}
