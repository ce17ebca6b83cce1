/*
 * Turns JSON response text into model objects and into static collections shared across the app.
 * Segment responses are a "segment" array of label plus content entries; they become
 * DispatchHolder pairs of a LinkCardModel label and its OrderModel list, which are either
 * published to MultiHandler's shared instance or returned. Channel responses become VideoModel
 * lists grouped in channelMap and channelNames. News responses fill sliderNews, breakingNews, the
 * category maps and categoryGroups. The helper methods read those collections, so
 * parseNewsSections must run before refreshCategoryKeys, getCategoryMapByKey or
 * resizeCategoryGroups see its data. Every method catches its own exceptions and logs or prints
 * them, leaving partial or empty results.
 */
package app.parser;

import app.playback.DispatchHolder;

import app.library.MultiHandler;

import app.util.Logger;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.LinkCardModel;
import com.weltator.custom.model.MediaItem;
import com.weltator.custom.model.NamedListModel;
import com.weltator.custom.model.NewsItem;
import com.weltator.custom.model.OrderModel;
import com.weltator.custom.model.SubscriptionModel;
import com.weltator.custom.model.VideoModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and static methods and is used through the class name. The collections
 * below are the parse results that callers read after a parse. parseChannels and parseNewsSections
 * clear the collections they fill before refilling them, except category2Map, so readers mostly
 * see only the latest response.
 */
public abstract class ContentParser {

    /**
     * Maps each channel value to an ArrayList of the VideoModel objects carrying it, filled by
     * parseChannels in response order. The LinkedHashMap keeps channels in the order they first
     * appeared.
     */
    public static final LinkedHashMap channelMap = new LinkedHashMap();
    /**
     * Distinct channel values from parseChannels, each added the first time it is met, so channels
     * A, B, A give [A, B]; this matches channelMap's key order.
     */
    public static final ArrayList channelNames = new ArrayList();

    /**
     * Slider items from the last parseNewsSections call, taken from "Slider News" or, failing
     * that, "Canada News". Entries can be null where the response had an empty object, so readers
     * must check each element.
     */
    public static final ArrayList sliderNews = new ArrayList();
    /**
     * Breaking news items from parseNewsSections. Unlike sliderNews, an empty object here yields a
     * blank NewsItem rather than null, and cat_id is not read for these items.
     */
    public static final ArrayList breakingNews = new ArrayList();
    /**
     * Maps each Category1 key to a LinkedHashMap of id to name pairs. It is rebuilt by
     * parseNewsSections and read by refreshCategoryKeys and getCategoryMapByKey, which casts each
     * value to LinkedHashMap.
     */
    public static final LinkedHashMap category1Map = new LinkedHashMap();
    /**
     * Same shape as category1Map, filled from "Category2". parseNewsSections does not clear it, so
     * keys from earlier calls remain unless a later response writes the same key.
     */
    public static final LinkedHashMap category2Map = new LinkedHashMap();
    /**
     * Maps each category key to an ArrayList of NewsItem. parseNewsSections rebuilds it from
     * "Category", and resizeCategoryGroups pads it with numbered placeholder keys.
     */
    public static final LinkedHashMap categoryGroups = new LinkedHashMap();

    public static final LinkedHashMap cachedSegments = new LinkedHashMap();
    /**
     * Read by buildSubcategoryList, which expects String keys mapped to LinkedHashMap<String,
     * String> values; any other value type makes that method stop at the failing entry.
     */
    public static final LinkedHashMap subcategoryMap = new LinkedHashMap();

    /**
     * Keys of category1Map in their order, as last copied by refreshCategoryKeys.
     */
    public static final ArrayList categoryKeys = new ArrayList();
    public static final ArrayList pendingItems = new ArrayList();

