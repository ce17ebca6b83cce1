/*
 * Reacts to the sign-in server's JSON answer to an OTP request, and also serves as a Volley error
 * listener that only closes the progress dialog. The body's code picks the outcome: 200 shows the
 * message and starts a ModeCountDownTimer with this callback and mode 3, 605 restarts the sign-in
 * screen as a fresh task and clears valid_user, 201 switches the screen back to password entry,
 * and any other code just shows the message. After a body that parses, the dialog is closed on
 * every branch.
 */
package app.signin.callbacks;

import android.content.Intent;

import com.weltator.network.CustomProgress;
import app.player.ModeCountDownTimer;

import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.material.snackbar.Snackbar;

public final class IpApiResponseCallback implements Response.ErrorListener, Response.Listener<String> {
    public final SignIn signIn;

    public IpApiResponseCallback(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        // A network failure only dismisses the dialog; no message is shown and isOtpMode is left
        // as it was.
        CustomProgress.getInstance(this.signIn.activity).closeDialog();
    }

    @Override
    public void onResponse(String response) {
        JSONObject json;
        System.out.println("responseIPAPi : " + response);
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not JSON closes the progress dialog and stops here.
            CustomProgress.getInstance(this.signIn).closeDialog();
            return;
        }
        // A body without code matches no case below and takes the default branch, which only shows
        // the message.
        String code = json.optString("code");
        String message = json.optString("message");
        switch (code) {
            case "200":
                this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
                this.signIn.snackbar.show();
                // SignInCallback starts the same timer class with mode 2, passing itself instead.
                new ModeCountDownTimer(this, 3).start();
                break;
            case "605":
                // The new task is started before finish, and the snackbar is then made on this
                // finishing screen's root layout with lastMessage rather than the server message.
                this.signIn.startActivity(new Intent(this.signIn.activity, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                PtcPreferences.putBooleanPref(this.signIn.activity, "valid_user", false);
                this.signIn.finish();
                this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.lastMessage, Snackbar.LENGTH_LONG);
                this.signIn.snackbar.show();
                break;
            case "201":
                this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
                this.signIn.snackbar.show();
                // Mirrors the password-mode reset in the click handler's toggle branch, so the
                // next sign-in click takes the password path.
                this.signIn.isOtpMode = false;
                this.signIn.passwordToggleIcon.setBackgroundResource(R.drawable.signin_toggle);
                this.signIn.passwordField.setHint("Enter Password");
                this.signIn.signInButton.setText("SIGN IN");
                break;
            default:
                this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
                this.signIn.snackbar.show();
                break;
        }
        CustomProgress.getInstance(this.signIn).closeDialog();
    }
}
