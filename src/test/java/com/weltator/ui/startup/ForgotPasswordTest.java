/*
 * Covers the forgot-password form on the sign-in screen. For a verified user, an OTP is sent to
 * the mobile, and the OTP with a matching new password changes the password, so the user signs in
 * with it. An unmatched confirmation or a wrong OTP leaves the stored password as it was, and no
 * code is asked for without a mobile number. openForgotPassword and type are also used by other
 * tests in the package.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Test
    public void aCodeSentToTheMobileSetsANewPasswordThatSignsIn() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Navjot Kaur", "navjot.forgot@example.com", "9811100041");
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        View form = openForgotPassword(screen);

        // Dial code and number are entered apart; the server keys the OTP by the two joined, as
        // the otpFor lookup below shows.
        type(form, R.id.edttxt_countrycode, "91");
        type(form, R.id.edttxt_username, "9811100041");
        form.findViewById(R.id.textview_sendactivationcode).performClick();
        Screens.awaitMain(() -> "OTP sent Successfully".equals(Screens.snackbar(screen)));

        // The field with id edttxt_password takes the OTP in this form.
        type(form, R.id.edttxt_password, StandInServer.store().otpFor("919811100041"));
        type(form, R.id.edittext_newpassword, "fresh-pass");
        type(form, R.id.edittext_confirmpassword, "fresh-pass");
        tap(form, R.id.signin);
        Screens.awaitMain(() -> "Password changed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        // The form closes after the change: the scroll view shows again and the frame that held
        // the form is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scroll_view).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.signin_frame_layout).getVisibility());

        screen.onLocationChanged(RegistrationTest.fix());
        SignInTest.signIn(screen, "navjot.forgot@example.com", "fresh-pass");
        assertEquals(HomeActivity.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrUnmatchedPasswordsLeaveThePasswordUnchanged() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Simran Deol", "simran.forgot@example.com", "9811100042");
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        View form = openForgotPassword(screen);
        type(form, R.id.edttxt_countrycode, "91");
        type(form, R.id.edttxt_username, "9811100042");
        form.findViewById(R.id.textview_sendactivationcode).performClick();
        Screens.awaitMain(() -> "OTP sent Successfully".equals(Screens.snackbar(screen)));
        String otp = StandInServer.store().otpFor("919811100042");

        type(form, R.id.edttxt_password, otp);
        type(form, R.id.edittext_newpassword, "fresh-pass");
        type(form, R.id.edittext_confirmpassword, "fresh-pas");
        tap(form, R.id.signin);
        // The mismatch is caught on the click itself, so the snackbar is read with no wait.
        assertEquals("confirm password and new password not match", Screens.snackbar(screen));

        // This picks a code sure to differ from the real one: 1111 if the OTP is 9999, otherwise
        // 9999.
        type(form, R.id.edttxt_password, otp.equals("9999") ? "1111" : "9999");
        type(form, R.id.edittext_confirmpassword, "fresh-pass");
        tap(form, R.id.signin);
        Screens.awaitMain(() -> "Invalid OTP".equals(Screens.snackbar(screen)));
        // The stored password is still the one set at registration.
        assertEquals(Accounts.PASSWORD, StandInServer.store().byMobile("919811100042").password);
    }

    @Test
    public void noCodeIsAskedForWithoutAMobileNumber() throws Exception {
        Screens.startServer();
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        View form = openForgotPassword(screen);
        type(form, R.id.edttxt_countrycode, "91");

        form.findViewById(R.id.textview_sendactivationcode).performClick();
        assertEquals("Please enter mobile number", Screens.snackbar(screen));
        // Two seconds of looper time pass without any toast, so no request's result was shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Taps "forgot password" on the sign-in screen and returns the form that shows over it. */
    static View openForgotPassword(SignIn screen) {
        // A second of looper time first lets work the screen scheduled at startup run before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.txtvw_forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.signin_frame_layout).getVisibility());
        // The fragment is found by its class name as tag; its view is the form returned.
        return screen.getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.class.getName()).getView();
    }

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void tap(View form, int id) {
        // Each tap first lets a second of queued work run, so earlier steps settle before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.findViewById(id).performClick();
    }
}
