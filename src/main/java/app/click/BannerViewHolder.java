/*
 * Row holder for the home banner; HomeSectionsAdapter fills bannerPager right after constructing
 * it.
 */
package app.click;

import android.view.View;

import com.weltator.view_animations.AutoScrollViewPager;

import app.recycler.BaseViewHolder;

public final class BannerViewHolder extends BaseViewHolder {

	public AutoScrollViewPager bannerPager;

	public BannerViewHolder(View view) {
		super(view);
	}
	
}
