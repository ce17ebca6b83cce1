/*
 * Turns a home-feed JSON string into an array of Segment objects, each pairing a Label with its
 * list of Content_ items, and copies top-level settings from the same JSON into shared preferences
 * and static Constant fields. Parse also stores the segments in the static global_homeSegments,
 * which getHomeContentByPos searches, so Parse must run before that lookup finds anything. The
 * other static helpers are lookups over segment arrays held by the HomeDataList,
 * PtcPunjabiDataList, PtcNewsDataList, SliderDataList and SearchList singletons, or over lists the
 * caller passes in. They find content by label id, subtype or title, copy episode or promo lists
 * out of one content item, filter episodes by season, and build distinct, ordered season lists.
 * Every list-returning helper builds a new ArrayList and returns it empty when nothing matches.
 */
package com.weltator.custom.parser;

import android.content.Context;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.Content_;
import com.weltator.custom.model.Episode;
import com.weltator.custom.model.Label;
import com.weltator.custom.model.Promos;
import com.weltator.custom.model.Segment;
import com.weltator.gettersetter_bean.HomeDataList;
import com.weltator.gettersetter_bean.PtcNewsDataList;
import com.weltator.gettersetter_bean.PtcPunjabiDataList;
import com.weltator.gettersetter_bean.SearchList;
import com.weltator.gettersetter_bean.SliderDataList;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Static cache that each Parse call with a non-empty segment array replaces with a new array
     * of the same length. It holds the very Segment instances that Parse returns, so a change to
     * one is seen through the other.
     */
    public static Segment[] global_homeSegments;
    Context mContext;

    /**
     * Settings are written to preferences and Constant before any segment is read, so a failure
     * inside the segment loop still leaves those values saved. The return value is
     * global_homeSegments, not the local mSegment. An empty segment array skips the loop, and the
     * previous cache is returned unchanged.
     */
    public static Segment[] Parse(String jsonstr) {
        Segment[] mSegment = new Segment[1];
        ArrayList<Episode> mEpisode = new ArrayList<>();
        LinkedHashMap<Label, ArrayList<Content_>> keyValue = new LinkedHashMap<>();
        try {
            JSONObject mJSONObject = new JSONObject(jsonstr);
            // optString yields an empty string for a missing key, so an absent field overwrites
            // the stored preference with an empty value.
            String api_version = mJSONObject.optString("api_version");
            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "api_version", api_version);
            String forceupdate = mJSONObject.optString("forceupdate");
            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "forceupdate", forceupdate);
            String ispayment = mJSONObject.optString("isPayment");
            // Only the text "true", in any letter case, stores true; any other value, including a
            // missing key, stores false.
            if (ispayment != null && ispayment.equalsIgnoreCase("true")) {
                CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "isPayment", true);
            } else {
                CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "isPayment", false);
            }
            // Whether payment is open at all (the live-TV and premium taps read it before isPayment).
            CommonUtil.setBooleanValueinPrefs(PtcPlayApplication.getAppContext(), "isPaymentStatus", mJSONObject.optString("isPaymentStatus").equalsIgnoreCase("true"));
            String payment_type = mJSONObject.optString("payment_type");
            CommonUtil.setStrPrefrenceValue(PtcPlayApplication.getAppContext(), "payment_type", payment_type);
            // Endpoint strings and keys go into static Constant fields that other code reads. A
            // missing key sets the field to an empty string, replacing any earlier value.
            Constant.PTCNEWS_SLIDER = mJSONObject.optString("newsUrl1");
            Constant.NEWS_CAT = mJSONObject.optString("newsUrlcat1");
            Constant.NEWS_RELATEDARTICLE = mJSONObject.optString("newsRelated1");
            Constant.NEWS_SEARCH_API = mJSONObject.optString("newsSearch");
            Constant.DETAIL_BY_ARTICLEID_API = mJSONObject.optString("singlenews");
            Constant.SIMRAN_GURBANI_AUDIO_PATH = mJSONObject.optString("audiogurbani");
            Constant.accessKey = mJSONObject.optString("key");
            Constant.secretKey = mJSONObject.optString("secret");
            Constant.youtube_player_key = mJSONObject.optString("youtube_player_key");
            JSONArray mJSONArray = mJSONObject.optJSONArray("segment");
            // Both arrays are sized to the segment count, so index i in the loop below fills slot
            // i of each. With an empty array they keep their earlier values: the local array has
            // length 1 and the cache stays as it was.
            if (mJSONArray != null && mJSONArray.length() != 0) {
                mSegment = new Segment[mJSONArray.length()];
                global_homeSegments= new Segment[mJSONArray.length()];
            }
            for (int i = 0; i < mJSONArray.length(); i++) {
                JSONObject mJSONObject_segment = mJSONArray.getJSONObject(i);
                JSONObject mJSONObject_label = mJSONObject_segment.optJSONObject("label");
                // A Label is built even when the segment has no label object or an empty one; its
                // fields then stay at whatever Label defaults to.
                Label labelObj = new Label();
                ArrayList<Label> labelObjList = new ArrayList<>();
                if (mJSONObject_label != null && mJSONObject_label.length() != 0) {
                    String label_id = mJSONObject_label.optString("id");
                    labelObj.setId(label_id);

                    String label_label = mJSONObject_label.optString("label");
                    labelObj.setLabel(label_label);

                    String label_type = mJSONObject_label.optString("type");
                    labelObj.setType(label_type);

                    String label_subtype = mJSONObject_label.optString("subtype");
                    labelObj.setSubtype(label_subtype);

                    String label_designtype = mJSONObject_label.optString("designtype");
                    labelObj.setDesigntype(label_designtype);

                    String label_priority = mJSONObject_label.optString("priority");
                    labelObj.setPriority(label_priority);
                }
                labelObjList.add(labelObj);
                ArrayList<Content_> mContent = new ArrayList<>();
                JSONArray mConentArray = mJSONObject_segment.optJSONArray("content");
                // A segment with no content array, or an empty one, still produces a Segment whose
                // content list is empty.
                if (mConentArray != null && mConentArray.length() > 0) {
                    for (int j = 0; j < mConentArray.length(); j++) {
                        Content_ content_Obj = new Content_();
                        // optJSONObject returns null for an element that is not a JSON object;
                        // keys() on that null throws, and the outer catch then ends parsing.
                        JSONObject mJSONObject1 = mConentArray.optJSONObject(j);
                        LinkedHashMap<String, Object> mIterator = new LinkedHashMap<>();
                        Iterator<String> mKeys = mJSONObject1.keys();
                        // Keys are matched ignoring case, and unknown keys are skipped. Each value
                        // is read with optString, so a number or boolean becomes its text, for
                        // example "priority": 3 is stored as "3".
                        while (mKeys.hasNext()) {
                            String currentKey = mKeys.next();
                            Object currentValue = mJSONObject1.get(currentKey);
                            mIterator.put(currentKey, currentValue);
                            if (currentKey.equalsIgnoreCase("id")) {
                                String content_id = mJSONObject1.optString(currentKey);
                                content_Obj.setId(content_id);
                            } else if (currentKey.equalsIgnoreCase("title")) {
                                String content_title = mJSONObject1.optString(currentKey);
                                content_Obj.setTitle(content_title);
                            } else if (currentKey.equalsIgnoreCase("image")) {
                                String content_image = mJSONObject1.optString(currentKey);
                                content_Obj.setImage(content_image);
                            } else if (currentKey.equalsIgnoreCase("priority")) {
                                String content_priority = mJSONObject1.optString(currentKey);
                                content_Obj.setPriority(content_priority);
                            } else if (currentKey.equalsIgnoreCase("tags")) {
                                String content_tag = mJSONObject1.optString(currentKey);
                                content_Obj.setTags(content_tag);
                            } else if (currentKey.equalsIgnoreCase("description")) {
                                String content_description = mJSONObject1.optString(currentKey);
                                content_Obj.setDescription(content_description);
                            } else if (currentKey.equalsIgnoreCase("article_id")) {
                                String content_description = mJSONObject1.optString(currentKey);
                                content_Obj.setArticle_id(content_description);
                            } else if (currentKey.equalsIgnoreCase("music_promo_path")) {
                                String content_description = mJSONObject1.optString(currentKey);
                                content_Obj.setMusicPromoPath(content_description);
                            } else if (currentKey.equalsIgnoreCase("music_episode_path")) {
                                String content_description = mJSONObject1.optString(currentKey);
                                content_Obj.setMusicEpisodePath(content_description);
                            } else if (currentKey.equalsIgnoreCase("genre")) {
                                String content_description = mJSONObject1.optString(currentKey);
                                content_Obj.setGenre(content_description);
                            }else if (currentKey.equalsIgnoreCase("link")) {
                                // The JSON key "link" is stored as the live link that getLiveLink
                                // and getChannelLink later return.
                                String content_description = mJSONObject1.optString(currentKey);
                                content_Obj.setLive_link(content_description);
                            }
                            else if (currentKey.equalsIgnoreCase("type")) {
                                String content_type = mJSONObject1.optString(currentKey);
                                content_Obj.setType(content_type);
                            } else if (currentKey.equalsIgnoreCase("path")) {
                                String content_type = mJSONObject1.optString(currentKey);
                                content_Obj.setPath(content_type);
                            }  else if (currentKey.equalsIgnoreCase("promo_path")) {
                                String content_promo_path = mJSONObject1.optString(currentKey);
                                content_Obj.setPromo_path(content_promo_path);
                            } else if (currentKey.equalsIgnoreCase("player_type")) {
                                String playerType = mJSONObject1.optString(currentKey);
                                content_Obj.setPlayer_type(playerType);
                            } else if (currentKey.equalsIgnoreCase("youtube_id")) {
                                String youtube_id = mJSONObject1.optString(currentKey);
                                content_Obj.setyoutube_id(youtube_id);
                            } else if (currentKey.equalsIgnoreCase("isPremium")) {
                                String isPremium = mJSONObject1.optString(currentKey);
                                content_Obj.setIsPremium(isPremium);
                            }else if (currentKey.equalsIgnoreCase("episode_payment_type")) {
                                String episode_payment_type = mJSONObject1.optString(currentKey);
                                content_Obj.setEpisode_payment_type(episode_payment_type);
                            }else if(currentKey.equalsIgnoreCase("ads_title")){
                               String ads_title = mJSONObject1.optString(currentKey);
                               content_Obj.setAds_title(ads_title);
                            } else if(currentKey.equalsIgnoreCase("isadstitleon")){
                               String isadstitleon = mJSONObject1.optString(currentKey);
                               content_Obj.setIsadstitleon(isadstitleon);
                           }
                        }
                        mContent.add(content_Obj);
                    }
                }

                keyValue.put(labelObj, mContent);
                // The same segment instance is shared by the local result and the global cache
                Segment segment = new Segment();
                segment.setLabel(labelObj);
                segment.setContent(mContent);
                // Slot i of the local result and of the cache get the same object, so after a
                // failure partway through, the slots after the failing segment stay null.
                mSegment[i] = segment;
                global_homeSegments[i] = segment;
            }
        } catch (Exception e) {
            // Any exception is only printed; the segments built so far remain in
            // global_homeSegments and are returned.
            System.out.println("parsing exception : " + e);
        }
        return global_homeSegments;
    }

    /**
     * Returns the content of the first HomeDataList segment whose label subtype equals the
     * argument exactly and whose content is non-empty. Example: with subtypes [A (no items), A (3
     * items), A (2 items)] and subtype "A", the loop passes the first segment and returns the 3
     * items.
     */
    public static ArrayList<Content_> getHomeContent(String subtype) {
        ArrayList<Content_> mContent_obj = new ArrayList<>();
        if (HomeDataList.getInstance().getmSegment() != null && HomeDataList.getInstance().getmSegment().length > 0) {
            int len = HomeDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (HomeDataList.getInstance().getmSegment()[k].label.getSubtype().equals(subtype)) {
                    if (HomeDataList.getInstance().getmSegment()[k].getContent() != null) {
                        for (int j = 0; j < HomeDataList.getInstance().getmSegment()[k].getContent().size(); j++) {
                            mContent_obj.add(HomeDataList.getInstance().getmSegment()[k].getContent().get(j));
                        }
                    }
                }
                // This check sits inside the outer loop, so the method stops at the first segment
                // that added anything rather than gathering every match.
                if (mContent_obj.size() > 0) {
                    return mContent_obj;
                }
            }
        }
        return mContent_obj;
    }

    /**
     * Searches the global_homeSegments cache written by Parse, not HomeDataList. It concatenates
     * the content of every segment whose label id equals the argument. Example: two segments with
     * id "7" holding 2 and 3 items give a list of 5.
     */
    public static ArrayList<Content_> getHomeContentByPos(String label_id) {
        ArrayList<Content_> mContent_obj = new ArrayList<>();
        if (global_homeSegments != null && global_homeSegments.length > 0) {
            for (int i = 0; i < global_homeSegments.length; i++) {
                if (global_homeSegments[i].getLabel().getId().equals(label_id)) {
                    mContent_obj.addAll(global_homeSegments[i].getContent());
                }
            }
        }
        return mContent_obj;
    }

    /**
     * Finds the first item whose title equals the given title ignoring case and returns its live
     * link. Returns Constant.EMPTY when no title matches.
     */
    public static String getLiveLink(ArrayList<Content_> mContent, String title) {
        String link = Constant.EMPTY, live_ads_title = Constant.EMPTY, live_ads_show = Constant.EMPTY;
        for (int k = 0; k < mContent.size(); k++) {
            if (mContent.get(k).getTitle().equalsIgnoreCase(title)) {
                link = mContent.get(k).getLive_link();
               live_ads_title = mContent.get(k).getAds_title();
               live_ads_show = mContent.get(k).getIsadstitleon();
                break;
            }
        }
        return link;
    }

    /**
     * Uses the same title rule as getLiveLink, taking the first match ignoring case, and returns
     * that item's ads title, or Constant.EMPTY when none matches.
     */
    public static String getliveadstitle(ArrayList<Content_> mContent, String title) {
        String live_ads_title = Constant.EMPTY;
        for (int k = 0; k < mContent.size(); k++) {
            if (mContent.get(k).getTitle().equalsIgnoreCase(title)) {
                live_ads_title = mContent.get(k).getAds_title();
                break;
            }
        }
        return live_ads_title;
    }
    /**
     * Returns the ads-title flag string of the first item whose title matches ignoring case, or
     * Constant.EMPTY when no item matches.
     */
    public static String getliveisadstitleon(ArrayList<Content_> mContent, String title) {
        String live_is_ads_title = Constant.EMPTY;
        for (int k = 0; k < mContent.size(); k++) {
            if (mContent.get(k).getTitle().equalsIgnoreCase(title)) {
                live_is_ads_title = mContent.get(k).getIsadstitleon();
                break;
            }
        }
        return live_is_ads_title;
    }

    /**
     * Returns the HomeDataList segment label at pos when 0 <= pos < length. Any other pos returns
     * a freshly built, unset Label.
     */
    public static Label getHomeSegmentLabel(int pos) {
        Label mLabel = new Label();
        Segment[] mSegment = HomeDataList.getInstance().getmSegment();
        int len = HomeDataList.getInstance().getmSegment().length;
        for (int k = 0; k != len; k++) {
            if (pos == k) {
                mLabel = mSegment[pos].label;
                break;
            }
        }
        return mLabel;
    }

    /**
     * Concatenates the content of every PtcPunjabiDataList segment whose label id matches, in
     * array order.
     */
    public static ArrayList<Content_> getPtcPunjabiContentByPos(String label_id) {
        ArrayList<Content_> mContent_obj = new ArrayList<>();
        if (PtcPunjabiDataList.getInstance().getmSegment() != null && PtcPunjabiDataList.getInstance().getmSegment().length > 0) {
            for (int i = 0; i < PtcPunjabiDataList.getInstance().getmSegment().length; i++) {
                if (PtcPunjabiDataList.getInstance().getmSegment()[i].getLabel().getId().equals(label_id)) {
                    mContent_obj.addAll(PtcPunjabiDataList.getInstance().getmSegment()[i].getContent());
                }
            }
        }
        return mContent_obj;
    }

    /**
     * The loop does not stop at a match, so when several segments share the id, the last one whose
     * item at pos has a non-null episode list wins. pos indexes that segment's content list. The
     * result is a copy of that episode list.
     */
    public static ArrayList<Episode> getPtcPunjabiEP(String label_id, int pos) {
        ArrayList<Episode> mEpiObj = new ArrayList<>();
        if (PtcPunjabiDataList.getInstance().getmSegment() != null && PtcPunjabiDataList.getInstance().getmSegment().length > 0) {
            int len = PtcPunjabiDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (PtcPunjabiDataList.getInstance().getmSegment()[k].label.getId().equals(label_id)) {
                    if (PtcPunjabiDataList.getInstance().getmSegment()[k].getContent() != null) {
                        if (PtcPunjabiDataList.getInstance().getmSegment()[k].getContent().get(pos).getEpisode() != null) {
                            mEpiObj = new ArrayList<>(PtcPunjabiDataList.getInstance().getmSegment()[k].getContent().get(pos).getEpisode());
                        }
                    }
                }
            }
        }
        return mEpiObj;
    }

    /**
     * Reads SliderDataList and returns a copy of the episode list of the first segment whose first
     * content item has at least one episode. Only item 0 of each segment is examined.
     */
    public static ArrayList<Episode> getHomeEpisode(String label_id,int pos) {
        ArrayList<Episode> mEpiObj = new ArrayList<>();
        if (SliderDataList.getInstance().getmSegment() != null && SliderDataList.getInstance().getmSegment().length > 0) {
            int len = SliderDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (SliderDataList.getInstance().getmSegment()[k].getContent() != null) {
                  if (SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getEpisode() != null) {
                        if (SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getEpisode().size() > 0) {
                           mEpiObj = new ArrayList<Episode>(SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getEpisode());
                            return mEpiObj;
                        }
                    }
                }
            }
        }
        return mEpiObj;
    }

    /**
     * Collects titles in content order, skipping null or empty ones; duplicate titles are kept.
     */
    public static ArrayList<String> getChannelsName(ArrayList<Content_> content) {
        ArrayList<String> channels = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).getTitle() != null && !content.get(i).getTitle().isEmpty()) {
                channels.add(content.get(i).getTitle());
            }
        }
        return channels;

    }

    /**
     * Matches on id ignoring case and returns the first match's live link, or Constant.EMPTY when
     * no id matches.
     */
    public static String getChannelLink(ArrayList<Content_> content, String channelId) {
        String link = Constant.EMPTY;
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).getId().equalsIgnoreCase(channelId)) {
                link = content.get(i).getLive_link();
                break;
            }
        }
        return link;
    }

    /**
     * Keeps episodes whose season equals the argument exactly, including case, and preserves their
     * order.
     */
    public static ArrayList<Episode> getPtcPunjabiEpisodeSeason(ArrayList<Episode> mEpisodalist, String season) {
        ArrayList<Episode> mEpisodalist_obj = new ArrayList<>();
        for (int i = 0; i < mEpisodalist.size(); i++) {
            if (mEpisodalist.get(i).getSeason().equals(season)) {
                mEpisodalist_obj.add(mEpisodalist.get(i));
            }
        }
        return mEpisodalist_obj;
    }

    /**
     * Reads HomeDataList: at the first segment with the given id whose item at pos has a non-null
     * promo list, it returns a copy of that list, even if the list is empty.
     */
    public static ArrayList<Promos> getPtcPunjabiPromos(String label_id, int pos) {
        ArrayList<Promos> mPromoObj = new ArrayList<>();
        if ((HomeDataList.getInstance().getmSegment() != null) && HomeDataList.getInstance().getmSegment().length > 0) {
            int len = HomeDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (HomeDataList.getInstance().getmSegment()[k].label.getId().equals(label_id)) {
                    if (HomeDataList.getInstance().getmSegment()[k].getContent() != null) {

                        if (HomeDataList.getInstance().getmSegment()[k].getContent().get(pos).getPromos() != null) {
                            mPromoObj = new ArrayList<>(HomeDataList.getInstance().getmSegment()[k].getContent().get(pos).getPromos());
                            return mPromoObj;
                        }

                    }
                }
            }
        }
        return mPromoObj;
    }

    /**
     * Gathers distinct non-null seasons in first-seen order, then sorts them and reverses the
     * result.
     */
    public static ArrayList<String> fetchAllSeasonAL(ArrayList<Episode> mList) {
        ArrayList<String> mSeasonLi = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSeason() != null && !mSeasonLi.contains(mList.get(i).getSeason())) {
                mSeasonLi.add(mList.get(i).getSeason());
            }
        }
        // Order by leading number, then by text; the list is then reversed
        Pattern p = Pattern.compile("^\\d+");
        Collections.sort(mSeasonLi, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                Matcher m1 = p.matcher(o1);
                if (!m1.find())
                    return o1.compareTo(o2);
                // A leading digit run too large for an int makes parseInt throw
                // NumberFormatException, which propagates out of the sort.
                Integer num1 = Integer.parseInt(m1.group());
                Matcher m2 = p.matcher(o2);
                if (!m2.find())
                    return o1.compareTo(o2);
                Integer num2 = Integer.parseInt(m2.group());
                int r = num1.compareTo(num2);
                if (r == 0)
                    return o1.compareTo(o2);
                return r;
            }
        });
        System.out.println(mSeasonLi);
        // Reversing the ascending sort gives descending order. Example: ["1", "3", "10", "2"]
        // sorts to 1, 2, 3, 10 and is returned as 10, 3, 2, 1.
        Collections.reverse(mSeasonLi);
        return mSeasonLi;
    }

    /**
     * Returns the label of the first PtcPunjabiDataList segment whose label text equals the
     * argument ignoring case. A null array gives a length of 0, so the result is a new, unset
     * Label.
     */
    public static Label getPtcPunjabiSegmentLabel(String label) {
        Label mLabel = new Label();
        Segment[] mSegment = PtcPunjabiDataList.getInstance().getmSegment();
        int len = mSegment != null ? mSegment.length : 0;
        for (int k = 0; k != len; k++) {
            if (mSegment != null) {
                if (mSegment[k].label.getLabel().equalsIgnoreCase(label)) {
                    mLabel = mSegment[k].label;
                    break;
                }
            }
        }
        return mLabel;
    }

    /**
     * This overload reads PtcNewsDataList. It returns the label at pos when pos is within range,
     * otherwise a new, unset Label.
     */
    public static Label getPtcPunjabiSegmentLabel(int pos) {
        Label mLabel = new Label();
        Segment[] mSegment = PtcNewsDataList.getInstance().getmSegment();
        if (mSegment != null) {
            int len = mSegment.length;
            for (int k = 0; k != len; k++) {
                if (k == pos) {
                    mLabel = mSegment[k].label;
                    break;
                }
            }
        }
        return mLabel;
    }

    /**
     * Concatenates the content of every PtcNewsDataList segment whose label id equals the
     * argument.
     */
    public static ArrayList<Content_> getNewsContentByPos(String label_id) {
        ArrayList<Content_> mContent_obj = new ArrayList<>();
        if (PtcNewsDataList.getInstance().getmSegment() != null && PtcNewsDataList.getInstance().getmSegment().length > 0) {
            for (int i = 0; i < PtcNewsDataList.getInstance().getmSegment().length; i++) {
                if (PtcNewsDataList.getInstance().getmSegment()[i].getLabel().getId().equals(label_id)) {
                    mContent_obj.addAll(PtcNewsDataList.getInstance().getmSegment()[i].getContent());
                }
            }
        }
        return mContent_obj;
    }

    /**
     * Returns a copy of the promo list from the item at pos in the first PtcNewsDataList segment
     * with the given id whose item has a non-null promo list.
     */
    public static ArrayList<Promos> getNewsPromos(String label_id, int pos) {
        ArrayList<Promos> mPromoObj = new ArrayList<>();
        if (PtcNewsDataList.getInstance().getmSegment() != null && PtcNewsDataList.getInstance().getmSegment().length > 0) {
            int len = PtcNewsDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (PtcNewsDataList.getInstance().getmSegment()[k].label.getId().equals(label_id)) {
                    if (PtcNewsDataList.getInstance().getmSegment()[k].getContent() != null) {
                        if (PtcNewsDataList.getInstance().getmSegment()[k].getContent().get(pos).getPromos() != null) {
                            mPromoObj = new ArrayList<>(PtcNewsDataList.getInstance().getmSegment()[k].getContent().get(pos).getPromos());
                            return mPromoObj;
                        }
                    }
                }
            }
        }
        return mPromoObj;
    }

    /**
     * Follows the same steps as fetchAllSeasonAL: distinct non-null seasons, sorted by leading
     * number then by text, printed, then reversed into descending order.
     */
    public static ArrayList<String> fetchNewsSeasonAL(ArrayList<Episode> mList) {
        ArrayList<String> mSeasonLi = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSeason() != null && !mSeasonLi.contains(mList.get(i).getSeason())) {
                mSeasonLi.add(mList.get(i).getSeason());
            }
        }
        Pattern p = Pattern.compile("^\\d+");
        Collections.sort(mSeasonLi, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                Matcher m1 = p.matcher(o1);
                if (!m1.find())
                    return o1.compareTo(o2);
                Integer num1 = Integer.parseInt(m1.group());
                Matcher m2 = p.matcher(o2);
                if (!m2.find())
                    return o1.compareTo(o2);
                Integer num2 = Integer.parseInt(m2.group());
                int r = num1.compareTo(num2);
                if (r == 0)
                    return o1.compareTo(o2);
                return r;
            }
        });
        System.out.println(mSeasonLi);
        Collections.reverse(mSeasonLi);
        return mSeasonLi;
    }

    /**
     * Exact, case-sensitive season filter that keeps the input order.
     */
    public static ArrayList<Episode> getNewsEpisodeSeason(ArrayList<Episode> mEpisodalist, String season) {
        ArrayList<Episode> mEpisodalist_obj = new ArrayList<>();
        for (int i = 0; i < mEpisodalist.size(); i++) {
            if (mEpisodalist.get(i).getSeason().equals(season)) {
                mEpisodalist_obj.add(mEpisodalist.get(i));
            }
        }
        return mEpisodalist_obj;
    }

    /**
     * Unlike getPtcPunjabiEP, this returns at the first matching PtcNewsDataList segment whose
     * item at pos has a non-null episode list, giving a copy of that list.
     */
    public static ArrayList<Episode> getNewsEP(String label_id, int pos) {
        ArrayList<Episode> mEpiObj = new ArrayList<>();
        if (PtcNewsDataList.getInstance().getmSegment() != null && PtcNewsDataList.getInstance().getmSegment().length > 0) {
            int len = PtcNewsDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (PtcNewsDataList.getInstance().getmSegment()[k].label.getId().equals(label_id)) {
                    if (PtcNewsDataList.getInstance().getmSegment()[k].getContent() != null) {
                        if (PtcNewsDataList.getInstance().getmSegment()[k].getContent().get(pos).getEpisode() != null) {
                            mEpiObj = new ArrayList<>(PtcNewsDataList.getInstance().getmSegment()[k].getContent().get(pos).getEpisode());
                            return mEpiObj;
                        }
                    }
                }
            }
        }
        return mEpiObj;
    }

    /**
     * Builds the same result as getNewsContentByPos: every PtcNewsDataList segment with a matching
     * id adds its content.
     */
    public static ArrayList<Content_> getPtcNewsContentByPos(String label_id) {
        ArrayList<Content_> mContent_obj = new ArrayList<>();
        if (PtcNewsDataList.getInstance().getmSegment() != null && PtcNewsDataList.getInstance().getmSegment().length > 0) {
            for (int i = 0; i < PtcNewsDataList.getInstance().getmSegment().length; i++) {
                if (PtcNewsDataList.getInstance().getmSegment()[i].getLabel().getId().equals(label_id)) {
                    mContent_obj.addAll(PtcNewsDataList.getInstance().getmSegment()[i].getContent());
                }
            }
        }
        return mContent_obj;
    }

    /**
     * Returns a copy of the first non-empty episode list found on item 0 of the SliderDataList
     * segments, scanning in array order.
     */
    public static ArrayList<Episode> getPunjabiSliderEpisode() {
        ArrayList<Episode> mEpiObj = new ArrayList<>();
        if (SliderDataList.getInstance().getmSegment() != null && SliderDataList.getInstance().getmSegment().length > 0) {
            int len = SliderDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (SliderDataList.getInstance().getmSegment()[k].getContent() != null) {
                    if (SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getEpisode() != null) {
                        if (SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getEpisode().size() > 0) {
                            mEpiObj = new ArrayList<Episode>(SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getEpisode());
                            return mEpiObj;
                        }
                    }
                }
            }
        }
        return mEpiObj;
    }

    /**
     * Builds distinct non-null seasons in first-seen order, then sorts them by leading number,
     * falling back to text, and reverses them. Example: ["2", "1", "2"] becomes [2, 1].
     */
    public static ArrayList<String> fetchSliderSeasonAL(ArrayList<Episode> sliderEpiModalList) {
        ArrayList<String> mSeasonLi = new ArrayList<>();
        ArrayList<Episode> mEpisodalist_obj = new ArrayList<>();
        for (int i = 0; i < sliderEpiModalList.size(); i++) {
            if (sliderEpiModalList.get(i).getSeason() != null && !mSeasonLi.contains(sliderEpiModalList.get(i).getSeason())) {
                mSeasonLi.add(sliderEpiModalList.get(i).getSeason());
            }
        }
        Pattern p = Pattern.compile("^\\d+");
        Collections.sort(mSeasonLi, new Comparator<String>() {

            @Override
            public int compare(String o1, String o2) {
                Matcher m1 = p.matcher(o1);
                if (!m1.find())
                    return o1.compareTo(o2);
                Integer num1 = Integer.parseInt(m1.group());
                Matcher m2 = p.matcher(o2);
                if (!m2.find())
                    return o1.compareTo(o2);
                Integer num2 = Integer.parseInt(m2.group());
                int r = num1.compareTo(num2);
                if (r == 0)
                    return o1.compareTo(o2);
                return r;
            }
        });
        System.out.println(mSeasonLi);
        Collections.reverse(mSeasonLi);
        return mSeasonLi;
    }

    /**
     * Keeps the slider episodes whose season equals the argument exactly.
     */
    public static ArrayList<Episode> getSliderEpisodeSeason(ArrayList<Episode> mEpisodalist, String season) {
        ArrayList<Episode> mEpisodalist_obj = new ArrayList<>();
        for (int i = 0; i < mEpisodalist.size(); i++) {
            if (mEpisodalist.get(i).getSeason().equals(season)) {
                mEpisodalist_obj.add(mEpisodalist.get(i));
            }
        }
        return mEpisodalist_obj;
    }

    /**
     * Returns a copy of the promo list from item 0 of the first SliderDataList segment where that
     * list is non-null; the copied list may be empty.
     */
    public static ArrayList<Promos> getSliderPromos() {
        ArrayList<Promos> mPromoObj = new ArrayList<>();
        if (SliderDataList.getInstance().getmSegment() != null && SliderDataList.getInstance().getmSegment().length > 0) {
            int len = SliderDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (SliderDataList.getInstance().getmSegment()[k].getContent() != null) {
                    if (SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getPromos() != null) {
                        mPromoObj = new ArrayList<>(SliderDataList.getInstance().getmSegment()[k].getContent().get(0).getPromos());
                        return mPromoObj;
                    }
                }
            }
        }
        return mPromoObj;
    }

    /**
     * Returns the content of the first SliderDataList segment that has at least one item. The
     * check after each segment stops the scan there, so later segments are not added.
     */
    public static ArrayList<Content_> getSliderContent() {
        ArrayList<Content_> mContent_obj = new ArrayList<>();
        if (SliderDataList.getInstance().getmSegment() != null && SliderDataList.getInstance().getmSegment().length > 0) {
            int len = SliderDataList.getInstance().getmSegment().length;
            for (int k = 0; k != len; k++) {
                if (SliderDataList.getInstance().getmSegment()[k].getContent() != null) {
                    for (int j = 0; j < SliderDataList.getInstance().getmSegment()[k].getContent().size(); j++) {
                        mContent_obj.add(SliderDataList.getInstance().getmSegment()[k].getContent().get(j));
                    }
                }
                if (mContent_obj.size() > 0) {
                    return mContent_obj;
                }
            }
        }
        return mContent_obj;
    }

    /**
     * The list is read at pos on every pass. When the article at pos has a non-empty episode list,
     * the first pass returns a copy of it; otherwise the result is an empty list.
     */
    public static ArrayList<Episode> getSearchEpisode(int pos) {
        ArrayList<Episode> mEpiObj = new ArrayList<>();
        if (SearchList.getInstance().getList_articles() != null && SearchList.getInstance().getList_articles().size() > 0) {
            int len = SearchList.getInstance().getList_articles().size();
            for (int k = 0; k != len; k++) {
                if (SearchList.getInstance().getList_articles().get(pos).getEpisode() != null) {
                    if (SearchList.getInstance().getList_articles().get(pos).getEpisode().size() > 0) {
                        mEpiObj = new ArrayList<>(SearchList.getInstance().getList_articles().get(pos).getEpisode());
                        return mEpiObj;
                    }
                }
            }
        }
        return mEpiObj;
    }
}
