/*
 * Receives payment outcomes: four error channels taking message strings, plus a Bundle carrying
 * the result.
 */
package app.payment;

import android.os.Bundle;

public interface PaymentCallback {
    void notifyAuthError(String message);
    void notifyNetworkError(String message);
    void notifyFailure(String msg, String releaseMessage);
    void notifyUiError(String message);
    void notifyResult(Bundle bundle);
}
