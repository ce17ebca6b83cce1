/*
 * Provides static helpers over one private SharedPreferences file, plus process-wide holders,
 * bitmap, layout, locale and news-list utilities. Each typed setter writes through getSharedPref
 * with apply(), and each getter reads the same file with a caller-supplied or fixed default. The
 * static fields are shared state: a list or bitmap stored by one caller is what every later caller
 * reads, until it is replaced or cleared. getInstance lazily creates a single object whose
 * instance accessors still read and write the static list_articles. The payment status model is
 * stored as Gson JSON under one fixed key and parsed back on read.
 */
package com.weltator.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltator.custom.model.List_Article;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.custom.model.NewsListLabelURL;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.custom.model.UGCModelText;
import com.weltator.util.MyToast;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

public class CommonUtil {

    /**
     * Created on the first getInstance call and returned by every call after it.
     */
    public static CommonUtil instance;

    /**
     * Name of the one preferences file that every helper here reads and writes; renaming it would
     * leave values saved under the old name unreachable.
     */
    public static final String APP_PREFS = "PTCSHAREDPREFERENCE";
    /**
     * Static, so the instance getter and setter on any CommonUtil object share this one list.
     */
    public static ArrayList<List_Article> list_articles;

    public static boolean isLoading;

    public static Bitmap universalBitmap;
    public static ArrayList<String> arrList;
    public static ArrayList<NewsSliderSegment> sliderArrayList;
    public static ArrayList<UGCModelText> arrListname;

