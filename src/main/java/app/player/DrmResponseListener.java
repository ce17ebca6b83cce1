/*
 * Serves as both the success and error listener for a Volley string request made for a
 * PlayerActivityMainDRM. A response body goes to the activity's parseMediaResponse, and an error
 * is logged under the "error" tag. In both cases the activity's CustomProgress dialog is closed
 * afterwards.
 */
package app.player;

import com.weltator.network.CustomProgress;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.weltator.ui.players.jwPlayer.PlayerActivityMainDRM;

import org.json.JSONException;

import timber.log.Timber;

public final class DrmResponseListener implements Response.ErrorListener, Response.Listener<String> {
    public final PlayerActivityMainDRM drm;


    public DrmResponseListener(PlayerActivityMainDRM playerActivityMainDRM) {
        this.drm = playerActivityMainDRM;
    }

    @Override
    public void onErrorResponse(VolleyError errorResponse) {
        PlayerActivityMainDRM playerActivityMainDRM = this.drm;
        Timber.tag("error").e(errorResponse);
        CustomProgress.getInstance(playerActivityMainDRM).closeDialog();
    }

    @Override
    public void onResponse(String str) {
        PlayerActivityMainDRM playerActivityMainDRM = this.drm;
        try {
            playerActivityMainDRM.parseMediaResponse(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after parseMediaResponse throws a JSONException, so a malformed reply
        // still closes the dialog.
        CustomProgress.getInstance(playerActivityMainDRM).closeDialog();
    }

}
