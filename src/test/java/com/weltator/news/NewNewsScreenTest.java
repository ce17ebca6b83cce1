/*
 * Checks the newer news screen end to end under Robolectric. It signs in, points
 * AppConstants.newsUrl at the test server's news path and builds NewPtcNews. It then checks the
 * two tab labels and confirms that page 0 is a WebPlayerFragment whose WebView last loaded that
 * URL. Finally it selects the second tab and waits for the pager to reach it before checking the
 * Shows page is visible.
 */
package com.weltator.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltator.R;
import com.weltator.ui.channel.newsnewui.NewPtcNews;
import com.weltator.sharedpreferences.AppConstants;

import app.webview.ShowsFragment;
import app.webview.WebPlayerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewNewsScreenTest {

    /** The newer news screen, opened as the home screen's news button does: News loads the news page, Shows is the second tab. */
    @Test
    public void newsAndShowsTabs() throws Exception {
        Backend.signIn();
        String base = Backend.base();
        // newsUrl is a static field, so it has to be set before buildActivity creates the News
        // page; the URL assertion further down expects exactly this value.
        AppConstants.newsUrl = base + "/news/";
        NewPtcNews screen = Robolectric.buildActivity(NewPtcNews.class).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabanim_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("News", tabs.getTabAt(0).getText().toString());
        assertEquals("Shows", tabs.getTabAt(1).getText().toString());
        ViewPager pager = screen.findViewById(R.id.tabanim_viewpager);
        // Pages are looked up by the tag "android:switcher:<pager id>:<position>", so position 0
        // is the News page; if the adapter tagged its pages differently this lookup would return
        // null and the instanceof check would fail.
        Fragment news = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0");
        assertTrue(news instanceof WebPlayerFragment);
        assertEquals(base + "/news/", shadowOf(((WebPlayerFragment) news).webView).getLastLoadedUrl());

        tabs.getTabAt(1).select();
        // Selecting the tab moves the pager through main-thread work, so the test waits until the
        // current item is 1 before looking up page 1.
        Backend.awaitMain(() -> pager.getCurrentItem() == 1);
        Fragment shows = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":1");
        assertTrue(shows instanceof ShowsFragment);
        assertEquals(View.VISIBLE, shows.getView().getVisibility());
    }
}
