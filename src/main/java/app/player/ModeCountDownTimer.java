/*
 * Runs a countdown whose on-screen effect depends on mode and on the type that target is cast to.
 * Mode 0 comes from the AudioPlayerActivityExo constructor and writes the current date and clock
 * time into that activity's title text each second. Mode 2 casts target to SignInCallback, and any
 * other mode casts it to IpApiResponseCallback. On each tick both disable the sign-in screen's
 * password toggle, show the seconds left in its error text and hide its retry button, and at
 * finish they reverse all three.
 */
package app.player;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.signin.callbacks.IpApiResponseCallback;
import app.signin.callbacks.SignInCallback;

import com.weltator.ui.players.jwPlayer.AudioPlayerActivityExo;
import com.weltator.ui.startup.loginRegister.SignIn;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ModeCountDownTimer extends CountDownTimer {
    public final int mode;
    public final Object target;


    public ModeCountDownTimer(Object target, int mode) {
        // Runs 180000 ms with a tick each 1000 ms, so a mode 2 or 3 countdown shows 180 down to
        // about 1.
        super(180000, 1000);
        this.mode = mode;
        this.target = target;
    }

    private void clear(){}



    @Override
    public void onFinish() {
        // Any mode other than 0 or 2 falls to default and casts target to
        // IpApiResponseCallback. (The OTP screen runs its own CountDownTimer.)
        switch (this.mode) {
            // Mode 0 has nothing to undo when the clock finishes.
            case 0:
                break;
            case 2:
                SignIn signInActivity = ((SignInCallback) this.target).signIn;
                signInActivity.passwordToggleIcon.setEnabled(true);
                signInActivity.errorText.setVisibility(View.GONE);
                signInActivity.retryButton.setVisibility(View.VISIBLE);
                break;
            default:
                SignIn signIn = ((IpApiResponseCallback) this.target).signIn;
                signIn.passwordToggleIcon.setEnabled(true);
                signIn.errorText.setVisibility(View.GONE);
                signIn.retryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTick(long j) {
        switch (this.mode) {
            case 0:
                Date time = Calendar.getInstance().getTime();
                String format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(time);
                // Fields 10, 12 and 13 are Calendar.HOUR (12-hour clock), MINUTE and SECOND. They
                // are appended without zero padding, so 3:05:09 pm shows as 3:5:9.
                Calendar instance = Calendar.getInstance();
                ((AudioPlayerActivityExo) this.target).titleText.setText(new StringBuilder(format).append(" - ").append(instance.get(10)).append(":").append(instance.get(12)).append(":").append(instance.get(13)).toString());
                break;
            case 2:
                SignInCallback signInCallback = (SignInCallback) this.target;
                signInCallback.signIn.passwordToggleIcon.setEnabled(false);
                SignIn signInActivity = signInCallback.signIn;
                signInActivity.errorText.setVisibility(View.VISIBLE);
                // j is the milliseconds left, so integer division gives whole seconds: with 179400
                // ms left the text reads 179.
                signInActivity.errorText.setText("" + (j / 1000));
                signInActivity.retryButton.setVisibility(View.GONE);
                break;
            default:
                IpApiResponseCallback ipApiResponseCallback = (IpApiResponseCallback) this.target;
                ipApiResponseCallback.signIn.passwordToggleIcon.setEnabled(false);
                SignIn signIn = ipApiResponseCallback.signIn;
                signIn.errorText.setVisibility(View.VISIBLE);
                signIn.errorText.setText("" + (j / 1000));
                signIn.retryButton.setVisibility(View.GONE);
                break;
        }
    }

    public ModeCountDownTimer(AudioPlayerActivityExo audioPlayerActivityExo) {
        // 1000000000 ms is about 11.6 days, so the mode 0 clock keeps ticking each second far
        // longer than any playback session.
        super(1000000000L, 1000L);
        this.mode = 0;
        this.target = audioPlayerActivityExo;
    }
}
