/*
 * On any touch, hides the fragment's options and info layouts, tints its header light grey and
 * shows its collapsed layout.
 */
package com.paytm.pgsdk.easypay.actions;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

public final class ControlsTouchListener implements View.OnTouchListener {
    public final EasypayBrowserFragment fragment;

    public ControlsTouchListener(EasypayBrowserFragment easypayBrowserFragment) {
        this.fragment = easypayBrowserFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        EasypayBrowserFragment easypayBrowserFragment = this.fragment;
        easypayBrowserFragment.optionsLayout.setVisibility(View.GONE);
        easypayBrowserFragment.infoLayout.setVisibility(View.GONE);
        easypayBrowserFragment.headerLayout.setBackgroundColor(Color.parseColor("#F2F1F1"));
        easypayBrowserFragment.collapsedLayout.setVisibility(View.VISIBLE);
        // Returning false leaves the event unconsumed, so the touched view still runs its own
        // touch handling after these layout changes.
        return false;
    }
}
