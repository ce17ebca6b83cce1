package app.devicelogin;

import app.network.NetworkTypeMonitor;

import com.facebook.j_2;
import com.facebook.q_2;
import com.facebook.v_2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple callback to handle the result of a Graph API call.
 * Mode 0 reads a device code for a dialog; any other mode reads
 * refreshed access token data into the target.
 */
public final class DeviceLoginCallback implements q_2 {
    /**
     * Zero selects device-code handling; every other value, negative included, takes the token
     * path and casts target to NetworkTypeMonitor.
     */
    public final int mode;
    public final Object target;
    public DeviceLoginCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Called when the Graph API request completes.
     * Handles success and failure.
     *
     * @param response The response from the server.
     */
    @Override
    public final void a(v_2 response) {
        Object obj = this.target;
        switch (mode) {
            case 0:
                // When c is non-null, only handleError runs and b is never read.
                j_2 error = response.c;
                DialogHost host = (DialogHost) this.target;

                if (error != null) {
                    host.handleError(error);
                    return;
                }

                JSONObject body = response.b;
                DeviceCodeInfo dialogParameters = new DeviceCodeInfo();

                // A missing user_code or expires_in throws here, so the host gets a new j_2
                // instead of a half-filled DeviceCodeInfo.
                try {
                    dialogParameters.userCode = body.getString("user_code");
                    dialogParameters.expiresIn = body.getLong("expires_in");
                } catch (JSONException e) {
                    host.handleError(new j_2("", 0, "Malformed server response"));
                    return;
                }
                host.handleDeviceCode(dialogParameters);
                return;
            default:
                JSONObject jsonObject = response.b;
                // A null b leaves every monitor field as it was. For absent keys, optInt and
                // optLong give 0, and graph_domain becomes null through the explicit fallback.
                if (jsonObject != null) {
                    String accessToken = jsonObject.optString("access_token");
                    NetworkTypeMonitor monitor = (NetworkTypeMonitor) obj;
                    monitor.accessToken = accessToken;
                    monitor.expiresAt = jsonObject.optInt("expires_at");
                    monitor.dataAccessExpirationTime = jsonObject.optLong("data_access_expiration_time");
                    monitor.graphDomain = jsonObject.optString("graph_domain", null);
                }
                return;
        }
    }
}