    /**
     * MODE_PRIVATE keeps the file to this app; since every typed helper opens the file here, all
     * keys share one namespace.
     */
    public static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(APP_PREFS,
                Context.MODE_PRIVATE);
    }

    public static void setStrPrefrenceValue(Context context, String key, String value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        getSharedPref(context).edit().putString(key, value).apply();
    }

    public static String getStrPrefrenceValue(Context context, String key, String defValue) {
        return getSharedPref(context).getString(key, defValue);
    }


    public static void setIntPrefrenceValue(Context context, String key, int value) {
        getSharedPref(context).edit().putInt(key, value).apply();
    }

    /**
     * getInt yields a primitive, so the boxed Integer returned here is never null.
     */
    public static Integer getIntPrefrenceValue(Context context, String key, int defValue) {
        return getSharedPref(context).getInt(key, defValue);
    }

    // setting the long value
    public static void setLongPrefrenceValue(Context context, String key, long value) {
        getSharedPref(context).edit().putLong(key, value).apply();
    }

    // getting the long value
    public static long getLongPrefrenceValue(Context context, String key, long defValue) {
        return getSharedPref(context).getLong(key, defValue);
    }

    /*setter boolean value*/
    public static void setBooleanValueinPrefs(Context mContext, String key, Boolean value) {
        getSharedPref(mContext).edit().putBoolean(key, value).apply();
    }

    /*getter boolean value, false by default*/
    public static Boolean getBooleanValueFromPrefs(Context mContext, String key) {
        // A key that was never written reads as false.
        return getSharedPref(mContext).getBoolean(key, false);
    }

    /**
     * Removes every key in the file, including the payment status JSON, not just the values set by
     * this class's typed setters.
     */
    public static void clearPreference(Context mContext) {
        SharedPreferences.Editor mEdit = getSharedPref(mContext).edit();
        mEdit.clear();
        mEdit.apply();
    }

    public static boolean isLoading() {
        return isLoading;
    }

    public static void setLoading(boolean isLoading) {
        CommonUtil.isLoading = isLoading;
    }

    /**
     * Converts the screen width from pixels to dp, then allows one column per 180 dp. Example:
     * 1080 px at density 3.0 is 360 dp, and 360 / 180 gives 2 columns; a width under 180 dp gives
     * 0.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        int noOfColumns = (int) (dpWidth / 180);
        return noOfColumns;
    }

    // Moves the given item to the first position of the list.
    public static ArrayList<String> swapToFirst(ArrayList<String> list, int pos, String item ) {
        ArrayList<String> updatedArraylist = new ArrayList<>();
        list.remove(pos);
        updatedArraylist.addAll(list);
        updatedArraylist.add(0,item);
        setArrList(updatedArraylist);
        return updatedArraylist;
    }

    // Getter and Setter of the list of selected items;
    public static ArrayList<String> getArrList() {
        return arrList;
    }

    public static void setArrList(ArrayList<String> arrListName) {
        arrList = arrListName;
    }

    public static void setArrListname(ArrayList<UGCModelText> arrListnameName) {
        arrListname = arrListnameName;
    }

    public static ArrayList<UGCModelText> getArrListname() {
        return arrListname;
    }

    public static Bitmap getUniversalBitmap() {
        return universalBitmap;
    }

    public static void setUniversalBitmap(Bitmap universalBitmap1) {
        universalBitmap = universalBitmap1;
    }

    /**
     * The bitmap is recycled and its reference dropped only when it exists and is not already
     * recycled; gc() is then requested either way.
     */
    public static void clearBitmap() {
        if (universalBitmap != null && !universalBitmap.isRecycled()) {
            universalBitmap.recycle();
            universalBitmap = null;
        }
        System.gc();
    }

    /**
     * A mutable input is drawn on in place and returned; an immutable one is first copied as
     * mutable ARGB_8888. DST_IN keeps each pixel and multiplies its alpha by the alpha of colour,
     * whose RGB bits are zero. Example: opacity 128 gives 0x80000000, which roughly halves every
     * alpha. Only the low byte counts, so 256 masks to 0 and makes the bitmap fully transparent.
     */
    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {
        Bitmap mutableBitmap = bitmap.isMutable()
                ? bitmap
                : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(mutableBitmap);
        int colour = (opacity & 0xFF) << 24;
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    /**
     * Builds the seven label/URL pairs in a fixed order. The labels serve as the lookup keys for
     * getElement, and the URLs repeat the news category URLs in Constant, so the two places must
     * be edited together.
     */
    public static ArrayList<NewsListLabelURL> createLocalNewsList() {
        ArrayList<NewsListLabelURL> label_with_url_lists = new ArrayList<>();
    NewsListLabelURL u1 = new NewsListLabelURL();
        u1.setLabel("PUNJABI NEWS");
        u1.setUrl("https://www.newsportal.example/wp-json/wp/v2/posts?categories=3010&_embed");
        label_with_url_lists.add(u1);
    NewsListLabelURL u2 = new NewsListLabelURL();
        u2.setLabel("HARYANA");
        u2.setUrl("https://www.newsportal.example/wp-json/wp/v2/posts?categories=63167&_embed");
        label_with_url_lists.add(u2);
    NewsListLabelURL u3 = new NewsListLabelURL();
        u3.setLabel("WORLD NEWS");
        u3.setUrl("https://www.newsportal.example/wp-json/wp/v2/posts?categories=29&_embed");
        label_with_url_lists.add(u3);
    NewsListLabelURL u4 = new NewsListLabelURL();
        u4.setLabel("POLITICS");
        u4.setUrl("https://www.newsportal.example/wp-json/wp/v2/posts?categories=28&_embed");
        label_with_url_lists.add(u4);
    NewsListLabelURL u5 = new NewsListLabelURL();
        u5.setLabel("ENTERTAINMENT");
        u5.setUrl("https://www.newsportal.example/wp-json/wp/v2/posts?categories=30&_embed");
        label_with_url_lists.add(u5);
    NewsListLabelURL u6 = new NewsListLabelURL();
        u6.setLabel("BUSINESS");
        u6.setUrl("https://www.newsportal.example/wp-json/wp/v2/posts?categories=13&_embed");
        label_with_url_lists.add(u6);
    NewsListLabelURL u7 = new NewsListLabelURL();
        u7.setLabel("SPORTS");
        u7.setUrl("https://www.newsportal.example/wp-json/wp/v2/posts?categories=12&_embed");
        label_with_url_lists.add(u7);
        return label_with_url_lists;
    }

    /**
     * Compares labels exactly and case-sensitively, and returns the first match. A null pos, or no
     * match, returns a new empty NewsListLabelURL instead of null.
     */
    public static NewsListLabelURL getElement(ArrayList<NewsListLabelURL> list, String pos) {
        NewsListLabelURL u1 = new NewsListLabelURL();
        for (int i = 0; i < list.size(); i++) {
            if (pos != null && pos.equals(list.get(i).getLabel()))
                return list.get(i);
        }
        return u1;
    }

    public static CommonUtil getInstance() {
        if (instance == null) {
            instance = new CommonUtil();
        }
        return instance;
    }

    public ArrayList<List_Article> getList_articles() {
        return list_articles;
    }

    public void setList_articles(ArrayList<List_Article> list) {
        list_articles = list;
    }

    /**
     * A null country gives a language-only locale. The locale becomes the JVM default and is
     * applied to the context's resources through a fresh Configuration, on which only the locale
     * has been set.
     */
    public Locale locale(Context context, String country, String language) {
        Locale locale;
        if (country == null) {
            locale = new Locale(language);
        } else {
            locale = new Locale(language, country);
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());
        return locale;
    }

    public static ArrayList<NewsSliderSegment> getSliderArrayList() {
        return sliderArrayList;
    }

    public static void setSliderArrayList(ArrayList<NewsSliderSegment> sliderArrayList) {
        CommonUtil.sliderArrayList = sliderArrayList;
    }

    public static void screenSize(Context mContext) {
        String size = "Screen size is neither large, normal or small";
        // Masking screenLayout leaves only the size bits; xlarge and undefined sizes match no case
        // and keep the default message.
        int screenSize = mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                size = "Small screen";
                break;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                size = "Normal screen";
                break;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                size = "Large screen";
                break;
        }
        MyToast.getToast(mContext, size);
    }

    /**
     * Reads the default display's metrics and formats them as "{width,height}" in pixels, for
     * example "{1080,1920}".
     */
    private static String getScreenResolution(Context context) {

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        return "{" + metrics.widthPixels + "," + metrics.heightPixels + "}";
    }

    /**
     * Serializes the whole model to JSON and overwrites any earlier value under "paymentstatus".
     */
    public static void savePaymentLOcalHistory(LocalPaymentStatusModel paymentmodel, Context context) {
        SharedPreferences prefs = getSharedPref(context);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(paymentmodel);
        editor.putString("paymentstatus", json);
        editor.apply();
    }

    public static LocalPaymentStatusModel getPaymentLOcalHistory(Context context) {
        SharedPreferences appSharedPrefs = getSharedPref(context);

        Gson gson = new Gson();
        // When nothing has been saved, json is null, and Gson returns null for null input, so
        // callers must handle a null model.
        String json = appSharedPrefs.getString("paymentstatus", null);
        Type type = new TypeToken<LocalPaymentStatusModel>() {}.getType();
        LocalPaymentStatusModel myObject = gson.fromJson(json, type);
        return myObject;
    }

}
