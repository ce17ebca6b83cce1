/*
 * Builds the parameter map for a request made on the given string, with the set of parameters
 * picked by a mode number. Modes 0 and 1 send only the user id and the access token. Mode 2 and
 * any other mode also send the activity's promo code and fixed screen, device and version values.
 * Values are read from the activity and from preferences each time i builds the map, not captured
 * at construction.
 */
package app.billing;

import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import java.util.HashMap;
import java.util.Map;

public final class PromoCodeRequest extends b2.g {
    public final InAppBillingActivity activity;
    /**
     * 0 and 1 give the short parameter set; every other value gives the promo code set.
     */
    public final int switching_field;

    public PromoCodeRequest(String str, InAppBillingActivity inAppBillingActivity, a2.l_2 listener, a2.k_2 errorListener, int i) {
        // The superclass receives 1 with the string and the two listeners; this class only adds
        // the parameter map.
        super(1, str, listener, errorListener);
        this.switching_field = i;
        this.activity = inAppBillingActivity;
    }

    @Override
    public final Map i() {
        switch (this.switching_field) {
            case 0:
                HashMap hashMap = new HashMap();
                hashMap.put("user_id", this.activity.userId);
                // A missing token falls back to AppConstants.emptyConstant. The preference is read
                // on each call, so a token saved after construction is the one sent.
                String strPrefrenceValue = PtcPreferences.getStrPrefrenceValue(PtcPlayApplication.appContext, "access_token", AppConstants.emptyConstant);
                hashMap.put("access_token", strPrefrenceValue);
                return hashMap;
            case 1:
                HashMap hashMap2 = new HashMap();
                // Builds the same map as mode 0.
                hashMap2.put("user_id", this.activity.userId);
                String strPrefrenceValue2 = PtcPreferences.getStrPrefrenceValue(PtcPlayApplication.appContext, "access_token", AppConstants.emptyConstant);
                hashMap2.put("access_token", strPrefrenceValue2);
                return hashMap2;
            case 2:
                HashMap hashMap3 = new HashMap();
                InAppBillingActivity inAppBillingActivity = this.activity;
                hashMap3.put("user_id", inAppBillingActivity.userId);
                // The promo code is read from the activity when the map is built, so it must be
                // set on the activity before the request asks for its parameters.
                String promoCode = inAppBillingActivity.promoCode;
                hashMap3.put("promo_code", promoCode);
                hashMap3.put("isscreen", "1");
                hashMap3.put("device", "android");
                // isscreen, device and version are fixed strings; only user_id, promo_code and
                // access_token vary between requests.
                hashMap3.put("version", "14.03");
                String strPrefrenceValue3 = PtcPreferences.getStrPrefrenceValue(PtcPlayApplication.appContext, "access_token", AppConstants.emptyConstant);
                hashMap3.put("access_token", strPrefrenceValue3);
                // the access token is kept out of the printed parameters
                HashMap loggedParams = new HashMap(hashMap3);
                loggedParams.remove("access_token");
                // Prints five entries: user_id, promo_code, isscreen, device and version.
                System.out.println("promocodeparas" + loggedParams);
                return hashMap3;
            default:
                HashMap hashMap4 = new HashMap();
                InAppBillingActivity inAppBillingActivity2 = this.activity;
                hashMap4.put("user_id", inAppBillingActivity2.userId);
                // Builds the same map as mode 2, including the printed copy without the token.
                String promoCode2 = inAppBillingActivity2.promoCode;
                hashMap4.put("promo_code", promoCode2);
                hashMap4.put("isscreen", "1");
                hashMap4.put("device", "android");
                hashMap4.put("version", "14.03");
                String strPrefrenceValue4 = PtcPreferences.getStrPrefrenceValue(PtcPlayApplication.appContext, "access_token", AppConstants.emptyConstant);
                hashMap4.put("access_token", strPrefrenceValue4);
                // the access token is kept out of the printed parameters
                HashMap loggedParams2 = new HashMap(hashMap4);
                loggedParams2.remove("access_token");
                System.out.println("promocodeparas" + loggedParams2);
                return hashMap4;
        }
    }
}
