/*
 * Receives a value from a WebView script callback and discards it; the type only picks a branch,
 * and every branch just casts the value to String.
 */
package com.paytm.pgsdk.easypay.actions;

import android.webkit.ValueCallback;

public final class StringCallback implements ValueCallback {
    /**
     * Values 0 to 9 each have their own case, and any other value takes the default, with the same
     * effect.
     */
    public final int type;

    public StringCallback(int i) {
        this.type = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object object) {
        switch (this.type) {
            case 0:
                String str = (String) object;
                break;
            case 1:
                String str2 = (String) object;
                break;
            case 2:
                String str3 = (String) object;
                break;
            case 3:
                String str4 = (String) object;
                break;
            case 4:
                String str5 = (String) object;
                break;
            case 5:
                String str6 = (String) object;
                break;
            case 6:
                String str7 = (String) object;
                break;
            case 7:
                String str8 = (String) object;
                break;
            case 8:
                String str9 = (String) object;
                break;
            case 9:
                String str10 = (String) object;
                break;
            default:
                String str11 = (String) object;
                break;
        }
    }
}
