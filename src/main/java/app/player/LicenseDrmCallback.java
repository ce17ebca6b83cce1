/*
 * Performs the HTTP requests that media DRM needs and returns the response bytes. Key requests and
 * provisioning requests both notify the request listener first. Any exception is printed and
 * turned into a null result.
 */
package app.player;

import app.drm.LicenseConfig;
import app.intent.RequestListener;
import app.net.HttpRequests;

import android.text.TextUtils;

import androidx.media3.exoplayer.drm.ExoMediaDrm;
import androidx.media3.exoplayer.drm.MediaDrmCallback;

import java.util.UUID;

public final class LicenseDrmCallback implements MediaDrmCallback {
    public final LicenseConfig licenseConfig;
    public final RequestListener requestListener;

    public LicenseDrmCallback(LicenseConfig licenseConfig, RequestListener requestListener) {
        this.licenseConfig = licenseConfig;
        this.requestListener = requestListener;
    }

    @Override
    public final byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest keyRequest) {
        keyRequest.getData();
        this.requestListener.onRequest();
        try {
            // The config must be a StringParcelable; any other type throws ClassCastException,
            // which is caught so the method returns null.
            StringParcelable stringParcelable = (StringParcelable) this.licenseConfig;
            stringParcelable.getClass();
            String licenseServerUrl = keyRequest.getLicenseServerUrl();
            // A license URL carried by the key request takes priority; the config's text is used
            // only when that URL is null or empty.
            if (TextUtils.isEmpty(licenseServerUrl)) {
                licenseServerUrl = stringParcelable.text;
            }
            return HttpRequests.post(licenseServerUrl, keyRequest.getData());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest provisionRequest) {
        provisionRequest.getData();
        this.requestListener.onRequest();
        try {
            ((StringParcelable) this.licenseConfig).getClass();
            // The provisioning data is decoded to a string and appended to the default URL as a
            // signedRequest query parameter, and null is passed as the POST data.
            return HttpRequests.post(provisionRequest.getDefaultUrl() + "&signedRequest=" + new String(provisionRequest.getData()), null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
