package app.signin.callbacks;

import com.weltator.network.CustomProgress;

import com.weltator.ui.startup.loginRegister.SignIn;

import com.android.volley.Response;
import com.android.volley.VolleyError;


import timber.log.Timber;

/**
 * Error listener for sign-in requests; the type chosen at construction decides which cleanup runs
 * before the loading dialog is dismissed.
 */
public final class ErrorCallback implements Response.ErrorListener {
    public final int type;
    public final SignIn signIn;

    public ErrorCallback(SignIn signIn, int type) {
        this.type = type;
        this.signIn = signIn;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Type 0 logs the error with its cause, any other type only notes it; both paths always
        // dismiss the dialog.
        switch (this.type) {
            case 0:
                Timber.d("error is " + error);
                CustomProgress.getInstance(this.signIn).closeDialog();
                return;
            default:
                Timber.d("error is ");
                CustomProgress.getInstance(this.signIn).closeDialog();
                return;
        }
    }
}
