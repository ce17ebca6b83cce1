/*
 * Drives the older news home through its screens. openNewsHome is the shared setup: it clicks a
 * tile in HomeActivity's channel grid, builds PtcNewsActivity from the intent that click started,
 * and waits for the news list to fill. Each test then follows clicks the same way, rebuilding the
 * next activity from the intent Robolectric recorded, and checks texts and extras against the
 * server's data. The last test works on the static NewsListParser.global_hashMap_Category directly
 * and removes its entry afterwards.
 */
package com.weltator.news;

import static com.weltator.channel.Session.findRecycler;
import static com.weltator.channel.Session.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weltator.R;
import com.weltator.custom.model.NewsSliderSegment;
import com.weltator.custom.parser.NewsListParser;
import com.weltator.ui.WebNewsActivity;
import com.weltator.ui.channel.ptcnews.NewsCategory_RecyclerAdapter;
import com.weltator.ui.channel.ptcnews.NewsCategory_RecyclerAdapter2;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.channel.ptcnews.PtcNewsListAdapter;
import com.weltator.ui.channel.ptcnews.RelatedAdapter;
import com.weltator.ui.channel.ptcnews.RelatedArticleWebviewActivity;
import com.weltator.ui.channel.ptcnews.ViewMoreActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeChannelGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsHomeTest {

    /** Clicks the article row (its ll_parent_news) whose title shows this text. */
    static boolean clickArticle(View root, String title) {
        // Depth-first search for a TextView with id article_title whose text equals title. On a
        // match it clicks the ll_parent_news view found under that title's parent, so the title
        // and the row must share a parent. It returns performClick's result, which is true only if
        // a click listener ran.
        if (root instanceof TextView && root.getId() == R.id.article_title && title.contentEquals(((TextView) root).getText())) {
            return ((View) root.getParent()).findViewById(R.id.ll_parent_news).performClick();
        }
        if (root instanceof ViewGroup) {
            // Children are searched in order and the first match ends the search, so if two rows
            // share a title only the earlier one is clicked; false means no matching title under
            // root.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickArticle(((ViewGroup) root).getChildAt(i), title)) {
                    return true;
                }
            }
        }
        return false;
    }

    static String screen(Activity a) {
        layout(a);
        // Lays out the activity and returns the texts under its decor view; the tests pass this as
        // the assertion message so that a failure shows what was on screen.
        return Backend.texts(a.getWindow().getDecorView());
    }

    /** Signed in, from the home screen's channel grid: the PTC News tile opens the news home, loaded from the server. */
    static PtcNewsActivity openNewsHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        // The grid is filled asynchronously, so each check lays out again and waits until a
        // RecyclerView using HomeChannelGridAdapter exists.
        Backend.awaitMain(() -> { layout(home); return findRecycler(root, HomeChannelGridAdapter.class) != null; });
        RecyclerView grid = findRecycler(root, HomeChannelGridAdapter.class);
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the grid is scrolled to position 5 and laid out until that holder is bound before its
        // icon is clicked.
        grid.scrollToPosition(5);
        Backend.awaitMain(() -> { layout(home); return grid.findViewHolderForAdapterPosition(5) != null; });
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.channel_icon).performClick();
        // Under Robolectric the click only records the intent; the next activity is built from
        // that intent so its extras reach PtcNewsActivity.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PtcNewsActivity.class.getName(), next.getComponent().getClassName());
        PtcNewsActivity news = Robolectric.buildActivity(PtcNewsActivity.class, next).setup().get();
        // Waiting for more than three children means the list has loaded past its first rows
        // before any test reads slider, ticker or category texts.
        Backend.awaitMain(() -> { layout(news); RecyclerView rows = findRecycler(news.getWindow().getDecorView(), PtcNewsListAdapter.class);
            return rows != null && rows.getChildCount() > 3; });
        return news;
    }

    @Test
    public void newsHomeShowsDrawerTabsSliderTickerAndCategoryRows() throws Exception {
        Backend.signIn();
        PtcNewsActivity news = openNewsHome();
        String shown = screen(news);
        assertTrue(shown, shown.contains("[Punjab story 1]"));                                           // slider
        assertTrue(shown, shown.contains("Politics story 1  .  Politics story 2  .  Politics story 3")); // ticker
        assertTrue(shown, shown.contains("[NEWS HEADLINES story 1]"));                                   // a category row
        TabLayout tabs = news.findViewById(R.id.tabs);
        assertEquals("Home", tabs.getTabAt(0).getText().toString());
        assertEquals("Punjab", tabs.getTabAt(2).getText().toString());
        ExpandableListView drawer = news.findViewById(R.id.nav_menu_expandable_listview);
        // Group 1 of the drawer's adapter is cast to Nav_Group and its category name is compared,
        // not the text the row displays.
        assertEquals("Punjabi News", ((com.weltator.custom.model.Nav_Group) drawer.getExpandableListAdapter().getGroup(1)).getCat_name());
    }

    /** A category tab lists its own stories, not those of the tab the pager builds next to it. */
    @Test
    public void aCategoryTabListsItsOwnStories() throws Exception {
        Backend.signIn();
        PtcNewsActivity news = openNewsHome();
        TabLayout tabs = news.findViewById(R.id.tabs);
        tabs.getTabAt(2).select();
        ViewPager pager = news.findViewById(R.id.news_viewpager);
        // instantiateItem returns the fragment the adapter holds for position 2, which is the
        // Punjab tab checked in the test above; its view can be null until the fragment is
        // created, hence the null check in the wait.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        Backend.awaitMain(() -> { layout(news); RecyclerView rows = page.getView() == null ? null : findRecycler(page.getView(), NewsCategory_RecyclerAdapter2.class);
            return rows != null && rows.getChildCount() > 0; });
        String listed = Backend.texts(findRecycler(page.getView(), NewsCategory_RecyclerAdapter2.class));
        // The absence of "Politics" catches a page that shows the stories of a neighbouring tab
        // instead of its own.
        assertTrue(listed, listed.contains("Punjab story 1") && !listed.contains("Politics"));
    }

    /** The drawer's sub-category opens its list; it loads page 1, then the next page as the list is scrolled to its end. */
    @Test
    public void subCategoryFromTheDrawerPagesThroughItsArticles() throws Exception {
        Backend.signIn();
        PtcNewsActivity news = openNewsHome();
        ExpandableListView drawer = news.findViewById(R.id.nav_menu_expandable_listview);
        // Group 1 is expanded and laid out so that its child rows exist before "Punjab" is
        // searched for and clicked.
        drawer.expandGroup(1);
        layout(news);
        View punjab = Backend.findText(drawer, "Punjab");
        assertNotNull(screen(news), punjab);
        punjab.performClick();
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(ViewMoreActivity.class.getName(), next.getComponent().getClassName());
        // The category id travels as a string extra; "11" is also the category whose articles are
        // counted in the related-articles test.
        assertEquals("11", next.getStringExtra("cat_id"));

        ViewMoreActivity list = Robolectric.buildActivity(ViewMoreActivity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.generic_recyclerview);
        // The wait uses equality, so a first page of any size other than ten would time out rather
        // than pass.
        Backend.awaitMain(() -> rows.getAdapter().getItemCount() == 10);   // page 1: ten a page
        layout(list);
        // Scrolling to the last of the ten rows is what asks for the next page; a count of 12
        // means page 2 added two items.
        rows.scrollToPosition(9);
        Backend.awaitMain(() -> { layout(list); return rows.getAdapter().getItemCount() == 12; }); // page 2: the last two
        assertTrue(screen(list), screen(list).contains("[Punjab]"));
    }

    /** A row opens the article with its HTML, and the article lists the other articles of its category. */
    @Test
    public void articleOpensWithItsRelatedArticles() throws Exception {
        Backend.signIn();
        PtcNewsActivity news = openNewsHome();
        RecyclerView rows = findRecycler(news.getWindow().getDecorView(), PtcNewsListAdapter.class);
        // Searching only the news list keeps a matching title elsewhere on screen from being
        // clicked; screen(news) is the failure message.
        assertTrue(screen(news), clickArticle(rows, "Punjab story 2"));
        Intent next = shadowOf(news).getNextStartedActivity();
        assertEquals(WebNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Punjab story 2", next.getStringExtra("title"));

        WebNewsActivity article = Robolectric.buildActivity(WebNewsActivity.class, next).setup().get();
        assertEquals("Punjab story 2", ((TextView) article.findViewById(R.id.txtvw_title)).getText().toString());
        RecyclerView related = article.findViewById(R.id.recycliview);
        Backend.awaitMain(() -> related.getAdapter() instanceof RelatedAdapter);
        // Category 11 has twelve articles, as the paging test shows, and the open article is left
        // out: 12 - 1 = 11.
        assertEquals(11, related.getAdapter().getItemCount()); // the other eleven of category 11
        layout(article);
        assertTrue(screen(article), clickArticle(related, "Punjab story 1"));
        Intent relatedNext = shadowOf(article).getNextStartedActivity();
        assertEquals(RelatedArticleWebviewActivity.class.getName(), relatedNext.getComponent().getClassName());
        assertEquals("Punjab story 1", relatedNext.getStringExtra("title"));
        // The related screen gets the article id as a string extra, not a number.
        assertEquals("7005", relatedNext.getStringExtra("article_id"));
    }

    /** As a notification opens it: only the article id; the article is fetched by id. */
    @Test
    public void articleOpensByIdAsANotificationDoes() throws Exception {
        Backend.signIn();
        openNewsHome();
        // A launch with only coming_4m_notify and article_id carries no title, so the title view
        // stays empty until the fetched article fills it, which is what the wait below relies on.
        WebNewsActivity article = Robolectric.buildActivity(WebNewsActivity.class, new Intent()
                .putExtra("coming_4m_notify", true).putExtra("article_id", "7021")).setup().get();
        TextView title = article.findViewById(R.id.txtvw_title);
        Backend.awaitMain(() -> title.getText().length() > 0);
        assertEquals("World News story 1", title.getText().toString());
        // When the screen is opened from a notification, back starts HomeActivity instead of
        // returning to the previous screen.
        article.findViewById(R.id.img_back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownArticleIdSaysSomethingWentWrong() throws Exception {
        Backend.signIn();
        openNewsHome();
        WebNewsActivity article = Robolectric.buildActivity(WebNewsActivity.class, new Intent()
                .putExtra("coming_4m_notify", true).putExtra("article_id", "0")).setup().get();
        // The expected message is read from resources so the check follows the app's string rather
        // than a copied literal.
        String error = article.getString(R.string.some_error);
        Backend.awaitMain(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // After the error the title is still empty, so nothing was filled in from a failed lookup.
        assertEquals("", ((TextView) article.findViewById(R.id.txtvw_title)).getText().toString());
    }

    /** A home category row shows at most three stories, and a shorter category only the ones it has. */
    @Test
    public void aShortCategoryRowShowsOnlyItsStories() {
        // The adapter reads its stories from this static map by key. Two stories with a limit of 3
        // gives 2 items, the smaller of the two. The entry is removed afterwards because the map
        // is static and shared with other tests in the same process.
        NewsListParser.global_hashMap_Category.put("Short", new ArrayList<>(Arrays.asList(new NewsSliderSegment(), new NewsSliderSegment())));
        assertEquals(2, new NewsCategory_RecyclerAdapter(RuntimeEnvironment.getApplication(), "Short", 3, false).getItemCount());
        NewsListParser.global_hashMap_Category.remove("Short");
    }
}
