/*
 * Tests search from the footer against the server's catalogue: results grouped by channel, the
 * news tab's matching articles with paging, and the message for no match. openSearch signs a fresh
 * user in, builds the home, waits for its feed and switches to the search tab. search then submits
 * a query through the SearchView as a user pressing enter would.
 */
package com.weltator.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.homescreen.SignedIn;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.search.SearchDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Search from the footer's search tab, against the server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static HomeActivity openSearch() throws Exception {
        SignedIn.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.verticalRecyclerView);
        SignedIn.awaitMain(() -> feed.getAdapter() != null);
        HomeActivity.rl_search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static void search(HomeActivity home, String query) {
        SearchView box = home.findViewById(R.id.searchview);
        // Passing true submits the query, so the search goes out at once instead of only filling
        // the box.
        box.setQuery(query, true);
    }

    @Test
    public void typedQueryListsMatchingShowsByChannelAndOpensAResult() throws Exception {
        HomeActivity home = openSearch();
        RecyclerView results = home.findViewById(R.id.search_recyclerview_list);
        search(home, "village");
        // The wait is for a SearchListAdapter in particular rather than any adapter; the layout
        // that follows binds its rows.
        SignedIn.awaitMain(() -> results.getAdapter() instanceof com.weltator.ui.homescreen.footer.search.SearchFragment.SearchListAdapter);
        Layout.layOut(home.getWindow().getDecorView());
        List<String> shown = Layout.texts(results, new ArrayList<>());
        // A match for "village" shows its channel name and the show's title, while a show without
        // the word stays out of the list.
        assertTrue(shown.toString(), shown.containsAll(List.of("PTC Punjabi", "Village Stories")));
        assertTrue(shown.toString(), !shown.contains("Kitchen Tales"));

        // Results are nested, with each outer row holding a RecyclerView of shows; the first
        // show's image must load on the main looper before it is clicked.
        RecyclerView row = results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerList_search);
        SignedIn.awaitMain(() -> ((ImageView) row.getChildAt(0).findViewById(R.id.imgcardview)).getDrawable() != null);
        row.getChildAt(0).findViewById(R.id.ll_search_parent).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchDetail.class.getName(), open.getComponent().getClassName());
        // Opening a result starts SearchDetail with the show's title in the "title" extra.
        assertEquals("Village Stories", open.getStringExtra("title"));
    }

    @Test
    public void typedQueryOnTheNewsTabListsTheServersMatchingArticles() throws Exception {
        HomeActivity home = openSearch();
        // The query is submitted first and the news tab opened after, so the news list shows
        // results for that same query.
        search(home, "punjab story");
        home.findViewById(R.id.txt_news).performClick();
        RecyclerView news = home.findViewById(R.id.news_recyclerview_list);
        SignedIn.awaitMain(() -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0);
        Layout.layOut(home.getWindow().getDecorView());
        List<String> shown = Layout.texts(news, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Punjab story 1"));
        // No shown text may begin with NEWS HEADLINES, so the news tab lists only the articles
        // that match.
        assertTrue(shown.toString(), shown.stream().noneMatch(text -> text.startsWith("NEWS HEADLINES")));
        // Paging runs on to the server's empty last page, so nothing still loads when the test ends.
        SignedIn.awaitMain(() -> { Layout.layOut(home.getWindow().getDecorView());
            return Layout.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("No records found!"); });
    }

    @Test
    public void queryWithNoMatchSaysSo() throws Exception {
        HomeActivity home = openSearch();
        RecyclerView results = home.findViewById(R.id.search_recyclerview_list);
        search(home, "zzqx");
        // The no-match text here ends with two exclamation marks and the news tab's end of paging
        // with one, so each wait matches only its own message.
        SignedIn.awaitMain(() -> Layout.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("No records found!!"));
        assertEquals(0, results.getAdapter().getItemCount());
    }
}
