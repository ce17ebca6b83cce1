package app.signin.callbacks;

import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import http.ErrorListener;
import http.RequestError;
import http.ResponseListener;

import java.util.Objects;

import logging.AppLogger;

import org.json.JSONObject;

import util.ToastHelper;

/**
 * Stores the country code reported by the IP lookup, for use in sign-in parameters.
 */
public final class CountryCodeCallback implements ErrorListener, ResponseListener {
    public final SignIn signIn;

    public CountryCodeCallback(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onError(RequestError requestError) {
        AppLogger.Analytics2.log("error is ");
        Objects.toString(requestError);
        TaggedHolder.reportError();
        LoadingDialogHelper.getDialog(signIn).dismiss();
    }

    @Override
    public void onResponse(Object object) {
        SignIn signIn = this.signIn;
        String string = (String) object;
        if (string != null) {
            System.out.println("country data==>" + string);
            // A "Fail" body returns early, so the loading dialog stays open on this path.
            if (string.equals("Fail")) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(string);
                jsonObject.optString("code");
                // The code is written to preferences first and read back, so savedValue and
                // ipCountryCode match the stored value, or the empty constant if the key is
                // absent.
                PtcPreferences.putStringPref(signIn, "ipCountryCode", jsonObject.optString("countryCode"));
                String emptyConstant = AppConstants.emptyConstant;
                signIn.savedValue = PtcPreferences.getPrefs(signIn).getString("ipCountryCode", emptyConstant);
                signIn.ipCountryCode = PtcPreferences.getPrefs(signIn).getString("ipCountryCode", emptyConstant);
            } catch (Exception exception) {
                // Any parse or storage failure only shows a toast; the dialog is still dismissed
                // below.
                ToastHelper.show(PtcPlayApplication.appContext, signIn.getResources().getString(R.string.str_server_response));
            }
        } else {
            AppLogger.Analytics2.log("Your Response");
            TaggedHolder.reportError();
        }
        LoadingDialogHelper.getDialog(this.signIn).dismiss();
    }
}
