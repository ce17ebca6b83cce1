/*
 * Tests OtpVerificationActivity, built from the intent Accounts.register returns after registering
 * a user with the server. enterAndValidate types a code and taps validate after one second of
 * looper time. The code the server sent is read from its store by the number with its dial code,
 * for example "919811100011". A right code must mark the number verified and open SignIn. A wrong
 * or short code must keep the screen and leave the button usable. The resend button appears only
 * after the countdown, and the resent code replaces the first.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.weltator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OtpVerificationTest {

    @Test
    public void theOtpSentOnRegistrationVerifiesTheNumberAndSignInOpens() throws Exception {
        Screens.startServer();
        Intent otpScreen = Accounts.register("Ravi Singh", "ravi.otp@example.com", "9811100011");
        OtpVerificationActivity screen = Robolectric.buildActivity(OtpVerificationActivity.class, otpScreen).setup().get();
        // The screen shows the number with a dash after the dial code, "91-9811100011", while the
        // store keys it as "919811100011".
        assertEquals("91-9811100011", RegistrationTest.text(screen, R.id.textview_mobilenumber));

        enterAndValidate(screen, StandInServer.store().otpFor("919811100011"));
        
        assertEquals(SignIn.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
        // Verification is checked in the store, not on the screen.
        assertTrue(StandInServer.store().byMobile("919811100011").verified);
    }

    @Test
    public void resendShowsAfterTheCountdownAndOnlyTheNewOtpIsAccepted() throws Exception {
        Screens.startServer();
        Intent otpScreen = Accounts.register("Meena Rani", "meena.otp@example.com", "9811100012");
        OtpVerificationActivity screen = Robolectric.buildActivity(OtpVerificationActivity.class, otpScreen).setup().get();
        String first = StandInServer.store().otpFor("919811100012");
        View resend = screen.findViewById(R.id.resend_button);
        assertEquals(View.GONE, resend.getVisibility());

        // 61 seconds of looper time run the countdown out: the resend button shows and the counter
        // hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.text_counter).getVisibility());
        resend.performClick();
        Screens.awaitMain(() -> "OTP sent Successfully".equals(Screens.snackbar(screen)));
        String second = StandInServer.store().otpFor("919811100012");
        // Resending must put a new code in the store.
        assertNotEquals(first, second);

        // A wrong code is entered: "9999", or "1111" if the first code happened to be "9999".
        enterAndValidate(screen, first.equals("9999") ? "1111" : "9999");
        Screens.awaitMain(() -> "Invalid OTP".equals(Screens.snackbar(screen)));
        assertNull(Screens.nextScreen(screen));
        // After a rejection the validate button is enabled again for another try.
        assertTrue(screen.findViewById(R.id.validate_button).isEnabled());

        enterAndValidate(screen, second);
                assertEquals(SignIn.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
    }

    @Test
    public void anOtpShorterThanFourDigitsIsRefusedWithoutAsking() throws Exception {
        Screens.startServer();
        Intent otpScreen = Accounts.register("Kiran Bedi", "kiran.otp@example.com", "9811100013");
        OtpVerificationActivity screen = Robolectric.buildActivity(OtpVerificationActivity.class, otpScreen).setup().get();

        enterAndValidate(screen, "12");
        // The snackbar is read with no wait, so a code under four digits is refused on the device
        // before any request.
        assertEquals("Wrong Otp. Retry!", Screens.snackbar(screen));
        assertTrue(screen.findViewById(R.id.validate_button).isEnabled());
        // Two seconds give any request time to be answered, after which the number must still be
        // unverified.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(StandInServer.store().byMobile("919811100013").verified);
    }

    private static void enterAndValidate(OtpVerificationActivity screen, String otp) {
        ((EditText) screen.findViewById(R.id.otp_view)).setText(otp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.validate_button).performClick();
    }
}
