package handlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error side of the playback-tracking POST that PTCcommonPlayer sends when it closes (kind 15):
 * the failure is only logged.
 */
public final class ErrorHandler implements Response.ErrorListener {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("playback error " + error);
    }
}
