/*
 * Tests the mobile-number sign-in screen, the loginRegister SignIn; its single-type import takes
 * precedence over this package's SignIn, so every SignIn here is that screen. Each test opens it
 * through open(), which waits for the IP-country lookup and gives it a location, then types with
 * type() and clicks with tap(). Password, OTP and Google sign-in are checked against the server's
 * store. A successful sign-in of an unpaid user must lead to InAppBillingActivity. The OTP tests
 * also follow the resend countdown and the return to password mode for an unknown number.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.loginRegister.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashSet;

import standin.StandInServer;

/** The mobile-number sign-in screen (startup.loginRegister.SignIn). */
@RunWith(RobolectricTestRunner.class)
public class MobileSignInTest {

    @Test
    public void mobileAndPasswordSignInStoresTheSessionAndAnUnpaidUserMeetsThePlans() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Jaspal Bhatti", "jaspal.mobile@example.com", "9811100051");
        SignIn screen = open();
        assertEquals("IN", screen.ipCountryCode);

        type(screen, R.id.mobileED, "9811100051");
        type(screen, R.id.passwordED, Accounts.PASSWORD);
        tap(screen, R.id.signIn);

        // A user with no paid plan is sent to InAppBillingActivity rather than home.
        assertEquals(InAppBillingActivity.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
        assertTrue(PtcPreferences.getBooleanPref(screen, "valid_user"));
        String userId = PtcPreferences.getStringPref(screen, "user_id", "");
        // The number typed as "9811100051" is found in the store as "919811100051", with 91 in
        // front of it.
        assertEquals(StandInServer.store().byMobile("919811100051").id, userId);
        // The stored access_token must be the token the server issued to that user.
        assertEquals(StandInServer.store().byId(userId).token, PtcPreferences.getStringPref(screen, "access_token", ""));
    }

    @Test
    public void mobileAndOtpSignIn() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Babbu Maan", "babbu.mobile@example.com", "9811100052");
        SignIn screen = open();
        type(screen, R.id.mobileED, "9811100052");

        // The toggle switches the screen to OTP mode: it relabels the button and the field and
        // sends an OTP to the typed number.
        tap(screen, R.id.passwordToggle);
        assertEquals("Verify OTP", ((Button) screen.findViewById(R.id.signIn)).getText().toString());
        assertEquals("Enter OTP", ((EditText) screen.findViewById(R.id.passwordED)).getHint().toString());
        Screens.awaitMain(() -> "OTP sent Successfully".equals(Screens.snackbar(screen)));
        // dataErrormsgTv is shown once the OTP has been sent.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dataErrormsgTv).getVisibility());

        // "0000" is entered as a wrong code; the screen must show "Invalid OTP" and open nothing.
        type(screen, R.id.passwordED, "0000");
        tap(screen, R.id.signIn);
        Screens.awaitMain(() -> "Invalid OTP".equals(Screens.snackbar(screen)));
        assertNull(Screens.nextScreen(screen));

        // The code the store issued for "919811100052" is the one that signs the user in.
        type(screen, R.id.passwordED, StandInServer.store().otpFor("919811100052"));
        tap(screen, R.id.signIn);

        assertEquals(InAppBillingActivity.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
        assertEquals(StandInServer.store().byMobile("919811100052").id, PtcPreferences.getStringPref(screen, "user_id", ""));
    }

    @Test
    public void resendAfterTheCountdownSendsANewOtp() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Diljit Dosanjh", "diljit.mobile@example.com", "9811100053");
        SignIn screen = open();
        type(screen, R.id.mobileED, "9811100053");
        tap(screen, R.id.passwordToggle);
        Screens.awaitMain(() -> "OTP sent Successfully".equals(Screens.snackbar(screen)));
        String first = StandInServer.store().otpFor("919811100053");
        View resend = screen.findViewById(R.id.offlineButton);
        // While the countdown runs, the resend view offlineButton stays hidden and the mode toggle
        // stays disabled.
        assertEquals(View.GONE, resend.getVisibility());
        assertFalse(screen.findViewById(R.id.passwordToggle).isEnabled());

