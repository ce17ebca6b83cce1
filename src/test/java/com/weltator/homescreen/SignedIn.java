package com.weltator.homescreen;

import static com.weltator.sharedpreferences.CommonUtil.setBooleanValueinPrefs;
import static com.weltator.sharedpreferences.CommonUtil.setStrPrefrenceValue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.weltator.network.ServerSetting;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * A signed-in user for the home, search and More tests: the stand-in server is started, a fresh
 * account is registered, verified and signed in through it, and the answer is stored in the prefs
 * under the keys SignIn writes.
 */
public final class SignedIn {
    private SignedIn() {
    }

    public static String email;
    public static String password;

    /** Registers and signs in a new user (so no test changes another's account); returns the answer. */
    public static JSONObject signIn() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
        String tag = UUID.randomUUID().toString().substring(0, 8);
        email = "u" + tag + "@example.com";
        password = "pw" + tag;
        String mobile = "9198" + (10000000 + Math.abs(tag.hashCode() % 89999999));
        JSONObject reg = post(base + "/json_ver2/ptc_user_registration.php",
                "type", "0", "name", "Test User", "email", email, "mobile", mobile, "password", password);
        post(base + "/json_ver2/ptc_otp_mobile.php", "id", reg.getString("user_id"), "otp", reg.getString("otp"));
        JSONObject s = login(email, password);
        Context c = RuntimeEnvironment.getApplication();
        setBooleanValueinPrefs(c, "valid_user", true);
        setStrPrefrenceValue(c, "user_id", s.getString("user_id"));
        setStrPrefrenceValue(c, "user_name", s.optString("user_name"));
        setStrPrefrenceValue(c, "mobile", s.optString("user_mobile"));
        setStrPrefrenceValue(c, "user_email", s.optString("user_email"));
        setStrPrefrenceValue(c, "user_country", s.optString("user_country"));
        setStrPrefrenceValue(c, "profile_country", s.optString("user_country"));
        setStrPrefrenceValue(c, "user_language", s.optString("user_language"));
        setStrPrefrenceValue(c, "address", s.optString("address"));
        setStrPrefrenceValue(c, "access_token", s.optString("access_token"));
        return s;
    }

    /** The sign-in call as SignIn posts it. */
    public static JSONObject login(String mail, String pw) throws Exception {
        return post(StandInServer.start(0) + "/json_ver2/ptc_user_login.php", "type", "0", "email", mail, "password", pw);
    }

    public static JSONObject post(String url, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = con.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = con.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        }
    }

    /**
     * Runs the main looper (where Volley answers arrive), letting its clock move on for delayed posts
     * (Picasso's), until the condition holds, at most ten seconds.
     */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
