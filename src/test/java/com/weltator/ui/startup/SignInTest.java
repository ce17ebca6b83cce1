/*
 * Tests the email-and-password SignIn screen of this package against the server's store. Each test
 * gives the screen the shared location fix and then uses signIn(), which fills both fields and
 * clicks after a one-second wait. A right password must open HomeActivity and store valid_user,
 * user_id, access_token and mobile. A wrong one must show the server's message, store nothing and
 * re-enable the button, and a blank one must be refused on the screen.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signingInWithEmailAndPasswordStoresTheSessionAndOpensHome() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Gurpreet Gill", "gurpreet.signin@example.com", "9811100031");
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        screen.onLocationChanged(RegistrationTest.fix());

        signIn(screen, "gurpreet.signin@example.com", Accounts.PASSWORD);

        // awaitNextScreen waits up to ten seconds of looper time for the reply to be handled and a
        // screen to start.
        assertEquals(HomeActivity.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
        assertTrue(CommonUtil.getBooleanValueFromPrefs(screen, "valid_user"));
        String userId = CommonUtil.getStrPrefrenceValue(screen, "user_id", "");
        assertEquals(StandInServer.store().byEmail("gurpreet.signin@example.com").id, userId);
        assertEquals(StandInServer.store().byId(userId).token, CommonUtil.getStrPrefrenceValue(screen, "access_token", ""));
        // The number given as "9811100031" is stored with 91 in front, as "919811100031".
        assertEquals("919811100031", CommonUtil.getStrPrefrenceValue(screen, "mobile", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStoresNoSession() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Harjit Sandhu", "harjit.signin@example.com", "9811100032");
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        screen.onLocationChanged(RegistrationTest.fix());

        signIn(screen, "harjit.signin@example.com", "not-my-password");

        Screens.awaitMain(() -> "Email id or password doesn't match with our database".equals(Screens.snackbar(screen)));
        assertNull(Screens.nextScreen(screen));
        assertFalse(CommonUtil.getBooleanValueFromPrefs(screen, "valid_user"));
        // The sign-in button must be enabled again after the failed attempt so the user can retry.
        assertTrue(screen.findViewById(R.id.signin).isEnabled());
    }

    @Test
    public void anEmptyPasswordIsRefusedOnTheScreen() throws Exception {
        Screens.startServer();
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        screen.onLocationChanged(RegistrationTest.fix());

        // A password of only spaces counts as empty.
        signIn(screen, "someone@example.com", "   ");

        Screens.awaitMain(() -> screen.getString(R.string.password_not_empty).equals(Screens.snackbar(screen)));
        // Two more seconds of looper time show that no screen follows the refusal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Screens.nextScreen(screen));
    }

    /** Types the credentials and taps sign-in once the screen's 900 ms double-click guard has passed. */
    static void signIn(SignIn screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.edttxt_username)).setText(email);
        ((EditText) screen.findViewById(R.id.edttxt_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.signin).performClick();
    }
}
