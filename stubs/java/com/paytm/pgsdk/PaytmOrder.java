// Stand-in for the Paytm PG SDK (not served by any registry): only the members the app calls.
package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/** The order parameters (MID, ORDER_ID, TXN_AMOUNT, CHECKSUMHASH ...) of one transaction. */
public class PaytmOrder {
    private final Map<String, String> requestParamMap;

    public PaytmOrder(Map<String, String> requestParamMap) {
        this.requestParamMap = new HashMap<>(requestParamMap);
    }

    public Map<String, String> getRequestParamMap() {
        return requestParamMap;
    }
}
