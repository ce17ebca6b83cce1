/*
 * Eases animations along a quintic ease-out curve that starts fast and levels off at 1.
 */
package app.ui.components;

import android.view.animation.Interpolator;

public final class QuintOutInterpolator implements Interpolator {
    public final int easingType;

    public QuintOutInterpolator(int i) {
        this.easingType = i;
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        // Every easingType gives the same curve 1 + (f − 1)^5: f 0 maps to 0, f 1 to 1, and f 0.5
        // to 1 − 0.03125 = 0.96875.
        switch (this.easingType) {
            case 0:
                float f2 = f - 1.0f;
                return (f2 * f2 * f2 * f2 * f2) + 1.0f;
            case 1:
                float f3 = f - 1.0f;
                return (f3 * f3 * f3 * f3 * f3) + 1.0f;
            default:
                float f4 = f - 1.0f;
                return (f4 * f4 * f4 * f4 * f4) + 1.0f;
        }
    }
}
