/*
 * POSTs an OTP check for the stored user: Volley method 1 is POST, and getParams sends the user_id
 * that SignInCallback saved after a 200 answer as id, the fixed type "2" and the entered otp.
 * Answers go to LoginPaymentCallback, and errors go to IpApiResponseCallback, which only closes
 * the progress dialog.
 */
package app.signin.callbacks;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.startup.loginRegister.SignIn;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class OtpRequest extends StringRequest {
    public final SignIn signIn;
    public final String type;
    public final String otp;

    public OtpRequest(SignIn signIn, String url, LoginPaymentCallback responseListener, IpApiResponseCallback errorListener, String otp) {
        super(1, url, responseListener, errorListener);
        this.signIn = signIn;
        this.type = "2";
        this.otp = otp;
    }

    @Override
    public final Map getParams() {
        Map hashMap = new HashMap();
        // With no saved user_id, the emptyConstant default is sent as id.
        hashMap.put("id", PtcPreferences.getStringPref(signIn.activity, "user_id", AppConstants.emptyConstant));
        hashMap.put("type", type);
        hashMap.put("otp", otp);
        System.out.println("System.out.println res" + hashMap.keySet());
        return hashMap;
    }
}
