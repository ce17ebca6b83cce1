/*
 * Network request whose body parameters depend on a mode fixed at construction. Mode 0 builds a
 * fresh map from stored credentials, and any other mode hands over the map the activity already
 * prepared.
 */
package app.ugc.request;

import a2.k_2;
import a2.l_2;

import b2.g;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.ugc.UGCMrPunjabActivity;

import java.util.HashMap;
import java.util.Map;

public final class UgcMrPunjabParamsRequest extends g {

    public final UGCMrPunjabActivity activity;
    public final int mode;

    /**
     * Both listeners go straight to the base request, and the first argument is passed through
     * unchanged.
     */
    public UgcMrPunjabParamsRequest(UGCMrPunjabActivity activity, String url, l_2 listener, k_2 successlistener, int mode) {
        super(1, url, listener, successlistener);
        this.mode = mode;
        this.activity = activity;
    }

    // Builds the POST parameters: mode 0 sends the stored credentials, any other mode the activity's prepared map.
    @Override
    public final Map i() {

        switch(mode) {
            case 0 :
                HashMap mParams = new HashMap();

                // Missing preferences fall back to AppConstants.emptyConstant, so both keys are
                // always present.
                mParams.put("user_id", PtcPreferences.getStringPref(activity, "user_id", AppConstants.emptyConstant));
                mParams.put("access_token",PtcPreferences.getStringPref(activity, "access_token", AppConstants.emptyConstant));

                return mParams;
            default :
                // Returns the activity's own map, not a copy, so entries the activity adds before
                // the request reads it are included.
                return activity.requestParams;
        }

    }
}
