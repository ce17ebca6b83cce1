package com.weltator.channel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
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
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * For the tests of the channel, show and vote screens: starts the stand-in server, signs the seeded
 * user in there and writes the preferences SignIn writes on success; waits on the main looper.
 */
public final class Session {

    private Session() {
    }

    /** Signs demo@example.com in (a fresh access token) and stores what SignIn stores; returns the user id. */
    public static String signIn() throws Exception {
        return store(post(start(), "/json_ver2/ptc_user_login.php", "type=0&email=demo%40example.com&password=demo123"));
    }

    /** Signs the demo user in again elsewhere, so the access token stored here turns stale on the server. */
    public static void signInElsewhere() throws Exception {
        post(StandInServer.start(0), "/json_ver2/ptc_user_login.php", "type=0&email=demo%40example.com&password=demo123");
    }

    /** Registers a new user on the server (as SignUp and its OTP do), signs in as that user; returns the user id. */
    public static String signInNewUser() throws Exception {
        String base = start();
        String mobile = String.valueOf(9_000_000_000L + (System.nanoTime() % 999_999_999L));
        JSONObject made = post(base, "/json_ver2/ptc_user_registration.php",
                "type=0&name=Voter&email=voter" + mobile + "%40example.com&mobile=" + mobile + "&password=pw123456");
        return store(post(base, "/json_ver2/ptc_otp_mobile.php", "type=2&id=" + made.getString("user_id") + "&otp=" + made.getString("otp")));
    }

    private static String start() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, base);
        // Picasso's shared instance outlives a test, but its dispatcher thread does not (Robolectric
        // ends a test's loopers): a fresh one for this test's Application, routed as the app does.
        java.lang.reflect.Field singleton = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        ServerSetting.routeImages(RuntimeEnvironment.getApplication());
        // The catalogues' one-time ads count as seen; a test of one clears its flag.
        com.weltator.ui.channel.ptcpunjabi.PtcPunjabiChannelFragment.ispunjabiadvertisment = true;
        com.weltator.ui.channel.ptcgold.PtcGoldFragment.isgoldadvertisment = true;
        return base;
    }

    private static JSONObject post(String base, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private static String store(JSONObject answer) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CommonUtil.setBooleanValueinPrefs(context, "valid_user", true);
        CommonUtil.setStrPrefrenceValue(context, "user_id", answer.getString("user_id"));
        CommonUtil.setStrPrefrenceValue(context, "user_name", answer.optString("user_name"));
        CommonUtil.setStrPrefrenceValue(context, "user_email", answer.optString("user_email"));
        CommonUtil.setStrPrefrenceValue(context, "user_country", answer.optString("user_country"));
        CommonUtil.setStrPrefrenceValue(context, "user_language", answer.optString("user_language"));
        CommonUtil.setStrPrefrenceValue(context, "access_token", answer.getString("access_token"));
        return answer.getString("user_id");
    }

    /**
     * Runs the main looper (where Volley and Picasso answer) until the condition holds, at most ten
     * seconds. The clock moves on 50 ms a turn: Picasso's dispatcher hands decoded images on in
     * batches it delays by the (Robolectric) clock.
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

    /** The first RecyclerView under root whose adapter is of this type, or null. */
    public static androidx.recyclerview.widget.RecyclerView findRecycler(View root, Class<?> adapterType) {
        if (root instanceof androidx.recyclerview.widget.RecyclerView
                && adapterType.isInstance(((androidx.recyclerview.widget.RecyclerView) root).getAdapter())) {
            return (androidx.recyclerview.widget.RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findRecycler(((ViewGroup) root).getChildAt(i), adapterType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the activity's window out at phone size, so lists bind their rows. */
    public static void layout(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Home as the signed-in user sees it, then a tap on the channel icon at this place of the grid; the fragment shown. */
    public static androidx.fragment.app.Fragment openChannel(com.weltator.ui.homescreen.HomeActivity home, int place) throws InterruptedException {
        View root = home.getWindow().getDecorView();
        awaitMain(() -> {
            layout(home);
            androidx.recyclerview.widget.RecyclerView grid = findRecycler(root, com.weltator.ui.homescreen.HomeChannelGridAdapter.class);
            return grid != null && grid.getChildCount() > place;
        });
        androidx.recyclerview.widget.RecyclerView grid = findRecycler(root, com.weltator.ui.homescreen.HomeChannelGridAdapter.class);
        grid.getChildAt(place).findViewById(com.weltator.R.id.channel_icon).performClick();
        androidx.fragment.app.Fragment[] shown = new androidx.fragment.app.Fragment[1];
        awaitMain(() -> {
            layout(home);
            shown[0] = home.getSupportFragmentManager().findFragmentById(com.weltator.R.id.home_frame_layout);
            return shown[0] != null && !(shown[0] instanceof com.weltator.ui.homescreen.HomeFragmentNew) && shown[0].getView() != null;
        });
        return shown[0];
    }

    /** Shows the catalogue slider's page at this place and taps its picture. */
    public static void tapSlide(android.app.Activity home, androidx.fragment.app.Fragment channel, int slide) throws InterruptedException {
        awaitMain(() -> {
            layout(home);
            androidx.viewpager.widget.ViewPager pager = channel.getView().findViewById(com.weltator.R.id.gallery_viewpager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > slide;
        });
        androidx.viewpager.widget.ViewPager pager = channel.getView().findViewById(com.weltator.R.id.gallery_viewpager);
        pager.setCurrentItem(slide, false);
        awaitMain(() -> {
            layout(home);
            return ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, slide)).getView() != null;
        });
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, slide);
        page.getView().findViewById(com.weltator.R.id.imgvw_slider).performClick();
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts under root, for messages. */
    public static String texts(View root) {
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View view, StringBuilder b) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            b.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), b);
            }
        }
    }
}
