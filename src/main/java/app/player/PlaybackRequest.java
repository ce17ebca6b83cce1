/*
 * Posts playback tracking data with Volley, sending a form body built in getParams whose fields
 * depend on kind. Kinds 0 and 1 come from the activity constructor; they read user_id and
 * access_token from preferences through the activity and send type, show_id and duration as given.
 * Kind 2 reads the user id from preferences through a PTCcommonPlayer but takes the access token
 * from the player's own field, and its type and show id are null. Kind 3 reads both credentials
 * through the application context and keeps a unique id in the context field.
 */
package app.player;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.weltator.PtcPlayApplication;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackRequest extends StringRequest {
    public final String duration;
    public final int kind;
    public final String showId;
    public final String type;
    /**
     * Holds the activity for kinds 0 and 1, the PTCcommonPlayer for kind 2 and the unique id
     * string for kind 3, and getParams casts it according to kind.
     */
    public final Object context;

    public PlaybackRequest(AppCompatActivity baseActivity, String url, Response.ErrorListener errorListener, Response.Listener<String> responseListener, String type, String showId, String duration, int kind) {
        // A POST, so getParams supplies the form body.
        super(Request.Method.POST, url, responseListener, errorListener);
        // Only 0, 1 and 2 have their own branches in getParams. Any other value here reaches the
        // default branch, which casts context to String.
        this.kind = kind;
        this.context = baseActivity;
        this.type = type;
        this.showId = showId;
        this.duration = duration;
    }

    public PlaybackRequest(String url, Response.Listener<String> qualityJsonMapper, Response.ErrorListener statsErrorHandler, String type, String showId, String duration, String uniqueId) {
        super(Request.Method.POST, url, qualityJsonMapper, statsErrorHandler);
        this.kind = 3;
        this.type = type;
        this.showId = showId;
        this.duration = duration;
        this.context = uniqueId;
    }

    public PlaybackRequest(String url, PTCcommonPlayer pTCcommonPlayer, Response.Listener<String> responseHandler, Response.ErrorListener errorHandler) {
        super(Request.Method.POST, url, responseHandler, errorHandler);
        this.kind = 2;
        this.context = pTCcommonPlayer;
        this.type = null;
        this.showId = null;
        // duration is the four-letter text "null", not a null reference, so the form carries that
        // word.
        this.duration = "null";
    }

    @Override
    public final Map getParams() {
        switch (this.kind) {
            case 0:
                HashMap hashMap = new HashMap();
                String emptyConstant = AppConstants.emptyConstant;
                Context playerActivityMain = (Context) this.context;
                // A missing preference falls back to AppConstants.emptyConstant, and the same
                // fallback applies in every branch.
                hashMap.put("user_id", PtcPreferences.getStringPref(playerActivityMain, "user_id", emptyConstant));
                hashMap.put("type", this.type);
                hashMap.put("show_id", this.showId);
                hashMap.put("duration", this.duration);
                hashMap.put("access_token", PtcPreferences.getStringPref(playerActivityMain, "access_token", emptyConstant));
                System.out.println("send playback mParams 1 " + hashMap.keySet());
                return hashMap;
            case 1:
                HashMap hashMap2 = new HashMap();
                String emptyConstant2 = AppConstants.emptyConstant;
                Context playerActivityMainDRM = (Context) this.context;
                hashMap2.put("user_id", PtcPreferences.getStringPref(playerActivityMainDRM, "user_id", emptyConstant2));
                hashMap2.put("type", this.type);
                hashMap2.put("show_id", this.showId);
                hashMap2.put("duration", this.duration);
                hashMap2.put("access_token", PtcPreferences.getStringPref(playerActivityMainDRM, "access_token", emptyConstant2));
                System.out.println("send playback mParams 1 " + hashMap2.keySet());
                return hashMap2;
            case 2:
                Map hashMap3 = new HashMap();
                String emptyConstant3 = AppConstants.emptyConstant;
                PTCcommonPlayer pTCcommonPlayer = (PTCcommonPlayer) this.context;
                String stringPref = PtcPreferences.getStringPref(pTCcommonPlayer, "user_id", emptyConstant3);
                hashMap3.put("user_id", stringPref);
                // String.valueOf turns the null type and show id set by the kind 2 constructor
                // into the text "null".
                hashMap3.put("type", String.valueOf(this.type));
                hashMap3.put("show_id", String.valueOf(this.showId));
                hashMap3.put("duration", this.duration);
                // Unlike user_id, the token comes from the player's field rather than from
                // preferences.
                hashMap3.put("access_token", String.valueOf(pTCcommonPlayer.accessToken));
                System.out.println("send playback mParams 1 " + hashMap3.keySet());
                return hashMap3;
            default:
                HashMap hashMap4 = new HashMap();
                String emptyConstant4 = AppConstants.emptyConstant;
                Context context = PtcPlayApplication.appContext;
                hashMap4.put("user_id", PtcPreferences.getStringPref(context, "user_id", emptyConstant4));
                hashMap4.put("access_token", PtcPreferences.getStringPref(PtcPlayApplication.appContext, "access_token", emptyConstant4));
                // The kind 3 constructor's type, showId and duration arguments are sent under
                // duration, channel and type respectively. For example, a call with type "30" and
                // duration "live" sends duration=30 and type=live.
                hashMap4.put("duration", String.valueOf(this.type));
                hashMap4.put("channel", this.showId);
                hashMap4.put("type", this.duration);
                // The unique id kept in context is sent as unique_id, and device_key is always
                // androidphone.
                hashMap4.put("unique_id", (String) this.context);
                hashMap4.put("device_key", "androidphone");
                Log.e("TAG", "response_mParams 1mParams" + hashMap4.keySet());
                System.out.println("send mParams 1 " + hashMap4.keySet());
                return hashMap4;
        }
    }
}
