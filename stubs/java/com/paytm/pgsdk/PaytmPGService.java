// Stand-in for the Paytm PG SDK (not served by any registry): only the members the app calls.
// There is no Paytm gateway here, so every transaction ends unpaid: the callback gets a
// TXN_FAILURE answer for the order, as the gateway sends when the user does not complete it.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Builds a TXN_FAILURE answer from the order's MID, ORDER_ID, TXN_AMOUNT and CHECKSUMHASH and
 * posts it to the main thread, where the Paytm SDK would open its payment screen. The certificate
 * is ignored.
 */
public class PaytmPGService {
    private static PaytmPGService service;
    private PaytmOrder order;

    public static synchronized PaytmPGService getProductionService() {
        if (service == null) {
            service = new PaytmPGService();
        }
        return service;
    }

    public static synchronized PaytmPGService getStagingService() {
        // Unlike the Paytm SDK, where staging uses the test gateway, staging is the same instance
        // as production in this stub.
        return getProductionService();
    }

    public synchronized void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public synchronized void startPaymentTransaction(Context context, boolean hideHeader,
                                                     boolean sendAllChecksumResponseParamsToPG,
                                                     final PaytmPaymentTransactionCallback callback) {
        Map<String, String> params = order == null ? new java.util.HashMap<String, String>() : order.getRequestParamMap();
        final Bundle response = new Bundle();
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPCODE", "141");
        response.putString("RESPMSG", "User has not completed transaction.");
        response.putString("ORDERID", value(params, "ORDER_ID"));
        response.putString("MID", value(params, "MID"));
        response.putString("TXNAMOUNT", value(params, "TXN_AMOUNT"));
        response.putString("CHECKSUMHASH", value(params, "CHECKSUMHASH"));
        response.putString("CURRENCY", "INR");
        response.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        response.putString("TXNID", "");
        response.putString("BANKTXNID", "");
        response.putString("BANKNAME", "");
        response.putString("PAYMENTMODE", "");
        response.putString("GATEWAYNAME", "");
        response.putString("SUBS_ID", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }

    private static String value(Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }
}
