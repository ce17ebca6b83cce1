package imaging;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the DRM player's token request (kind 16): the failure is only logged and the
 * player stays unset.
 */
public final class ImageLoader implements Response.ErrorListener {
    public final int kind;

    public ImageLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("DRMJW_error " + error);
    }
}
