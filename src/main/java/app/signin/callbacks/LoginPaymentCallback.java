/*
 * Handles the sign-in server's answer to an OTP check, as both success and error listener, and
 * hands a successful login to SignIn.handleLoginResponse. A JSON body must hold message and
 * isPayment, while code is optional. Code 605 restarts the sign-in screen as a new task and clears
 * valid_user; 200 passes the object, the isPayment flag and the "otp" source on; every other code,
 * 605 included, closes the dialog and shows the message. Parse failures show both a toast and a
 * snackbar with lastMessage.
 */
package app.signin.callbacks;

import android.content.Intent;

import com.weltator.network.CustomProgress;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import timber.log.Timber;

import org.json.JSONObject;

import com.weltator.util.MyToast;
import com.google.android.material.snackbar.Snackbar;

public final class LoginPaymentCallback implements Response.Listener<String>, Response.ErrorListener {
    public final SignIn signIn;

    public LoginPaymentCallback(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        Timber.d("error is ");
        CustomProgress.getInstance(this.signIn).closeDialog();
    }

    @Override
    public void onResponse(String response) {
        if (response != null) {
            // "Fail" dismisses the loading dialog, shows the server-response message and returns.
            if (response.equals("Fail")) {
                CustomProgress.getInstance(this.signIn.activity).closeDialog();
                this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_server_response), Snackbar.LENGTH_LONG);
                this.signIn.snackbar.show();
                return;
            }
            try {
                if (response.equals("Fail")) {
                    this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_server_response), Snackbar.LENGTH_LONG);
                    this.signIn.snackbar.show();
                    CustomProgress.getInstance(this.signIn.activity).closeDialog();
                    return;
                }
                JSONObject jsonObject = new JSONObject(response);
                // getString and getBoolean throw when message or isPayment is absent, so such a
                // body goes to the catch block even when code is 200.
                String message = jsonObject.getString("message");
                String code = jsonObject.optString("code");
                boolean isPayment = jsonObject.getBoolean("isPayment");
                // This branch does not return, so the else branch below also runs for 605, closing
                // the dialog and showing the same message again.
                if (code.equals("605")) {
                    this.signIn.startActivity(new Intent(this.signIn.activity, SignIn.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    PtcPreferences.putBooleanPref(this.signIn.activity, "valid_user", false);
                    this.signIn.finish();
                    this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
                    this.signIn.snackbar.show();
                }
                if (code.equals("200")) {
                    // The dialog is still closed at the end, after handleLoginResponse returns.
                    SignIn.handleLoginResponse(this.signIn, jsonObject, isPayment, "otp");
                } else {
                    CustomProgress.getInstance(this.signIn.activity).closeDialog();
                    this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, message, Snackbar.LENGTH_LONG);
                    this.signIn.snackbar.show();
                }
            } catch (Exception exception) {
                CustomProgress.getInstance(this.signIn.activity).closeDialog();
                MyToast.getToast(PtcPlayApplication.appContext, this.signIn.getResources().getString(R.string.str_server_response));
                // The snackbar here shows the last message kept, not this answer's.
                this.signIn.snackbar = Snackbar.make(this.signIn.rootLayout, this.signIn.lastMessage, Snackbar.LENGTH_LONG);
                this.signIn.snackbar.show();
            }
        } else {
            CustomProgress.getInstance(this.signIn.activity).closeDialog();
        }
        // Runs after every path that did not return, success included, so the dialog does not
        // outlive a handled answer.
        CustomProgress.getInstance(this.signIn.activity).closeDialog();
    }
}
