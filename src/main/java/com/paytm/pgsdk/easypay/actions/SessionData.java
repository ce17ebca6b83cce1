/*
 * Serializable holder that records app details and submit flags in one raw map.
 */
package com.paytm.pgsdk.easypay.actions;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;

public final class SessionData implements Serializable {
    /**
     * It is never created here, so callers must assign it before any put, or the puts throw
     * NullPointerException.
     */
    public HashMap data;

    public final void putAppInfo(String appName, String orderId, String sdkVersion) {
        data.put("appName", appName);
        data.put("orderId", orderId);
        // The version passed in is stored under the appVersion key.
        data.put("appVersion", sdkVersion);
    }

    public final void updateSubmitStatus(String errorMessage) {
        // A null or empty message sets isSubmitted to false and leaves isOTPSubmitted unchanged;
        // any text sets both flags to true.
        if (TextUtils.isEmpty(errorMessage)) {
            data.put("isSubmitted", false);
        } else {
            data.put("isSubmitted", true);
            data.put("isOTPSubmitted", true);
        }
    }
}
