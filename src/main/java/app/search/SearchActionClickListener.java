/*
 * Handles clicks on the search screen's controls, choosing the behaviour by the action number it
 * was built with. 0 pops the back stack, 1 and 2 switch between the left and right result tabs,
 * and any other number clears the search. It reads and writes SearchFragment's public fields
 * directly, so the tab flag, stored queries and request counter must stay in step with
 * SearchFragment and SearchQueryListener.
 */
package app.search;

import app.music.NewsListAdapter;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.G_2;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.homescreen.HomeActivity;

import java.util.ArrayList;

public final class SearchActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final SearchFragment fragment;

    public SearchActionClickListener(SearchFragment searchFragment, int i) {
        this.actionId = i;
        this.fragment = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                try {
                    // A click within 1000 ms of the previous one is ignored but still moves
                    // lastClickTime forward. With taps at 0, 600 and 1200 ms, both later taps are
                    // dropped, because each is measured against the tap just before it.
                    if (SystemClock.elapsedRealtime() - this.fragment.lastClickTime < 1000) {
                        this.fragment.lastClickTime = SystemClock.elapsedRealtime();
                        return;
                    }
                    this.fragment.lastClickTime = SystemClock.elapsedRealtime();
                    G_2 fragmentManager = HomeActivity.fragmentManager;
                    // The back stack is popped only when C() reports more than one entry, so a
                    // single remaining entry is left in place.
                    if (fragmentManager.C() > 1) {
                        fragmentManager.N();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    System.out.println("backstack issue " + e);
                    return;
                }
            case 1:
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. Typeface style 1 is bold and 0 is
                // normal, so the left tab is marked as selected.
                this.fragment.leftIndicator.setVisibility(0);
                this.fragment.leftTab.setTypeface(null, 1);
                this.fragment.rightTab.setTypeface(null, 0);
                this.fragment.rightIndicator.setVisibility(4);
                this.fragment.leftTabSelected = true;
                this.fragment.updateListVisibility();
                SearchFragment searchFragment = this.fragment;
                // The media search reruns only when the current query is non-empty and differs,
                // ignoring case, from the last query the left tab ran. If leftQuery is "News" and
                // query is "news", nothing is fetched.
                if (!searchFragment.leftQuery.equalsIgnoreCase(searchFragment.query) && this.fragment.query.length() > 0) {
                    SearchFragment searchFragment2 = this.fragment;
                    String str = searchFragment2.query;
                    searchFragment2.leftQuery = str;
                    SearchFragment.searchMedia(searchFragment2, str);
                    return;
                }
                return;
            case 2:
                this.fragment.leftIndicator.setVisibility(4);
                this.fragment.leftTab.setTypeface(null, 0);
                this.fragment.rightTab.setTypeface(null, 1);
                this.fragment.rightIndicator.setVisibility(0);
                this.fragment.leftTabSelected = false;
                this.fragment.updateListVisibility();
                SearchFragment searchFragment3 = this.fragment;
                if (!searchFragment3.rightQuery.equalsIgnoreCase(searchFragment3.query) && this.fragment.query.length() > 0) {
                    // Resetting requestCount makes the next fetchNews call count as the first one,
                    // which keeps the progress bar hidden. A fresh empty adapter is set first so
                    // old news results disappear.
                    this.fragment.requestCount = 0;
                    SearchFragment searchFragment4 = this.fragment;
                    searchFragment4.rightQuery = searchFragment4.query;
                    ArrayList arrayList = new ArrayList();
                    SearchFragment searchFragment5 = this.fragment;
                    NewsListAdapter newsListAdapter = new NewsListAdapter(searchFragment5.context, arrayList);
                    this.fragment.rightList.setAdapter(newsListAdapter);
                    SearchFragment.fetchNews(this.fragment, this.fragment.query);
                    return;
                }
                return;
            default:
                // The default branch is used for the search close button (action 3). It empties
                // the platform's search text view, resets all three stored queries and the
                // counter, and detaches both lists' adapters.
                TextView textView = (EditText) this.fragment.searchView.findViewById(this.fragment.searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
                textView.setText(AppConstants.emptyConstant);
                this.fragment.query = AppConstants.emptyConstant;
                this.fragment.leftQuery = AppConstants.emptyConstant;
                this.fragment.rightQuery = AppConstants.emptyConstant;
                this.fragment.leftList.setAdapter(null);
                this.fragment.requestCount = 0;
                this.fragment.rightList.setAdapter(null);
                return;
        }
    }
}
