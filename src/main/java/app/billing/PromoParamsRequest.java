/*
 * A POST request whose form parameters are read from the PaymentFragment each time getParams runs,
 * not at construction. The variant picks the set: 0 and 1 send only the user id and access token,
 * with 0 also printing the key names. Variant 2 and any other value add the promo code from
 * paymentReference, a fixed screen flag, the device name and the app version.
 */
package app.billing;

import network.ErrorListener;
import network.ResponseListener;

import requests.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

// POST request whose form parameters depend on the variant.
public final class PromoParamsRequest extends VolleyRequest {
    public final int variant;
    public final PaymentFragment fragment;

    public PromoParamsRequest(PaymentFragment f, String url,
                              ErrorListener err,
                              ResponseListener resp,
                              int variant) {
        // Method code 1 is POST in Volley's request method numbering.
        super(1, url, err, resp);
        this.variant = variant;
        this.fragment = f;
    }

    @Override
    public final Map getParams() {
        switch (variant) {
            case 0: {
                // create the parameter map for the request.
                HashMap mParams = new HashMap<>();
                PaymentFragment f = fragment;
                mParams.put("user_id", f.userId);
                mParams.put("access_token", f.accessToken);
                // Only the key names are printed, never the values.
                System.out.println("InAppBillingFragmentmParams - " + mParams.keySet());
                return mParams;
            }
            case 1: {
                // create the parameter map for the request.
                HashMap mParams = new HashMap<>();
                PaymentFragment f = fragment;
                mParams.put("user_id", f.userId);
                mParams.put("access_token", f.accessToken);
                return mParams;
            }
            case 2: {
                // create the parameter map for the request.
                HashMap mParams = new HashMap<>();
                PaymentFragment f = fragment;
                mParams.put("user_id", f.userId);
                mParams.put("access_token", f.accessToken);
                // paymentReference may be null; a HashMap accepts a null value, so the entry is
                // still added.
                mParams.put("promo_code", f.paymentReference);
                mParams.put("isscreen", "0");
                mParams.put("device", "android");
                mParams.put("version", "14.03");
                System.out.println("promocodeparas" + mParams.keySet());
                return mParams;
            }
            // Any variant other than 0, 1 or 2 sends the same parameters as variant 2.
            default: {
                // create the parameter map for the request.
                HashMap mParams = new HashMap<>();
                PaymentFragment f = fragment;
                mParams.put("user_id", f.userId);
                mParams.put("access_token", f.accessToken);
                mParams.put("promo_code", f.paymentReference);
                mParams.put("isscreen", "0");
                mParams.put("device", "android");
                mParams.put("version", "14.03");
                System.out.println("promocodeparas" + mParams.keySet());
                return mParams;
            }
        }
    }
}
