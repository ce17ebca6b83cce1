/*
 * Converts JSON server responses into the app's model objects and keeps many results in public
 * static fields that other code reads later. Each parse method walks org.json objects by key,
 * mostly through optString and has checks so absent keys leave defaults. It catches its own
 * exceptions, prints them and returns whatever was built before the failure. The news flow is
 * stateful: NewsParse fills the slider, breaking and category stores, and the copy, renumbering
 * and position-lookup methods then read those stores, so run first they give empty or stale
 * answers. Search parsing likewise fills a label list and channel map that later lookups index by
 * position.
 */
package com.weltator.custom.parser;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.List_Article;
import com.weltator.custom.model.Nav_Group;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.SearchContent;
import com.weltator.custom.model.Segment;
import com.weltator.gettersetter_bean.PtcNewsDataList;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every field and method is static, so all callers in the process see and
 * change the same parse results.
 */
public class NewsListParser {


    /**
     * Entry count of global_hashMap_Category as last measured by countNewsCategories; it does not
     * follow later changes to the map by itself.
     */
    public static int newscategorylistsize = 0;
    /**
     * Maps a channel value to the search items carrying it, in first-seen channel order.
     * searchParse clears and refills it, and getSearchLinkedHashMap replaces the list for each
     * known label.
     */
    public static LinkedHashMap<String, ArrayList<SearchContent>> searchLinkedHashMap = new LinkedHashMap<String, ArrayList<SearchContent>>();
    /**
     * Distinct channel values from the last searchParse, each kept once in order of first
     * appearance; getSearchLinkedHashMap walks it to decide which keys to rebuild.
     */
    public static ArrayList<String> SearchResultLabelsArrayList = new ArrayList<>();

    /**
     * Slider items of the last news response; both parse and NewsParse clear it before filling, so
     * it reflects only the most recent of those calls.
     */
    public static ArrayList<NewsSliderSegment> global_newsSliderArrayList = new ArrayList<>();
    /**
     * Breaking items from the last NewsParse; getBreakingNews joins their titles and
     * returnNewsSize counts it as one section when non-empty.
     */
    public static ArrayList<NewsSliderSegment> global_newsBreakingArrayList = new ArrayList<>();

    /**
     * Group name to a map of child name to string value, built from the "Category1" array by
     * NewsParse, which clears it first; lookups by name ignore case.
     */
    public static LinkedHashMap<String,LinkedHashMap<String,String>> category1_hashMap = new LinkedHashMap<>();
    /**
     * Same shape as category1_hashMap but built from "Category2"; NewsParse does not clear it, so
     * keys from earlier responses stay unless a newer response repeats them and replaces their
     * map.
     */
    public static LinkedHashMap<String,LinkedHashMap<String,String>> category2_hashMap = new LinkedHashMap<>();
    /**
     * Category key to its news items, built from the "Category" array; revisedMap may put numbered
     * placeholder entries ahead of the real ones, and the position lookups count those too.
     */
    public static LinkedHashMap<String,ArrayList<NewsSliderSegment>> global_hashMap_Category = new LinkedHashMap<>();

    /**
     * Tab view of global_hashMap_Category with "Home" as its first key, rebuilt by
     * returnSelectedNewsCatMapForTab and indexed by returnCategoryTabName.
     */
    public static LinkedHashMap<String,ArrayList<NewsSliderSegment>> global_hashMap_Category_copy = new LinkedHashMap<>();

    /**
     * Navigation view of category1_hashMap with "Home" first, rebuilt by
     * returnNewsCatMapForNavExpandableList; NewsNavigationParse reads only this copy.
     */
    public static LinkedHashMap<String,LinkedHashMap<String,String>> category1_hashMap_copy = new LinkedHashMap<>();

    /**
     * Number of non-empty sections among slider and breaking, from 0 to 2, as last computed by
     * returnNewsSize.
     */
    public static int newsSliderSize = 0;

    /**
     * Keys of category1_hashMap as last listed by returnCategoryListNew.
     */
    public static ArrayList<String> global_newscategorylist = new ArrayList<>();
    /**
     * Keys of category2_hashMap as last listed by returnCategory2ListNew.
     */
    public static ArrayList<String> global_newscategorylist_two = new ArrayList<>();


