/*
 * Reacts to the end or cancel of a view animation in one of two modes picked by the type. Mode 0
 * hides the target view when the animation ends; any other mode shows the fragment's options
 * layout and tints its header light grey. Both modes detach this listener from the animator on
 * cancel, and mode 0 also on end.
 */
package com.paytm.pgsdk.easypay.actions;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class FadeAnimatorListener implements Animator.AnimatorListener {
    public final ViewPropertyAnimator animator;
    // A View for type 0, otherwise the EasypayBrowserFragment.
    public final Object target;
    public final int type;

    /**
     * The target must match the type, a View for 0 and an EasypayBrowserFragment otherwise, or the
     * cast on animation end throws ClassCastException.
     */
    public FadeAnimatorListener(Object obj, ViewPropertyAnimator viewPropertyAnimator, int i) {
        this.type = i;
        this.target = obj;
        this.animator = viewPropertyAnimator;
    }


    private void onFadeStartStub(Animator animator) {
    }

    private void onFadeEndStub(Animator animator) {
    }

    private void onFadeCancelStub(Animator animator) {
    }

    private void onFadeRepeatStub(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Cancel makes no visual change in either mode; it only detaches this listener so later
        // runs of the same animator do not call it.
        switch (this.type) {
            case 0:
                this.animator.setListener(null);
                break;
            default:
                this.animator.setListener(null);
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                ((View) this.target).setVisibility(8);
                // Detaching keeps later animations started from the same ViewPropertyAnimator from
                // hiding the view again.
                this.animator.setListener(null);
                break;
            default:
                // This branch leaves the listener attached, so it runs again if the same animator
                // ends another animation.
                final EasypayBrowserFragment easypayBrowserFragment = (EasypayBrowserFragment) this.target;
                easypayBrowserFragment.optionsLayout.setVisibility(View.VISIBLE);
                easypayBrowserFragment.headerLayout.setBackgroundColor(Color.parseColor("#F2F1F1"));
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // Repeat and start do nothing in either mode.
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0:
                break;
            default:
                break;
        }
    }
}
