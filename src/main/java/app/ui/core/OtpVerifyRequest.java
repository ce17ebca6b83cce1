/*
 * Builds the form parameters for the OTP screen's network request from the stored user id, with
 * the field set chosen by kind. The method code 1, the URL and both listeners go unchanged to
 * VolleyRequest.
 */
package app.ui.core;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.OtpVerificationActivity;

import java.util.HashMap;
import java.util.Map;

import network.ErrorListener;
import network.ResponseListener;
import networkrequest.VolleyRequest;

public final class OtpVerifyRequest extends VolleyRequest {
    public final int kind;
    public final OtpVerificationActivity activity;

    public OtpVerifyRequest(String url, OtpVerificationActivity activity, ErrorListener errorListener,
            ResponseListener responseListener, int kind) {
        super(1, url, errorListener, responseListener);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Reads preferences and the activity each time it is called, not when the request is
     * constructed.
     */
    @Override
    public final Map getParams() {
        switch (kind) {
            case 0:
                {
                    Map map = new HashMap<>();
                    // Kind 0 sends only the user id, under "user_id". If no id is stored,
                    // AppConstants.emptyConstant is sent instead.
                    String userId = PtcPreferences.getStrPrefrenceValue(this.activity.getApplicationContext(),
                            "user_id", AppConstants.emptyConstant);
                    map.put("user_id", userId);
                    return map;
                }
            default:
                {
                    Map map = new HashMap<>();
                    OtpVerificationActivity activity = this.activity;
                    String userId = PtcPreferences.getStrPrefrenceValue(activity.getApplicationContext(),
                            "user_id", AppConstants.emptyConstant);
                    // Other kinds send the same id under "id", plus the activity's otp field as it
                    // stands when this method runs.
                    map.put("id", userId);
                    map.put("otp", activity.otp);
                    return map;
                }
        }
    }
}