        // 181 seconds of looper time run the countdown out, after which the resend view appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        // The wait ends only once the store holds a code different from the first, so a fresh OTP
        // must have been issued.
        Screens.awaitMain(() -> !first.equals(StandInServer.store().otpFor("919811100053")));
        assertNotEquals(first, StandInServer.store().otpFor("919811100053"));
    }

    @Test
    public void anUnknownNumberReturnsToPasswordModeAndAWrongPasswordShowsTheServersMessage() throws Exception {
        Screens.startServer();
        Accounts.verifiedUser("Gippy Grewal", "gippy.mobile@example.com", "9811100054");
        SignIn screen = open();
        // "9000000054" is not in the store, so asking for an OTP fails with the server's message.
        type(screen, R.id.mobileED, "9000000054");
        tap(screen, R.id.passwordToggle);
        Screens.awaitMain(() -> "Mobile number is not registered".equals(Screens.snackbar(screen)));
        // After that failure the screen is back in password mode: the label reads "SIGN IN" and
        // isOtpMode is false.
        assertEquals("SIGN IN", ((Button) screen.findViewById(R.id.signIn)).getText().toString());
        assertFalse(screen.isOtpMode);

        type(screen, R.id.mobileED, "9811100054");
        type(screen, R.id.passwordED, "not-my-password");
        tap(screen, R.id.signIn);
        Screens.awaitMain(() -> "Email id or password doesn't match with our database".equals(Screens.snackbar(screen)));
        assertNull(Screens.nextScreen(screen));
        // A rejected password leaves no session, so valid_user stays false.
        assertFalse(PtcPreferences.getBooleanPref(screen, "valid_user"));
    }

    @Test
    public void googleSignInPostsTheAccountAndAnUnpaidUserMeetsThePlans() throws Exception {
        Screens.startServer();
        SignIn screen = open();
        tap(screen, R.id.gmailSignIn);
        ShadowActivity.IntentForResult chooser;
        // Request code 5 is the Google chooser; other started-for-result intents queued before it
        // are skipped.
        while ((chooser = shadowOf(screen).getNextStartedActivityForResult()) != null && chooser.requestCode != 5) {
            // the system's permission prompt
        }
        // nextScreen checks that the chooser was the first screen started and takes it off the
        // queue, so awaitNextScreen below finds the screen opened after sign-in.
        assertEquals(chooser.intent.getComponent(), Screens.nextScreen(screen).getComponent());

        GoogleSignInAccount account = GoogleSignInAccount.zaa(
                "g-5511", "id-token-5511", "sidhu.google@example.com", "Sidhu M", "Sidhu", "M", null, 4_000_000_000L, "g-5511", new HashSet<>());
        // The account is handed back as the chooser's result, which makes the screen post it to
        // the server; its id "g-5511" must end up as the store's socialId.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        assertEquals(InAppBillingActivity.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
        assertEquals(StandInServer.store().byEmail("sidhu.google@example.com").id, PtcPreferences.getStringPref(screen, "user_id", ""));
        assertEquals("g-5511", StandInServer.store().byEmail("sidhu.google@example.com").socialId);
    }

    @Test
    public void forgotPasswordOpensTheFormAndTheSignUpLinkOpensRegistration() throws Exception {
        Screens.startServer();
        SignIn screen = open();
        tap(screen, R.id.forgotPassword);
        // Idling lets the fragment transaction, which runs after the click returns, commit before
        // the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragmentContainer).getVisibility());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag(ForgotPasswordFragment.class.getName()));
        // The form opens as a ForgotPasswordFragment inside fragmentContainer, not as a new
        // screen.
        assertNull(Screens.nextScreen(screen));

        // messageTV is the link that opens registration.
        tap(screen, R.id.messageTV);
        assertEquals(SignUp.class.getName(), Screens.nextScreen(screen).getComponent().getClassName());
    }

    /** Opens the screen, lets its IP-country lookup answer, and hands it a location fix. */
    private static SignIn open() throws Exception {
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        // Once ipCountryCode is no longer empty, the lookup's reply has been handled; the sign-in
        // tests rely on that value.
        Screens.awaitMain(() -> !screen.ipCountryCode.isEmpty());
        // The fix goes to the callback of the screen's locationHelper, which is where this screen
        // takes its location updates.
        screen.locationHelper.callback.onLocationChanged(RegistrationTest.fix());
        return screen;
    }

    private static void type(SignIn screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(SignIn screen, int id) {
        // One second of looper time passes before every click, so work posted by earlier steps has
        // run and clicks are never back to back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }
}
