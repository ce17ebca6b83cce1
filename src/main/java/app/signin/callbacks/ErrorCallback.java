package app.signin.callbacks;

import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;

import com.weltator.ui.startup.loginRegister.SignIn;

import http.ErrorListener;
import http.RequestError;

import java.util.Objects;

import logging.AppLogger;

/**
 * Error listener for sign-in requests; the type chosen at construction decides which cleanup runs
 * before the loading dialog is dismissed.
 */
public final class ErrorCallback implements ErrorListener {
    public final int type;
    public final SignIn signIn;

    public ErrorCallback(SignIn signIn, int type) {
        this.type = type;
        this.signIn = signIn;
    }

    @Override
    public final void onError(RequestError error) {
        // Type 0 reports the error, any other type stops all tagged work; both paths always
        // dismiss the dialog.
        switch (this.type) {
            case 0:
                AppLogger.Analytics2.log("error is ");
                Objects.toString(error);
                TaggedHolder.reportError();
                LoadingDialogHelper.getDialog(this.signIn).dismiss();
                return;
            default:
                AppLogger.Analytics2.log("error is ");
                TaggedHolder.stopAll();
                LoadingDialogHelper.getDialog(this.signIn).dismiss();
                return;
        }
    }
}
