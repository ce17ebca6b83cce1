package com.weltator.ui.startup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.weltator.R;

import org.robolectric.Robolectric;

import java.time.Duration;

import standin.StandInServer;

/** Makes an account the way a user does: sign-up (India's dial code), then the OTP screen. */
final class Accounts {

    static final String PASSWORD = "secret1";

    private Accounts() {
    }

    /** Registers through the sign-up screen and returns the OTP screen it opens. */
    static Intent register(String name, String email, String mobile) throws Exception {
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        signUp.onLocationChanged(RegistrationTest.fix());
        ((EditText) signUp.findViewById(R.id.edttxt_code)).setText("91");
        signUp.findViewById(R.id.checkbox_imgvw).performClick();
        RegistrationTest.fill(signUp, name, email, mobile, PASSWORD, PASSWORD);
        RegistrationTest.click(signUp);
        return Screens.awaitNextScreen(signUp);
    }

    /** Registers and verifies the number with the OTP the server sent; the user can then sign in. */
    static void verifiedUser(String name, String email, String mobile) throws Exception {
        Intent otpScreen = register(name, email, mobile);
        OtpVerificationActivity otp = Robolectric.buildActivity(OtpVerificationActivity.class, otpScreen).setup().get();
        ((EditText) otp.findViewById(R.id.otp_view)).setText(StandInServer.store().otpFor("91" + mobile));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        otp.findViewById(R.id.validate_button).performClick();
        Screens.awaitNextScreen(otp);
    }
}
