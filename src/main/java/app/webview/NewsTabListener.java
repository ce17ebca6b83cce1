/*
 * Keeps the news ViewPager in step with its tab bar. Selecting a tab moves the static
 * NewPtcNews.viewPager to that tab's position, and unselect and reselect do nothing.
 */
package app.webview;

import com.weltator.ui.channel.newsnewui.NewPtcNews;

import com.google.android.material.tabs.TabLayout;

public final class NewsTabListener implements TabLayout.OnTabSelectedListener {
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // NewPtcNews.viewPager must be set before any tab is selected, or this call throws.
        NewPtcNews.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
