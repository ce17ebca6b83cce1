/*
 * Answers query-text events for two screens, chosen by the action number. With 0 the target is
 * cast to SearchFragment and its searches are driven from here; with any other number it is cast
 * to CountryActivity and its country list is filtered. On the search screen, submitting runs the
 * search for whichever tab is shown, while clearing the text resets the stored queries and
 * detaches both lists.
 */
package app.search;

import app.country.CountryAdapter;
import app.filter.ListFilter;
import app.music.NewsListAdapter;

import android.text.TextUtils;
import android.widget.SearchView;

import com.weltator.sharedpreferences.AppConstants;
import com.weltator.ui.startup.country.CountryActivity;

import java.util.ArrayList;

import za.i_2;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int actionId;
    public final Object target;

    public SearchQueryListener(Object obj, int i) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String str) {
        int i = this.actionId;
        String str3 = AppConstants.emptyConstant;
        switch (i) {
            case 0:
                // Typing alone never searches on the search screen; only text that becomes empty
                // triggers a reset, and a search waits for submit.
                if (str.length() == 0) {
                    SearchFragment searchFragment = (SearchFragment) this.target;
                    searchFragment.query = str;
                    searchFragment.query = str3;
                    searchFragment.leftQuery = str3;
                    searchFragment.rightQuery = str3;
                    searchFragment.leftList.setAdapter(null);
                    searchFragment.requestCount = 0;
                    searchFragment.rightList.setAdapter(null);
                    break;
                }
                break;
            default:
                i_2.e(str, "newText");
                CountryActivity countryActivity = (CountryActivity) this.target;
                // The country adapter is filtered only when it exists, and a new ListFilter is
                // built for each change.
                if (countryActivity.countryAdapter != null) {
                    if (TextUtils.isEmpty(str)) {
                        CountryAdapter countryAdapter = countryActivity.countryAdapter;
                        i_2.b(countryAdapter);
                        new ListFilter(countryAdapter).filter("");
                    } else {
                        CountryAdapter countryAdapter2 = countryActivity.countryAdapter;
                        i_2.b(countryAdapter2);
                        new ListFilter(countryAdapter2).filter(str);
                    }
                }
                // The country branch returns true, while the search branch falls through to return
                // false.
                return true;
        }
        return false;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String str) {
        int i = this.actionId;
        switch (i) {
            case 0:
                SearchFragment searchFragment = (SearchFragment) this.target;
                // Focus is cleared before searching so the text field is no longer active when
                // results arrive.
                searchFragment.searchView.clearFocus();
                if (searchFragment.leftTabSelected) {
                    searchFragment.query = str;
                    searchFragment.leftQuery = str;
                    searchFragment.leftList.setAdapter(null);
                    SearchFragment.searchMedia(searchFragment, str);
                } else {
                    // Unlike the left branch, the counter is reset and a fresh empty adapter is
                    // attached before fetchNews, so paging starts from the first request.
                    searchFragment.query = str;
                    searchFragment.requestCount = 0;
                    ArrayList arrayList = new ArrayList();
                    NewsListAdapter newsListAdapter = new NewsListAdapter(searchFragment.context, arrayList);
                    searchFragment.rightList.setAdapter(newsListAdapter);
                    SearchFragment.fetchNews(searchFragment, str);
                    searchFragment.rightQuery = str;
                }
                // Both branches return false, which leaves the SearchView free to run its default
                // submit handling.
                return false;
            default:
                i_2.e(str, "s");
                return false;
        }
    }
}
