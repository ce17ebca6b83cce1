/*
 * Handles the JSON answer that carries the visitor's country code for the sign-in screen, and also
 * serves as a Volley error listener. A valid body's countryCode is saved in preferences and copied
 * into the screen's ipCountryCode field, which SignInRequest later sends as ip_CountryCode and
 * country_code. Every path that ends the request closes the screen's CustomProgress dialog. The
 * sign-in click handler also passes it as the error callback when it sends an OTP.
 */
package app.signin.callbacks;

import com.weltator.network.CustomProgress;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import com.android.volley.Response;
import com.android.volley.VolleyError;


import timber.log.Timber;

import org.json.JSONObject;

import com.weltator.util.MyToast;

public final class CountryCodeCallback implements Response.ErrorListener, Response.Listener<String> {
    /**
     * Screen that supplies the context for preferences, resources and the dialog, and that
     * receives the code.
     */
    public final SignIn signIn;

    public CountryCodeCallback(SignIn signIn) {
        this.signIn = signIn;
    }

    @Override
    public void onErrorResponse(VolleyError requestError) {
        Timber.d("error is " + requestError);
        CustomProgress.getInstance(signIn).closeDialog();
    }

    @Override
    public void onResponse(String response) {
        SignIn signIn = this.signIn;
        if (response != null) {
            System.out.println("country data==>" + response);
            // A "Fail" body returns early, closing the loading dialog on this path.
            if (response.equals("Fail")) {
                CustomProgress.getInstance(this.signIn).closeDialog();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(response);
                jsonObject.optString("code");
                // The code is written to preferences first and read back, so ipCountryCode
                // matches the stored value, or the empty constant if the key is absent.
                PtcPreferences.putStringPref(signIn, "ipCountryCode", jsonObject.optString("countryCode"));
                signIn.ipCountryCode = PtcPreferences.getPrefs(signIn).getString("ipCountryCode", AppConstants.emptyConstant);
            } catch (Exception exception) {
                // If the body is not valid JSON, nothing is stored and ipCountryCode keeps its
                // earlier value; only a toast is shown.
                MyToast.getToast(PtcPlayApplication.appContext, signIn.getResources().getString(R.string.str_server_response));
            }
        } else {
            Timber.d("Your Response");
        }
        // Reached after the null, success and failed-parse paths alike, so the dialog closes
        // whatever the body held.
        CustomProgress.getInstance(this.signIn).closeDialog();
    }
}
