/*
 * Handles the server's reply to the mobile-number login and updates the SignIn screen it was built
 * for. Two fixed plain-text replies are matched first; any other reply is parsed as JSON. Only a
 * reply with code "200", result true and a message containing "Success" is passed to
 * SignIn.handleLoginResponse. Every other outcome shows a snackbar and re-enables both sign-in
 * buttons so the user can try again.
 */
package app.signin.callbacks;

import com.android.volley.Response;
import com.google.android.material.snackbar.Snackbar;
import com.weltator.R;
import com.weltator.network.CustomProgress;
import com.weltator.ui.startup.loginRegister.SignIn;

import org.json.JSONObject;

/**
 * Each constructor fixes kind and decides what owner, source and target hold. Kind 8, the one the
 * app builds, is the login response of the mobile-number sign-in screen; the merged library kinds
 * (media session, ExoPlayer/Media3 sample writers, Cast, DataTransport, Glide, AppCompat, audio
 * processors) and kind 4 (the Play Billing answer of an APK HomeFragment that the tree lacks) are
 * cut.
 */
public final class LoginCallback implements Response.Listener<String> {
    // Selects which of the combined behaviours this instance serves.
    public final int kind;
    /**
     * Set only by the constructor: owner is "0", source is the string the caller passed, and
     * target is the SignIn screen.
     */
    public Object owner;
    public Object source;
    public Object target;

    @Override
    public void onResponse(String response) {
        System.out.println("response : " + response);
        // The cast requires target to be a SignIn, which the only constructor guarantees.
        SignIn signIn = (SignIn) this.target;
        // These exact strings are checked before JSON parsing because they are not JSON; any other
        // wording falls through to the parser.
        if (response.equals("Fail")) {
            CustomProgress.getInstance(signIn).closeDialog();
            signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.getResources().getString(R.string.some_error), Snackbar.LENGTH_LONG);
            signIn.snackbar.show();
            signIn.signInButton.setEnabled(true);
            signIn.gmailSignInButton.setEnabled(true);
        } else if (response.equals("Email id or password doesn't match with our database")) {
            CustomProgress.getInstance(signIn).closeDialog();
            signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.getResources().getString(R.string.credentials_not_matching), Snackbar.LENGTH_LONG);
            signIn.snackbar.show();
            signIn.signInButton.setEnabled(true);
            signIn.gmailSignInButton.setEnabled(true);
        } else {
            try {
                // A missing key or non-JSON text throws here or in the next reads and lands in the
                // catch; if "message" itself is missing, lastMessage keeps its earlier value.
                JSONObject json = new JSONObject(response);
                signIn.lastMessage = json.getString("message");
                String code = json.getString("code");
                boolean result = json.getBoolean("result");
                boolean isPayment = json.getBoolean("isPayment");
                // The code is read and compared as a string, so a numeric 200 in the JSON still
                // matches through getString.
                if (code.equals("200")) {
                    if (result) {
                        signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.lastMessage, Snackbar.LENGTH_LONG);
                        signIn.snackbar.show();
                        if (signIn.lastMessage.contains("Success")) {
                            // The third argument concatenates owner, source and googleId; for
                            // example, source "98765" and googleId "g1" give "098765g1".
                            SignIn.handleLoginResponse(signIn, json, isPayment, (String) this.owner + (String) this.source + signIn.googleId);
                        } else {
                            signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.lastMessage, Snackbar.LENGTH_LONG);
                            signIn.snackbar.show();
                            signIn.signInButton.setEnabled(true);
                            signIn.gmailSignInButton.setEnabled(true);
                        }
                    } else {
                        signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.lastMessage, Snackbar.LENGTH_LONG);
                        signIn.snackbar.show();
                        signIn.signInButton.setEnabled(true);
                        signIn.gmailSignInButton.setEnabled(true);
                    }
                } else {
                    signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.lastMessage, Snackbar.LENGTH_LONG);
                    signIn.snackbar.show();
                    signIn.signInButton.setEnabled(true);
                    signIn.gmailSignInButton.setEnabled(true);
                }
            } catch (Exception e) {
                // Shows whatever lastMessage holds at this point.
                signIn.snackbar = Snackbar.make(signIn.rootLayout, signIn.lastMessage, Snackbar.LENGTH_LONG);
                signIn.snackbar.show();
                signIn.signInButton.setEnabled(true);
                signIn.gmailSignInButton.setEnabled(true);
            }
            // Closes the progress dialog after every JSON outcome, including the catch.
            CustomProgress.getInstance(signIn).closeDialog();
        }
    }

    public LoginCallback(SignIn signIn, String source) {
        this.kind = 8;
        this.target = signIn;
        this.owner = "0";
        this.source = source;
    }
}
