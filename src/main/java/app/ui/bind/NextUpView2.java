/*
 * Shows a next-up prompt with a title and a circular progress indicator that fills over a
 * countdown. startCountdown cancels any running animation, works out the start percentage from the
 * remaining share of the total, and animates to 100 over the remaining seconds. stopCountdown
 * cancels and resets. inflateViews runs from the constructor and fills the view fields every other
 * method uses.
 */
package app.ui.bind;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.anim.ProgressUpdateListener;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class NextUpView2 extends ConstraintLayout {
    public ValueAnimator countdownAnimator;
    public CircularProgressIndicator progressIndicator;
    public TextView titleView;
    public TextView nextUpTextView;

    public NextUpView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.inflateViews();
    }

    public void setNextUpText(String s) {
        this.nextUpTextView.setText(s);
    }

    public final void stopCountdown() {
        ValueAnimator valueAnimator0 = this.countdownAnimator;
        // This does nothing until startCountdown has created an animator. After that, each call
        // hides the text and zeroes the progress.
        if(valueAnimator0 != null) {
            valueAnimator0.cancel();
            this.setNextUpVisibility(8);
            this.progressIndicator.setProgress(0);
        }
    }

    public void inflateViews() {
        View view0 = inflate(this.getContext(), 2131624038, this);
        this.nextUpTextView = view0.findViewById(2131428462);
        this.titleView = view0.findViewById(2131428465);
        this.progressIndicator = view0.findViewById(2131428464);
    }

    public final void startCountdown(int totalDurationSeconds, int remainingSeconds) {
        ValueAnimator existingAnimator = this.countdownAnimator;
        if(existingAnimator != null) {
            existingAnimator.cancel();
            this.setNextUpVisibility(8);
            this.progressIndicator.setProgress(0);
        }

        // This uses integer math: total 10 and remaining 4 give 100 - 40 = 60, animated from 60 to
        // 100 over 4000 ms. totalDurationSeconds must not be zero, or the division throws.
        int initialProgressPercentage = 100 - remainingSeconds * 100 / totalDurationSeconds;

        this.countdownAnimator = ValueAnimator.ofInt(new int[]{initialProgressPercentage, 100});
        this.countdownAnimator.setDuration(remainingSeconds * 1000);
        this.countdownAnimator.start();
        this.countdownAnimator.addUpdateListener(new ProgressUpdateListener(this, 2));
        this.setNextUpVisibility(0);
    }

    public void setNextUpVisibility(int visibility) {
        this.nextUpTextView.setVisibility(visibility);
    }

    public void setTitle(String str) {
        if(str == null) {
            // A null title shows as empty text.
            str = "";
        }
        this.titleView.setText(str);
    }
}
