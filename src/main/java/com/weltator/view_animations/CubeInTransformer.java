/*
 * Rotates each page about its edge nearest the centre, 90 degrees per page of offset: position 0.5
 * pivots on the left edge at -45 degrees.
 */
package com.weltator.view_animations;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Turns pages like the inside of a cube.
 */
public class CubeInTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setCameraDistance(20000);
        page.setPivotX(position > 0 ? 0 : page.getWidth());
        page.setPivotY(0);
        page.setRotationY(-90f * position);
    }
}
