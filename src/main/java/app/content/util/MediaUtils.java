package app.content.util;

import app.intent.EnumNames;

import app.playback.AppDataStore;
import app.playback.DispatchHolder;
import app.playback.PlaybackState;

import network.CacheHeaders;
import network.CacheRequest;
import network.HeaderField;
import network.Logs;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import app.player.MetadataResult;

import com.weltator.PtcPlayApplication;
import com.weltator.custom.model.LinkCardModel;
import com.weltator.custom.model.OrderModel;
import com.weltator.custom.model.SubscriptionModel;
import com.weltator.custom.model.VideoModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;

import app.parser.IdComparator;

import app.billing.callbacks.CallbackDispatcher;

import app.library.MultiHandler;

import pages.PageStore;

import bytepool.BytePool;
import bytepool.ByteBuilder;

import creative.CreativeModel;

import lists.ItemList;

import names.Buffer;

import metadata.MetadataVersion;

import cache.SegmentCache;

import response.StreamSourceBuilder;

import classdata.ClassData;

import grouping.ContentGroup;

import items.Item;
import items.Sentinels;

import transform.ValueTransform;

import checks.Checks;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaUtils {
    public static DispatchHolder[] segments;
    public static boolean isEnabled() {

        return ControlbarCallback.enabled;
    }

    public static PlaybackState sharedState;

    /**
     * Every argument is closed in order, and null entries are skipped. An IOException from close
     * is printed and not rethrown.
     */
    public static void closeQuietly(Closeable... closeableArr) {
        for (int i = 0; i < closeableArr.length; i++) {
            Closeable closeable = closeableArr[i];
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    /**
     * Reads the whole stream into a pooled builder and returns a copy of the bytes. The input
     * stream is always closed, even when reading fails.
     */
    public static byte[] readStreamToBytes(InputStream in, int size, BytePool pool) throws IOException {
        ByteBuilder bytes = new ByteBuilder(pool, size);
        byte[] buffer = null;
        try {
            // The 1024-byte scratch buffer is borrowed from the pool. The finally block gives it
            // back on every path, including when a read throws.
            buffer = pool.getBuffer(1024);

            int amt;
            while ((amt = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, amt);
            }

            return bytes.toByteArray();
        } finally {
            try {
                in.close();
            } catch (IOException ex) {
                Logs.debug("Error occurred when closing InputStream");
            }

            // If getBuffer itself threw, buffer is still null here, so the pool receives null.
            pool.returnBuffer(buffer);

            // The builder is closed last, after toByteArray has already taken its copy.
            bytes.close();
        }
    }

    /**
     * Copies the items that are neither null nor the empty marker into a new list.
     */
    public static final ItemList filterNonEmpty(ArrayList<Item> src) {
        ItemList dest = new ItemList();
        for (Item element : src) {
            Item it = element;

            if (it != null && it != Sentinels.empty) dest.add(element);

        }
        return dest;
    }

    public static ContentGroup mergeGroups(ContentGroup parent, String[] python, Map groupsHolder) {

        if (parent == null) {

            if (python == null) {

                return null;

            } else {

                if (python.length == 1) {

                    return (ContentGroup) groupsHolder.get(python[0]);

                } else {

                    if (python.length > 1) {

                        ContentGroup schemes = new ContentGroup();

                        int count = python.length;

                        for (int index = 0; index < count; ++index) {

                            String scheme = python[index];

                            ContentGroup btils = (ContentGroup) groupsHolder.get(scheme);

                            schemes.merge(btils);

                        }

                        return schemes;

                    }

                }

            }

        } else {

            if (python != null && python.length == 1) {

                parent.merge((ContentGroup) groupsHolder.get(python[0]));

            } else if (python != null && python.length > 1) {

                int count = python.length;

                for (int index = 0; index < count; ++index) {

                    String key = python[index];

                    parent.merge((ContentGroup) groupsHolder.get(key));

                }

            }

        }

        return parent;

    }
    /**
     * Multiplies by the first constant, rotates left by 15 bits, then multiplies by the second.
     * The long products are cast back to int, which keeps only the low 32 bits. So overflow wraps
     * and never throws.
     */
    public static int mixHash(int value) {
        return (int)(Integer.rotateLeft((int)((long)value * 0xCC9E2D51L), 15) * 0x1B873593L);
    }
    /**
     *
     * Parses a JSON configuration response and returns an array of `DispatchHolder` objects.
     *
     * @param str_response The JSON response string.
     * @return The `segments` array of `DispatchHolder` objects.
     *
     * @apiNote
     *
     * The JSON response is converted into a `JSONObject` and various elements like `api_version`, `forceupdate`, `isPayment`, and `payment_type` are extracted.
     * The `segment` array is parsed to create `DispatchHolder` objects.
     * The `content` array within each `segment` is parsed to create `OrderModel` objects.
     * Exceptions are handled by printing error messages to the console.
     * Each `DispatchHolder` contains a `LinkCardModel` and a list of `OrderModel` objects.
     */
    public static DispatchHolder[] parseConfigResponse(String str_response) {
        // When the segment array is missing or empty, this one-slot array is never filled. The
        // method returns the static segments field, not this local array.
        DispatchHolder[] objects = new DispatchHolder[1];
        ArrayList<LinkCardModel> itemListArrayNew = new ArrayList<>();
        ArrayList<DispatchHolder> newsArrayListNew = new ArrayList<>();
        // Keys are freshly created LinkCardModel objects, so two segments with the same label
        // still get separate entries.
        Map<LinkCardModel, ArrayList<OrderModel>> m = new LinkedHashMap<>();
        try {
            JSONObject jsonObj = new JSONObject(str_response);
            String apiVersion = jsonObj.optString("api_version");
            // The preference writes happen before any segment parsing. A later parse failure still
            // leaves these values stored.
            PtcPreferences.putStringPref(PtcPlayApplication.appContext, "api_version", apiVersion);
            String versionUpdate = jsonObj.optString("forceupdate");
            PtcPreferences.putStringPref(PtcPlayApplication.appContext, "forceupdate", versionUpdate);
            String paymentStatus = jsonObj.optString("isPayment");
            String paymentType = jsonObj.optString("payment_type");
            // Only a case-insensitive "true" stores true. A missing key gives optString's empty
            // default, which stores false.
            if (paymentStatus != null && paymentStatus.equalsIgnoreCase("true")) {
                PtcPreferences.putBooleanPref(PtcPlayApplication.appContext, "isPayment", true);
            } else {
                PtcPreferences.putBooleanPref(PtcPlayApplication.appContext, "isPayment", false);
            }
            PtcPreferences.putStringPref(PtcPlayApplication.appContext, "payment_type", paymentType);

            AppConstants.selectedValueFive = jsonObj.optString("newsUrl1");
            AppConstants.selectedValueSix = jsonObj.optString("newsUrlcat1");
            AppConstants.selectedValueEight = jsonObj.optString("newsRelated1");
            AppConstants.selectedValueSeven = jsonObj.optString("newsSearch");
            AppConstants.selectedValueTwo = jsonObj.optString("singlenews");
            AppConstants.audioGurbani = jsonObj.optString("audiogurbani");
            AppConstants.selectedValueThree = jsonObj.optString("key");
            AppConstants.selectedValueFour = jsonObj.optString("secret");
            String ytPlayerKey = jsonObj.optString("youtube_player_key");

            // If "segment" is absent, seg is null and seg.length() in the loop header throws. The
            // catch block then swallows it, and the call returns whatever segments held before
            // this call.
            JSONArray seg = jsonObj.optJSONArray("segment");
            if (!(seg == null) && (!(seg.length() == 0))) {
                objects = new DispatchHolder[seg.length()];
                // The static segments array is replaced before the loop runs. If an element fails
                // part-way, the catch block drops the slots left null.
                segments = new DispatchHolder[seg.length()];
            }
            for (int i = 0; i < seg.length(); i++) {
                JSONObject segment = seg.getJSONObject(i);
                JSONObject label = segment.optJSONObject("label");
                LinkCardModel xl = new LinkCardModel();
                ArrayList<LinkCardModel> itemArray = new ArrayList<LinkCardModel>();
                // The label fields are copied into LinkCardModel fields by position, for example
                // id into title and type into imageUrl. Getters elsewhere match on title, so they
                // are really matching the label's "id".
                if (!(label == null) && (!(label.length() == 0))) {
                    xl.title = label.optString("id");
                    xl.subtitle = label.optString("label");
                    xl.imageUrl = label.optString("type");
                    xl.link = label.optString("subtype");
                    xl.description = label.optString("designtype");
                     String priority = label.optString("priority");
                }
                // itemArray is filled but never read. Only xl goes into the holder.
                itemArray.add(xl);
                ArrayList<OrderModel> mainArray = new ArrayList<OrderModel>();

                JSONArray cnt = segment.optJSONArray("content");
                if (cnt != null && cnt.length() > 0) {
                    for (int ct = 0; ct < cnt.length();ct++){
                        OrderModel orderModel = new OrderModel();
                        JSONObject content = cnt.optJSONObject(ct);
                        Map<String, Object> map = new LinkedHashMap<String, Object>();
                        // Every key of each content object is visited. Matching is
                        // case-insensitive, and unknown keys are copied into map but otherwise
                        // dropped.
                        Iterator<String> iter = content.keys();
                        while (iter.hasNext()) {
                            String key = iter.next();
                            Object value;
                            // content.get throws JSONException for a null content element, which
                            // happens when the array holds a non-object. That aborts the whole
                            // parse.
                            value = content.get(key);
                            map.put(key, value);
                            if (key.equalsIgnoreCase("id")){
                                 orderModel.orderId = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("title")){
                                orderModel.transactionDate = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("pagging")){
                                 orderModel.currencyCode = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("image")){
                                 orderModel.responseMessage = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("priority")){
                                 content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("tags")){
                                 orderModel.bankName = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("description")){
                                 orderModel.paymentMode = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("article_id")){
                                 orderModel.cardNumber = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("music_promo_path")){
                                 orderModel.cardType = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("music_episode_path")){
                                 orderModel.expiryDate = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("genre")){
                                String genre = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("link")){
                                 orderModel.customerEmail = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("payment_screen_show")){
                                 orderModel.customerName = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("payment_status")){
                                 String payment_status = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("type")){
                                 orderModel.transactionStatus = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("path")){
                                 orderModel.callbackUrl = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("promo_path")){
                                 orderModel.refundStatus = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("player_type")){
                                 orderModel.returnUrl = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("channel")){
                                 orderModel.amount = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("youtube_id")){
                                 orderModel.signature = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("isPremium")){
                                 orderModel.deviceId = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("episode_payment_type")){
                                         String episode_payment_type = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("ads_title")){
                                 orderModel.sessionId = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("isadstitleon")){
                                 orderModel.locale = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("media_id")){
                                 orderModel.merchantId = content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("credit_in")){
                                         content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("episode_end")){
                                         content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("skip_in")){
                                         content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("montage_out")){
                                         content.optString(key);
                            }
                            else if (key.equalsIgnoreCase("srt_eng")){
                                         content.optString(key);
                            }
                        }
                        // An OrderModel is added for every content entry, even one with no
                        // recognised keys, so list positions match the JSON array.
                        mainArray.add(orderModel);
                    }
                }
                m.put(xl, mainArray);
                DispatchHolder dispatchHolder = new DispatchHolder(25);
                dispatchHolder.primary = xl;
                dispatchHolder.secondary = mainArray;
                objects[i] = dispatchHolder;
                // Each holder is stored in both arrays at the same index, so both stay in JSON
                // order.
                segments[i] = dispatchHolder;
            }
        } catch (
                Exception e) {
            // Any exception, JSONException or otherwise, is only printed. Slots for segments not
            // reached are dropped, so callers never meet a null segment.
            System.out.println("parsing exception : " + e);
            if (segments != null) {
                ArrayList<DispatchHolder> parsed = new ArrayList<>();
                for (DispatchHolder holder : segments) {
                    if (holder != null) {
                        parsed.add(holder);
                    }
                }
                segments = parsed.toArray(new DispatchHolder[parsed.size()]);
            }
        }
        return segments;
    }
    /**
     * Decodes the input as UTF-8 and appends a newline after every line, including the last one.
     * For example, "a\r\nb" becomes "a\nb\n".
     */
    public static String readStreamToString(InputStream input) {
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    } else {
                        builder.append(line).append("\n");
                    }
                }
            } catch (IOException e) {
                // On a read error, the lines read so far are still returned.
                e.printStackTrace();
            }
            return builder.toString();
        } finally {
            // This closes the reader, which also closes the input stream. If the reader was never
            // built, closeQuietly receives null and skips it.
            closeQuietly(bufferedReader);
        }
    }
    /**
     * Reads the creative fields from a JSON object and creates a CreativeModel object.
     * An unknown "type" value is ignored.
     *
     * @param creativeJson The JSON object representing the creative.
     * @return A new CreativeModel object, or null if a JSON error occurs.
     */
    public static CreativeModel parseCreative(JSONObject creativeJson) {

        try {
            // Extract all known fields from json
            String clickUrl = creativeJson.optString("click");
            String resource = creativeJson.optString("resource");
            String type = creativeJson.optString("type");
            // The parsed enum value is discarded. An unknown type only throws
            // IllegalArgumentException, which is ignored here.
            try {
                EnumNames.parseAdCompanionType(type.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
            }
            int height = creativeJson.optInt("height");
            int width = creativeJson.optInt("width");

            List<String> creativeViewUrls;
            // "creativeview" must be an array of strings when present. Any other shape throws
            // JSONException, and the method returns null.
            if (creativeJson.has("creativeview")) {
                creativeViewUrls = new ArrayList<>();
                JSONArray creativeViewsJson = creativeJson.getJSONArray("creativeview");
                for (int i = 0; i < creativeViewsJson.length(); i++) {
                    creativeViewUrls.add(creativeViewsJson.getString(i));
                }
            } else {
                creativeViewUrls = Collections.emptyList();
            }

            // Create CreativeModel object
            return new CreativeModel(6);
        } catch (JSONException e) {
            // JSON parsing errors yield null
            return null;
        }
    }
    /**
     *
     * Sets a unique span on a SpannableStringBuilder, removing an equal span
     * with the same range and flags first.
     * @param sp - SpannableStringBuilder
     * @param span - Span to be applied
     * @param start - Start index
     * @param end - end index
     */
    public static void setUniqueSpan(SpannableStringBuilder sp, Object span, int start, int end) {
        // Only spans of the same class with the exact same start, end and EXCLUSIVE_EXCLUSIVE
        // flags are removed. Overlapping or differently flagged spans stay in place.
        for (Object o : sp.getSpans(start, end, span.getClass()))
            if (sp.getSpanStart(o) == start && sp.getSpanEnd(o) == end && sp.getSpanFlags(o) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.removeSpan(o);
        sp.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    /**
     *
     * Appends a value to a Appendable object with an optional transformation.
     *
     * @param appendable The Appendable object to which the value is appended
     * @param value The value to be appended
     * @param transform An optional transformation to be applied to the value before appending
     *
     * @throws IOException If an I/O error occurs during the append operation
     */
    public static void appendValue(Appendable appendable, Object value, ValueTransform transform) throws IOException {
        // The check names the parameter "<this>", as used for an extension-style receiver. A null
        // appendable fails here before anything is appended.
        Checks.checkNotNullParameter(appendable, "<this>");
        if (transform != null) {
            // The transform's result must be a CharSequence, otherwise the cast throws
            // ClassCastException.
            appendable.append((CharSequence) transform.apply(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            appendable.append((CharSequence) value);
        } else if (value instanceof Character) {
            // A Character is appended as a single char, avoiding a String allocation.
            appendable.append(((Character) value).charValue());
        } else {
            appendable.append((CharSequence) String.valueOf(value));
        }
    }
    /**
     *
     * Reads a list of strings from an input stream, one line per element.
     *
     * @param input The input stream to read from.
     * @return An ArrayList of strings, where each element represents a line from the input stream.
     */
    public static ArrayList<String> readLines(InputStream input) {
        // Lines are split the same way as in readStreamToString, but without the trailing
        // newlines. On an IOException the partial list is returned.
        ArrayList<String> result = new ArrayList<String>();
        BufferedReader bufferedReader = null;
        try {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    } else {
                        result.add(line);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        } finally {
            closeQuietly(bufferedReader);
        }
    }
    /**
     * Returns a union that keeps insertion order and drops duplicates. When collection2 is empty,
     * collection comes back as given, even if it is null.
     */
    public static final Collection mergeCollections(Collection collection, Collection collection2) {
        Checks.checkNotNullParameter(collection2, "collection");
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            // The caller's second collection itself is returned, not a copy, so it may keep
            // duplicates.
            return collection2;
        }
        // A LinkedHashSet first argument is changed in place and returned. Any other type is
        // copied into a new LinkedHashSet, so the caller's collection is left unchanged.
        if (collection instanceof LinkedHashSet) {
            Collection mutableCollection = (Collection) collection;
            mutableCollection.addAll(collection2);
            return mutableCollection;
        }
        Collection linkedHashSet = new LinkedHashSet(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    /**
     * Collects distinct non-null renewalStatus values in first-seen order, sorts them with
     * IdComparator, then reverses the result.
     */
    public static ArrayList<String> sortIdsNumerically(ArrayList<SubscriptionModel> allarraylist){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < allarraylist.size(); i++) {
            if (allarraylist.get(i).renewalStatus != null && !list.contains(allarraylist.get(i).renewalStatus)) {
                list.add(allarraylist.get(i).renewalStatus);
            }
        }
        String regex = "^\\d+";
        Pattern pattern = Pattern.compile(regex);
        // The pattern matches a run of leading digits. The mode argument 0 is passed through to
        // IdComparator unchanged.
        Collections.sort(list, new IdComparator(pattern, 0));
        System.out.println(list);
        // Reversing after the sort gives the comparator's descending order.
        Collections.reverse(list);
        return list;
    }
    public static ArrayList<String> sortIdsByPrefix(ArrayList<SubscriptionModel> allarraylist){
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < allarraylist.size(); i++) {
            if (allarraylist.get(i).renewalStatus != null && !list.contains(allarraylist.get(i).renewalStatus)) {
                list.add(allarraylist.get(i).renewalStatus);
            }
        }
        String regex = "^\\d+";
        Pattern pattern = Pattern.compile(regex);
        // Same as sortIdsNumerically except for comparator mode 2.
        Collections.sort(list, new IdComparator(pattern, 2));
        System.out.println(list);
        Collections.reverse(list);
        return list;
    }

    public static final ClassData findClassTypeData(AppDataStore appDataStore, Buffer classId, MetadataVersion jvmMetadataVersion) {
        ClassData classData;
        Checks.checkNotNullParameter(appDataStore, "<this>");
        Checks.checkNotNullParameter(classId, "classId");
        Checks.checkNotNullParameter(jvmMetadataVersion, "jvmMetadataVersion");
        // A null result from findClass yields null. Otherwise result.data is cast to ClassData and
        // throws ClassCastException if it holds another type.
        MetadataResult result = appDataStore.findClass(classId, jvmMetadataVersion);
        if (result != null) {
            classData = (ClassData) result.data;
        } else {
            classData = null;
        }
        return classData;
    }
    public static ArrayList<String> collectTitles(ArrayList<OrderModel> btilsArray){
        ArrayList<String> listHome = new ArrayList<>();
        for (int i = 0; i < btilsArray.size();i++){
            // Keeps only non-null, non-empty titles (stored in transactionDate), in list order.
            if (btilsArray.get(i).transactionDate != null && !btilsArray.get(i).transactionDate.isEmpty()){
                listHome.add(btilsArray.get(i).transactionDate);
            }
        }
        return listHome;
    }
    /**
     * Retrieves a list of items from the `segments` array based on the provided `url` key.
     * The method iterates over the `segments` array to find a matching `title` in the `LinkCardModel` primary object,
     * and adds the corresponding secondary list of items to the result.
     *
     * @param url The key used to filter the segments array.
     * @return An ArrayList of items that match the provided key, or an empty list if no matches are found.
     */
    public static ArrayList getItemsByKey(String url){
        ArrayList<OrderModel> oModelList = new ArrayList<>();
        // The static segments field is read as last set by parseConfigResponse. Every matching
        // segment contributes, so repeated titles add all of their items.
        if (segments != null && segments.length > 0){
            for (int i = 0; i < segments.length; i++){
                // Matching is exact and case-sensitive. A segment whose label had no "id" has an
                // empty title and matches only "".
                if (((LinkCardModel) (segments[i].primary)).title.equals(url)){
                    oModelList.addAll(((ArrayList<OrderModel>) (segments[i].secondary)));
                }
            }
        }
      return oModelList;
    }
    /**
     * Retrieves a list of items from the shared MultiHandler segments based on the provided `key`.
     * The method iterates over those segments to find a matching `title` in the `LinkCardModel` primary object,
     * and adds the corresponding secondary list of items to the result.
     *
     * @param key The key used to filter the segments.
     * @return An ArrayList of items that match the provided key, or an empty list if no matches are found.
     */
    public static ArrayList  getCachedItemsByKey(String key){
        ArrayList<OrderModel> oModelList = new ArrayList<>();
        // The shared target is cast to DispatchHolder[] on every access. Any other type stored
        // there throws ClassCastException.
        if ((DispatchHolder[]) MultiHandler.getSharedInstance().target != null && ((DispatchHolder[]) MultiHandler.getSharedInstance().target).length > 0){
            for (int i = 0; i < ((DispatchHolder[]) MultiHandler.getSharedInstance().target).length; i++){
                if (((LinkCardModel) (((DispatchHolder[]) MultiHandler.getSharedInstance().target)[i].primary)).title.equals(key)){
                    oModelList.addAll(((ArrayList<OrderModel>) (((DispatchHolder[]) MultiHandler.getSharedInstance().target)[i].secondary)));
                }
            }
        }
      return oModelList;
    }
    public static com.weltator.custom.model.LinkCardModel getSegmentAt(int position){
        com.weltator.custom.model.LinkCardModel linkCardModel = new com.weltator.custom.model.LinkCardModel();
        // The target must be non-null, because .length is read without a check. Out-of-range
        // positions return a new empty LinkCardModel instead of throwing.
        DispatchHolder[] cachedData = (DispatchHolder[]) SegmentCache.getInstance().target;
        int cachedDataSize = ((DispatchHolder[]) SegmentCache.getInstance().target).length;
        for (int i = 0; i != cachedDataSize; i++) {
            if (position == i) {
                linkCardModel = (LinkCardModel) cachedData[position].primary;
                break;
            }
        }
        return linkCardModel;
    }

    public static com.weltator.custom.model.LinkCardModel getFirstSegmentLabel(){
        com.weltator.custom.model.LinkCardModel linkCardModel = new com.weltator.custom.model.LinkCardModel();
        // Returns a new empty model when the shared target is null or empty.
        if ((DispatchHolder[]) MultiHandler.getSharedInstance().target != null && ((DispatchHolder[]) MultiHandler.getSharedInstance().target).length != 0){
            linkCardModel = (LinkCardModel) ((DispatchHolder[]) MultiHandler.getSharedInstance().target)[0].primary;
        }
        return linkCardModel;
    }



    public static ArrayList getFirstVideoList(){
        ArrayList<OrderModel> oModelList = new ArrayList<>();
        if ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target != null && ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length > 0){
            int cachedDataSize = ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length;
            for (int i = 0; i != cachedDataSize; i++) {
                // Segments with a null or empty list are skipped before get(0) is read.
                if (((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary != null && !((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).isEmpty() && ((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).itemList != null){
                    // A copy is returned, so callers can change it without touching the cached
                    // list.
                    oModelList = new ArrayList<>(((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).itemList);
                    break;
                }
            }
        }
        return oModelList;
    }


    public static ArrayList getRelatedByIndex(int index , String title){
        ArrayList<OrderModel> oModelList = new ArrayList<>();
        if ((DispatchHolder[]) MultiHandler.getSharedInstance().target != null && ((DispatchHolder[]) MultiHandler.getSharedInstance().target).length > 0){
            int cachedDataSize = ((DispatchHolder[]) MultiHandler.getSharedInstance().target).length;
            for (int i = 0; i != cachedDataSize; i++) {
                if (((LinkCardModel) ((DispatchHolder[]) MultiHandler.getSharedInstance().target)[i].primary).title.equals(title)){
                    // index must be valid for the matching segment's list, otherwise get throws. A
                    // match with a null historyList keeps searching later segments.
                    if (((DispatchHolder[]) MultiHandler.getSharedInstance().target)[i].secondary != null && ((ArrayList<OrderModel>) ((DispatchHolder[]) MultiHandler.getSharedInstance().target)[i].secondary).get(index).historyList != null) {
                        oModelList = new ArrayList<>(((ArrayList<OrderModel>) ((DispatchHolder[]) MultiHandler.getSharedInstance().target)[i].secondary).get(index).historyList);
                        break;
                    }
                }
            }
        }
        return oModelList;
    }

    public static ArrayList getFirstRelatedList(){
        ArrayList<OrderModel> oModelList = new ArrayList<>();
        if ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target != null && ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length > 0){
            int cachedDataSize = ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length;
            for (int i = 0; i != cachedDataSize; i++) {
                // Only the first entry of each segment is checked. The first segment whose first
                // entry has a non-empty historyList wins.
                if (((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary != null && !((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).isEmpty() && ((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).historyList != null && ((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).historyList.size() > 0) {
                    oModelList = new ArrayList<>(((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).historyList);
                    break;
                }
            }
        }
        return oModelList;
    }
    public static ArrayList getSegmentItemsAt(int index){
        ArrayList<VideoModel> oModelList = new ArrayList<>();
        if (PageStore.getInstance().items != null && PageStore.getInstance().items.size() > 0){
            int cachedDataSize = PageStore.getInstance().items.size();
            // The loop counter is unused: every pass checks the same index, so the result is
            // decided on the first pass. index must be in range for items.
            for (int i = 0; i != cachedDataSize; i++) {
                if (((VideoModel) PageStore.getInstance().items.get(index)).commentList != null && ((VideoModel) PageStore.getInstance().items.get(index)).commentList.size() > 0){
                    oModelList = new ArrayList<>(((VideoModel) PageStore.getInstance().items.get(index)).commentList);
                    break;
                }
            }
        }
        return oModelList;
    }
    /**
     * Retrieves the first related article list from the CallbackDispatcher target array.
     * The method iterates over the target array and returns the first non-null, non-empty historyList.
     * If no such list is found, an empty ArrayList is returned.
     * @return ArrayList<OrderModel> - the first related article list
     */
    public static ArrayList getFirstNonEmptyRelatedList(){
        ArrayList<OrderModel> oModelList = new ArrayList<>();
        if ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target != null && ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length > 0){
            int cachedDataSize = ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length;
            for (int i = 0; i != cachedDataSize; i++) {
                // This gives the same result as getFirstRelatedList.
                if (((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary != null && !((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).isEmpty() && ((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).historyList != null && ((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).historyList.size() > 0) {
                    oModelList = new ArrayList<>(((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(0).historyList);
                    break;
                }

            }
        }
        return oModelList;
    }

    /**
     * Collects the items of the first CallbackDispatcher segment that has any.
     * @return ArrayList<OrderModel> - those items, or an empty list
     */
    public static ArrayList getFirstSegmentItems(){
        ArrayList<OrderModel> oModelList = new ArrayList<>();
        if ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target != null && ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length > 0){
            int cachedDataSize = ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target).length;
            for (int i = 0; i != cachedDataSize; i++) {
                // Items are added per segment, and the method returns as soon as one segment
                // contributes any. Null or empty segments are skipped.
                if (((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary != null) {
                    for (int j = 0; j < ((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).size(); j++) {
                        oModelList.add(((ArrayList<OrderModel>) ((DispatchHolder[]) CallbackDispatcher.getDefaultInstance().target)[i].secondary).get(j));
                    }
                }
                if (oModelList.size() > 0) {
                    return oModelList;
                }
            }
            return oModelList;
        }
        return oModelList;
    }

    /**
     * This method filters the allarraylist to only return items with renewalStatus equal to the provided ID.
     * @param allarraylist the list of SubscriptionModel objects to filter
     * @param gpID the renewalStatus ID to filter by
     * @return an ArrayList of SubscriptionModel objects with renewalStatus equal to gpID
     */
    public static ArrayList<SubscriptionModel> filterByGroupId(ArrayList<SubscriptionModel> allarraylist , String gpID){
        ArrayList<SubscriptionModel> masterList = new ArrayList<>();
        for(int i=0;i < allarraylist.size(); i++){
            // Entries with a null renewalStatus are skipped.
            // gpID may be null, and then nothing matches.
            if (allarraylist.get(i).renewalStatus != null && allarraylist.get(i).renewalStatus.equals(gpID)){
                masterList.add(allarraylist.get(i));
            }
        }
        return masterList;
    }


    /**
     * Builds a StreamSourceBuilder object from a CacheRequest object, a timestamp, and a list of HeaderField objects.
     *
     * <p>This method merges the headers from the cache headers of the provided CacheRequest object
     * and the list of HeaderField objects. It also sets the status to 304 (Not Modified) and includes the
     * provided timestamp.
     *
     * @param cReq the CacheRequest object containing the cache headers
     * @param a_json the timestamp to be included in the result
     * @param neahe the list of HeaderField objects to be merged with the cached headers
     * @return a StreamSourceBuilder object constructed from the provided parameters
     */
    public static StreamSourceBuilder buildCacheResponse(CacheRequest cReq, long a_json, List<HeaderField> neahe) {
        // Without cache headers, the 304 response carries no etag and only the given headers.
        CacheHeaders cacheHeaders = cReq.headers;
        if (cacheHeaders == null) {
            return new StreamSourceBuilder(HttpURLConnection.HTTP_NOT_MODIFIED, null, true, a_json, neahe);
        }

        // A temporary set to quickly get list of all unique header keys being sent in the response. Not to be used for any other operation.
        Set<String> tmp = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!neahe.isEmpty()) {
            List<HeaderField> la = neahe;
            for (HeaderField l : la) {
                tmp.add(l.name);
            }
        }

        // The given headers come first and always win. Cached headers are added only when no given
        // header has the same name.
        ArrayList<HeaderField> neahe2 = new ArrayList<HeaderField>(neahe);
        List<HeaderField> la2 = cacheHeaders.headerList;
        // A non-null headerList is used on its own, even when it is empty. headerMap is consulted
        // only when headerList is null.
        if (la2 != null) {
            if (!la2.isEmpty()) {
                List<HeaderField> mal = cacheHeaders.headerList;
                for (HeaderField m : mal) {
                    if (!tmp.contains(m.name)) {
                        neahe2.add(m);
                    }
                }
            }
        } else if (!cacheHeaders.headerMap.isEmpty()) {
            Map<String, String> map2 = cacheHeaders.headerMap;
            for (Map.Entry<String, String> e : map2.entrySet()) {
                if (!tmp.contains(e.getKey())) {
                    neahe2.add(new HeaderField(e.getKey(), e.getValue()));
                }
            }
        }

        // The etag comes from the cached headers. The timestamp and the merged header list are
        // passed through unchanged.
        return new StreamSourceBuilder(HttpURLConnection.HTTP_NOT_MODIFIED, cacheHeaders.etag, true, a_json, neahe2);
    }
    public static String findLinkByTitle(ArrayList<com.weltator.custom.model.OrderModel> btilsArray, String wantedTitle){
        // If no title matches, the result is AppConstants.emptyConstant.
        String result = AppConstants.emptyConstant;
        for (int i = 0; i < btilsArray.size();i++){
            // The first case-insensitive title match wins. Items with a null transactionDate are
            // skipped.
            if (btilsArray.get(i).transactionDate != null && btilsArray.get(i).transactionDate.equalsIgnoreCase(wantedTitle)){
                String id = btilsArray.get(i).orderId;
                String title = btilsArray.get(i).transactionDate;
                 // Only customerEmail, which holds the content's "link" value, is returned. The
                 // other locals are read and discarded.
                 result = btilsArray.get(i).customerEmail;
                String paging = btilsArray.get(i).currencyCode;
                String image = btilsArray.get(i).responseMessage;
                String priority = btilsArray.get(i).bankName;
                break;
            }
        }
        return result;
    }

    public static ArrayList<SubscriptionModel> filterItemsByGroup(ArrayList<SubscriptionModel> allarraylist , String gpID){
        ArrayList<SubscriptionModel> listForApp = new ArrayList<>();
        for(int i=0;i < allarraylist.size(); i++){
            // Same rule as filterByGroupId: a null renewalStatus is skipped, and the original order is
            // kept.
            if (allarraylist.get(i).renewalStatus != null && allarraylist.get(i).renewalStatus.equals(gpID)){
                listForApp.add(allarraylist.get(i));
            }
        }
        return listForApp;
    }
    /**
     * Filters an ArrayList of SubscriptionModel objects by group ID.
     * This method creates a new ArrayList, loops through the original ArrayList,
     * and adds SubscriptionModel objects whose renewalStatus matches the provided gpID parameter.
     * @param allarraylist the original ArrayList of SubscriptionModel objects.
     * @param gpID the group ID to filter by.
     * @return a new ArrayList of SubscriptionModel objects matching the group ID.
     */
    public static ArrayList<SubscriptionModel> filterByGroupIdAlt(ArrayList<SubscriptionModel> allarraylist , String gpID){
        ArrayList<SubscriptionModel> masterList = new ArrayList<>();
        for(int i=0;i < allarraylist.size(); i++){
            // Same rule as filterByGroupId: a null renewalStatus is skipped, and the original order is
            // kept.
            if (allarraylist.get(i).renewalStatus != null && allarraylist.get(i).renewalStatus.equals(gpID)){
                masterList.add(allarraylist.get(i));
            }
        }
        return masterList;
    }
}
