package app.signin.callbacks;

import android.content.Intent;

import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import http.ErrorListener;
import http.RequestError;
import http.ResponseListener;

import logging.AppLogger;

import org.json.JSONObject;

import util.ToastHelper;
import widget.MessageBar;

/**
 * Handles the login response after OTP or password verification, including the 605 session reset.
 */
public final class LoginPaymentCallback implements ResponseListener, ErrorListener {
    public final SignIn signIn;

    public LoginPaymentCallback(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onError(RequestError requestError) {
        AppLogger.Analytics2.log("error is ");
        TaggedHolder.reportWarning();
        LoadingDialogHelper.getDialog(this.signIn).dismiss();
    }

    @Override
    public void onResponse(Object obj) {
        String str = (String) obj;
        if (str != null) {
            TaggedHolder.printAll(new Object[0]);
            // "Fail" shows the server-response message and returns without dismissing the loading
            // dialog.
            if (str.equals("Fail")) {
                this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_server_response), 0);
                this.signIn.snackbar.show();
                return;
            }
            try {
                if (str.equals("Fail")) {
                    this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.getResources().getString(R.string.str_server_response), 0);
                    this.signIn.snackbar.show();
                    return;
                }
                JSONObject jsonObject = new JSONObject(str);
                String string = jsonObject.getString("message");
                String optString = jsonObject.optString("code");
                // getString and getBoolean throw when message or isPayment is missing, sending the
                // flow to the catch block.
                boolean z = jsonObject.getBoolean("isPayment");
                // 605 restarts SignIn with a flag that clears the task and marks the user invalid;
                // the code is not 200, so the else branch below also runs.
                if (optString.equals("605")) {
                    this.signIn.startActivity(new Intent(this.signIn.activity, SignIn.class).setFlags(32768));
                    PtcPreferences.putBooleanPref(this.signIn.activity, "valid_user", false);
                    this.signIn.finish();
                    this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, string, 0);
                    this.signIn.snackbar.show();
                }
                if (optString.equals("200")) {
                    // Only code 200 hands the whole JSON and payment flag to the shared login
                    // handler.
                    SignIn.handleLoginResponse(this.signIn, jsonObject, z, "otp");
                } else {
                    LoadingDialogHelper.getDialog(this.signIn.activity).dismiss();
                    this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, string, 0);
                    this.signIn.snackbar.show();
                }
            } catch (Exception exception) {
                LoadingDialogHelper.getDialog(this.signIn.activity).dismiss();
                ToastHelper.show(PtcPlayApplication.appContext, this.signIn.getResources().getString(R.string.str_server_response));
                // The snackbar here shows pendingPassword, not a server message.
                this.signIn.snackbar = MessageBar.make(this.signIn.rootLayout, this.signIn.pendingPassword, 0);
                this.signIn.snackbar.show();
            }
        } else {
            LoadingDialogHelper.getDialog(this.signIn.activity).dismiss();
            TaggedHolder.printAll(new Object[0]);
        }
        // The dialog is dismissed again on every path that reaches here, even if a branch above
        // already did.
        LoadingDialogHelper.getDialog(this.signIn.activity).dismiss();
    }
}
