package app.webview;

import com.weltator.ui.channel.newsnewui.NewPtcNews;

import tabs.Tab;
import tabs.TabListener;

public final class NewsTabListener implements TabListener {
    @Override
    public final void onTabSelected(Tab tab) {
        // Tab position maps straight to the pager page, so tab order must match the adapter's two
        // pages.
        NewPtcNews.viewPager.setCurrentItem(tab.position);
    }

    @Override
    public final void onTabUnselected(Tab tab) {
    }
}
