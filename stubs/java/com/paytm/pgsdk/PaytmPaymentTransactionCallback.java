// Stand-in for the Paytm PG SDK (not served by any registry): only the members the app calls.
package com.paytm.pgsdk;

import android.os.Bundle;

/** Outcome of a Paytm transaction, one method per kind of answer. */
public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle inResponse);

    void networkNotAvailable();

    void clientAuthenticationFailed(String inErrorMessage);

    void someUIErrorOccurred(String inErrorMessage);

    void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String inErrorMessage, Bundle inResponse);
}
