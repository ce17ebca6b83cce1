package com.weltator.news;

import com.weltator.channel.Session;
import com.weltator.StandIn;

import android.content.Context;
import android.view.View;

import com.weltator.network.ServerSetting;
import com.weltator.sharedpreferences.CommonUtil;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * For the news, player and notification tests: starts the stand-in server, signs the seeded user
 * in there and writes the preferences SignIn writes on success; waits on the main looper.
 */
public final class Backend {

    private Backend() {
    }

    /** Starts the stand-in server and points the app at it; returns its base URL. */
    public static String start() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
        return base;
    }

    /** Starts the server, signs demo@example.com in (a fresh token) and stores what SignIn stores; returns the user id. */
    public static String signIn() throws Exception {
        String base = start();
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/json_ver2/ptc_user_login.php").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("type=0&email=demo%40example.com&password=demo123".getBytes(StandardCharsets.UTF_8));
        }
        JSONObject answer;
        try (InputStream in = c.getInputStream()) {
            answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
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

    /** The stand-in server's base URL the app is pointed at. */
    public static String base() {
        return System.getProperty(ServerSetting.PROPERTY);
    }

    /** Idles the main looper (where Volley answers) until the condition holds, at most ten seconds. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        StandIn.awaitMain(condition);
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        return Session.findText(root, text);
    }

    /** The visible texts under root, for messages. */
    public static String texts(View root) {
        return Session.texts(root);
    }
}
