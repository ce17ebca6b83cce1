/*
 * Turns a JSON response holding a "segment" array into Segment objects, each pairing a
 * LinkCardModel label with a list of FormFieldModel cards, whose nested "promos" and "episode"
 * arrays become MediaItem and SubscriptionModel lists. loadSegments stores its result in the
 * static fields segments, labelContent and labels, and updates HomeActivity.activeInstances and
 * HomeActivity.pendingRequestCode. parseSegments builds the same shape but only returns it,
 * leaving shared state alone. getContentByLabel, getContentById, getEpisodesByIndex and getPromos
 * read the static segments array, so they see what loadSegments last stored there, while
 * getFirstEpisodes and getAllContent read AppDataStore's segments instead. The filter and check
 * methods work on any episode list these lookups return.
 */
package app.parser;

import app.playback.AppDataStore;
import app.playback.Segment;

import com.weltator.custom.model.FormFieldModel;
import com.weltator.custom.model.LinkCardModel;
import com.weltator.custom.model.MediaItem;
import com.weltator.custom.model.SubscriptionModel;
import com.weltator.ui.homescreen.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * cannot be instantiated directly.
 */
public abstract class SegmentParser {


    /**
     * Segments from the last successful loadSegments pass, in response order; starts as null.
     * After a parsing error it is cut down to the segments completed before the error, and an
     * empty "segment" array does not reassign it.
     */
    public static Segment[] segments;

    /**
     * Maps label models to their card lists; the LinkedHashMap keeps response order, which
     * refreshLabelCounts relies on when it rebuilds HomeActivity.activeInstances. Emptied at the
     * start of every loadSegments call.
     */
    public static final LinkedHashMap labelContent = new LinkedHashMap();

    /**
     * Label models in response order, one per segment reached, including segments whose JSON had
     * no label object, which get a LinkCardModel left at its defaults.
     */
    public static final ArrayList labels = new ArrayList();

