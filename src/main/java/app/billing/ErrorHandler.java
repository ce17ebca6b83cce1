/*
 * Handles failed network requests by logging, stopping the tagged holders and dismissing the
 * loading dialog tied to its context. It can also create a Clock from that context and register
 * it.
 */
package app.billing;

import checks.NullChecks;

import app.stats.Clock;
import app.stats.AppMeasurementReceiverHelper;

import android.content.Context;

import network.ResponseListener;
import network.VolleyError;

import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;
import logs.AppLogger;

// Dismisses the loading dialog when a request fails.
public final class ErrorHandler implements ResponseListener {

    public final int mode;
    public final Context context;

    /**
     * This constructor stores the context without a null check, unlike the single-argument one
     * below.
     */
    public ErrorHandler(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    public Clock buildClient() {
        // The helper is called with two null arguments, and the clock is registered before it is
        // returned.
        Clock clock = AppMeasurementReceiverHelper.create(context, null, null).clock;
        AppMeasurementReceiverHelper.register(clock);
        return clock;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every mode, including 0, runs the same log, stop and dismiss steps in that order.
        switch (mode) {
            case 0: {
                AppLogger.Analytics2.track("error is ");
                TaggedHolder.stopAll();
                LoadingDialogHelper.forContext(context).dismiss();
                break;
            }
            default: {
                AppLogger.Analytics2.track("error is ");
                TaggedHolder.stopAll();
                LoadingDialogHelper.forContext(context).dismiss();
            }
        }
    }

    /**
     * Fixes the mode at 2 and checks the context for null before storing it.
     */
    public ErrorHandler(Context context) {
        this.mode = 2;
        NullChecks.checkNotNull(context);
        this.context = context;
    }
}
