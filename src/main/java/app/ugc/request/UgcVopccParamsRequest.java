/*
 * Builds POST bodies for the VOPCC upload screen, with the shape chosen by a mode fixed at
 * construction. Mode 0 sends the credentials and show name held in activity fields. Any other mode
 * fills the activity's shared fieldParamMap with preference credentials, the media paths, the
 * category and the payment flag, then returns that same map.
 */
package app.ugc.request;

import a2.k_2;
import a2.l_2;

import b2.g;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

import java.util.HashMap;
import java.util.Map;

public final class UgcVopccParamsRequest extends g {

    public final UGC_VOPCC_Activity activity;
    public final int mode;

    public UgcVopccParamsRequest(UGC_VOPCC_Activity activity, String url, l_2 listener, k_2 successlistener, int mode) {
        super(1, url, listener, successlistener);
        this.mode = mode;
        this.activity = activity;
    }

    // Builds the POST parameters: mode 0 for the show lookup, any other mode for the full submission.
    @Override
    public final Map i() {

        switch(mode) {
            case 0 :
                HashMap mParams = new HashMap();

                // Mode 0 reads credentials from activity fields, not preferences, so they must be
                // set before the request reads its parameters.
                mParams.put("user_id", activity.userId);
                mParams.put("access_token", activity.accessToken);
                mParams.put("show_name", activity.showName);

                // Prints only the key names to standard output; the values are not logged.
                System.out.println("all mParams " + mParams.keySet());

                return mParams;
            default :
                // Writes into the activity's fieldParamMap in place. These entries remain in the
                // map after the request and overwrite any earlier entries under the same keys.
                activity.fieldParamMap.put("user_id", PtcPreferences.getPrefs(activity).getString("user_id", AppConstants.emptyConstant));
                activity.fieldParamMap.put("access_token", PtcPreferences.getPrefs(activity).getString("access_token", AppConstants.emptyConstant));
                // The show name is sent under "type" here, but under "show_name" in mode 0.
                activity.fieldParamMap.put("type", activity.showName);
                activity.fieldParamMap.put("document_url1", activity.initialVideoPath);
                activity.fieldParamMap.put("image1", activity.initialPhotoPath1);
                activity.fieldParamMap.put("image2", activity.initialPhotoPath2);
                activity.fieldParamMap.put("image3", activity.initialPhotoPath3);
                activity.fieldParamMap.put("categories", activity.intentName);
                // The payment flag is sent as text through String.valueOf.
                activity.fieldParamMap.put("payment_type",String.valueOf(activity.paymentDone ));

                System.out.println("all fields_param_map " + activity.fieldParamMap.keySet());

                return activity.fieldParamMap;
        }



    }
}