    /**
     * Parses the response and replaces the shared static data. Labels and cards are gathered in
     * local collections first and copied into labelContent and labels after the try block, so
     * those fields are filled even when parsing stops part way through.
     */
    public static void loadSegments(String response)
    {
        // Both shared collections are emptied before parsing begins, so a response that fails at
        // once leaves them empty rather than holding the previous result.
        labelContent.clear();
        labels.clear();

        JSONObject rootObj = null;
        JSONArray segmentArr = null;
        // alphaCount counts labels whose subtype is not "multi" and betaCount those whose subtype
        // is; together they decide HomeActivity.pendingRequestCode at the end of the method.
        int alphaCount = 0;
        int betaCount = 0;
        // seg is a local array filled in step with the static segments array; the catch block
        // scans it to find how many segments were completed before an error.
        Segment seg[] = null;

        ArrayList segment = new ArrayList();
        // label and map collect this response's labels and cards locally; they reach the static
        // fields only after the try block ends.
        ArrayList label = new ArrayList();
        LinkedHashMap map = new LinkedHashMap();
        try {
            rootObj = new JSONObject(response);
            // The returned value is discarded; org.json's getString throws when "result" is
            // missing, so this call sends a response without that key straight to the catch block.
            rootObj.getString("result");
            segmentArr = rootObj.optJSONArray("segment");

            // Arrays are allocated only for a non-empty list. With an empty array the loop body
            // never runs, seg stays null, and the static segments field keeps whatever it held
            // before.
            if(segmentArr!=null && segmentArr.length()!=0){
                seg = new Segment[segmentArr.length()];
                segments = new Segment[segmentArr.length()];
            }

            // getJSONObject throws when an element is not an object, which ends the whole parse
            // through the catch block rather than skipping that element.
            for(int t=0;t<segmentArr.length();t++){
                JSONObject segmentObj = segmentArr.getJSONObject(t);
                // optJSONObject returns null when "label" is absent or not an object; the label
                // model then keeps its default values but is still added to label and map below.
                JSONObject labelObj = segmentObj.optJSONObject("label");
                LinkCardModel lbl = new LinkCardModel();
                if(labelObj!=null && labelObj.length()!=0)
                {
                    // Label fields go through these setters: id via setTitle, label via
                    // setSubtitle, type via setImageUrl, subtype via setLink and designtype via
                    // setDescription. getContentById, getEpisodesByIndex and getPromos match ids
                    // against getTitle, getContentByLabel matches getSubtitle, and
                    // refreshLabelCounts reads getLink, so this mapping must stay in step with
                    // them.
                    lbl.setTitle(labelObj.optString("id"));
                    lbl.setSubtitle(labelObj.optString("label"));
                    lbl.setImageUrl(labelObj.optString("type"));
                    lbl.setLink(labelObj.optString("subtype"));
                    lbl.setDescription(labelObj.optString("designtype"));
                    String priority = labelObj.optString("priority");
                    // Subtype is compared ignoring case, so "Multi" and "MULTI" also count. Each
                    // such label raises betaCount and appends its label text to
                    // HomeActivity.activeInstances; refreshLabelCounts is the method that clears
                    // and rebuilds that list.
                    if(labelObj.optString("subtype").equalsIgnoreCase("multi"))
                    {
                        // Add the segment name into active instance list
                        betaCount = betaCount + 1;
                        HomeActivity.activeInstances.add(lbl.getSubtitle());
                    }
                    else
                        alphaCount = alphaCount + 1;
                }

                // Added before the segment's contents are parsed, so when a content error occurs
                // the failing segment's label is already in label, and labels can end up one entry
                // longer than segments.
                label.add(lbl);

                ArrayList<FormFieldModel> cardModels = new ArrayList<FormFieldModel>();
                // A missing or empty "content" array gives the segment an empty card list rather
                // than no list.
                JSONArray segmentContentArr = segmentObj.optJSONArray("content");
                if(segmentContentArr!=null && segmentContentArr.length()>0)
                {
                    for(int m=0;m<segmentContentArr.length();m++)
                    {
                        FormFieldModel card = new FormFieldModel();
                        // optJSONObject returns null for a non-object element, in which case
                        // keys() on the next line throws and the parse goes to the catch block.
                        JSONObject contentObj = (JSONObject) segmentContentArr.optJSONObject(m);
                        // Each key is tested first against the independent if blocks, whose keys
                        // are all distinct, then against the else-if chain starting at "type", and
                        // finally against the array check, so one key can set at most one field
                        // per group.
                        Iterator<String> contentIterator = contentObj.keys();
                        Map<String, Object> contentMap = new LinkedHashMap<String, Object>();
                        while (contentIterator.hasNext()) {
                            String key = contentIterator.next();
                            Object v = contentObj.get(key);
                            contentMap.put(key,v);
                            // Content keys map to FormFieldModel setters: id via setMinValue,
                            // title via setMaxValue, image via setRegex, tags via setErrorMessage,
                            // description via setSuccessMessage, article_id via setWarningMessage.
                            // Values are read with optString, so a JSON number such as 42 is
                            // stored as the string "42".
                            if(key.equalsIgnoreCase("id")){
                                card.setMinValue(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("title")){
                                card.setMaxValue(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("image")){
                                card.setRegex(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("priority")){
                                String priority = contentObj.optString(key);
                            }
                            if(key.equalsIgnoreCase("tags")){
                                card.setErrorMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("description"))
                            {
                                card.setSuccessMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("article_id"))
                            {
                                card.setWarningMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("music_promo_path"))
                            {
                                String musicPromoPath = contentObj.optString(key);
                                card.setPlaceholder(card.getPlaceholder());
                            }
                            if(key.equalsIgnoreCase("music_episode_path"))
                            {
                                String musicEpisodePath = contentObj.optString(key);
                                card.setFooter(card.getFooter());
                            }
                            if(key.equalsIgnoreCase("genre")){
                                String genre = contentObj.optString(key);
                            }

                            // path goes to setInfoMessage, promo_path to setTooltip,
                            // episode_label_title to setHeader and promo_label_title to setPrefix;
                            // parseSegments maps these keys the same way.
                            if(key.equalsIgnoreCase("path")){
                                card.setInfoMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("promo_path")){
                                card.setTooltip(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("artist"))
                            {
                                String artist = contentObj.optString(key);
                            }
                            if(key.equalsIgnoreCase("episode_label_title")){
                                card.setHeader(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("promo_label_title"))
                            {
                                card.setPrefix(contentObj.optString(key));
                            }
                            // This else-if chain holds the keys only loadSegments maps, such as
                            // type via setDefaultValue, player_type via setSuffix, isPremium via
                            // setFormat, media_id via setCode, playback via setFormatted,
                            // playbacktype via setUnit and category via setExtraNote.
                            // parseSegments has no such chain, so its cards leave these fields at
                            // their defaults.
                            if(key.equalsIgnoreCase("type")){
                                card.setDefaultValue(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("player_type")){
                                card.setSuffix(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("youtube_id")){
                                card.setSeparator(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("isPremium")){
                                card.setFormat(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("episode_payment_type")){
                                String paymentType = contentObj.optString(key);
                            }
                            else if(key.equalsIgnoreCase("credit_in"))
                            {
                                card.setValue(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("episode_end"))
                            {
                                card.setHint(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("skip_in"))
                            {
                                card.setLabel(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("media_id"))
                            {
                                card.setCode(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("media_id_nondrm"))
                            {
                                String mediaIdNondrm = contentObj.optString(key);
                            }
                            else if(key.equalsIgnoreCase("montage_out"))
                            {
                                card.setIconUrl(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("playback"))
                            {
                                card.setFormatted(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("playbacktype"))
                            {
                                card.setUnit(contentObj.optString(key));
                            }
                            else if(key.equalsIgnoreCase("srt_eng"))
                            {
                                String english = contentObj.optString(key);
                            }
                            else if(key.equalsIgnoreCase("srt_hindi"))
                            {
                                String hindi = contentObj.optString(key);
                            }
                            else if(key.equalsIgnoreCase("category")){
                                card.setExtraNote(contentObj.optString(key));
                            }

                            //Handle the promos details inside segment contents
                            if(contentObj.get(key) instanceof JSONArray)
                            {

                                if(key.equalsIgnoreCase("promos"))
                                {
                                    // Every array element yields one MediaItem, even a null or
                                    // empty one, because both branches below add details. Example:
                                    // "promos": [{"id":"p1"}, null, {}] gives three MediaItems,
                                    // only the first with an id, so promo positions in the card's
                                    // options match positions in the JSON array.
                                    JSONArray itemDetailsArr  = contentObj.optJSONArray("promos");
                                    ArrayList<MediaItem> promos = new ArrayList<MediaItem>();
                                    for(int n=0;n<itemDetailsArr.length();n++)
                                    {
                                        JSONObject promoObj  = (JSONObject) itemDetailsArr.optJSONObject(n);

                                        MediaItem details = new MediaItem();
                                        if(promoObj!=null && promoObj.length()!=0)
                                        {
                                            Iterator<String> innerIterator = promoObj.keys();
                                            while (innerIterator.hasNext()) {
                                                String key2 = innerIterator.next();

                                                // Promo keys are matched ignoring case through an
                                                // else-if chain onto MediaItem setters of the same
                                                // name; keys not listed, and isadstitleon, leave the
                                                // MediaItem unchanged.
                                                if(key2.equalsIgnoreCase("id")){
                                                    details.setId(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("path")){
                                                    details.setPath(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("description")){
                                                    details.setDescription(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("image")){
                                                    details.setImage(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("title")){
                                                    details.setTitle(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("isadstitleon")){
                                                    String flag = promoObj.optString(key2);
                                                }
                                                else if(key2.equalsIgnoreCase("ads_title")){
                                                    details.setAdsTitle(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("credit_in")){
                                                    details.setCreditIn(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("episode_end")){
                                                    details.setEpisodeEnd(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("skip_in")){
                                                    details.setSkipIn(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("media_id")){
                                                    details.setMediaId(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("media_id_nondrm")){
                                                    details.setMediaIdNondrm(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("montage_out")){
                                                    details.setMontageOut(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("srt_eng")){
                                                    details.setSrtEng(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("category")){
                                                    details.setCategory(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("playback")){
                                                    details.setPlayback(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("playbacktype")){
                                                    details.setPlaybackType(promoObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("srt_hindi")){
                                                    details.setSrtHindi(promoObj.optString(key2));
                                                }

                                            }
                                            promos.add(details);
                                        }
                                        else{
                                            promos.add(details);
                                        }

                                    }
                                    // Replaces the card's options with the finished list; an empty
                                    // "promos" array still sets an empty list here.
                                    card.setOptions(promos);

                                }

                                if(key.equalsIgnoreCase("episode"))
                                {
                                    // As with promos, each element, null or empty included,
                                    // becomes one SubscriptionModel, so episode indexes match the
                                    // JSON array.
                                    JSONArray episodeDetails  = contentObj.optJSONArray("episode");
                                    ArrayList<SubscriptionModel> episodes = new ArrayList<SubscriptionModel>();
                                    for(int k=0;k<episodeDetails.length();k++)
                                    {
                                        JSONObject episodeObj  = (JSONObject) episodeDetails.optJSONObject(k);

                                        SubscriptionModel episode = new SubscriptionModel();
                                        if(episodeObj!=null && episodeObj.length()!=0)
                                        {
                                            Iterator<String> innerIterator = episodeObj.keys();
                                            while (innerIterator.hasNext()) {
                                                String key2 = innerIterator.next();

                                                // Episode keys are stored through SubscriptionModel
                                                // setters: id via setStartDate, path via setEndDate,
                                                // season via setRenewalStatus, date_episode via
                                                // setUserAddress, title via setUserEmail, media_id
                                                // via setTrialDays. filterBySeason and
                                                // filterEpisodesBySeason read getRenewalStatus, and
                                                // filterByDate and hasAirDate read getUserAddress,
                                                // so those pairs depend on this mapping.
                                                if(key2.equalsIgnoreCase("id")){
                                                    episode.setStartDate(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("path")){
                                                    episode.setEndDate(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("season")){
                                                     episode.setRenewalStatus(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("duration")){
                                                     episode.setSubscriptionId(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("description")){
                                                     episode.setSubscriptionStatus(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("episode_number")){
                                                     episode.setBillingAmount(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("image")){
                                                     episode.setNextBillingDate(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("title")){
                                                     episode.setUserEmail(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("playbacktype")){
                                                    episode.setCancelReason(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("playback")){
                                                    episode.setCancelDate(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("player_type")){
                                                     episode.setUserPhone(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("date_episode")){
                                                     episode.setUserAddress(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("youtube_id")){
                                                     episode.setUserCity(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("isPremium")){
                                                     episode.setUserState(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("episode_payment_type")){
                                                     String taskCode = episodeObj.optString(key2);
                                                }
                                                else if(key2.equalsIgnoreCase("isadstitleon")){
                                                     String taskCode = episodeObj.optString(key2);
                                                }
                                                else if(key2.equalsIgnoreCase("ads_title")){
                                                    episode.setUserCountry(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("credit_in")){
                                                     episode.setPlanPeriod(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("episode_end")){
                                                     episode.setPlanName(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("skip_in")){
                                                     episode.setProductName(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("media_id")){
                                                     episode.setTrialDays(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("media_id_nondrm")){
                                                     episode.setTrialEndDate(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("montage_out")){
                                                     episode.setProductId(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("srt_eng")){
                                                     episode.setUserName(episodeObj.optString(key2));
                                                }
                                                else if(key2.equalsIgnoreCase("category")){
                                                    episode.setDiscountCode(episodeObj.optString(key2));
                                                }

                                            }
                                            episodes.add(episode);

                                        }else{
                                            episodes.add(episode);
                                        }

                                        // Called on every pass with the same list, so after the
                                        // loop the card's rules hold all parsed episodes; an empty
                                        // "episode" array never reaches this call and leaves the
                                        // card's rules as they were.
                                        card.setRules(episodes);
                                    }
                                }
                            }

                        }
                        // When no exception occurs, each content element produces one card
                        // appended in array order, so the index passed to getEpisodesByIndex and
                        // getPromos is the element's position in "content".
                        cardModels.add(card);
                    }
                }
                // The label object itself is the key; map is copied into labelContent after the
                // try block.
                map.put(lbl,cardModels);
                Segment segment1;
                // The same Segment instance is written to the local seg array and the static
                // segments array at index t, so both agree on every completed entry, which the
                // catch block depends on.
                if(seg!=null){
                    segment1 = new Segment(26);
                    segment1.setLabel(lbl);
                    segment1.setItems(cardModels);
                    seg[t] = segment1;
                    segments[t] = segment1;
                }
            }

        }catch (Exception parsingException){
            // On any exception the error is logged and, when arrays were allocated, segments is
            // replaced by the leading run of non-null entries in seg.
            Logger.log("parsing exception : ",parsingException, System.out);
            if(seg!=null){
                int parsedCount = 0;
                // Entries are filled strictly from index 0 upward, so the first null marks the
                // segment being parsed when the error struck. Example: with five segments and a
                // failure at index 2, seg[0] and seg[1] are set, parsedCount stops at 2, and
                // segments becomes a two-element array.
                while(parsedCount<seg.length && seg[parsedCount]!=null)
                    parsedCount++;
                segments = Arrays.copyOf(seg, parsedCount);
            }
        }
        // Runs after the try block whether or not parsing failed, so labelContent and labels
        // receive everything handled before an error.
        labelContent.putAll(map);
        labels.addAll(label);
        // pendingRequestCode is the count of non-"multi" labels plus one when any "multi" label
        // exists. Example: three ordinary labels and two "multi" labels give 3 + 1 = 4; segments
        // without a label object count toward neither.
        if(betaCount > 0)
            HomeActivity.pendingRequestCode = alphaCount + 1;
        else
            HomeActivity.pendingRequestCode = alphaCount;
        int countSize = map.size();
    }

    /**
     * Builds the same Segment structure as loadSegments and returns it without changing segments,
     * labelContent, labels or HomeActivity state; the local array named segments shadows the
     * static field.
     */
    public static Segment[] parseSegments(String response) {


        JSONObject rootObj = null;
        JSONArray segmentArr = null;
        // When the response fails before the real array is allocated, this one-element array
        // holding null is what the method returns.
        Segment[] segments = new Segment[1];
        ArrayList<LinkCardModel> label = new ArrayList();
        LinkedHashMap map = new LinkedHashMap();
        try {
            rootObj = new JSONObject(response);
            // As in loadSegments, getString throws when "result" is missing, sending the parse to
            // the catch block.
            rootObj.getString("result");
            segmentArr = rootObj.optJSONArray("segment");
            // A missing "segment" array makes this line throw, so the one-element array above is
            // returned; an empty "segment" array returns an empty array.
            segments = new Segment[segmentArr.length()];
            for(int t=0;t<segmentArr.length();t++){
                JSONObject segmentObj = (JSONObject) segmentArr.getJSONObject(t);
                JSONObject labelObj = segmentObj.optJSONObject("label");
                LinkCardModel lbl = new LinkCardModel();
                // Label fields are mapped as in loadSegments, but "multi" labels are neither
                // counted nor added to HomeActivity.activeInstances.
                if(labelObj!=null && labelObj.length()!=0)
                {
                    lbl.setTitle(labelObj.optString("id"));
                    lbl.setSubtitle(labelObj.optString("label"));
                    lbl.setImageUrl(labelObj.optString("type"));
                    lbl.setLink(labelObj.optString("subtype"));
                    lbl.setDescription(labelObj.optString("designtype"));
                    String priority = labelObj.optString("priority");
                }
                label.add(lbl);

                ArrayList<FormFieldModel> cardModels = new ArrayList<FormFieldModel>();
                JSONArray segmentContentArr = segmentObj.optJSONArray("content");
                if(segmentContentArr!=null && segmentContentArr.length()>0)
                {
                    for(int m=0;m<segmentContentArr.length();m++)
                    {
                        FormFieldModel card = new FormFieldModel();
                        JSONObject contentObj = (JSONObject) segmentContentArr.optJSONObject(m);
                        Iterator<String> contentIterator = contentObj.keys();
                        Map<String, Object> contentMap = new LinkedHashMap<String, Object>();
                        // Only the independent if blocks run for content keys here; type,
                        // media_id, playback and the other keys of loadSegments' else-if chain are
                        // not copied onto the card.
                        while (contentIterator.hasNext()) {
                            String key = contentIterator.next();
                            Object v = contentObj.get(key);
                            contentMap.put(key,v);
                            if(key.equalsIgnoreCase("id")){
                                card.setMinValue(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("title")){
                                card.setMaxValue(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("image")){
                                card.setRegex(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("priority")){
                                String priority = contentObj.optString(key);
                            }
                            if(key.equalsIgnoreCase("tags")){
                                card.setErrorMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("description"))
                            {
                                card.setSuccessMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("article_id"))
                            {
                                card.setWarningMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("music_promo_path"))
                            {
                                String musicPromoPath = contentObj.optString(key);
                                card.setPlaceholder(card.getPlaceholder());
                            }
                            if(key.equalsIgnoreCase("music_episode_path"))
                            {
                                String musicEpisodePath = contentObj.optString(key);
                                card.setFooter(card.getFooter());
                            }
                            if(key.equalsIgnoreCase("genre")){
                                String genre = contentObj.optString(key);
                            }

                            if(key.equalsIgnoreCase("path")){
                                card.setInfoMessage(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("promo_path")){
                                card.setTooltip(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("episode_label_title")){
                                card.setHeader(contentObj.optString(key));
                            }
                            if(key.equalsIgnoreCase("promo_label_title"))
                            {
                                card.setPrefix(contentObj.optString(key));
                            }

                            //Handle the promos details inside segment contents
                            if(contentObj.get(key) instanceof JSONArray)
                            {

                                if(key.equalsIgnoreCase("promos"))
                                {
                                    JSONArray itemDetailsArr  = contentObj.optJSONArray("promos");
                                    ArrayList<MediaItem> promos = new ArrayList<MediaItem>();
                                    // Each element, null or empty included, still adds one
                                    // MediaItem so promo indexes match the JSON array, as in
                                    // loadSegments.
                                    for(int n=0;n<itemDetailsArr.length();n++)
                                    {
                                        JSONObject promoObj  = (JSONObject) itemDetailsArr.optJSONObject(n);

                                        MediaItem details = new MediaItem();
                                        if(promoObj!=null && promoObj.length()!=0)
                                        {
                                            Iterator<String> innerIterator = promoObj.keys();
                                            while (innerIterator.hasNext()) {
                                                String key2 = innerIterator.next();

                                                // Promo keys use separate if blocks instead of an
                                                // else-if chain; because each key is distinct, the
                                                // MediaItem ends up with the same fields as in
                                                // loadSegments.
                                                if(key2.equalsIgnoreCase("id")){
                                                    details.setId(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("path")){
                                                    details.setPath(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("description")){
                                                    details.setDescription(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("image")){
                                                    details.setImage(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("title")){
                                                    details.setTitle(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("isadstitleon")){
                                                    String flag = promoObj.optString(key2);
                                                }
                                                if(key2.equalsIgnoreCase("ads_title")){
                                                    details.setAdsTitle(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("credit_in")){
                                                    details.setCreditIn(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("episode_end")){
                                                    details.setEpisodeEnd(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("skip_in")){
                                                    details.setSkipIn(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("media_id")){
                                                    details.setMediaId(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("media_id_nondrm")){
                                                    details.setMediaIdNondrm(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("montage_out")){
                                                    details.setMontageOut(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("srt_eng")){
                                                    details.setSrtEng(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("srt_hindi")){
                                                    details.setSrtHindi(promoObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("category")){
                                                    details.setCategory(promoObj.optString(key2));
                                                }

                                            }
                                            promos.add(details);
                                        }
                                        else{
                                            promos.add(details);
                                        }

                                    }
                                    card.setOptions(promos);

                                }

                                if(key.equalsIgnoreCase("episode"))
                                {
                                    JSONArray episodeDetails  = contentObj.optJSONArray("episode");
                                    ArrayList<SubscriptionModel> episodes = new ArrayList<SubscriptionModel>();
                                    for(int k=0;k<episodeDetails.length();k++)
                                    {
                                        JSONObject episodeObj  = (JSONObject) episodeDetails.optJSONObject(k);

                                        SubscriptionModel episode = new SubscriptionModel();
                                        // Null or empty elements still add a default
                                        // SubscriptionModel, keeping episode positions aligned
                                        // with the JSON array.
                                        if(episodeObj!=null && episodeObj.length()!=0)
                                        {
                                            Iterator<String> innerIterator = episodeObj.keys();
                                            while (innerIterator.hasNext()) {
                                                String key2 = innerIterator.next();

                                                // Episode keys follow the same setter mapping as
                                                // loadSegments, with srt_hindi additionally stored
                                                // through setUserId.
                                                if(key2.equalsIgnoreCase("id")){
                                                    episode.setStartDate(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("path")){
                                                    episode.setEndDate(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("season")){
                                                    episode.setRenewalStatus(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("duration")){
                                                    episode.setSubscriptionId(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("description")){
                                                    episode.setSubscriptionStatus(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("episode_number")){
                                                    episode.setBillingAmount(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("image")){
                                                    episode.setNextBillingDate(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("title")){
                                                    episode.setUserEmail(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("playbacktype")){
                                                    episode.setCancelReason(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("playback")){
                                                    episode.setCancelDate(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("date_episode")){
                                                    episode.setUserAddress(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("player_type")){
                                                    episode.setUserPhone(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("youtube_id")){
                                                    episode.setUserCity(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("isPremium")){
                                                    episode.setUserState(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("isadstitleon")){
                                                    String taskCode = episodeObj.optString(key2);
                                                }
                                                if(key2.equalsIgnoreCase("ads_title")){
                                                    episode.setUserCountry(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("credit_in")){
                                                    episode.setPlanPeriod(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("episode_end")){
                                                    episode.setPlanName(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("skip_in")){
                                                    episode.setProductName(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("media_id")){
                                                    episode.setTrialDays(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("media_id_nondrm")){
                                                    episode.setTrialEndDate(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("montage_out")){
                                                    episode.setProductId(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("playbacktype")){
                                                    episode.setCancelReason(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("playback")){
                                                    episode.setCancelDate(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("srt_eng")){
                                                    episode.setUserName(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("category")){
                                                    episode.setDiscountCode(episodeObj.optString(key2));
                                                }
                                                if(key2.equalsIgnoreCase("srt_hindi")){
                                                    episode.setUserId(episodeObj.optString(key2));
                                                }

                                            }
                                            episodes.add(episode);

                                        }else{
                                            episodes.add(episode);
                                        }

                                        card.setRules(episodes);
                                    }
                                }
                            }

                        }
                        cardModels.add(card);
                    }
                }
                map.put(lbl,cardModels);
                // The segment is written straight into the local array once its contents are
                // parsed; nothing here touches the static segments field.
                Segment segment1 = new Segment(26);
                segment1.setLabel(lbl);
                segment1.setItems(cardModels);
                segments[t] = segment1;

            }

        }catch (Exception parsingException){
            // The exception is only logged and the array is returned as built so far. Example:
            // with four segments and a failure at index 1, the result is [segment 0, null, null,
            // null], so callers must allow for null entries.
            Logger.log("parsing exception : ",parsingException, System.out);
        }

        return segments;
    }


    /**
     * Returns the cards of the first segment in the static segments array whose label text
     * (getSubtitle) equals labelName exactly, case-sensitive. A matching segment with no cards
     * does not end the search, since the loop breaks only once data is non-empty; returns an empty
     * list when nothing matches or segments is null or empty.
     */
    public static ArrayList getContentByLabel(String labelName)
    {
        ArrayList data = new ArrayList();
        Segment segment = null;
        if(segments!=null && segments.length>0)
        {
            for(int i=0,len=segments.length;i!=len;i++)
            {
                segment = segments[i];
                if(((LinkCardModel)segment.getLabel()).getSubtitle().equals(labelName))
                {
                    if(((ArrayList<FormFieldModel>)segment.getItems())!=null){
                        // Cards are copied one by one into a new list, so adding or removing
                        // entries in the result leaves the segment's own list unchanged.
                        for(int k=0;k<((ArrayList<FormFieldModel>)segment.getItems()).size();k++)
                            data.add(((ArrayList<FormFieldModel>)segment.getItems()).get(k));
                    }

                }
                if(data.size()>0)
                    break;
            }
        }

        return data;

    }


    /**
     * Collects the cards of every segment whose label id (getTitle) equals id, in segment order;
     * unlike getContentByLabel it does not stop at the first match. Example: two segments with id
     * "a" holding two and three cards give a five-element list.
     */
    public static ArrayList getContentById(String id)
    {
        ArrayList data = new ArrayList();
        if(segments!=null && segments.length>0)
        {
            for(int r=0;r<segments.length;r++)
            {
                if(((LinkCardModel)segments[r].getLabel()).getTitle().equals(id))
                {
                    data.addAll((ArrayList) segments[r].getItems());
                }
            }

        }
        return data;

    }


    /**
     * Returns a copy of the episode list of the card at position index in the segment whose label
     * id equals id. With no break in the loop, when several segments share the id the last one
     * whose card has non-null rules wins; an unmatched id yields an empty list.
     */
    public static ArrayList getEpisodesByIndex(int index, String id)
    {
        ArrayList<SubscriptionModel> episodes = new ArrayList<SubscriptionModel>();
        Segment segment = null;
        if(segments!=null && segments.length>0) {

            for(int i=0,len=segments.length;i!=len;i++)
            {
                segment = segments[i];
                if(((LinkCardModel)segment.getLabel()).getTitle().equals(id)){

                    ArrayList<FormFieldModel> segItems = (ArrayList<FormFieldModel>)segment.getItems();
                    if(segItems!=null)
                    {
                        // index must lie inside every matching segment's item list, because
                        // List.get throws IndexOutOfBoundsException otherwise.
                        if(segItems.get(index).getRules()!=null)
                        {
                            // Copied into a new list so callers can filter or reorder it without
                            // changing the card's own rules.
                            episodes = new ArrayList<SubscriptionModel>(segItems.get(index).getRules());
                        }
                    }
                }
            }
        }

        return episodes;
    }


    /**
     * Keeps episodes whose getUserAddress value, filled by the parsers from "date_episode", equals
     * promoDate ignoring case. Order is preserved, the input list is not modified, and every
     * element must be a SubscriptionModel because each one is cast.
     */
    public static ArrayList filterByDate(ArrayList episodes, String promoDate)
    {
        ArrayList<SubscriptionModel> episodeModels = new ArrayList<SubscriptionModel>();
        for(int j=0;j<episodes.size();j++)
        {
            if(((SubscriptionModel)episodes.get(j)).getUserAddress().equalsIgnoreCase(promoDate)) {
                episodeModels.add(((SubscriptionModel)episodes.get(j)));
            }
        }
        return episodeModels;
    }

    /**
     * Keeps episodes whose getRenewalStatus, filled from the "season" key, equals season exactly
     * and case-sensitively. Example: season "2" keeps episodes parsed from "season":"2" and from
     * "season":2, since optString turns the number into "2".
     */
    public static ArrayList filterBySeason(ArrayList episodes, String season)
    {
        ArrayList<SubscriptionModel> episodeModels = new ArrayList<SubscriptionModel>();
        for(int j=0;j<episodes.size();j++)
        {
            if(((SubscriptionModel)episodes.get(j)).getRenewalStatus().equals(season))
            {
                episodeModels.add(((SubscriptionModel)episodes.get(j)));
            }
        }

        return episodeModels;
    }

    /**
     * Returns a copy of the promo list of the card at position index in the first segment with
     * label id equal to id whose card has non-null options; unlike getEpisodesByIndex it returns
     * at the first such match. index must be valid for every matching segment it checks, or
     * List.get throws.
     */
    public static ArrayList getPromos(int index, String id)
    {
        ArrayList<MediaItem> mediaItems = new ArrayList<MediaItem>();
        Segment segment = null;
        if(segments != null  && segments.length > 0)
        {
            for(int i = 0,len = segments.length; i != len; i++)
            {
                segment = segments[i];
                if(((LinkCardModel)segment.getLabel()).getTitle().equals(id))
                {
                    ArrayList<FormFieldModel> segItems = (ArrayList<FormFieldModel>)segment.getItems();
                    if(segItems!=null)
                    {
                        if(segItems.get(index).getOptions()!=null)
                        {
                            return new ArrayList<MediaItem>(segItems.get(index).getOptions());
                        }
                    }
                }
            }
        }
        return mediaItems;
    }


    /**
     * Rebuilds HomeActivity.activeInstances and HomeActivity.pendingRequestCode from the labels
     * currently in labelContent, using the same rule as the end of loadSegments: the count is
     * non-"multi" labels plus one when any "multi" label exists.
     */
    public static void refreshLabelCounts()
    {
        int labelCount = 0;
        int pendingCount = 0;
        // Clearing first means the list holds exactly the "multi" labels of the current
        // labelContent, with none left from earlier calls.
        HomeActivity.activeInstances.clear();
        // labelContent is a LinkedHashMap, so labels are visited in response order and
        // activeInstances keeps that order.
        for(Object obj:labelContent.keySet())
        {
            LinkCardModel linkCardModel = (LinkCardModel) obj;
            // getLink holds the label's subtype as set by the parsers, compared ignoring case as
            // in loadSegments.
            if(linkCardModel.getLink().equalsIgnoreCase("multi"))
            {
                // Add the segment name into active instance list
                labelCount = labelCount + 1;
                HomeActivity.activeInstances.add(linkCardModel.getSubtitle());
            }
            else
                pendingCount = pendingCount + 1;
        }
        if(labelCount > 0)
            HomeActivity.pendingRequestCode = pendingCount + 1;
        else
            HomeActivity.pendingRequestCode = pendingCount;
    }


    /**
     * Reads AppDataStore's segments rather than the static field here, and returns a copy of the
     * first non-empty episode list found on a segment's first card; segments whose first card has
     * no episodes are skipped, and an empty list is returned when none qualifies.
     */
    public static ArrayList getFirstEpisodes()
    {
        ArrayList<SubscriptionModel> episodes = new ArrayList<SubscriptionModel>();
        if((Segment[]) AppDataStore.getInstance().segments != null  && ((Segment[]) AppDataStore.getInstance().segments).length > 0)
        {
            for(int i = 0,len = ((Segment[]) AppDataStore.getInstance().segments).length; i != len; i++)
            {
                if((ArrayList<FormFieldModel>)((Segment[]) AppDataStore.getInstance().segments)[i].getItems()!=null)
                {
                    // Each segment with a non-null item list must hold at least one card, because
                    // get(0) throws on an empty list.
                    if(((FormFieldModel)((ArrayList<FormFieldModel>)((Segment[]) AppDataStore.getInstance().segments)[i].getItems()).get(0)).getRules()!=null)
                    {
                        if(((FormFieldModel)((ArrayList<FormFieldModel>)((Segment[]) AppDataStore.getInstance().segments)[i].getItems()).get(0)).getRules().size()>0)
                        {
                            return new ArrayList<SubscriptionModel>(((FormFieldModel)((ArrayList<FormFieldModel>)((Segment[]) AppDataStore.getInstance().segments)[i].getItems()).get(0)).getRules());
                        }
                    }
                }
            }
        }
        return episodes;
    }

    /**
     * Returns the cards of the first segment in AppDataStore's segments that has any, copied into
     * a new list; segments with null or empty item lists are passed over.
     */
    public static ArrayList getAllContent()
    {
        ArrayList data = new ArrayList();
        if((Segment[]) AppDataStore.getInstance().segments != null  && ((Segment[]) AppDataStore.getInstance().segments).length > 0)
        {
            for(int i = 0,len = ((Segment[]) AppDataStore.getInstance().segments).length; i != len; i++)
            {
                if(((ArrayList<FormFieldModel>)((Segment[]) AppDataStore.getInstance().segments)[i].getItems())!=null) {

                    for (int k = 0; k < ((ArrayList<FormFieldModel>) ((Segment[]) AppDataStore.getInstance().segments)[i].getItems()).size(); k++)
                        data.add(((ArrayList<FormFieldModel>) ((Segment[]) AppDataStore.getInstance().segments)[i].getItems()).get(k));
                }

                // Returning inside the loop means the result never mixes cards from two segments;
                // an empty list comes back when no segment has cards.
                if(data.size()>0)
                    return data;
            }
        }
        return data;
    }

    /**
     * Applies the same exact, case-sensitive match on getRenewalStatus as filterBySeason,
     * returning the matching episodes in input order as a new list.
     */
    public static ArrayList filterEpisodesBySeason(ArrayList episodes, String season)
    {
        ArrayList<SubscriptionModel> episodeModels = new ArrayList<SubscriptionModel>();
        for(int j=0;j<episodes.size();j++){
            if(((SubscriptionModel)episodes.get(j)).getRenewalStatus().equals(season))
                episodeModels.add(((SubscriptionModel)episodes.get(j)));
        }

        return episodeModels;
    }


    /**
     * Returns true when at least one episode has a non-empty getUserAddress, the parsed
     * "date_episode", that is not the literal "0000-00-00" in any letter case. Example: values ""
     * and "0000-00-00" give false; one more episode with any other non-empty value gives true.
     */
    public static boolean hasAirDate(ArrayList episodes)
    {
        ArrayList<SubscriptionModel> updatedEpisodes = new ArrayList<SubscriptionModel>();
        for(int j=0;j<episodes.size();j++){
            if(!((SubscriptionModel)episodes.get(j)).getUserAddress().isEmpty() && !((SubscriptionModel)episodes.get(j)).getUserAddress().equalsIgnoreCase("0000-00-00"))
                updatedEpisodes.add(((SubscriptionModel)episodes.get(j)));
        }

        // The matching episodes are gathered only so their count can be tested; an empty input
        // list returns false.
        if(updatedEpisodes.size()>0)
            return true;
        else
            return false;

    }

}