    /**
     * Reads a top-level JSON array of article objects into one List_Article each, in array order.
     * Only three things are taken: the rendered text under "content" and "title", and image URLs
     * from the first entry of "wp:featuredmedia" inside "_embedded". Every other key is copied
     * into a per-article map but never reaches the article.
     */
    public static ArrayList<List_Article> Parse(String jresult) {
        ArrayList<List_Article> mArrayList = new ArrayList<>();

        JSONArray jObjarray;
        try {
            // A response that is not a JSON array throws here and lands in the outer catch, so the
            // method returns an empty list.
            jObjarray = new JSONArray(jresult);
            for (int i = 0; i < jObjarray.length(); i++) {
                JSONObject jObj = jObjarray.getJSONObject(i);
                // Collects every raw key and value of this article; the "_embedded" branch reads
                // its value back from here.
                LinkedHashMap<String, Object> mlinkedhashmap = new LinkedHashMap<>();
                List_Article mlist_Article = new List_Article();

                Iterator iterator = jObj.keys();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    mlinkedhashmap.put(key.toString(), jObj.get(key.toString()));
                    // Only object-valued keys are examined; a "content" or "title" that holds a
                    // plain string is passed over, leaving that field unset.
                    if (jObj.get(key.toString()) instanceof JSONObject) {
                        // For a key taken from the object's own iterator the has check is always
                        // true; the equalsIgnoreCase test is what picks the branch, so "Content"
                        // also matches.
                        if (jObj.has("content") && key.toString().equalsIgnoreCase("content")) {
                            JSONObject object = (JSONObject) jObj.get(key.toString());
                            // The cast needs "rendered" to be a string; a missing key or another
                            // type throws, and the outer catch then ends the whole loop, returning
                            // only the articles added before this one.
                            mlist_Article.setDescription((String) object.get("rendered"));
                        } else if (jObj.has("title") && key.toString().equalsIgnoreCase("title")) {
                            JSONObject object = (JSONObject) jObj.get(key.toString());
                            mlist_Article.setTitle((String) object.get("rendered"));
                        } else if (key.toString().equalsIgnoreCase("_embedded")) {
                            // Serialising and parsing again gives a separate JSONObject with the
                            // same keys, so reading it cannot disturb the article's own objects.
                            JSONObject obj = new JSONObject(mlinkedhashmap.get(key).toString());
                            Iterator ite = obj.keys();
                            while (ite.hasNext()) {
                                Object keyy = ite.next();
                                // Featured-media errors of JSON type are caught just below, so a
                                // malformed media block costs only the image URLs, not the
                                // article.
                                if (obj.has("wp:featuredmedia") && keyy.toString().equalsIgnoreCase("wp:featuredmedia")) {
                                    try {
                                        JSONArray wp_featuredmedia = obj.getJSONArray(keyy.toString());
                                        // Only the first media entry is used; an empty array makes
                                        // getJSONObject(0) throw a JSONException, caught below,
                                        // and no image is set.
                                        JSONObject wp_featuredmedia_obj = wp_featuredmedia.getJSONObject(0);
                                        // Each returnJObj step gives null when its key is absent,
                                        // and passing that null into the next step makes has throw
                                        // inside that helper's own catch, which again yields null.
                                        // For example, with no "media_details", wp_media_details,
                                        // wp_sizes, wp_thumbnail and wp_full all end null and
                                        // neither setter below runs.
                                        JSONObject wp_media_details = returnJObj(wp_featuredmedia_obj, "media_details");
                                        JSONObject wp_sizes = returnJObj(wp_media_details, "sizes");
                                        JSONObject wp_thumbnail = returnJObj(wp_sizes, "thumbnail");
                                        JSONObject wp_full = returnJObj(wp_sizes, "full");
                                        // Full-size and thumbnail URLs are set independently, so
                                        // an article can end with either one, both or neither.
                                        if (wp_full != null)
                                            mlist_Article.setFull_image(wp_full.optString("source_url"));
                                        if (wp_thumbnail != null)
                                            mlist_Article.setUrl(wp_thumbnail.optString("source_url"));

                                    } catch (JSONException e) {
                                        // Only JSONException is caught here; any other exception
                                        // goes to the outer catch and stops the whole list.
                                        System.out.println("e : " + e);
                                    }
                                }
                            }
                        }
                    }
                }
                // Every array element yields an article even when none of its keys matched, so
                // list positions line up with the source array.
                mArrayList.add(mlist_Article);
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return mArrayList;
    }


    //for json array
    public static JSONObject returnJObj(JSONArray arr, int pos) {
        // Returns the object at pos, or null when the slot is out of range or holds JSON null,
        // both of which isNull reports. A non-object element or a null array throws inside the try
        // and also yields null.
        JSONObject obj = null;
        try {
            if (!arr.isNull(pos)) {
                obj = arr.getJSONObject(pos);
            }
        } catch (Exception e) {
            System.out.println("ee : " + e);
        }
        return obj;
    }


    //for json object
    public static JSONObject returnJObj(JSONObject jsonobj, String key) {
        // Null means the key is absent, its value is not an object, or jsonobj itself was null;
        // callers can chain these calls and test only the final result.
        JSONObject obj = null;
        try {
            if (jsonobj.has(key)) {
                obj = jsonobj.getJSONObject(key);
            }
        } catch (Exception e) {
            System.out.println("ee : " + e);
        }
        return obj;
    }

    //for JSON Object
    public static JSONArray returnJArray(JSONObject jsonobj, String key) {
        // Array counterpart of the lookup above: null when the key is absent, the value is not an
        // array, or jsonobj is null.
        JSONArray obj = null;
        try {
            if (jsonobj.has(key)) {
                obj = jsonobj.getJSONArray(key);
            }
        } catch (Exception e) {
            System.out.println("ee : " + e);
        }
        return obj;
    }

    //for jsonArray
    public static JSONArray returnJArray(JSONArray arr, int pos) {
        // Null when pos is out of range, the slot holds JSON null, or it holds something other
        // than an array.
        JSONArray obj = null;
        try {
            if (!arr.isNull(pos)) {
                obj = arr.getJSONArray(pos);
            }
        } catch (Exception e) {
            System.out.println("ee : " + e);
        }
        return obj;
    }


    /**
     * Reads the first content object of the first segment into a map of its string-valued fields,
     * and saves its "country_code" in preferences under "profile_country". A missing "result",
     * "segment" or "content", or an empty array at either level, throws and returns an empty map
     * with nothing saved.
     */
    public static LinkedHashMap<String, String> parseProfile(String result) {
        LinkedHashMap<String, String> linkedhashmap = new LinkedHashMap<>();
        try {
            JSONObject jsonObject_main = new JSONObject(result);
            // getString makes a "result" key mandatory: without it parsing stops here.
            String string_result = jsonObject_main.getString("result");
            JSONArray segmentArray = jsonObject_main.getJSONArray("segment");
            JSONObject segmentobject = segmentArray.getJSONObject(0);
            JSONArray contentArray = segmentobject.getJSONArray("content");
            JSONObject contentobject = contentArray.getJSONObject(0);
            String content_id = contentobject.optString("id");
            // optString gives a default instead of throwing, so the preference is written even
            // when the profile has no "country_code".
            String content_code = contentobject.optString("country_code");
            // Saved before the field loop, so the preference is updated even if the loop below
            // fails.
            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "profile_country",content_code);

            Iterator iterator = contentobject.keys();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                Object objectValue = contentobject.get(key.toString());
                // Numbers, booleans, nested objects and arrays are left out; a numeric id, for
                // example, does not appear in the map.
                if (objectValue instanceof String) {
                    linkedhashmap.put(key.toString(), objectValue.toString());
                }
            }

        } catch (Exception e) {
            System.out.println(e);
        }
        return linkedhashmap;
    }


    /**
     * Parses the first segment's content array into SearchContent items and, as a side effect,
     * rebuilds SearchResultLabelsArrayList and searchLinkedHashMap so items are grouped by
     * channel. Segments after the first in the response are not read.
     */
    public static ArrayList<SearchContent> searchParse(String result) {
        // Both shared stores are cleared up front, so grouping reflects only this response; on a
        // parse failure they end empty or partly filled, never holding the previous results.
        SearchResultLabelsArrayList.clear();
        ArrayList<SearchContent> mSearchContentArrayList = new ArrayList<>();
        searchLinkedHashMap.clear();
        JSONObject jsonObject_main;
        try {
            jsonObject_main = new JSONObject(result);
            String string_result = jsonObject_main.getString("result");
            JSONArray segmentArray = jsonObject_main.getJSONArray("segment");
            JSONObject segmentobject = segmentArray.getJSONObject(0);
            JSONArray contentArray = segmentobject.getJSONArray("content");
            // Any exception inside the loop ends it through the outer catch, so the returned list
            // and the grouping keep only the items finished before the failure.
            for (int i = 0; i < contentArray.length(); i++) {
                SearchContent mSearchContent = new SearchContent();
                JSONObject contentobject = contentArray.getJSONObject(i);
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                Iterator iterator = contentobject.keys();
                while (iterator.hasNext()) {
                    Object key = iterator.next();
                    // Raw copy of each field; SearchContent receives only the keys matched below.
                    linkedHashMap.put(key.toString(), contentobject.get(key.toString()));
                    // Keys match case-insensitively and each key sets at most one field; image,
                    // priority, tags and description are read with getString, the rest with
                    // optString.
                    if (key.toString().equalsIgnoreCase("id"))
                        mSearchContent.setId(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("title"))
                        mSearchContent.setTitle(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("image"))
                        mSearchContent.setImage(contentobject.getString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("priority"))
                        mSearchContent.setPriority(contentobject.getString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("tags"))
                        mSearchContent.setTags(contentobject.getString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("description"))
                        mSearchContent.setDescription(contentobject.getString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("music_promo_path"))
                        mSearchContent.setMusicPromoPath(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("music_episode_path"))
                        mSearchContent.setMusicEpisodePath(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("playbacktype"))
                        mSearchContent.setPlayBackType(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("path"))
                        mSearchContent.setpath(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("promopath"))
                        mSearchContent.setpromopath(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("episode_label_title"))
                        mSearchContent.setEpisodeTabTitle(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("promo_label_title"))
                        mSearchContent.setPromoTabTitle(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("player_type"))
                        mSearchContent.setPlayer_type(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("channel"))
                        mSearchContent.setChannel(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("isPremium"))
                        mSearchContent.setIsPremium(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("youtube_id"))
                        mSearchContent.setyoutube_id(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("episode_payment_type"))
                        mSearchContent.setEpisode_payment_type(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("isadstitleon"))
                        mSearchContent.setIsadstitleon(contentobject.optString(key.toString()));
                    else if (key.toString().equalsIgnoreCase("ads_title"))
                        mSearchContent.setAds_title(contentobject.optString(key.toString()));

                    // Nested arrays are handled after the scalar chain; "promos" and "episode" are
                    // not in that chain, so their only effect is here, and a non-array value under
                    // those keys is passed over.
                    if (contentobject.get(key.toString()) instanceof JSONArray) {
                        if (key.toString().equalsIgnoreCase("promos")) {
                            JSONArray jsonArray = contentobject.getJSONArray("promos");
                            ArrayList<Promos> mPromosArrayList = new ArrayList<>();

                            // Each element must be an object; getJSONObject throws otherwise and
                            // ends the whole search parse through the outer catch.
                            for (int b = 0; b < jsonArray.length(); b++) {
                                JSONObject promoobject = jsonArray.getJSONObject(b);
                                Iterator iterator_promo = promoobject.keys();
                                Promos promos = new Promos();

                                while (iterator_promo.hasNext()) {
                                    Object key_promo = iterator_promo.next();
                                    if (key_promo.toString().equalsIgnoreCase("id"))
                                        promos.setId(promoobject.getString(key_promo.toString()));
                                    else if (key_promo.toString().equalsIgnoreCase("path"))
                                        promos.setPath(promoobject.getString(key_promo.toString()));
                                    else if (key_promo.toString().equalsIgnoreCase("title"))
                                        promos.setTitle(promoobject.getString(key_promo.toString()));
                                    else if (key_promo.toString().equalsIgnoreCase("description"))
                                        promos.setDescription(promoobject.getString(key_promo.toString()));
                                    else if (key_promo.toString().equalsIgnoreCase("image"))
                                        promos.setImage(promoobject.getString(key_promo.toString()));
                                    else if (key_promo.toString().equalsIgnoreCase("isadstitleon"))
                                        promos.setIsadstitleon(promoobject.getString(key_promo.toString()));
                                    else if (key_promo.toString().equalsIgnoreCase("ads_title"))
                                        promos.setAds_title(promoobject.getString(key_promo.toString()));
                                }
                                // One Promos per array element, in order, even when none of its
                                // keys matched.
                                mPromosArrayList.add(promos);
                            }
                            mSearchContent.setPromos(mPromosArrayList);
                        }

                        if (key.toString().equalsIgnoreCase("episode")) {
                            JSONArray jsonArray = contentobject.getJSONArray("episode");
                            ArrayList<Episode> mEpisodeArrayList = new ArrayList<>();

                            // Episodes are read one per array element and keep the array order;
                            // keys not listed below are skipped.
                            for (int c = 0; c < jsonArray.length(); c++) {
                                JSONObject episodeobject = jsonArray.getJSONObject(c);
                                Episode episode = new Episode();
                                Iterator iterator_episode = episodeobject.keys();
                                while (iterator_episode.hasNext()) {
                                    Object key_episode = iterator_episode.next();
                                    if (key_episode.toString().equalsIgnoreCase("id"))
                                        episode.setId(episodeobject.getString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("path"))
                                        episode.setPath(episodeobject.getString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("season"))
                                        episode.setSeason(episodeobject.getString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("duration"))
                                        episode.setDuration(episodeobject.getString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("description")) {
                                        episode.setDescription(episodeobject.getString(key_episode.toString()));
                                    } else if (key_episode.toString().equalsIgnoreCase("episode_number")) {
                                        episode.setEpisode_number(episodeobject.getString(key_episode.toString()));
                                    } else if (key_episode.toString().equalsIgnoreCase("image"))
                                        episode.setImage(episodeobject.getString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("title"))
                                        episode.setTitle(episodeobject.getString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("playback"))
                                        episode.setPlayback(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("playbacktype"))
                                        episode.setPlaybacktype(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("player_type"))
                                        episode.setPlayer_type(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("date_episode"))
                                        episode.setDate_episode(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("youtube_id"))
                                        episode.setyoutube_id(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("isPremium"))
                                        episode.setIsPremium(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("episode_payment_type"))
                                        episode.setEpisode_payment_type(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("isadstitleon"))
                                        episode.setIsadstitleon(episodeobject.optString(key_episode.toString()));
                                    else if (key_episode.toString().equalsIgnoreCase("ads_title"))
                                        episode.setAds_title(episodeobject.optString(key_episode.toString()));
                                }
                                mEpisodeArrayList.add((episode));
                            }
                            mSearchContent.setEpisode(mEpisodeArrayList);
                        }
                    }
                }
                // Added to the flat result first, then indexed by channel below.
                mSearchContentArrayList.add(mSearchContent);

                ArrayList<SearchContent> mSearchContentArrayList1 = new ArrayList<>();
                mSearchContentArrayList1.add(mSearchContent);

                // contains compares with equals, so channel values differing only in case become
                // separate labels.
                if (!SearchResultLabelsArrayList.contains(mSearchContent.getChannel()))
                    SearchResultLabelsArrayList.add(mSearchContent.getChannel());

                // Example: channels A, B, A in that order give labels [A, B] and map {A: [first,
                // third], B: [second]}.
                if ((searchLinkedHashMap.containsKey(mSearchContent.getChannel()))) {
                    ArrayList<SearchContent> mSearchContentArrayList2 = new ArrayList<>();
                    ArrayList ArrayList3 = searchLinkedHashMap.get(mSearchContent.getChannel());
                    ArrayList3.addAll(mSearchContentArrayList1);
                    // The list was already extended in place by addAll; putting an existing key
                    // again keeps its original position in the LinkedHashMap, so channel order
                    // stays first-seen.
                    searchLinkedHashMap.put(mSearchContent.getChannel(), ArrayList3);
                } else {
                    searchLinkedHashMap.put(mSearchContent.getChannel(), mSearchContentArrayList1);
                }
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        return mSearchContentArrayList;
    }


    /**
     * Regroups a supplied item list under the labels from the last searchParse, replacing each
     * label's list in the shared map and returning that map itself. Matching ignores case: labels
     * [A, B] with items of channel b, A, a give A: [second, third] and B: [first]. Keys already in
     * the map that are not labels keep their old lists.
     */
    public static LinkedHashMap<String, ArrayList<SearchContent>> getSearchLinkedHashMap(ArrayList<SearchContent> mTempSearchContentArrayList) {

        ArrayList<SearchContent> mSearchContentArrayList = new ArrayList<>();

        for (int a = 0; a < SearchResultLabelsArrayList.size(); a++) {
            // Each label gets a fresh list, so lists handed out earlier from the map are replaced
            // rather than changed by this rebuild.
            mSearchContentArrayList = new ArrayList<>();
            for (int b = 0; b < mTempSearchContentArrayList.size(); b++) {
                if (SearchResultLabelsArrayList.get(a).equalsIgnoreCase(mTempSearchContentArrayList.get(b).getChannel()))
                    mSearchContentArrayList.add(mTempSearchContentArrayList.get(b));
            }
            // Labels with no matching item still get an entry, holding an empty list.
            searchLinkedHashMap.put(SearchResultLabelsArrayList.get(a), mSearchContentArrayList);
        }
        return searchLinkedHashMap;
    }

    /**
     * Returns the key at zero-based position pos in the map's iteration order, or Constant.EMPTY
     * when pos is negative or not below the map size. Example: keys A, B, C with pos 1 give B; pos
     * 3 gives Constant.EMPTY.
     */
    public static String returnName(int pos, LinkedHashMap<String, ArrayList<SearchContent>> mTempSearchLinkedHashMap) {
        String mChannel_Name = Constant.EMPTY;
        String temp = Constant.EMPTY;
        int count = 0;
        Iterator iterator_channel = mTempSearchLinkedHashMap.entrySet().iterator();
        while (iterator_channel.hasNext()) {
            Map.Entry pair_channel = (Map.Entry) iterator_channel.next();
            temp = pair_channel.getKey().toString();
            if (pos == count) {
                mChannel_Name = temp;
                break;
            }
            count++;
        }
        return mChannel_Name;
    }

    // Falls back to the last entry's list when the position is beyond the map
    public static ArrayList<SearchContent> returnValue(int pos, LinkedHashMap<String, ArrayList<SearchContent>> mTempSearchLinkedHashMap) {
        // An empty map returns this fresh empty list.
        ArrayList<SearchContent> mSearchContentArrayList = new ArrayList<>();
        int count = 0;
        Iterator iterator_channel = mTempSearchLinkedHashMap.entrySet().iterator();
        while (iterator_channel.hasNext()) {
            Map.Entry pair_channel = (Map.Entry) iterator_channel.next();
            // The list is the map's own value, not a copy, so changes to the returned list show up
            // in the map.
            mSearchContentArrayList = (ArrayList<SearchContent>) pair_channel.getValue();
            // A negative pos never matches, so it also ends on the last entry's list.
            if (pos == count) {
                break;
            }
            count++;
        }
        return mSearchContentArrayList;
    }





    /*---------------------------------------------------News Parsing---------------------------------------------------------------*/

    public static ArrayList<NewsSliderSegment> getGlobal_newsSliderArrayList() {
        // Returns the shared list itself; later parse or NewsParse calls clear and refill this
        // same object, changing what the caller holds.
        return global_newsSliderArrayList;
    }

    public static void setGlobal_newsSliderArrayList(ArrayList<NewsSliderSegment> global_newsSliderArrayList) {
    }

    /**
     * Parses the "segment" array of a news response into slider items and also replaces
     * global_newsSliderArrayList with them. It reads id, Image, title, content and pub_date,
     * whereas NewsParse's slider section also reads cat_id.
     */
    public static ArrayList<NewsSliderSegment> parse(String result) {
        // Cleared before parsing, so a response that fails completely leaves the shared slider
        // list empty.
        global_newsSliderArrayList.clear();
        ArrayList<NewsSliderSegment> mArrayListPlaylistItem = new ArrayList<>();
        try {
            // Trimming strips surrounding whitespace; a null result throws here and is caught,
            // giving an empty list.
            result = result.trim();
            JSONObject object = new JSONObject(result);
            // A missing "result" key throws and stops the parse before any item is built.
            String mresult = object.getString("result");
            // optJSONArray returns null when "segment" is missing or not an array; the loop's
            // length call then throws and is caught, so the result is empty.
            JSONArray array_segment = object.optJSONArray("segment");

            for (int i = 0; i < array_segment.length(); i++) {
                JSONObject object_segment = array_segment.getJSONObject(i);
                NewsSliderSegment mSegment = new NewsSliderSegment();
                // An empty JSON object still adds a blank segment, keeping positions aligned with
                // the response array.
                if (object_segment != null && object_segment.length() != 0) {

                    mSegment.setId(object_segment.optString("id"));
                    mSegment.setImg_url(object_segment.optString("Image"));
                    mSegment.setTitle(object_segment.optString("title"));
                    mSegment.setPost_content(object_segment.optString("content"));
                    mSegment.setPub_date(object_segment.optString("pub_date"));

                }
                mArrayListPlaylistItem.add(mSegment);
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }

        // Runs after the catch, so items parsed before a mid-array failure are still published to
        // the shared list.
        if (!mArrayListPlaylistItem.isEmpty()) {
            global_newsSliderArrayList.addAll(mArrayListPlaylistItem);
        }
        return mArrayListPlaylistItem;
    }


    /**
     * Builds one Nav_Group per entry of category1_hashMap_copy, in map order, with the entry key
     * as group name and the inner map's keys as children; the inner values are dropped. Since it
     * reads only the copy, returnNewsCatMapForNavExpandableList must run first, after which the
     * first group is "Home" with no children.
     */
    public static ArrayList<Nav_Group> NewsNavigationParse() {
        ArrayList<Nav_Group> mArrayListExpandableList = new ArrayList<>();
        try {

           int cat1hashmap_size = category1_hashMap_copy.size();

            Nav_Group mGroup;
            ArrayList<String> mArrayLis;
            ArrayList<ArrayList<String>> mFAQGroupChildArrayList = new ArrayList<>();

            // Example: copy {Home: {}, Sports: {Cricket: "12", Hockey: "7"}} gives group Home with
            // [] and group Sports with [Cricket, Hockey].
            for (Map.Entry<String, LinkedHashMap<String, String>> entry : category1_hashMap_copy.entrySet())
            {
                String groupName = entry.getKey();
                LinkedHashMap<String, String> mCategoryChildLinkedHashMap = entry.getValue();
                mArrayLis = new ArrayList<>();

                for (Map.Entry<String, String> newentry_ : mCategoryChildLinkedHashMap.entrySet()) {
                    String newname = newentry_.getKey();
                    String key_ = newentry_.getValue();
                    mArrayLis.add(newname);
                }

                mFAQGroupChildArrayList.add(mArrayLis);
                mGroup=new Nav_Group();
                mGroup.setCat_name(groupName);
                mGroup.setChild_list(mArrayLis);
                mArrayListExpandableList.add(mGroup);
            }
        }
        catch(Exception e){
            System.out.println("parsing exception : " + e);
        }
        return mArrayListExpandableList;
    }


    /**
     * Splits the main news response into shared stores in this order: slider items, breaking
     * items, the Category2 and Category1 name maps, then the Category item map. An exception stops
     * everything after it; a failure inside the Category1 section, for example, leaves
     * global_hashMap_Category empty because it was cleared at the start, while the slider and
     * breaking lists keep their new contents.
     */
    public static void NewsParse(String result) {
        // Of the stores filled below, category2_hashMap is the one not cleared here.
        global_newsSliderArrayList.clear();
        global_newsBreakingArrayList.clear();
        global_hashMap_Category.clear();
        category1_hashMap.clear();
        ArrayList<NewsSliderSegment> mArrayListPlaylistItem = new ArrayList<>();
        ArrayList<NewsSliderSegment> mBreakingArrayListPlaylistItem = new ArrayList<>();
        JSONObject object = null;
        try {
            result = result.trim();
            object = new JSONObject(result);
            // A missing "result" key throws here and leaves every store cleared above empty.
            String mresult = object.getString("result");
            // The slider section comes from "Slider News", or from "Canada News" when the first
            // key is absent or not an array.
            JSONArray category2array = object.optJSONArray("Slider News");

            if (category2array == null)
                category2array = object.optJSONArray("Canada News");

            if (category2array != null) {
                for (int i = 0; i < category2array.length(); i++) {
                    JSONObject object_segment = category2array.getJSONObject(i);
                    // Stays null for an empty JSON object, so the slider list can hold null
                    // entries in that case, whereas the breaking section below adds a blank object
                    // instead.
                    NewsSliderSegment mSegment = null;
                    if (object_segment != null && object_segment.length() != 0) {

                        mSegment = new NewsSliderSegment();
                        mSegment.setId(object_segment.optString("id"));
                        mSegment.setImg_url(object_segment.optString("Image"));
                        mSegment.setTitle(object_segment.optString("title"));
                        mSegment.setPost_content(object_segment.optString("content"));
                        mSegment.setPub_date(object_segment.optString("pub_date"));
                        // Slider items carry cat_id; the breaking items below do not read it.
                        mSegment.setCat_id(object_segment.optString("cat_id"));


                    }
                    mArrayListPlaylistItem.add(mSegment);
                }
                if (!mArrayListPlaylistItem.isEmpty()) {
                    global_newsSliderArrayList.addAll(mArrayListPlaylistItem);
                }
            }
            // The same variable is reused for each section; optJSONArray returns null when its key
            // is absent, which skips that section.
            category2array = object.optJSONArray("Breaking News");

            if(category2array!=null) {
                for (int i = 0; i < category2array.length(); i++) {
                    JSONObject object_segment = category2array.getJSONObject(i);
                    NewsSliderSegment mSegment = new NewsSliderSegment();
                    if (object_segment != null && object_segment.length() != 0) {

                        mSegment.setId(object_segment.optString("id"));
                        mSegment.setImg_url(object_segment.optString("Image"));
                        mSegment.setTitle(object_segment.optString("title"));
                        mSegment.setPost_content(object_segment.optString("content"));
                        mSegment.setPub_date(object_segment.optString("pub_date"));


                    }
                    mBreakingArrayListPlaylistItem.add(mSegment);
                }
                if (!mBreakingArrayListPlaylistItem.isEmpty()) {
                    global_newsBreakingArrayList.addAll(mBreakingArrayListPlaylistItem);
                }
            }


        // Each "Category2" element is expected to be an object whose key is a group name and whose
        // value is an object of child name to string.
        category2array = object.optJSONArray("Category2");
            if(category2array!=null) {
                LinkedHashMap<String, String> mNewsCategoriesLinkedHashMap = new LinkedHashMap<>();
                for (int i = 0; i < category2array.length(); i++) {
                    JSONObject object_segment = category2array.getJSONObject(i);
                    String master_key = Constant.EMPTY;
                    Iterator iterator = object_segment.keys();
                    while (iterator.hasNext()) {
                        Object key = iterator.next();
                        // A new map is started for each key, and only the last key of the element
                        // and its map reach the put below. Example: with {"A": {...}, "B": {"x":
                        // "1"}} and B iterated last, only B is stored, with {x: "1"}.
                        mNewsCategoriesLinkedHashMap = new LinkedHashMap<>();
                        master_key = key.toString();
                        try {
                            JSONObject jObj = object_segment.getJSONObject(key.toString());
                            Iterator iterator1 = jObj.keys();
                            while (iterator1.hasNext()) {
                                Object key1 = iterator1.next();
                                mNewsCategoriesLinkedHashMap.put(key1.toString(), jObj.getString(key1.toString()));
                            }
                        } catch (Exception e) {
                            // entries that are not objects or strings are skipped
                        }
                    }
                    // An element with no keys stores under Constant.EMPTY whichever map the
                    // variable last held. A group name repeated across elements replaces the
                    // earlier map but keeps its first position.
                    category2_hashMap.put(master_key, mNewsCategoriesLinkedHashMap);
                }
            }

        // Parsed the same way as "Category2" above but into category1_hashMap, which this method
        // cleared at the start. Example: [{"Sports": {"Cricket": "12", "Hockey": "7"}}] gives
        // category1_hashMap {Sports: {Cricket: "12", Hockey: "7"}}.
        category2array = object.optJSONArray("Category1");
            if(category2array!=null) {
                LinkedHashMap<String, String> mNewsCategoriesLinkedHashMap = new LinkedHashMap<>();
                for (int i = 0; i < category2array.length(); i++) {
                    JSONObject object_segment = category2array.getJSONObject(i);
                    String master_key = Constant.EMPTY;
                    Iterator iterator = object_segment.keys();
                    while (iterator.hasNext()) {
                        Object key = iterator.next();
                        mNewsCategoriesLinkedHashMap = new LinkedHashMap<>();
                        master_key = key.toString();
                        try {
                            JSONObject jObj = object_segment.getJSONObject(key.toString());
                            Iterator iterator1 = jObj.keys();
                            while (iterator1.hasNext()) {
                                Object key1 = iterator1.next();
                                mNewsCategoriesLinkedHashMap.put(key1.toString(), jObj.getString(key1.toString()));
                            }
                        } catch (Exception e) {
                            // entries that are not objects or strings are skipped
                        }
                    }
                    category1_hashMap.put(master_key, mNewsCategoriesLinkedHashMap);
                }
            }


            // Each "Category" element maps a category name to an array of news objects.
            category2array = object.optJSONArray("Category");
            if(category2array!=null) {
                for (int h = 0; h < category2array.length(); h++) {
                    // One list per element: if an element has several keys, all their items gather
                    // in this list, which is stored under the last key. Example: {"X": [a], "Y":
                    // [b]} with Y iterated last stores Y with [a, b].
                    ArrayList<NewsSliderSegment> mCategoryArrayList = new ArrayList<>();
                    JSONObject jsonObject_content = category2array.getJSONObject(h);
                    Iterator iterator = jsonObject_content.keys();
                    String key_ = Constant.EMPTY;
                    while (iterator.hasNext()) {
                        // org.json keys are strings, so this cast holds.
                        key_ = (String) iterator.next();
                        try {
                            // A value that is not an array throws here; the catch below skips that
                            // key and moves on to the element's next key.
                            JSONArray object_segment = jsonObject_content.getJSONArray(key_);
                            for (int i = 0; i < object_segment.length(); i++) {
                                JSONObject object_segment_new = object_segment.getJSONObject(i);
                                NewsSliderSegment mSegment = new NewsSliderSegment();
                                // Empty JSON objects still add a blank item so positions match the
                                // source array.
                                if (object_segment_new != null && object_segment_new.length() != 0) {
                                    mSegment.setId(object_segment_new.optString("id"));
                                    mSegment.setImg_url(object_segment_new.optString("Image"));
                                    mSegment.setTitle(object_segment_new.optString("title"));
                                    mSegment.setPost_content(object_segment_new.optString("content"));
                                    mSegment.setPub_date(object_segment_new.optString("pub_date"));
                                    mSegment.setHorizontal(object_segment_new.optString("horizontal"));
                                    mSegment.setCat_id(object_segment_new.optString("cat_id"));
                                }
                                mCategoryArrayList.add(mSegment);
                            }
                        } catch (JSONException e) {
                            System.out.println("e : " + e);
                        }
                    }
                    // An element with no keys stores its empty list under Constant.EMPTY.
                    global_hashMap_Category.put(key_, mCategoryArrayList);
                }
            }

        }
        catch(Exception e){
            // Sections completed before the failure keep their data; later ones stay as cleared at
            // the start.
            System.out.println("parsing exception : " + e);
        }


    }


    /**
     * Counts how many of the two top sections have content: 1 for a non-empty slider list plus 1
     * for a non-empty breaking list, giving 0 to 2. Example: slider with items and breaking empty
     * give 1. The count is also stored in newsSliderSize.
     */
    public static int returnNewsSize()
    {
        newsSliderSize=0;
        int size=0;
        if(!global_newsSliderArrayList.isEmpty())
            size++;
        if(!global_newsBreakingArrayList.isEmpty())
            size++;

        newsSliderSize=size;
        return size;
    }

    /**
     * Finds the first category1_hashMap entry whose key equals cat_name ignoring case and returns
     * a new map holding its entries, or an empty map when nothing matches. Example: "sports"
     * matches the key "Sports". Adding or removing entries in the result leaves the store
     * unchanged.
     */
    public static LinkedHashMap<String,String> returnSelectedNewsCatMap(String cat_name)
    {
        LinkedHashMap<String,String> mSelectedNewsCateogoryMap=new LinkedHashMap<>();

        if(category1_hashMap!=null && !category1_hashMap.isEmpty())
        {
            Iterator iterator = category1_hashMap.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry pair = (Map.Entry) iterator.next();

                LinkedHashMap<String,String> valueMap= (LinkedHashMap<String, String>) pair.getValue();

                if(pair.getKey().toString().equalsIgnoreCase(cat_name))
                {
                    mSelectedNewsCateogoryMap.putAll(valueMap);
                    break;
                }
            }

        }

        return mSelectedNewsCateogoryMap;

    }


    //Builds the tab category map with a leading "Home" entry
    public static void returnSelectedNewsCatMapForTab()
    {
        int map_size=0;
        // Rebuilt from scratch on each call. When global_hashMap_Category is empty the copy stays
        // empty, with no "Home" entry; otherwise "Home" gets an empty list ahead of the
        // categories.
        global_hashMap_Category_copy.clear();
        if(global_hashMap_Category!=null && !global_hashMap_Category.isEmpty())
        {

            ArrayList<NewsSliderSegment> mArrayList=new ArrayList<>();

            global_hashMap_Category_copy.put("Home",mArrayList);
            // If the category map already has a "Home" key, putAll replaces the placeholder's
            // value but "Home" keeps its first position, so the tab count does not grow.
            global_hashMap_Category_copy.putAll(global_hashMap_Category);
        }
        map_size=global_hashMap_Category_copy.size();
    }

    /**
     * Rebuilds category1_hashMap_copy with an empty "Home" group first and then every
     * category1_hashMap entry in order. Unlike the tab version, "Home" is added even when
     * category1_hashMap is empty. The inner maps are the same objects as in category1_hashMap, so
     * changing one changes both.
     */
    public static void returnNewsCatMapForNavExpandableList()
    {
        category1_hashMap_copy.clear();

        LinkedHashMap<String,LinkedHashMap<String,String>> categ1_hashMap = new LinkedHashMap<>();
        categ1_hashMap.putAll(category1_hashMap);

        LinkedHashMap<String,String> map_ =new LinkedHashMap<>();
        category1_hashMap_copy.put("Home",map_);

        category1_hashMap_copy.putAll(category1_hashMap);
    }


    /**
     * Case-insensitive lookup of cat_name in category2_hashMap, returning a new map with the first
     * match's entries or an empty map. Because NewsParse does not clear category2_hashMap, a match
     * can come from an earlier response.
     */
    public static LinkedHashMap<String,String> returnSelectedNews2CatMap(String cat_name)
    {
        LinkedHashMap<String,String> mSelectedNewsCateogoryMap=new LinkedHashMap<>();

        if(category2_hashMap!=null && !category2_hashMap.isEmpty())
        {
            Iterator iterator = category2_hashMap.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry pair = (Map.Entry) iterator.next();

                LinkedHashMap<String,String> valueMap= (LinkedHashMap<String, String>) pair.getValue();
                if(pair.getKey().toString().equalsIgnoreCase(cat_name))
                {
                    mSelectedNewsCateogoryMap.putAll(valueMap);
                    break;
                }
            }
        }
        return mSelectedNewsCateogoryMap;
    }



    //Returns the keys of the given category map
    public static ArrayList<String> returnSelectedNewsArrayList(LinkedHashMap<String, String> mSelectedNewsCategoryMap) {

        // A null or empty map gives an empty list; otherwise keys follow map order, so {Cricket:
        // "12", Hockey: "7"} gives [Cricket, Hockey].
        ArrayList<String> arrayis1 = new ArrayList<String>();
        if (mSelectedNewsCategoryMap != null && !mSelectedNewsCategoryMap.isEmpty()) {

            Iterator<Map.Entry<String, String>> iterator__ = mSelectedNewsCategoryMap.entrySet().iterator();
            while (iterator__.hasNext()) {
                Map.Entry<String, String> mEntry = iterator__.next();
                String tabname = mEntry.getKey();
                arrayis1.add(tabname);

            }
        }
return arrayis1;
    }



    /**
     * Lists category1_hashMap's keys in order, stores them in global_newscategorylist after
     * clearing it, and returns a separate list with the same names, so changing the returned list
     * leaves the shared one alone.
     */
    public static ArrayList<String> returnCategoryListNew()
    {
        global_newscategorylist.clear();
        ArrayList<String> mArrayListHashMapName_CatListNew=new ArrayList<>();

        if(category1_hashMap!=null && ! category1_hashMap.isEmpty())
        {

            Iterator iterator = category1_hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String hashmapname = pair.getKey().toString();
                mArrayListHashMapName_CatListNew.add(hashmapname);
            }
        }
        global_newscategorylist.addAll(mArrayListHashMapName_CatListNew);
        return mArrayListHashMapName_CatListNew;
    }

    /**
     * Works like returnCategoryListNew but over category2_hashMap, storing the names in
     * global_newscategorylist_two.
     */
    public static ArrayList<String> returnCategory2ListNew()
    {
        global_newscategorylist_two.clear();
        ArrayList<String> mArrayListHashMapName_CatListNew=new ArrayList<>();

        if(category2_hashMap!=null && ! category2_hashMap.isEmpty())
        {

            Iterator iterator = category2_hashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String hashmapname = pair.getKey().toString();
                mArrayListHashMapName_CatListNew.add(hashmapname);
            }
        }
        global_newscategorylist_two.addAll(mArrayListHashMapName_CatListNew);
        return mArrayListHashMapName_CatListNew;
    }



    //Prepends placeholder entries keyed by index before the parsed categories
    public static void revisedMap(int size_int,int size_int_two)
    {
        // Snapshot of the current entries, taken before the map is cleared, so they can be
        // appended after the placeholders.
        LinkedHashMap<String,ArrayList<NewsSliderSegment>> temp_global_hashMap_Category = new LinkedHashMap<>();
        temp_global_hashMap_Category.putAll(global_hashMap_Category);

        // count_ starts at 2 but is overwritten by the first loop, which always runs when size_int
        // is positive; the second loop then numbers on from the last first-loop key. Example:
        // size_int 2 and size_int_two 1 give keys "0", "1", then "2", followed by the original
        // categories.
        int count_=2;
        // With size_int zero or negative the map is left as it was, even when size_int_two is
        // positive.
        if(size_int>0)
        {
            global_hashMap_Category.clear();

            for(int i=0;i<size_int;i++)
            {
                ArrayList<NewsSliderSegment> mArrayListsegment_data= new ArrayList<>();
                NewsSliderSegment mNewsSliderSegment = new NewsSliderSegment();
                // Each placeholder list holds one blank NewsSliderSegment, so none of them is
                // empty.
                mArrayListsegment_data.add(mNewsSliderSegment);
                global_hashMap_Category.put(i+"",mArrayListsegment_data);
                count_=i;
            }
            if(size_int_two>0)
            {
                for(int i=0;i<size_int_two;i++)
                {
                    ArrayList<NewsSliderSegment> mArrayListsegment_data= new ArrayList<>();
                    NewsSliderSegment mNewsSliderSegment = new NewsSliderSegment();
                    mArrayListsegment_data.add(mNewsSliderSegment);
                    global_hashMap_Category.put((count_+1)+"",mArrayListsegment_data);
                    count_++;
                }
            }
            // An original key equal to a placeholder number, such as "0", replaces that
            // placeholder's list but keeps the early position.
            global_hashMap_Category.putAll(temp_global_hashMap_Category);
        }

    }


    /**
     * Returns the key at position position_tabgfrag in global_hashMap_Category, counting any
     * placeholder keys from revisedMap, or Constant.EMPTY when out of range. Example: after
     * revisedMap(2, 1) on {Sports, News}, position 3 gives Sports and position 1 gives "1".
     */
    public static String returnCategoryName(int position_tabgfrag)
    {
        String catname=Constant.EMPTY;
        String temp=Constant.EMPTY;
        int i=0;
        Iterator iterator = global_hashMap_Category.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry pair = (Map.Entry) iterator.next();
            temp=pair.getKey().toString();
            ArrayList<NewsSliderSegment> mSelectedNewsCateogoryArrayList=new ArrayList<>();

            mSelectedNewsCateogoryArrayList= (ArrayList<NewsSliderSegment>) pair.getValue();
            if(position_tabgfrag==i)
            {
                catname=temp;
                break;
            }
            i++;

        }
        return catname;
    }

    /**
     * Position lookup over global_hashMap_Category_copy, where position 0 is "Home" once
     * returnSelectedNewsCatMapForTab has run on a non-empty category map; out-of-range positions
     * give Constant.EMPTY.
     */
    public static String returnCategoryTabName(int pos)
    {
        String catname=Constant.EMPTY;
        String temp=Constant.EMPTY;
        int i=0;
        Iterator iterator = global_hashMap_Category_copy.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry pair = (Map.Entry) iterator.next();
            temp=pair.getKey().toString();
            ArrayList<NewsSliderSegment> mSelectedNewsCateogoryArrayList=new ArrayList<>();

            mSelectedNewsCateogoryArrayList= (ArrayList<NewsSliderSegment>) pair.getValue();
            if(pos==i)
            {
                catname=temp;
                break;
            }
            i++;

        }
        return catname;
    }


    /**
     * Counts the entries of global_hashMap_Category one by one, which equals its size and includes
     * any placeholders from revisedMap, then stores the count in newscategorylistsize.
     */
    public static int countNewsCategories()
    {
        int hashkeylength=0;
        int i=0;
        String temp=Constant.EMPTY;

        Iterator iterator = global_hashMap_Category.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry pair = (Map.Entry) iterator.next();
            temp=pair.getKey().toString();
            ArrayList<NewsSliderSegment> mPlayListItemArrayList=new ArrayList<>();
            mPlayListItemArrayList= (ArrayList<NewsSliderSegment>) pair.getValue();
            hashkeylength++;
        }
        newscategorylistsize=hashkeylength;
        return hashkeylength;
    }



    /**
     * Joins all breaking titles, each preceded by the separator "  .  ", after Constant.EMPTY.
     * Example: titles A and B give Constant.EMPTY followed by "  .  A  .  B"; an empty list
     * returns Constant.EMPTY alone. A null title is appended as the text null by Java string
     * concatenation.
     */
    public static String getBreakingNews()
    {
        String string_result = Constant.EMPTY;
        if(global_newsBreakingArrayList==null)
            return string_result;
        else
        {
            for(int i=0;i<global_newsBreakingArrayList.size();i++)
            {
                string_result=string_result+"  .  "+global_newsBreakingArrayList.get(i).getTitle();
            }
        }
        return string_result;
    }


    /*********************************************Parsing the segment JSON response****************************************/

    public static Segment[] NewParse(String jresult) {
        // Parses every segment into a Segment holding its Label and its Content_ list, then
        // publishes the array to PtcNewsDataList. The array starts as one null slot and is resized
        // to one slot per segment only for a non-empty "segment" array, so a missing or empty one
        // returns [null].
        Segment[] mSegmentArray = new Segment[1];
        Label mLabel;

        ArrayList<Segment> mSegmentArrayList = new ArrayList<>();

        LinkedHashMap<Object, Object> mContentsMapListValue = new LinkedHashMap<>();

        JSONObject jObjarray;
        try {
            jObjarray = new JSONObject(jresult);
            // A missing "result" key throws here, leaving the single null slot.
            String string_result = jObjarray.getString("result");
            JSONArray segmentArray = jObjarray.optJSONArray("segment");
            if (segmentArray != null && segmentArray.length() != 0)
                mSegmentArray = new Segment[segmentArray.length()];
            // If an exception stops the loop, slots for the remaining segments stay null, and the
            // partly filled array is still returned and published.
            for (int i = 0; i < segmentArray.length(); i++) {
                Segment mSegment;
                JSONObject segmentobject = segmentArray.getJSONObject(i);
                JSONObject labelobject = segmentobject.optJSONObject("label");
                mLabel = new Label();

                ArrayList<Label> mLabelArrayList = new ArrayList<>();
                // An absent or empty label object leaves a blank Label, so every segment still
                // gets one.
                if (labelobject != null && labelobject.length() != 0) {
                    mLabel.setId(labelobject.optString("id"));
                    mLabel.setLabel(labelobject.optString("label"));
                    mLabel.setType(labelobject.optString("type"));
                    mLabel.setSubtype(labelobject.optString("subtype"));
                    mLabel.setDesigntype(labelobject.optString("designtype"));
                    mLabel.setPriority(labelobject.optString("priority"));
                }
                mLabelArrayList.add(mLabel);

                Content_ content_;
                ArrayList<Content_> mContentArrayList = new ArrayList<>();

                JSONArray jsonArray_content = segmentobject.optJSONArray("content");
                if (jsonArray_content != null && jsonArray_content.length() > 0) {
                    for (int h = 0; h < jsonArray_content.length(); h++) {
                        content_ = new Content_();
                        // optJSONObject gives null for a non-object element; keys() on it then
                        // throws and the outer catch ends the whole parse.
                        JSONObject jsonobject_content = jsonArray_content.optJSONObject(h);
                        LinkedHashMap<Object, Object> mContentsMapList = new LinkedHashMap<>();

                        Iterator iterator = jsonobject_content.keys();
                        while (iterator.hasNext()) {
                            Object key = iterator.next();
                            mContentsMapList.put(key, jsonobject_content.get(key.toString()));
                            // Scalar fields match keys case-insensitively and are all read with
                            // optString, which does not throw, unlike the getString reads in
                            // searchParse.
                            if (key.toString().equalsIgnoreCase("id"))
                                content_.setId(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("title"))
                                content_.setTitle(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("image"))
                                content_.setImage(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("priority"))
                                content_.setPriority(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("tags"))
                                content_.setTags(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("description"))
                                content_.setDescription(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("article_id"))
                                content_.setArticle_id(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("music_promo_path"))
                                content_.setMusicPromoPath(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("music_episode_path"))
                                content_.setMusicEpisodePath(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("genre"))
                                content_.setGenre(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("episode_label_title"))
                                content_.setEpisodeTabTitle(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("promo_label_title"))
                                content_.setPromoTabTitle(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("episode_payment_type"))
                                content_.setEpisode_payment_type(jsonobject_content.optString(key.toString()));


                            // Only array values reach the promo and episode handling; any other
                            // value under those keys is passed over.
                            if (jsonobject_content.get(key.toString()) instanceof JSONArray) {
                                if (key.toString().equalsIgnoreCase("promos")) {
                                    JSONArray promos_array = jsonobject_content.optJSONArray("promos");
                                    ArrayList<Promos> mPromosArrayList = new ArrayList<>();
                                    for (int b = 0; b < promos_array.length(); b++) {
                                        Iterator iterator_promo;
                                        Promos promos = null;
                                        JSONObject promos_object = promos_array.optJSONObject(b);
                                        promos = new Promos();
                                        // A null or empty promo element still adds a blank Promos,
                                        // keeping positions aligned with the JSON array.
                                        if (promos_object != null && promos_object.length() != 0) {
                                            iterator_promo = promos_object.keys();
                                            while (iterator_promo.hasNext()) {
                                                Object key_promo = iterator_promo.next();
                                                if (key_promo.toString().equalsIgnoreCase("id"))
                                                    promos.setId(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("path"))
                                                    promos.setPath(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("title"))
                                                    promos.setTitle(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("description"))
                                                    promos.setDescription(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("image"))
                                                    promos.setImage(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("isadstitleon"))
                                                    promos.setIsadstitleon(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("ads_title"))
                                                    promos.setAds_title(promos_object.optString(key_promo.toString()));
                                            }
                                            mPromosArrayList.add(promos);
                                        } else
                                            mPromosArrayList.add(promos);
                                    }
                                    content_.setPromos(mPromosArrayList);
                                }

                                if (key.toString().equalsIgnoreCase("episode")) {
                                    JSONArray episodeArray = jsonobject_content.optJSONArray("episode");
                                    ArrayList<Episode> mEpisodeArrayList = new ArrayList<>();
                                    Iterator iterator_episode;

                                    // The same list object is set on content_ on each pass, so
                                    // after the loop content_ holds every episode in array order.
                                    for (int c = 0; c < episodeArray.length(); c++) {
                                        JSONObject episodeobject = episodeArray.optJSONObject(c);
                                        Episode episode = new Episode();

                                        // A null or empty episode element adds a blank Episode, as
                                        // with promos.
                                        if (episodeobject != null && episodeobject.length() != 0) {
                                            iterator_episode = episodeobject.keys();
                                            while (iterator_episode.hasNext()) {
                                                Object key_episode = iterator_episode.next();
                                                if (key_episode.toString().equalsIgnoreCase("id"))
                                                    episode.setId(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("path"))
                                                    episode.setPath(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("season"))
                                                    episode.setSeason(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("duration"))
                                                    episode.setDuration(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("description")) {
                                                    episode.setDescription(episodeobject.optString(key_episode.toString()));
                                                } else if (key_episode.toString().equalsIgnoreCase("episode_number")) {
                                                    episode.setEpisode_number(episodeobject.optString(key_episode.toString()));
                                                } else if (key_episode.toString().equalsIgnoreCase("image"))
                                                    episode.setImage(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("title"))
                                                    episode.setTitle(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("playback"))
                                                    episode.setPlayback(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("playbacktype"))
                                                    episode.setPlaybacktype(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("player_type"))
                                                    episode.setPlayer_type(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("date_episode"))
                                                    episode.setDate_episode(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("youtube_id"))
                                                    episode.setyoutube_id(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("isPremium"))
                                                    episode.setIsPremium(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("episode_payment_type"))
                                                    episode.setEpisode_payment_type(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("isadstitleon"))
                                                    episode.setIsadstitleon(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("ads_title"))
                                                    episode.setAds_title(episodeobject.optString(key_episode.toString()));

                                            }
                                            mEpisodeArrayList.add((episode));
                                        } else
                                            mEpisodeArrayList.add((episode));
                                        content_.setEpisode(mEpisodeArrayList);

                                    }
                                }
                            }
                        }
                        // Added whether or not any key matched, so content order follows the JSON
                        // array.
                        mContentArrayList.add(content_);
                    }
                }

                mContentsMapListValue.put(mLabel, mContentArrayList);

                mSegment = new Segment();
                mSegment.setLabel(mLabel);
                mSegment.setContent(mContentArrayList);
                // Slot i matches the segment's index in the response.
                mSegmentArray[i] = mSegment;
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        // Runs after the catch, so PtcNewsDataList receives the array even when parsing failed,
        // replacing what it held before.
        PtcNewsDataList.getInstance().setmSegment(mSegmentArray);
        return mSegmentArray;
    }


    /**
     * Parses segments into Segment objects by the same rules as NewParse, including the single
     * null slot for a missing or empty "segment" array, but returns the array without publishing
     * it to PtcNewsDataList.
     */
    public static Segment[] SliderParse(String jresult) {
        Segment[] mSegmentArray = new Segment[1];
        Label mLabel;

        ArrayList<Label> mLabelArrayList = new ArrayList<>();

        LinkedHashMap<Object, Object> mContentsMapListValue = new LinkedHashMap<>();

        JSONObject jObjarray;
        try {
            jObjarray = new JSONObject(jresult);
            // A missing "result" key throws here, so the single null slot is returned.
            String string_result = jObjarray.getString("result");
            JSONArray segmentArray = jObjarray.optJSONArray("segment");
            if (segmentArray != null && segmentArray.length() != 0)
                mSegmentArray = new Segment[segmentArray.length()];
            for (int i = 0; i < segmentArray.length(); i++) {
                Segment mSegment;
                JSONObject segmentobject = segmentArray.getJSONObject(i);
                JSONObject labelobject = segmentobject.optJSONObject("label");
                mLabel = new Label();
                if (labelobject != null && labelobject.length() != 0) {
                    mLabel.setId(labelobject.optString("id"));
                    mLabel.setLabel(labelobject.optString("label"));
                    mLabel.setType(labelobject.optString("type"));
                    mLabel.setSubtype(labelobject.optString("subtype"));
                    mLabel.setDesigntype(labelobject.optString("designtype"));
                    mLabel.setPriority(labelobject.optString("priority"));
                }
                mLabelArrayList.add(mLabel);

                Content_ content_;
                ArrayList<Content_> mContentArrayList = new ArrayList<>();

                JSONArray jsonArray_content = segmentobject.optJSONArray("content");
                if (jsonArray_content != null && jsonArray_content.length() > 0) {
                    for (int h = 0; h < jsonArray_content.length(); h++) {
                        content_ = new Content_();
                        // A non-object element makes keys() below throw on null and ends the
                        // parse, leaving the remaining slots null.
                        JSONObject jsonobject_content = jsonArray_content.optJSONObject(h);
                        LinkedHashMap<Object, Object> mContentsMapList = new LinkedHashMap<>();

                        Iterator iterator = jsonobject_content.keys();
                        while (iterator.hasNext()) {
                            Object key = iterator.next();
                            mContentsMapList.put(key, jsonobject_content.get(key.toString()));
                            if (key.toString().equalsIgnoreCase("id"))
                                content_.setId(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("title"))
                                content_.setTitle(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("image"))
                                content_.setImage(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("priority"))
                                content_.setPriority(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("tags"))
                                content_.setTags(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("description"))
                                content_.setDescription(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("article_id"))
                                content_.setArticle_id(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("music_promo_path"))
                                content_.setMusicPromoPath(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("music_episode_path"))
                                content_.setMusicEpisodePath(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("genre"))
                                content_.setGenre(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("episode_label_title"))
                                content_.setEpisodeTabTitle(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("promo_label_title"))
                                content_.setPromoTabTitle(jsonobject_content.optString(key.toString()));
                            else if (key.toString().equalsIgnoreCase("episode_payment_type"))
                                content_.setEpisode_payment_type(jsonobject_content.optString(key.toString()));


                            if (jsonobject_content.get(key.toString()) instanceof JSONArray) {
                                if (key.toString().equalsIgnoreCase("promos")) {
                                    JSONArray promos_array = jsonobject_content.optJSONArray("promos");
                                    ArrayList<Promos> mPromosArrayList = new ArrayList<>();
                                    for (int b = 0; b < promos_array.length(); b++) {
                                        Iterator iterator_promo;
                                        Promos promos = null;
                                        JSONObject promos_object = promos_array.optJSONObject(b);
                                        promos = new Promos();
                                        // Blank Promos are kept for empty elements, matching
                                        // NewParse.
                                        if (promos_object != null && promos_object.length() != 0) {
                                            iterator_promo = promos_object.keys();
                                            while (iterator_promo.hasNext()) {
                                                Object key_promo = iterator_promo.next();
                                                if (key_promo.toString().equalsIgnoreCase("id"))
                                                    promos.setId(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("path"))
                                                    promos.setPath(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("title"))
                                                    promos.setTitle(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("description"))
                                                    promos.setDescription(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("image"))
                                                    promos.setImage(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("isadstitleon"))
                                                    promos.setIsadstitleon(promos_object.optString(key_promo.toString()));
                                                else if (key_promo.toString().equalsIgnoreCase("ads_title"))
                                                    promos.setAds_title(promos_object.optString(key_promo.toString()));
                                            }
                                            mPromosArrayList.add(promos);
                                        } else
                                            mPromosArrayList.add(promos);
                                    }
                                    content_.setPromos(mPromosArrayList);
                                }

                                if (key.toString().equalsIgnoreCase("episode")) {
                                    JSONArray episodeArray = jsonobject_content.optJSONArray("episode");
                                    ArrayList<Episode> mEpisodeArrayList = new ArrayList<>();
                                    Iterator iterator_episode;

                                    // As in NewParse, the shared episode list is set on content_
                                    // each pass and ends holding every episode in array order.
                                    for (int c = 0; c < episodeArray.length(); c++) {
                                        JSONObject episodeobject = episodeArray.optJSONObject(c);
                                        Episode episode = new Episode();

                                        if (episodeobject != null && episodeobject.length() != 0) {
                                            iterator_episode = episodeobject.keys();
                                            while (iterator_episode.hasNext()) {
                                                Object key_episode = iterator_episode.next();
                                                if (key_episode.toString().equalsIgnoreCase("id"))
                                                    episode.setId(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("path"))
                                                    episode.setPath(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("season"))
                                                    episode.setSeason(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("duration"))
                                                    episode.setDuration(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("description")) {
                                                    episode.setDescription(episodeobject.optString(key_episode.toString()));
                                                } else if (key_episode.toString().equalsIgnoreCase("episode_number")) {
                                                    episode.setEpisode_number(episodeobject.optString(key_episode.toString()));
                                                } else if (key_episode.toString().equalsIgnoreCase("image"))
                                                    episode.setImage(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("title"))
                                                    episode.setTitle(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("playback"))
                                                    episode.setPlayback(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("playbacktype"))
                                                    episode.setPlaybacktype(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("player_type"))
                                                    episode.setPlayer_type(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("date_episode"))
                                                    episode.setDate_episode(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("youtube_id"))
                                                    episode.setyoutube_id(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("isPremium"))
                                                    episode.setIsPremium(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("episode_payment_type"))
                                                    episode.setEpisode_payment_type(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("isadstitleon"))
                                                    episode.setIsadstitleon(episodeobject.optString(key_episode.toString()));
                                                else if (key_episode.toString().equalsIgnoreCase("ads_title"))
                                                    episode.setAds_title(episodeobject.optString(key_episode.toString()));

                                            }
                                            mEpisodeArrayList.add((episode));
                                        } else
                                            mEpisodeArrayList.add((episode));
                                        content_.setEpisode(mEpisodeArrayList);

                                    }
                                }
                            }
                        }
                        mContentArrayList.add(content_);
                    }
                }

                mContentsMapListValue.put(mLabel, mContentArrayList);

                mSegment = new Segment();
                mSegment.setLabel(mLabel);
                mSegment.setContent(mContentArrayList);
                mSegmentArray[i] = mSegment;
            }
        } catch (Exception e) {
            System.out.println("parsing exception : " + e);
        }
        // No shared state is touched, so the caller alone holds the returned array.
        return mSegmentArray;
    }


    /*---------------To read the View more data from the response---------------*/
    public static ArrayList<NewsSliderSegment> ViewMoreParse(String jresult,String type)
    {
        // Reads the array stored under the top-level key named by type into NewsSliderSegment
        // items, with the same fields as the Category section of NewsParse. A missing key or
        // non-array value returns an empty list; input that is not JSON is caught and also returns
        // empty.
        ArrayList<NewsSliderSegment> mArrayList = new ArrayList<>();
        try
        {
            JSONObject jsonObject_main=new JSONObject(jresult);

            // type is used directly as a JSON key, so it must match the response's key exactly,
            // including case.
            JSONArray jsonArray_segment=jsonObject_main.optJSONArray(type);

            if(jsonArray_segment!=null)
            {
                for(int i=0;i<jsonArray_segment.length();i++)
                {
                    // A non-object element throws and the catch returns the items built so far.
                    JSONObject jsonObject_content=jsonArray_segment.getJSONObject(i);
                    NewsSliderSegment mNewsSliderSegment=new NewsSliderSegment();
                    // Empty objects still add a blank item, keeping positions aligned with the
                    // response.
                    if(jsonObject_content!=null && jsonObject_content.length()!=0)
                    {
                        mNewsSliderSegment.setId(jsonObject_content.optString("id"));
                        mNewsSliderSegment.setImg_url(jsonObject_content.optString("Image"));
                        mNewsSliderSegment.setTitle(jsonObject_content.optString("title"));
                        mNewsSliderSegment.setPost_content(jsonObject_content.optString("content"));
                        mNewsSliderSegment.setPub_date(jsonObject_content.optString("pub_date"));
                        mNewsSliderSegment.setHorizontal(jsonObject_content.optString("horizontal"));
                        mNewsSliderSegment.setCat_id(jsonObject_content.optString("cat_id"));
                    }
                    mArrayList.add(mNewsSliderSegment);
                }
            }
        }
        catch(Exception e)
        {
            System.out.println("e: "+e);
        }
        return mArrayList;
    }


}
