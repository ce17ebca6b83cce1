/*
 * Runs a deferred fragment action picked by the type given at construction: type 0 calls
 * handleAction with code 3, and any other type calls it with code 4, both with an empty string.
 */
package com.paytm.pgsdk.easypay.actions;

public final class DelayedActionRunnable implements Runnable {
    public final EasypayBrowserFragment fragment;
    public final int type;

    public DelayedActionRunnable(EasypayBrowserFragment easypayBrowserFragment, int i) {
        this.type = i;
        this.fragment = easypayBrowserFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                this.fragment.handleAction(3, "");
                break;
            default:
                this.fragment.handleAction(4, "");
                break;
        }
    }
}
