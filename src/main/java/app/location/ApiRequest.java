package app.location;

import app.playback.PlaybackListener;
import app.dispatch.DispatchListener;

import network.ErrorListener;
import network.ResponseListener;

import app.ui.core.TaggedHolder;

import http.VolleyRequest;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;
import com.weltator.ui.startup.loginRegister.SignIn;

import java.util.HashMap;
import java.util.Map;

import logging.AppLogger;

/**
 * A request whose form parameters depend on requestType. Each type expects a different payload
 * class.
 */
public final class ApiRequest extends VolleyRequest {

    public final int requestType;
    public final Object payload;
    public final String argument;

    public ApiRequest(Object payloadObject, String url, ResponseListener listener, ErrorListener errorListener, String argument, int mService) {
        // Method 1 is POST.
        super(1, url, listener, errorListener);
        this.requestType = mService;
        this.payload = payloadObject;
        this.argument = argument;
    }

    public ApiRequest(String url, PlaybackListener listener, DispatchListener errorListener, String argument, String orderId) {
        super(1, url, listener, errorListener);
        // This constructor always uses type 1, with the order id as payload.
        this.requestType = 1;
        this.argument = argument;
        this.payload = orderId;
    }

    @Override
    public final Map getParams() {
        String argumentValue = argument;
        Object payloadObj = payload;
        Map mParams;
        // Types 0 and 2 and the default cast the payload to a specific class. The wrong payload
        // type throws ClassCastException.
        switch (requestType) {
            case 2: {
                int playerState = PlayerActivityMainDRM.playerState;
                PlayerActivityMainDRM drm = (PlayerActivityMainDRM) payloadObj;
                drm.getClass();
                mParams = new HashMap<>();
                // Writes the stored user id and access token back onto the player before sending
                // them.
                drm.userId = PtcPreferences.getPrefs(drm).getString("user_id", AppConstants.emptyConstant);
                drm.ipCountryCode = PtcPreferences.getPrefs(drm).getString("access_token", AppConstants.emptyConstant);
                mParams.put("media_id", argumentValue);
                mParams.put("user_Id", drm.userId);
                mParams.put("access_token", drm.ipCountryCode);
                break;
            }
            case 0: {
                mParams = new HashMap<>();
                LocationFragment fragment = (LocationFragment) payloadObj;
                mParams.put("user_id", PtcPreferences.getStringPref(fragment.context, "user_id", AppConstants.emptyConstant));
                mParams.put("access_token", PtcPreferences.getStringPref(fragment.context, "access_token", AppConstants.emptyConstant));
                mParams.put("language", argumentValue);
                break;
            }
            case 1: {
                mParams = new HashMap<>();
                mParams.put("access_code", argumentValue);
                mParams.put("order_id", (String) payloadObj);
                mParams.put("Content-Type", "application/json");
                break;
            }
            // Any type not listed builds sign-in parameters from a SignIn payload.
            default: {
                mParams = new HashMap<>();
                mParams.put("device_type", "android");
                SignIn signIn = (SignIn) payloadObj;
                mParams.put("ip_CountryCode", signIn.ipCountryCode);
                mParams.put("latitude", "" + signIn.rating);
                mParams.put("longitude", "" + signIn.ratio);
                mParams.put("address", signIn.defaultValue);
                mParams.put("api_version", signIn.appVersion);
                mParams.put("country_code", signIn.ipCountryCode);
                String defaultStr = AppConstants.emptyConstant;
                mParams.put("device_id", PtcPreferences.getPrefs(signIn).getString("device_reg_Id", defaultStr));
                mParams.put("language", PtcPreferences.getPrefs(signIn).getString("Language", "en"));
                mParams.put("username", argumentValue);
                AppLogger.Analytics2.log("SignIn_otp_log");
                mParams.toString();
                TaggedHolder.resetTags();
                System.out.println("System.out.println mParams" + mParams.toString());
                break;
            }
        }
        return mParams;
    }

    @Override
    public Map getHeaders() {
        Map mHeader;
        // Only type 2 sends form-encoded content explicitly; every other type keeps the parent
        // headers.
        switch (requestType) {
            case 2: {
                mHeader = new HashMap();
                mHeader.put("Content-Type", "application/x-www-form-urlencoded");
                break;
            }
            default: {
                mHeader = super.getHeaders();
                break;
            }
        }
        return mHeader;
    }
}
