package app.pip;

import com.android.volley.Response;

/**
 * Answer of the playback-tracking POST that PTCcommonPlayer sends when it closes (kind 17): the
 * server's reply is only logged.
 */
public final class ResponseHandler implements Response.Listener<String> {
    public final Object owner;
    public final int kind;

    public ResponseHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("playback response " + response);
    }
}
