package helpers;

import android.content.Context;

import app.player.PlaybackRequest;

import com.weltator.network.CustomVolleyRequestQueue;

/**
 * The app's realtime tracking call, fire-and-forget: the answer and any error are only logged.
 * Arguments come as the callers give them: type, duration, channel, unique id.
 */
public final class RealtimeTracker {

    private RealtimeTracker() {
    }

    public static void trackEvent(String url, String type, String duration, String channel, String uniqueId, Context context) {
        PlaybackRequest request = new PlaybackRequest(url,
                response -> System.out.println("realtime tracking " + response),
                error -> System.out.println("realtime tracking error " + error),
                duration, channel, type, uniqueId);
        CustomVolleyRequestQueue.getInstance(context).addToRequestQueue(request);
    }
}