    /**
     * Parses a segment response and publishes one DispatchHolder per segment, in segment order, to
     * MultiHandler's shared instance. The array is assigned after the try block, so it replaces
     * the previous target even when parsing fails. A missing or empty "segment" array leaves a
     * one-slot array holding null. A failure part way leaves holders for the segments finished
     * before it and null in the rest.
     */
    public static void parseSegments(String input) {
        DispatchHolder factory;

        DispatchHolder[] elements = new DispatchHolder[1];
        ArrayList labelList = new ArrayList();
        LinkedHashMap<LinkCardModel, ArrayList<OrderModel>> segmentMap = new LinkedHashMap<LinkCardModel, ArrayList<OrderModel>>();

        try {

            JSONObject response = new JSONObject(input);
            // getString throws when "result" is absent, which sends control straight to the catch,
            // so such a response publishes the one-slot array holding null.
            String result = response.getString("result");
            JSONArray jsonArray = response.optJSONArray("segment");
            // optJSONArray returns null when "segment" is missing or is not an array. The array is
            // sized to the segment count only when there is at least one segment; otherwise the
            // initial one-slot array stays.
            if (jsonArray != null && jsonArray.length() != 0) {

                elements = new DispatchHolder[jsonArray.length()];
            }
            // With a null jsonArray this condition throws NullPointerException, which the catch
            // below handles like any other parse failure.
            for (int i = 0; i < jsonArray.length(); i++) {

                // getJSONObject throws if an element is not an object, which ends the whole parse
                // at that segment.
                JSONObject segmentObj = (JSONObject) jsonArray.getJSONObject(i);
                JSONObject labelObj = segmentObj.optJSONObject("label");
                LinkCardModel labelEntry = new LinkCardModel();
                labelList = new ArrayList();
                // A missing or empty label leaves the LinkCardModel with its default field values.
                // Otherwise "id" goes to title, "label" to subtitle, "type" to imageUrl, "subtype"
                // to link and "designtype" to description.
                if (labelObj != null && labelObj.length() != 0) {
                    labelEntry.title = labelObj.optString("id");
                    labelEntry.subtitle = labelObj.optString("label");
                    labelEntry.imageUrl = labelObj.optString("type");
                    labelEntry.link = labelObj.optString("subtype");
                    labelEntry.description = labelObj.optString("designtype");
                    String priority = labelObj.optString("priority");
                }
                labelList.add(labelEntry);
                ArrayList<OrderModel> orderList = new ArrayList<OrderModel>();
                JSONArray itemArray = segmentObj.optJSONArray("content");
                // A segment with no "content" array, or an empty one, still gets a holder, paired
                // with an empty order list.
                if (itemArray != null && itemArray.length() > 0) {

                    for (int j = 0; j < itemArray.length(); j++) {

                        OrderModel order = new OrderModel();
                        // optJSONObject returns null for a non-object entry, and calling keys() on
                        // that null throws, ending the whole parse, so every content entry must be
                        // an object.
                        JSONObject itemObj = itemArray.optJSONObject(j);
                        LinkedHashMap filterMap = new LinkedHashMap();
                        // Each key of the item is matched ignoring case against the fixed names
                        // below, so "Title" and "title" land in the same field. Each recognised
                        // key is stored in a set OrderModel field whatever that field is named:
                        // for example "title" goes to transactionDate, "image" to responseMessage
                        // and "tags" to bankName. optString turns numbers and booleans into their
                        // text form, and unlisted keys are ignored.
                        Iterator keyIterator = itemObj.keys();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            filterMap.put(key, itemObj.get(key));
                            if (key.equalsIgnoreCase("id")) {
                                order.orderId = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("title")) {
                                order.transactionDate = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("image")) {
                                order.responseMessage = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("priority")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("tags")) {
                                order.bankName = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("payment_screen_show")) {
                                order.customerName = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("description")) {
                                order.paymentMode = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("article_id")) {
                                order.cardNumber = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("music_promo_path")) {
                                order.cardType = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("music_episode_path")) {
                                order.expiryDate = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("genre")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("episode_label_title")) {
                                order.authCode = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("promo_label_title")) {
                                order.refundId = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("episode_payment_type")) {
                                itemObj.optString(key);
                            }
                            // Array-valued keys get a second check: "promos" and "episode" are
                            // expanded into model lists, and any other array is not expanded.
                            if (itemObj.get(key) instanceof JSONArray) {
                                if (key.equalsIgnoreCase("promos")) {
                                    // Every promo position yields exactly one MediaItem: entries
                                    // that are null, not objects or empty are added blank, so
                                    // index n of itemList matches index n of the "promos" array.
                                    // For example, [{"id":"7"}, {}] gives two items, the first
                                    // with id "7" and the second blank. itemList is assigned even
                                    // when the array is empty.
                                    int count = 0;
                                    JSONArray promoArray = itemObj.optJSONArray("promos");
                                    ArrayList promoList = new ArrayList();
                                    while (count < promoArray.length()) {

                                        JSONObject promoObj = promoArray.optJSONObject(count);
                                        MediaItem newMediaItem = new MediaItem();
                                        if (promoObj != null && promoObj.length() != 0) {
                                            // Promo keys, matched ignoring case, fill MediaItem
                                            // fields of matching meaning, for example "ads_title"
                                            // to adsTitle, "skip_in" to skipIn and
                                            // "media_id_nondrm" to mediaIdNondrm.
                                            Iterator itt = promoObj.keys();
                                            while (itt.hasNext()) {

                                                String keypromo = (String) itt.next();
                                                if (keypromo.equalsIgnoreCase("id")) {
                                                    newMediaItem.id = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("path")) {
                                                    newMediaItem.path = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("title")) {
                                                    newMediaItem.title = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("description")) {
                                                    newMediaItem.description = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("image")) {
                                                    newMediaItem.image = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("isadstitleon")) {
                                                    promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("ads_title")) {
                                                    newMediaItem.adsTitle = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("credit_in")) {
                                                    newMediaItem.creditIn = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_end")) {
                                                    newMediaItem.episodeEnd = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("skip_in")) {
                                                    newMediaItem.skipIn = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id")) {
                                                    newMediaItem.mediaId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id_nondrm")) {
                                                    newMediaItem.mediaIdNondrm = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("montage_out")) {
                                                    newMediaItem.montageOut = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_eng")) {
                                                    newMediaItem.srtEng = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playback")) {
                                                    newMediaItem.playback = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playbacktype")) {
                                                    newMediaItem.playbackType = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_hindi")) {
                                                    newMediaItem.srtHindi = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("category")) {
                                                    newMediaItem.category = promoObj.optString(keypromo);
                                                }
                                            }
                                            promoList.add(newMediaItem);
                                        } else {
                                            promoList.add(newMediaItem);
                                        }
                                        ++count;
                                    }
                                    order.itemList = promoList;
                                }
                                // Episode entries become SubscriptionModel objects, again one per
                                // array position, with blanks for empty or non-object entries.
                                // Keys land in fixed fields whatever they are named, for example
                                // "id" in startDate, "title" in userEmail, "episode_number" in
                                // billingAmount and "youtube_id" in userCity.
                                if (key.equalsIgnoreCase("episode")) {
                                    int count = 0;
                                    JSONArray promoArray = itemObj.optJSONArray("episode");
                                    ArrayList promoList = new ArrayList();
                                    while (count < promoArray.length()) {

                                        JSONObject promoObj = promoArray.optJSONObject(count);
                                        SubscriptionModel newMediaItem = new SubscriptionModel();
                                        if (promoObj != null && promoObj.length() != 0) {
                                            Iterator itt = promoObj.keys();
                                            while (itt.hasNext()) {

                                                String keypromo = (String) itt.next();
                                                if (keypromo.equalsIgnoreCase("id")) {
                                                    newMediaItem.startDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("path")) {
                                                    newMediaItem.endDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("season")) {
                                                    newMediaItem.renewalStatus = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("duration")) {
                                                    newMediaItem.subscriptionId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("description")) {
                                                    newMediaItem.subscriptionStatus = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_number")) {
                                                    newMediaItem.billingAmount = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("image")) {
                                                    newMediaItem.nextBillingDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("title")) {
                                                    newMediaItem.userEmail = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playback")) {
                                                    newMediaItem.cancelReason = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playbacktype")) {
                                                    newMediaItem.cancelDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("player_type")) {
                                                    newMediaItem.userPhone = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("date_episode")) {
                                                    newMediaItem.userAddress = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("youtube_id")) {
                                                    newMediaItem.userCity = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("isPremium")) {
                                                    newMediaItem.userState = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_payment_type")) {
                                                    promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("isadstitleon")) {
                                                    promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("ads_title")) {
                                                    newMediaItem.userCountry = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("credit_in")) {
                                                    newMediaItem.planPeriod = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_end")) {
                                                    newMediaItem.planName = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("skip_in")) {
                                                    newMediaItem.productName = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id")) {
                                                    newMediaItem.trialDays = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id_nondrm")) {
                                                    newMediaItem.trialEndDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("montage_out")) {
                                                    newMediaItem.productId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_eng")) {
                                                    newMediaItem.userName = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_hindi")) {
                                                    newMediaItem.userId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("category")) {
                                                    newMediaItem.discountCode = promoObj.optString(keypromo);
                                                }
                                            }
                                            promoList.add(newMediaItem);
                                        } else {
                                            promoList.add(newMediaItem);
                                        }
                                        // Each pass assigns the same list object, so after the
                                        // loop historyList holds every entry. Because the
                                        // assignment sits inside the loop, an empty "episode"
                                        // array never assigns it, and the OrderModel keeps its
                                        // default.
                                        order.historyList = promoList;
                                        ++count;
                                    }
                                }
                            }

                        }
                        // Each content entry adds exactly one OrderModel, in array order, whether
                        // or not any of its keys matched.
                        orderList.add(order);
                    }
                }
                segmentMap.put(labelEntry, orderList);
                // Each holder carries the label as primary and the order list as secondary and
                // goes to the slot with the segment's own index.
                factory = new DispatchHolder(25);
                factory.primary = labelEntry;
                factory.secondary = orderList;
                elements[i] = factory;

            }

        } catch (Exception e) {

            // The exception is logged to standard output and control falls through to the publish
            // step, so anything reading MultiHandler sees a partial or one-slot array rather than
            // an exception.
            Logger.logError("parsing exception : ", e, System.out);

        }
        // This runs on every path and replaces the shared target with this call's array.
        MultiHandler.getSharedInstance().target = elements;
    }

    /**
     * Builds one NamedListModel per subcategoryMap entry, in the map's insertion order. type is
     * the outer key and entries is the inner map's keys in their order; the inner values are not
     * carried over. For example, {"Sports": {"12": "Cricket", "15": "Hockey"}} gives one model
     * with type "Sports" and entries ["12", "15"]. An empty map yields an empty list. A value of
     * another shape ends the loop, and the models built before it are returned.
     */
    public static ArrayList buildSubcategoryList() {

        ArrayList listOfEntries = new ArrayList();
        try {
            LinkedHashMap<String, LinkedHashMap<String, String>> mapDataProvider = subcategoryMap;
            int size = mapDataProvider.size();
            ArrayList listKeyProvider = new ArrayList();
            ArrayList listValueProvider = new ArrayList();
            for (Map.Entry<String, LinkedHashMap<String, String>> entry : mapDataProvider.entrySet()) {
                String key = entry.getKey();
                LinkedHashMap<String, String> data = entry.getValue();
                ArrayList key1 = new ArrayList();
                for (Map.Entry<String, String> entry1 : data.entrySet()) {
                    String key11 = entry1.getKey();
                    String value11 = entry1.getValue();
                    key1.add(key11);
                }
                listKeyProvider.add(key1);
                NamedListModel entityObject = new NamedListModel();
                // name is set to the shared empty constant and keeps it; type holds the same value
                // only until the statement below overwrites it with the key.
                entityObject.type = entityObject.name = AppConstants.emptyConstant;
                ArrayList valueList = new ArrayList();
                entityObject.type = key;
                entityObject.entries = key1;
                listOfEntries.add(entityObject);
            }

        } catch (Exception e) {

            Logger.logError("parsing exception : ", e, System.out);

        }
        return listOfEntries;
    }

    /**
     * Parses a news response into the shared news collections. sliderNews, breakingNews,
     * categoryGroups and category1Map are cleared first, so if parsing then fails early, for
     * example because "result" is missing, they stay empty; category2Map is not cleared. Sections
     * are read in a fixed order: slider, breaking, Category2, Category1, Category. A failure that
     * reaches the outer catch skips every later section.
     */
    public static void parseNewsSections(String content) {
        sliderNews.clear();
        breakingNews.clear();
        categoryGroups.clear();
        category1Map.clear();
        ArrayList sliderList = new ArrayList();
        ArrayList breakingList = new ArrayList();
        String key = AppConstants.emptyConstant;
        int i = 0;
        try {

            // trim removes surrounding whitespace before parsing; a null argument throws inside
            // the try and is handled like any other parse failure.
            JSONObject jobj = new JSONObject(content.trim());
            String mresult = jobj.getString("result");
            JSONArray sliderArray = jobj.optJSONArray("Slider News");
            // A response without a "Slider News" array falls back to the "Canada News" array and
            // fills sliderNews from it in the same way.
            if (sliderArray == null) {
                sliderArray = jobj.optJSONArray("Canada News");
            }
            if (sliderArray != null) {

                for (i = 0; i < sliderArray.length(); i++) {
                    // getJSONObject throws for a non-object element. Because sliderList is copied
                    // into sliderNews only after the loop, such an element loses the whole slider
                    // section along with every later section.
                    JSONObject object = sliderArray.getJSONObject(i);
                    // empty slider entries are kept as null placeholders
                    NewsItem itemModel = null;
                    if (object != null && object.length() != 0) {
                        itemModel = new NewsItem();
                        itemModel.id = object.optString("id");
                        itemModel.image = object.optString("Image");
                        itemModel.title = object.optString("title");
                        itemModel.content = object.optString("content");
                        itemModel.pubDate = object.optString("pub_date");
                        itemModel.catId = object.optString("cat_id");

                    }
                    sliderList.add(itemModel);
                }
                // Staging items in a local list keeps sliderNews empty until the section has been
                // read completely.
                if (!sliderList.isEmpty()) {
                    sliderNews.addAll(sliderList);
                }
            }
            JSONArray breakingArray = jobj.optJSONArray("Breaking News");
            if (breakingArray != null) {

                for (i = 0; i < breakingArray.length(); i++) {
                    JSONObject object = breakingArray.getJSONObject(i);
                    // Breaking entries are never null here: an empty object leaves a blank
                    // NewsItem at its position.
                    NewsItem itemModel = new NewsItem();
                    if (object != null && object.length() != 0) {
                        itemModel.id = object.optString("id");
                        itemModel.image = object.optString("Image");
                        itemModel.title = object.optString("title");
                        itemModel.content = object.optString("content");
                        itemModel.pubDate = object.optString("pub_date");

                    }
                    breakingList.add(itemModel);
                }
                if (!breakingList.isEmpty()) {
                    breakingNews.addAll(breakingList);
                }
            }

            // Each element of "Category2" is an object whose keys name groups and whose values are
            // objects of id to name pairs.
            JSONArray category2Array = jobj.optJSONArray("Category2");
            if (category2Array != null) {
                LinkedHashMap categoryGroup = new LinkedHashMap();
                for (i = 0; i < category2Array.length(); i++) {
                    JSONObject object = category2Array.getJSONObject(i);
                    key = AppConstants.emptyConstant;
                    // categoryGroup is replaced for every key, and the put below runs once after
                    // the loop, so only the key iterated last in each element is stored with its
                    // pairs. For example, {"A": {"1": "x"}, "B": {"2": "y"}} stores just one of A
                    // and B. An element with no keys stores the previous element's group, or the
                    // initial empty map, under the empty constant key.
                    Iterator keyIterator = object.keys();
                    try {
                        while (keyIterator.hasNext()) {

                            categoryGroup = new LinkedHashMap();
                            key = (String) keyIterator.next();
                            try {
                                JSONObject catObj = object.getJSONObject(key);
                                Iterator it1 = catObj.keys();
                                while (it1.hasNext()) {

                                    String id = (String) it1.next();
                                    String nm = catObj.getString(id);
                                    categoryGroup.put(id, nm);
                                }

                            } catch (Exception e) {
                                // a malformed group is skipped, keeping what was read so far
                            }
                        }

                        category2Map.put(key, categoryGroup);
                    } catch (Exception e) {
                        // An exception that escapes the inner try is printed, and the loop moves
                        // on to the next element.
                        System.out.println("ee : " + e);
                    }
                }
            }

            // Category1 is read exactly like Category2 above, including keeping only the last key
            // of each element, but the result lands in category1Map, which was cleared at the
            // start.
            JSONArray category1Array = jobj.optJSONArray("Category1");
            if (category1Array != null) {
                LinkedHashMap categoryGroup = new LinkedHashMap();
                for (i = 0; i < category1Array.length(); i++) {
                    JSONObject object = category1Array.getJSONObject(i);
                    key = AppConstants.emptyConstant;
                    Iterator keyIterator = object.keys();
                    try {
                        while (keyIterator.hasNext()) {

                            categoryGroup = new LinkedHashMap();
                            key = (String) keyIterator.next();
                            try {
                                JSONObject catObj = object.getJSONObject(key);
                                Iterator it1 = catObj.keys();
                                while (it1.hasNext()) {

                                    String id = (String) it1.next();
                                    String nm = catObj.getString(id);
                                    categoryGroup.put(id, nm);
                                }

                            } catch (Exception e) {
                                // a malformed group is skipped, keeping what was read so far
                            }
                        }

                        category1Map.put(key, categoryGroup);
                    } catch (Exception e) {
                        System.out.println("ee : " + e);
                    }
                }
            }
            // Each "Category" element is an object whose keys name sections and whose values are
            // arrays of news objects.
            JSONArray categoryArray = jobj.optJSONArray("Category");
            if (categoryArray != null) {
                for (i = 0; i < categoryArray.length(); i++) {
                    // catList is shared by all keys of one element and is stored under the key
                    // iterated last. For example, {"World": [a, b], "Sport": [c]} puts all three
                    // items under a single key. An element with no keys stores an empty list under
                    // the empty constant key.
                    ArrayList catList = new ArrayList();
                    JSONObject catObj = categoryArray.getJSONObject(i);
                    Iterator it1 = catObj.keys();
                    key = AppConstants.emptyConstant;
                    while (it1.hasNext()) {

                        key = (String) it1.next();
                        try {
                            // A key whose value is not an array, or an array holding a non-object,
                            // throws JSONException here. It is printed and the loop moves to the
                            // next key, keeping the items added before the failure.
                            JSONArray sectionArray = catObj.getJSONArray(key);
                            for (int j = 0; j < sectionArray.length(); j++) {

                                JSONObject object = sectionArray.getJSONObject(j);
                                NewsItem categoryModel = new NewsItem();
                                // Unlike the slider and breaking parsers, this one reads
                                // "horizontal" as well as "cat_id"; an empty object adds a blank
                                // NewsItem.
                                if (object != null && object.length() != 0) {
                                    categoryModel.id = object.optString("id");
                                    categoryModel.image = object.optString("Image");
                                    categoryModel.title = object.optString("title");
                                    categoryModel.content = object.optString("content");
                                    categoryModel.pubDate = object.optString("pub_date");
                                    categoryModel.horizontal = object.optString("horizontal");
                                    categoryModel.catId = object.optString("cat_id");
                                }
                                catList.add(categoryModel);
                            }
                        } catch (JSONException e) {
                            System.out.println("e : " + e);
                        }
                    }
                    categoryGroups.put(key, catList);
                }
            }

        } catch (Exception e) {

            // After logging, the collections keep whatever sections were completed before the
            // failure.
            Logger.logError("parsing exception : ", e, System.out);
        }
    }

    /**
     * Same segment parsing as parseSegments, but the array is returned instead of published.
     */
    public static DispatchHolder[] parseSegmentArray(String content) {
        // The array starts with one slot, as in parseSegments. A missing or empty "segment" array
        // therefore returns an array whose only element is null. A failure part way returns
        // holders up to that segment and null after it, so callers must check each slot.
        DispatchHolder[] elements = new DispatchHolder[1];
        ArrayList labelList = new ArrayList();
        LinkedHashMap<LinkCardModel, ArrayList<OrderModel>> segmentMap = new LinkedHashMap<LinkCardModel, ArrayList<OrderModel>>();

        try {

            JSONObject response = new JSONObject(content);
            String result = response.getString("result");
            JSONArray jsonArray = response.optJSONArray("segment");
            if (jsonArray != null && jsonArray.length() != 0) {

                elements = new DispatchHolder[jsonArray.length()];
            }
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject segmentObj = (JSONObject) jsonArray.getJSONObject(i);
                JSONObject labelObj = segmentObj.optJSONObject("label");
                LinkCardModel labelEntry = new LinkCardModel();
                if (labelObj != null && labelObj.length() != 0) {
                    labelEntry.title = labelObj.optString("id");
                    labelEntry.subtitle = labelObj.optString("label");
                    labelEntry.imageUrl = labelObj.optString("type");
                    labelEntry.link = labelObj.optString("subtype");
                    labelEntry.description = labelObj.optString("designtype");
                    String priority = labelObj.optString("priority");
                }
                labelList.add(labelEntry);
                ArrayList<OrderModel> orderList = new ArrayList<OrderModel>();
                JSONArray itemArray = segmentObj.optJSONArray("content");
                if (itemArray != null && itemArray.length() > 0) {

                    for (int j = 0; j < itemArray.length(); j++) {

                        OrderModel order = new OrderModel();
                        JSONObject itemObj = itemArray.optJSONObject(j);
                        LinkedHashMap filterMap = new LinkedHashMap();
                        Iterator keyIterator = itemObj.keys();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            filterMap.put(key, itemObj.get(key));
                            // Item keys map as in parseSegments, plus three more: "media_id" goes
                            // to merchantId, "media_id_nondrm" to customerPhone and "category" to
                            // gatewayResponse. OrderModel objects from this method can therefore
                            // carry values that parseSegments leaves unset.
                            if (key.equalsIgnoreCase("id")) {
                                order.orderId = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("title")) {
                                order.transactionDate = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("image")) {
                                order.responseMessage = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("priority")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("tags")) {
                                order.bankName = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("payment_screen_show")) {
                                order.customerName = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("description")) {
                                order.paymentMode = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("article_id")) {
                                order.cardNumber = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("music_promo_path")) {
                                order.cardType = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("music_episode_path")) {
                                order.expiryDate = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("genre")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("episode_label_title")) {
                                order.authCode = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("promo_label_title")) {
                                order.refundId = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("episode_payment_type")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("credit_in")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("episode_end")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("skip_in")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("media_id")) {
                                order.merchantId = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("media_id_nondrm")) {
                                order.customerPhone = itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("montage_out")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("srt_eng")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("playback")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("playbacktype")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("srt_hindi")) {
                                itemObj.optString(key);
                            } else if (key.equalsIgnoreCase("category")) {
                                order.gatewayResponse = itemObj.optString(key);
                            }
                            if (itemObj.get(key) instanceof JSONArray) {
                                // Promo and episode expansion repeats parseSegments: one model per
                                // array position, with blanks for empty or non-object entries.
                                // itemList is set even for an empty array; historyList is set only
                                // when the episode array has at least one entry.
                                if (key.equalsIgnoreCase("promos")) {
                                    int count = 0;
                                    JSONArray promoArray = itemObj.optJSONArray("promos");
                                    ArrayList promoList = new ArrayList();
                                    while (count < promoArray.length()) {

                                        JSONObject promoObj = promoArray.optJSONObject(count);
                                        MediaItem newMediaItem = new MediaItem();
                                        if (promoObj != null && promoObj.length() != 0) {
                                            Iterator itt = promoObj.keys();
                                            while (itt.hasNext()) {

                                                String keypromo = (String) itt.next();
                                                if (keypromo.equalsIgnoreCase("id")) {
                                                    newMediaItem.id = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("path")) {
                                                    newMediaItem.path = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("title")) {
                                                    newMediaItem.title = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("description")) {
                                                    newMediaItem.description = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("image")) {
                                                    newMediaItem.image = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("isadstitleon")) {
                                                    promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("ads_title")) {
                                                    newMediaItem.adsTitle = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("credit_in")) {
                                                    newMediaItem.creditIn = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_end")) {
                                                    newMediaItem.episodeEnd = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("skip_in")) {
                                                    newMediaItem.skipIn = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id")) {
                                                    newMediaItem.mediaId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id_nondrm")) {
                                                    newMediaItem.mediaIdNondrm = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("montage_out")) {
                                                    newMediaItem.montageOut = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_eng")) {
                                                    newMediaItem.srtEng = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playback")) {
                                                    newMediaItem.playback = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playbacktype")) {
                                                    newMediaItem.playbackType = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_hindi")) {
                                                    newMediaItem.srtHindi = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("category")) {
                                                    newMediaItem.category = promoObj.optString(keypromo);
                                                }
                                            }
                                            promoList.add(newMediaItem);
                                        } else {
                                            promoList.add(newMediaItem);
                                        }
                                        ++count;
                                    }
                                    order.itemList = promoList;
                                }
                                if (key.equalsIgnoreCase("episode")) {
                                    int count = 0;
                                    JSONArray promoArray = itemObj.optJSONArray("episode");
                                    ArrayList promoList = new ArrayList();
                                    while (count < promoArray.length()) {

                                        JSONObject promoObj = promoArray.optJSONObject(count);
                                        SubscriptionModel newMediaItem = new SubscriptionModel();
                                        if (promoObj != null && promoObj.length() != 0) {
                                            Iterator itt = promoObj.keys();
                                            while (itt.hasNext()) {

                                                String keypromo = (String) itt.next();
                                                if (keypromo.equalsIgnoreCase("id")) {
                                                    newMediaItem.startDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("path")) {
                                                    newMediaItem.endDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("season")) {
                                                    newMediaItem.renewalStatus = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("duration")) {
                                                    newMediaItem.subscriptionId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("description")) {
                                                    newMediaItem.subscriptionStatus = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_number")) {
                                                    newMediaItem.billingAmount = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("image")) {
                                                    newMediaItem.nextBillingDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("title")) {
                                                    newMediaItem.userEmail = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playback")) {
                                                    newMediaItem.cancelReason = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("playbacktype")) {
                                                    newMediaItem.cancelDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("player_type")) {
                                                    newMediaItem.userPhone = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("date_episode")) {
                                                    newMediaItem.userAddress = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("youtube_id")) {
                                                    newMediaItem.userCity = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("isPremium")) {
                                                    newMediaItem.userState = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_payment_type")) {
                                                    promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("isadstitleon")) {
                                                    promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("ads_title")) {
                                                    newMediaItem.userCountry = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("credit_in")) {
                                                    newMediaItem.planPeriod = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("episode_end")) {
                                                    newMediaItem.planName = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("skip_in")) {
                                                    newMediaItem.productName = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id")) {
                                                    newMediaItem.trialDays = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("media_id_nondrm")) {
                                                    newMediaItem.trialEndDate = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("montage_out")) {
                                                    newMediaItem.productId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_eng")) {
                                                    newMediaItem.userName = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("srt_hindi")) {
                                                    newMediaItem.userId = promoObj.optString(keypromo);
                                                } else if (keypromo.equalsIgnoreCase("category")) {
                                                    newMediaItem.discountCode = promoObj.optString(keypromo);
                                                }
                                            }
                                            promoList.add(newMediaItem);
                                        } else {
                                            promoList.add(newMediaItem);
                                        }
                                        order.historyList = promoList;
                                        ++count;
                                    }
                                }
                            }

                        }
                        orderList.add(order);
                    }
                }
                segmentMap.put(labelEntry, orderList);
                DispatchHolder factory = new DispatchHolder(25);
                factory.primary = labelEntry;
                factory.secondary = orderList;
                // Every holder goes to index i, so segment positions map one to one.
                elements[i] = factory;

            }

        } catch (Exception e) {

            // After logging, the method still returns the array, either partly filled or holding a
            // single null slot.
            Logger.logError("parsing exception : ", e, System.out);

        }
        return elements;

    }

    /**
     * Reads a flat "Category" array of news objects, unlike parseNewsSections where each element
     * holds named arrays, and returns one NewsItem per element in order; "result" is not required.
     * An empty object yields a blank item. A non-object element stops the loop, and the items read
     * before it are returned. Missing or unparsable input gives an empty list.
     */
    public static ArrayList parseCategoryList(String content) {

        ArrayList catList = new ArrayList();
        try {

            JSONObject jobj = new JSONObject(content);
            JSONArray categoryArray = jobj.optJSONArray("Category");
            if (categoryArray != null) {
                for (int j = 0; j < categoryArray.length(); j++) {

                    JSONObject object = categoryArray.getJSONObject(j);
                    NewsItem categoryModel = new NewsItem();
                    if (object != null && object.length() != 0) {
                        categoryModel.id = object.optString("id");
                        categoryModel.image = object.optString("Image");
                        categoryModel.title = object.optString("title");
                        categoryModel.content = object.optString("content");
                        categoryModel.pubDate = object.optString("pub_date");
                        categoryModel.horizontal = object.optString("horizontal");
                        categoryModel.catId = object.optString("cat_id");
                    }
                    catList.add(categoryModel);
                }
            }
        } catch (Exception e) {
            Logger.logError("e: ", e, System.out);
        }
        return catList;
    }

    /**
     * Returns the string-valued fields of the first content object of the first segment, in key
     * order. If any level is missing ("result", "segment", its first element, "content" or its
     * first element), the call throws, the exception is printed and an empty map is returned.
     */
    public static LinkedHashMap parseProfileMap(String s) {
        LinkedHashMap profileMap = new LinkedHashMap();
        try {
            JSONObject wholeobject = new JSONObject(s);
            String mresult = wholeobject.getString("result");
            JSONArray segmentArray = wholeobject.getJSONArray("segment");
            JSONObject segments = segmentArray.getJSONObject(0);
            JSONArray objectList = segments.getJSONArray("content");
            JSONObject objectContent = objectList.getJSONObject(0);
            String id = objectContent.optString("id");
            String code = objectContent.optString("country_code");
            // The country code is saved as the "profile_country" string preference before the
            // fields are copied, so it is written even if copying later fails. A missing
            // "country_code" saves the empty string that optString returns.
            PtcPreferences.putStringPref(PtcPlayApplication.appContext, "profile_country", code);

            Iterator keyIterator = objectContent.keys();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                Object content = objectContent.get(key);
                // Values that are not JSON strings are skipped, so {"name": "A", "age": 30,
                // "city": "B"} yields name and city only, while a quoted "30" would be kept.
                if (content instanceof String) {
                    profileMap.put(key, content.toString());
                }
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        return profileMap;
    }

    /**
     * Replaces categoryKeys with the keys of category1Map, in order.
     */
    public static void refreshCategoryKeys() {
        // Clearing first means an empty category1Map leaves categoryKeys empty rather than holding
        // stale keys. Call this after parseNewsSections to pick up its Category1 keys.
        categoryKeys.clear();
        ArrayList found = new ArrayList();
        LinkedHashMap scanTarget = category1Map;
        if (scanTarget != null && !scanTarget.isEmpty()) {
            for (Map.Entry category1Entry : (Set<Map.Entry>) scanTarget.entrySet()) {
                found.add(category1Entry.getKey());
            }
        }
        categoryKeys.addAll(found);
    }

    /**
     * Copies the keys of any map into a new list in the map's iteration order, which is insertion
     * order for a LinkedHashMap. A null or empty map gives an empty list, never null.
     */
    public static ArrayList keysOf(LinkedHashMap map) {
        ArrayList ordered = new ArrayList();
        if (map != null && !map.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                ordered.add(entry.getKey());
            }
        }
        return ordered;
    }

    /**
     * Finds the first category1Map key equal to key ignoring case, so "sports" matches "Sports",
     * and returns a new map holding that key's id to name pairs. The returned map is a separate
     * object, so adding to or removing from it does not alter category1Map. No match, a null key
     * or an empty category1Map returns an empty map.
     */
    public static LinkedHashMap getCategoryMapByKey(String key) {
        LinkedHashMap returnMap = new LinkedHashMap();
        LinkedHashMap source = category1Map;
        if (source != null && !source.isEmpty()) {
            for (Map.Entry c1e : (Set<Map.Entry>) category1Map.entrySet()) {
                if (((String) c1e.getKey()).equalsIgnoreCase(key)) {
                    LinkedHashMap innerData = (LinkedHashMap) c1e.getValue();
                    returnMap.putAll(innerData);
                    break;
                }
            }
        }
        return returnMap;
    }

    /**
     * Pads categoryGroups with numbered placeholder keys in front of its existing entries. With
     * property above zero, it clears the map and adds keys "0" to property-1, then, if channel is
     * positive, keys continuing up to property+channel-1. Each placeholder holds a list with one
     * blank NewsItem, and the saved entries are then put back. For example, property 2, channel 1
     * and {"World": [...]} gives "0", "1", "2", "World". A saved key equal to a placeholder keeps
     * the placeholder's position but gets its saved value. A property of zero or less leaves the
     * map untouched, whatever channel is.
     */
    public static void resizeCategoryGroups(int property, int channel) {
        LinkedHashMap tempStorage = new LinkedHashMap();
        tempStorage.putAll(categoryGroups);
        int i = 0;
        if (property > 0) {
            categoryGroups.clear();
            for (i = 0; i < property; i++) {
                ArrayList list = new ArrayList();
                list.add(new NewsItem());
                categoryGroups.put("" + i, list);
            }
            if (channel > 0) {
                // i carries on from the first loop, so the numbering continues without a gap or a
                // collision.
                for(int j = 0; j< channel; j++, i++){
                    ArrayList list = new ArrayList();
                    list.add(new NewsItem());

                    categoryGroups.put("" + i, list);
                }
            }
            categoryGroups.putAll(tempStorage);
        }
    }

    /**
     * Parses a channel list from the first segment's "content" array into VideoModel objects,
     * returned in response order. The same objects are also grouped in channelNames and
     * channelMap, both cleared first. Any exception ends the parse; the returned list and both
     * collections then hold only the items completed before it. A response missing "result",
     * "segment" or "content" gives an empty list.
     */
    public static ArrayList parseChannels(String input) {
        channelNames.clear();
        ArrayList result = new ArrayList();
        channelMap.clear();
        try {
            JSONObject myObject = new JSONObject(input);
            String mresult = myObject.getString("result");
            JSONArray segmentArray = myObject.getJSONArray("segment");
            JSONObject segments = segmentArray.getJSONObject(0);
            JSONArray contentArray = segments.getJSONArray("content");

            int i = 0;
            while (i < contentArray.length()) {

                VideoModel model = new VideoModel();
                JSONObject itemObj = contentArray.getJSONObject(i);
                LinkedHashMap mapData = new LinkedHashMap();
                Iterator keyIterator = itemObj.keys();
                // Keys match ignoring case and go to fixed VideoModel fields whatever their names,
                // for example "tags" to likeCount, "description" to viewCount and "youtube_id" to
                // languageId; unlisted keys are ignored. Some keys are read with getString and
                // others with optString, and an exception from getString ends the whole parse.
                while (keyIterator.hasNext()) {
                    String key = (String) keyIterator.next();
                    mapData.put(key, itemObj.get(key));
                    if (key.equalsIgnoreCase("id")) {
                        model.id = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("title")) {
                        model.videoTitle = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("image")) {
                        model.thumbnaillink = itemObj.getString(key);
                    } else if (key.equalsIgnoreCase("priority")) {
                        itemObj.getString(key);
                    } else if (key.equalsIgnoreCase("tags")) {
                        model.likeCount = itemObj.getString(key);
                    } else if (key.equalsIgnoreCase("payment_screen_show")) {
                        model.pageName = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("description")) {
                        model.viewCount = itemObj.getString(key);
                    } else if (key.equalsIgnoreCase("episode_label_title")) {
                        model.episodeLabelTitle = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("promo_label_title")) {
                        model.representation = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("episode_payment_type")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("isadstitleon")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("ads_title")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("credit_in")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("episode_end")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("skip_in")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("media_id")) {
                        model.mediaId = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("media_id_nondrm")) {
                        model.nondrmPlayback = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("montage_out")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("srt_eng")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("playback")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("playbacktype")) {
                        model.playbackType = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("srt_hindi")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("category")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("path")) {
                        model.path = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("promopath")) {
                        model.promoPath = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("player_type")) {
                        model.playerType = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("channel")) {
                        model.channel = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("isPremium")) {
                        model.isPremium = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("youtube_id")) {
                        model.languageId = itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("music_promo_path")) {
                        itemObj.optString(key);
                    } else if (key.equalsIgnoreCase("music_episode_path")) {
                        itemObj.optString(key);
                    }
                    // Promo and episode entries here are read with getJSONObject, so a non-object
                    // entry ends the whole parse instead of becoming a blank model as in
                    // parseSegments; an empty object still adds a blank model.
                    if (itemObj.get(key) instanceof JSONArray) {

                        if (key.equalsIgnoreCase("promos")) {
                            JSONArray promoArray = itemObj.getJSONArray("promos");
                            ArrayList promoList = new ArrayList();
                            for (int pp = 0; pp < promoArray.length(); pp++) {

                                JSONObject promoObj = promoArray.getJSONObject(pp);
                                Iterator itt = promoObj.keys();
                                MediaItem newMediaItem = new MediaItem();
                                while (itt.hasNext()) {

                                    String keypromo = (String) itt.next();
                                    if (keypromo.equalsIgnoreCase("id")) {
                                        newMediaItem.id = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("path")) {
                                        newMediaItem.path = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("title")) {
                                        newMediaItem.title = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("description")) {
                                        newMediaItem.description = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("image")) {
                                        newMediaItem.image = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("isadstitleon")) {
                                        promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("ads_title")) {
                                        newMediaItem.adsTitle = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("credit_in")) {
                                        newMediaItem.creditIn = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("episode_end")) {
                                        newMediaItem.episodeEnd = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("skip_in")) {
                                        newMediaItem.skipIn = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("media_id")) {
                                        newMediaItem.mediaId = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("media_id_nondrm")) {
                                        newMediaItem.mediaIdNondrm = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("montage_out")) {
                                        newMediaItem.montageOut = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("srt_eng")) {
                                        newMediaItem.srtEng = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("playback")) {
                                        newMediaItem.playback = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("playbacktype")) {
                                        newMediaItem.playbackType = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("srt_hindi")) {
                                        newMediaItem.srtHindi = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("category")) {
                                        newMediaItem.category = promoObj.optString(keypromo);
                                    }
                                }
                                promoList.add(newMediaItem);
                            }

                            // mediaItems is assigned after the loop, so an empty "promos" array
                            // sets an empty list.
                            model.mediaItems = promoList;
                        }
                        // Episode keys map to the same SubscriptionModel fields as in
                        // parseSegments.
                        if (key.equalsIgnoreCase("episode")) {
                            JSONArray promoArray = itemObj.getJSONArray("episode");
                            ArrayList promoList = new ArrayList();
                            for (int pp = 0; pp < promoArray.length(); pp++) {

                                JSONObject promoObj = promoArray.getJSONObject(pp);
                                SubscriptionModel newMediaItem = new SubscriptionModel();
                                Iterator itt = promoObj.keys();
                                while (itt.hasNext()) {

                                    String keypromo = (String) itt.next();
                                    if (keypromo.equalsIgnoreCase("id")) {
                                        newMediaItem.startDate = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("path")) {
                                        newMediaItem.endDate = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("season")) {
                                        newMediaItem.renewalStatus = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("duration")) {
                                        newMediaItem.subscriptionId = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("description")) {
                                        newMediaItem.subscriptionStatus = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("episode_number")) {
                                        newMediaItem.billingAmount = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("image")) {
                                        newMediaItem.nextBillingDate = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("title")) {
                                        newMediaItem.userEmail = promoObj.getString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("playback")) {
                                        newMediaItem.cancelReason = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("playbacktype")) {
                                        newMediaItem.cancelDate = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("player_type")) {
                                        newMediaItem.userPhone = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("date_episode")) {
                                        newMediaItem.userAddress = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("youtube_id")) {
                                        newMediaItem.userCity = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("isPremium")) {
                                        newMediaItem.userState = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("episode_payment_type")) {
                                        promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("isadstitleon")) {
                                        promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("ads_title")) {
                                        newMediaItem.userCountry = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("credit_in")) {
                                        newMediaItem.planPeriod = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("episode_end")) {
                                        newMediaItem.planName = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("skip_in")) {
                                        newMediaItem.productName = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("media_id")) {
                                        newMediaItem.trialDays = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("media_id_nondrm")) {
                                        newMediaItem.trialEndDate = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("montage_out")) {
                                        newMediaItem.productId = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("srt_eng")) {
                                        newMediaItem.userName = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("srt_hindi")) {
                                        newMediaItem.userId = promoObj.optString(keypromo);
                                    } else if (keypromo.equalsIgnoreCase("category")) {
                                        newMediaItem.discountCode = promoObj.optString(keypromo);
                                    }
                                }
                                promoList.add(newMediaItem);
                            }

                            // commentList likewise receives an empty list for an empty "episode"
                            // array, unlike historyList in parseSegments.
                            model.commentList = promoList;
                        }
                    }
                }
                // The same model object goes into the returned list and into channelMap, so a
                // change to it is visible through both.
                result.add(model);
                ArrayList list = new ArrayList();
                list.add(model);
                // contains compares with equals, so channel values that differ only in case count
                // as separate channels.
                if (!channelNames.contains(model.channel)) {

                    channelNames.add(model.channel);
                }

                // An existing channel's list is extended in place. For channels A, B, A the map
                // ends as A to [first, third] and B to [second].
                if (channelMap.containsKey(model.channel)) {
                    ArrayList recordList = (ArrayList) channelMap.get(model.channel);
                    recordList.addAll(list);
                    channelMap.put(model.channel, recordList);
                } else {
                    channelMap.put(model.channel, list);
                }
                ++i;
            }

        } catch (Exception e) {

            Logger.logError("parsing exception : ", e, System.out);

        }
        return result;
    }
}
