/*
 * Static helpers over one private SharedPreferences file, plus two process-wide caches and a
 * bitmap helper. Every read and write goes through getPrefs, so all keys live in the same file and
 * clearPreferences removes all of them, including the FCM token and the Gson-serialised payment
 * status. Writes use apply(), which updates memory at once and writes to disk asynchronously.
 */
package com.weltator.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.google.gson.Gson;
import com.weltator.custom.model.LocalPaymentStatusModel;

import java.util.ArrayList;

public abstract class PtcPreferences {

    public static Bitmap cachedBitmap = null;

    public static ArrayList cachedList = null;

    /**
     * A mutable input is changed in place and returned; an immutable one is first copied into a
     * mutable ARGB_8888 bitmap. DST_IN keeps the existing pixels but scales each pixel's alpha by
     * the colour's alpha of 0x5A out of 0xFF. A fully opaque pixel therefore ends with alpha 0x5A.
     */
    public static Bitmap applyTransparency(Bitmap bitmap) {
        Bitmap rgba;
        if (bitmap.isMutable()) {
            rgba = bitmap;
        } else {
            rgba = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas mCanvas = new Canvas(rgba);
        int color = 0x5A000000;
        mCanvas.drawColor(color, PorterDuff.Mode.DST_IN);
        return rgba;
    }

    public static void clearPreferences(Context context) {
        getPrefs(context).edit().clear().apply();
    }

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("PTCSHAREDPREFERENCE", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanPref(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static String getStringPref(Context context, String key, String string) {
        return getPrefs(context).getString(key, string);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putStringPref(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putPlaybackPosition(Context context, int value) {
        getPrefs(context).edit().putInt("position", value).apply();
    }

    /**
     * A null or already recycled bitmap is skipped. System.gc() only asks the runtime to collect.
     */
    public static void recycleCachedBitmap() {
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        System.gc();
    }

    public static void putPlaybackTime(long duration, Context context) {
        getPrefs(context).edit().putLong("playbktime", duration).apply();
    }

    /**
     * Serialised to JSON and stored under "paymentstatus", replacing any earlier value.
     */
    public static void savePaymentStatus(LocalPaymentStatusModel model, Context context) {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();

        Gson gson = new Gson();

        // Write the data to the SharedPreferences
        editor.putString("paymentstatus", gson.toJson(model));
        editor.apply();
    }

    public static LocalPaymentStatusModel getPaymentStatus(Context context) {
        SharedPreferences prefs = getPrefs(context);

        Gson gson = new Gson();
        PaymentStatusTypeToken token = new PaymentStatusTypeToken();

        // Read the data from the SharedPreferences
        LocalPaymentStatusModel model = gson.fromJson(prefs.getString("paymentstatus", null), token.getType());
        return model;
    }
}
