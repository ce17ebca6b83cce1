/*
 * Runs one of three UI steps on an EasypayOptionsHolder, chosen by the action code. Every code
 * calls the fragment's l with R.id.payment_option and true. Code 1 also copies the "option1" and
 * "option2" entries of the holder's options map into two counter text views.
 */
package com.paytm.pgsdk.easypay.actions;

import android.app.Activity;
import android.widget.TextView;

import com.paytm.pgsdk.R;

import easypayoptions.EasypayOptionsHolder;

import java.util.Map;

public final class r_2 implements Runnable {
    public final int a;
    public final EasypayOptionsHolder b;

    public r_2(EasypayOptionsHolder helper, int actionType) {
        this.a = actionType;
        this.b = helper;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                EasypayOptionsHolder easypayHelper = this.b;
                ((EasypayBrowserFragment) easypayHelper.fragment).l(R.id.payment_option, true);
                return;
            case 1:
                EasypayOptionsHolder easypayHelper2 = this.b;
                ((EasypayBrowserFragment) easypayHelper2.fragment).l(R.id.payment_option, true);
                TextView textView = (TextView) ((Activity) easypayHelper2.activity).findViewById(R.id.counter_option1);
                TextView textView2 = (TextView) ((Activity) easypayHelper2.activity).findViewById(R.id.counter_option2);

                // The map's values must be CharSequences or the cast throws. A missing key gives
                // null, which TextView shows as empty text.
                textView.setText((CharSequence) ((Map) easypayHelper2.options).get("option1"));
                textView2.setText((CharSequence) ((Map) easypayHelper2.options).get("option2"));
                return;
            default:
                ((EasypayBrowserFragment) this.b.fragment).l(R.id.payment_option, true);
                return;
        }
    }
}
