package app.player;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the DRM player's token request (kind 16): the failure is only logged and the
 * player stays unset.
 */
public final class DrmErrorListener implements Response.ErrorListener {
    public final int kind;

    public DrmErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("DRMJW_error " + error);
    }
}
