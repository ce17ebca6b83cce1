/*
 * Hides pages more than one page away, rotates the rest about the edge they share with the centre
 * page, and shrinks vertically any page within one page of centre.
 */
package com.weltator.view_animations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns pages like the outside of a cube while shrinking the page that leaves.
 */
public class CubeOutScalingTransformation implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setPivotX(page.getWidth());
            page.setRotationY(-90 * Math.abs(position));
        } else if (position <= 1) {
            page.setAlpha(1);
            page.setPivotX(0);
            page.setRotationY(90 * Math.abs(position));
        } else {
            page.setAlpha(0);
        }

        // Height dips to half at an offset of half a page and grows back after it: offset 0.3
        // gives scale 0.7, 0.8 gives 0.8.
        if (Math.abs(position) <= 0.5) {
            page.setScaleY(Math.max(0.4f, 1 - Math.abs(position)));
        } else if (Math.abs(position) <= 1) {
            page.setScaleY(Math.max(0.4f, Math.abs(position)));
        }
    }
}
