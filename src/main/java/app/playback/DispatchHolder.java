package app.playback;

import app.signin.callbacks.LoginCallback;

import com.android.volley.Response;
import com.weltator.ui.startup.loginRegister.SignIn;

/**
 * One holder implements many unrelated interfaces; kind selects which role an instance plays, and
 * primary and secondary hold the objects that role delegates to or reads from. The role the app
 * builds is the answer to the mobile-number sign-in screen's Google registration; the merged
 * library roles (HLS playlist parser factory, PS timestamp seeker, subtitle cues, AppCompat
 * action mode, Kotlin reflect class resolver) and the roles of APK classes the build leaves out
 * (PaymentFragment promo answer, location task, parsed segment holder) are cut.
 */
public final class DispatchHolder implements Response.Listener<String> {

    /**
     * Fixed at construction; each interface method assumes primary and secondary were set to types
     * matching the role it serves.
     */
    public final int kind;

    public Object primary;
    public Object secondary;

    public DispatchHolder(SignIn signIn) {
        this.kind = 0;
        this.primary = signIn;
    }

    /**
     * The registration answer has the login answer's shape (message, code, result, isPayment and
     * the user fields), so the login response handler reads it.
     */
    @Override
    public void onResponse(String response) {
        new LoginCallback((SignIn) this.primary, "google").onResponse(response);
    }
}
