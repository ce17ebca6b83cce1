package app.click;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.players.jwPlayer.DrmJWPlayer;
import com.weltator.ui.startup.loginRegister.SignIn;

import java.util.HashMap;
import java.util.Map;

/**
 * Request whose form parameters are chosen by owner. kind holds the screen or helper object that
 * supplies the values, so its runtime type must match the owner code, or the cast in getParams() throws
 * ClassCastException.
 */
public final class MultiParamsRequest extends StringRequest {
    public final Object kind;
    public final int owner;

    /**
     * owner picks the branch in getParams(). Any other value falls to the default branch, which
     * sends no parameters.
     */
    public MultiParamsRequest(Object target, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, int type) {
        super(1, url, listener, errorListener);
        this.owner = type;
        this.kind = target;
    }

    /**
     * Fixes owner at 21 so getParams() reads kind as the Popup_Click_Details passed in here, and posts to
     * the fixed pop-up endpoint.
     */
    public MultiParamsRequest(Popup_Click_Details details, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(1, "https://api.example/android_api_v1/pop_up_function1.php", listener, errorListener);
        this.owner = 21;
        this.kind = details;
    }

    /**
     * Builds a fresh HashMap on every call, so changes a caller makes to one result never reach a
     * later call. Stored values that are missing fall back to AppConstants.emptyConstant. The
     * branches of the other-version screens and of the APK copies the build leaves out are cut.
     */
    @Override
    public final Map getParams() {
        switch (this.owner) {
            case 6: {
                HashMap map = new HashMap<>();
                String defaultValue = AppConstants.emptyConstant;
                PtcNewsActivity ptcNewsActivity = (PtcNewsActivity) this.kind;
                map.put("user_id", PtcPreferences.getStringPref(ptcNewsActivity, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(ptcNewsActivity, "access_token", defaultValue));
                // This branch sends "ptc_news" as channel_type.
                map.put("channel_type", "ptc_news");
                return map;
            }
            case 21: {
                HashMap map = new HashMap<>();
                String defaultValue = AppConstants.emptyConstant;
                Popup_Click_Details popup_Click_Details = (Popup_Click_Details) this.kind;
                map.put("user_id", PtcPreferences.getStringPref(popup_Click_Details, "user_id", defaultValue));
                map.put("access_token", PtcPreferences.getStringPref(popup_Click_Details, "access_token", defaultValue));
                return map;
            }
            case 22: {
                HashMap map = new HashMap<>();
                map.put("media_id", ((DrmJWPlayer) this.kind).mediaId);
                System.out.println("media_id" + map);
                return map;
            }
            case 24: {
                HashMap map = new HashMap<>();
                map.put("user_id",
                        PtcPreferences.getStringPref(((SignIn) this.kind).activity, "user_id",
                        AppConstants.emptyConstant));
                Log.d("SignIn_otp_log", map.toString());
                System.out.println("System.out.println mParams" + map.toString());
                return map;
            }
            default: {
                return new HashMap<>();
            }
        }
    }
}
