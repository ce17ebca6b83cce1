/*
 * Tests the SignUp screen against the server's store and holds helpers the other startup tests
 * reuse: fix() for a location, fill() and click() for the form, pickDialCode() for the country
 * picker and text() to read a view. A valid form, with dial code, checkbox_imgvw ticked and a
 * location, must store the user and open OtpVerificationActivity. A bad form must be refused on
 * the screen, and an email or mobile already taken must show the server's message. A last test
 * follows a location fix into FetchLocation.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.startup.country.CountryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void registeringStoresTheUserAndOpensTheOtpScreen() throws Exception {
        Screens.startServer();
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        fill(screen, "Asha Kaur", "asha.reg@example.com", "9811100001", "secret1", "secret1");
        // The dial code is filled through the real picker; choosing "India" must put "91" in
        // edttxt_code.
        pickDialCode(screen, "India");
        assertEquals("91", text(screen, R.id.edttxt_code));
        screen.findViewById(R.id.checkbox_imgvw).performClick();
        screen.onLocationChanged(fix());

        click(screen);
        
        Intent next = Screens.awaitNextScreen(screen);
        assertEquals(OtpVerificationActivity.class.getName(), next.getComponent().getClassName());
        // The OTP screen gets the number with the dial code and a dash in front, "91-9811100001".
        assertEquals("91-9811100001", next.getStringExtra("mobilenumber"));
        assertEquals("the code is not handed on", Collections.singleton("mobilenumber"), next.getExtras().keySet());
        // Registering alone stores the new user's id in preferences, and it must match the id the
        // store gave that number.
        String userId = CommonUtil.getStrPrefrenceValue(screen, "user_id", "");
        assertEquals(userId, StandInServer.store().byMobile("919811100001").id);
        assertEquals("asha.reg@example.com", StandInServer.store().byId(userId).email);
    }

    @Test
    public void mismatchedPasswordOrEmptyFieldIsRefusedOnTheScreen() throws Exception {
        Screens.startServer();
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        // Here the dial code is typed straight into edttxt_code instead of going through the
        // picker.
        screen.onLocationChanged(fix());
        ((EditText) screen.findViewById(R.id.edttxt_code)).setText("91");
        screen.findViewById(R.id.checkbox_imgvw).performClick();

        fill(screen, "Asha Kaur", "asha.mismatch@example.com", "9811100002", "secret1", "secret2");
        click(screen);
        // The message is read with no wait, so the mismatch is caught on the screen.
        assertEquals(screen.getString(R.string.password_not_match), Screens.snackbar(screen));

        // The same form again, now with matching passwords but an empty email.
        fill(screen, "Asha Kaur", "", "9811100002", "secret1", "secret1");
        click(screen);
        assertEquals(screen.getString(R.string.email_address_should_not_empty), Screens.snackbar(screen));

        // After two seconds of looper time no screen has been opened and the mismatched attempt's
        // email is not in the store.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Screens.nextScreen(screen));
        assertNull(StandInServer.store().byEmail("asha.mismatch@example.com"));
    }

    @Test
    public void anEmailOrMobileAlreadyRegisteredShowsTheServersMessage() throws Exception {
        Screens.startServer();
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        screen.onLocationChanged(fix());
        ((EditText) screen.findViewById(R.id.edttxt_code)).setText("91");
        screen.findViewById(R.id.checkbox_imgvw).performClick();
        fill(screen, "Demo User", "demo@example.com", "9876543210", "demo123", "demo123");

        click(screen);
        // String.valueOf turns a missing snackbar into "null", so the check can run before any
        // message shows.
        Screens.awaitMain(() -> String.valueOf(Screens.snackbar(screen)).contains("Already registered"));
        assertNull(Screens.nextScreen(screen));
    }

    @Test
    public void aFixSouthOfTheEquatorIsKeptForTheNextScreens() throws Exception {
        Screens.startServer();
        // FetchLocation's latitude is set to 0 first, so a value left by an earlier fix cannot
        // pass the check.
        FetchLocation.setLattitute(0);
        SignUp screen = Robolectric.buildActivity(SignUp.class).setup().get();
        Location melbourne = fix();
        melbourne.setLatitude(-37.8136);
        melbourne.setLongitude(144.9631);
        screen.onLocationChanged(melbourne);
        // A negative latitude, south of the equator, must be kept; with a 1e-9 tolerance the
        // stored value must equal -37.8136 as given.
        assertEquals(-37.8136, FetchLocation.getLattitute(), 1e-9);
        assertEquals(144.9631, FetchLocation.getLongitude(), 1e-9);
    }

    /**
     * The shared location: provider "fused", latitude 30.9010, longitude 75.8573. Each call
     * returns a new object, so a test may change its copy.
     */
    static Location fix() {
        Location location = new Location("fused");
        location.setLatitude(30.9010);
        location.setLongitude(75.8573);
        return location;
    }

    static void fill(SignUp screen, String name, String email, String mobile, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.edttxt_username)).setText(name);
        ((EditText) screen.findViewById(R.id.edttxt_emailid)).setText(email);
        ((EditText) screen.findViewById(R.id.edttxt_mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.edttxt_password)).setText(password);
        ((EditText) screen.findViewById(R.id.edttxt_confirmpassword)).setText(confirm);
    }

    /** Clicks sign-up after the screen's 900 ms double-click guard has passed. */
    static void click(SignUp screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.btn_signup).performClick();
    }

    /** Taps the dial-code field, and in the country list that opens, the row of the country. */
    static void pickDialCode(SignUp screen, String country) throws Exception {
        screen.findViewById(R.id.edttxt_code).performClick();
        Intent picker = Screens.nextScreen(screen);
        assertEquals(CountryActivity.class.getName(), picker.getComponent().getClassName());
        // Robolectric records the picker's intent without starting it, so the test builds
        // CountryActivity from that intent itself.
        ActivityController<CountryActivity> controller = Robolectric.buildActivity(CountryActivity.class, picker).setup();
        CountryActivity countries = controller.get();
        RecyclerView list = countries.findViewById(R.id.recyclicview);
        // The list fills after setup, so the wait holds until an adapter is set and rows are laid
        // out.
        Screens.awaitMain(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Only rows that are laid out are searched; if the named country is not among them,
        // nothing is clicked and the finishing check below fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (country.equals(((android.widget.TextView) list.getChildAt(i).findViewById(R.id.textViewName)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        // Picking a row must close the picker.
        assertTrue(countries.isFinishing());
        // Idling runs what the pick posted on the main looper before the caller reads edttxt_code.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(android.app.Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
