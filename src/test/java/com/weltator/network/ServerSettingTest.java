/*
 * Checks the ServerSetting.PROPERTY setting that redirects the app's requests. A real sign-in
 * through the SignIn screen reaches the test server, and the token it issues lands in the prefs.
 * ServerSetting.route swaps in the base while keeping path and query. With the property cleared,
 * route returns URLs unchanged, and the test restores the property so later tests keep reaching
 * the server.
 */
package com.weltator.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.widget.EditText;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.sharedpreferences.Constant;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.Screens;
import com.weltator.ui.startup.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

/** The one setting (ptc.server) that sends the app's requests to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest {

    @Test
    public void theSignInRequestReachesTheStandInAndItsAnswerComesBack() throws Exception {
        Screens.startServer();
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        // A location fix is handed to the screen directly through onLocationChanged before the
        // credentials are typed.
        Location fix = new Location("fused");
        fix.setLatitude(30.7333);
        fix.setLongitude(76.7794);
        screen.onLocationChanged(fix);
        ((EditText) screen.findViewById(R.id.edttxt_username)).setText("demo@example.com");
        ((EditText) screen.findViewById(R.id.edttxt_password)).setText("demo123");
        // The looper clock moves on one second before the tap, as the other screen tests do before
        // pressing a button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        screen.findViewById(R.id.signin).performClick();

        // awaitNextScreen waits for the intent that the successful sign-in starts.
        assertEquals(HomeActivity.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
        // The token the app keeps is the one the stand-in issued for this sign-in.
        assertEquals(StandInServer.store().byEmail("demo@example.com").token,
                CommonUtil.getStrPrefrenceValue(screen, "access_token", ""));
    }

    @Test
    public void urlsKeepPathAndQueryAndStandWhenTheSettingIsUnset() throws Exception {
        String base = Screens.startServer();
        // COUNTRY_DETAILS keeps its path and trailing "?" under the new base, an ip-api.com URL is
        // moved onto the base with its query kept, and a file: URL comes back unchanged.
        assertEquals(base + "/json/ptc_country_with_code.php?", ServerSetting.route(Constant.COUNTRY_DETAILS));
        assertEquals(base + "/json?fields=1", ServerSetting.route("http://ip-api.com/json?fields=1"));
        assertEquals("file:///sdcard/a.mp4", ServerSetting.route("file:///sdcard/a.mp4"));

        // With the property cleared, route must return SIGNIN_URL as is; the finally block puts
        // the base back even if the assertion fails, so the other tests in this JVM still reach
        // the server.
        System.clearProperty(ServerSetting.PROPERTY);
        try {
            assertEquals(Constant.SIGNIN_URL, ServerSetting.route(Constant.SIGNIN_URL));
        } finally {
            System.setProperty(ServerSetting.PROPERTY, base);
        }
    }
}
