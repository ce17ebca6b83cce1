/*
 * A Volley string request, sent with method 1 (POST), whose form parameters come from getParams.
 * The requestType stored by the constructor picks the parameter set. Type 1 sends an access code
 * and an order id. Any other value builds sign-in parameters from a SignIn payload and that
 * object's saved preferences.
 */
package app.location;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public final class ApiRequest extends StringRequest {

    /**
     * 1 selects the order parameters; every other value selects the sign-in branch of getParams.
     */
    public final int requestType;
    public final Object payload;
    public final String argument;

    /**
     * General form: the caller picks requestType, and for any value other than 1 the payload must
     * be a SignIn.
     */
    public ApiRequest(Object payloadObject, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String argument, int mService) {
        super(1, url, listener, errorListener);
        this.requestType = mService;
        this.payload = payloadObject;
        this.argument = argument;
    }

    /**
     * Order form: fixes requestType to 1, so the String order id stored as payload is read by the
     * case 1 branch.
     */
    public ApiRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String argument, String orderId) {
        super(1, url, listener, errorListener);
        this.requestType = 1;
        this.argument = argument;
        this.payload = orderId;
    }

    @Override
    public final Map getParams() {
        String argumentValue = argument;
        Object payloadObj = payload;
        Map mParams;
        // The default casts the payload to SignIn. The wrong payload type throws
        // ClassCastException.
        switch (requestType) {
            case 1: {
                mParams = new HashMap<>();
                mParams.put("access_code", argumentValue);
                // If requestType is 1 through the general constructor, a non-String payload throws
                // ClassCastException here.
                mParams.put("order_id", (String) payloadObj);
                mParams.put("Content-Type", "application/json");
                break;
            }
            default: {
                mParams = new HashMap<>();
                mParams.put("device_type", "android");
                SignIn signIn = (SignIn) payloadObj;
                mParams.put("ip_CountryCode", signIn.ipCountryCode);
                // String concatenation turns the coordinate values into text for the String-valued
                // map.
                mParams.put("latitude", "" + signIn.latitude);
                mParams.put("longitude", "" + signIn.longitude);
                mParams.put("address", signIn.address);
                mParams.put("api_version", signIn.appVersion);
                // country_code carries the same ipCountryCode value as ip_CountryCode.
                mParams.put("country_code", signIn.ipCountryCode);
                String defaultStr = AppConstants.emptyConstant;
                // The SignIn object is what is passed to PtcPreferences.getPrefs; when no
                // device_reg_Id is stored, AppConstants.emptyConstant is sent instead.
                mParams.put("device_id", PtcPreferences.getPrefs(signIn).getString("device_reg_Id", defaultStr));
                // The language falls back to "en" when none has been saved.
                mParams.put("language", PtcPreferences.getPrefs(signIn).getString("Language", "en"));
                mParams.put("username", argumentValue);
                Timber.d("SignIn_otp_log" + mParams);
                System.out.println("System.out.println mParams" + mParams.toString());
                break;
            }
        }
        return mParams;
    }
}
