/*
 * Builds a request as a subclass of g, passing 1, the URL and both listeners up, and carries a
 * parameter map and a mode. The two constructors differ only in argument order. i() returns the
 * stored map for every mode. Mode 0 first prints the map, and mode 10 first logs an analytics
 * event and passes the map to TaggedHolder.putParams.
 */
package app.dialogs;

import java.util.HashMap;
import java.util.Map;

import app.ui.core.TaggedHolder;
import a2.k_2;
import a2.l_2;
import b2.g;
import sc.AppLogger;

public final class PaymentRequest extends g {

    public final Map mParams;
    public final int mode;

    public PaymentRequest(final String url, final l_2 errorListener, final k_2 responseListener, final HashMap params, final int mode) {
        super(1, url, errorListener, responseListener);
        this.mode = mode;
        this.mParams = params;
    }

    public PaymentRequest(final String url, final HashMap params, final l_2 errorListener, final k_2 responseListener, final int mode) {
        super(1, url, errorListener, responseListener);
        this.mode = mode;
        this.mParams = params;
    }


    @Override
    public final Map i() {
        switch (mode) {
            case 0:
                System.out.println("Payment response mParams"+mParams);
                return mParams;
            // Modes 1 to 9 fall through to the break and reach the shared return without doing
            // anything else.
            case 1:

            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                break;
            case 10:
                AppLogger.Analytics2.log("InAppBillingFragment");
                TaggedHolder.putParams(mParams);
                break;
            default:
                return mParams;
        }

        return mParams;
    }
}
