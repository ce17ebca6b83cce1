package app.billing.callbacks;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * Immutable wrapper around a single Context: the request-finished listener that
 * CustomVolleyRequestQueue.addRequestFinishListener adds to the queue.
 */
public final class ContextHolder implements RequestQueue.RequestFinishedListener<Object> {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestFinished(Request<Object> request) {
    }
}
