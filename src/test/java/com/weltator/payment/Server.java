package com.weltator.payment;

import com.weltator.StandIn;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltator.network.ServerSetting;
import com.weltator.sharedpreferences.CommonUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * For the payment and upload tests: starts the stand-in server, signs demo@example.com in there and
 * writes the preferences SignIn writes on success; posts forms; waits on the main looper.
 */
public final class Server {

    private Server() {
    }

    public static String base;

    /** Signs the seeded user in (a fresh access token), stores what SignIn stores; returns the user id. */
    public static String signIn() throws Exception {
        return signIn("demo%40example.com", "demo123");
    }

    /** Registers a new account (verified by its OTP) and signs it in: for tests that leave it paid. */
    public static String signInNewUser() throws Exception {
        base = StandInServer.start(0);
        String tag = Long.toString(System.nanoTime(), 36);
        JSONObject reg = new JSONObject(post("/json_ver2/ptc_user_registration.php", "type=0&name=Buyer&email=b" + tag
                + "%40example.com&mobile=97" + (10000000 + Math.abs(tag.hashCode() % 89999999)) + "&password=pw" + tag));
        post("/json_ver2/ptc_otp_mobile.php", "id=" + reg.getString("user_id") + "&otp=" + reg.getString("otp"));
        return signIn("b" + tag + "%40example.com", "pw" + tag);
    }

    private static String signIn(String email, String password) throws Exception {
        base = StandInServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
        JSONObject answer = new JSONObject(post("/json_ver2/ptc_user_login.php",
                "type=0&email=" + email + "&password=" + password));
        Context context = RuntimeEnvironment.getApplication();
        CommonUtil.setBooleanValueinPrefs(context, "valid_user", true);
        CommonUtil.setStrPrefrenceValue(context, "user_id", answer.getString("user_id"));
        CommonUtil.setStrPrefrenceValue(context, "user_name", answer.optString("user_name"));
        CommonUtil.setStrPrefrenceValue(context, "mobile", answer.optString("user_mobile"));
        CommonUtil.setStrPrefrenceValue(context, "user_email", answer.optString("user_email"));
        CommonUtil.setStrPrefrenceValue(context, "user_country", answer.optString("user_country"));
        CommonUtil.setStrPrefrenceValue(context, "profile_country", answer.optString("user_country"));
        CommonUtil.setStrPrefrenceValue(context, "user_language", answer.optString("user_language"));
        CommonUtil.setStrPrefrenceValue(context, "address", answer.optString("address"));
        CommonUtil.setStrPrefrenceValue(context, "access_token", answer.getString("access_token"));
        return answer.getString("user_id");
    }

    /** POSTs a form body to the stand-in server; returns the answer text. */
    public static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The payment records the server holds. */
    public static List<java.util.Map<String, String>> payments() {
        return StandInServer.store().payments;
    }

    /** Idles the main looper (where Volley answers) until the condition holds, at most ten seconds. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        StandIn.awaitMain(condition);
    }

    /** The visible texts under a view, in order. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
