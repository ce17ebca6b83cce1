/*
 * Drives HomeActivity against the home answer from the server that StandInServer holds. openHome
 * builds the activity, waits on the main thread until the vertical list has an adapter, then
 * measures and lays the list out so its view holders exist. row, texts and next read what is on
 * screen and which activities were started. Each test signs in through SignedIn before opening
 * home, and the stored user record decides the language of the channel grid.
 */
package com.weltator.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.ui.channel.ptcnews.PtcNewsActivity;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.homescreen.HomeSliderDetail;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The home feed from the server's home answer, and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** Opens home for a signed-in user and waits until the feed from the server is listed. */
    static HomeActivity openHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.verticalRecyclerView);
        // Waits on the main looper until the list has an adapter; before that there are no rows to
        // inspect.
        SignedIn.awaitMain(() -> rows.getAdapter() != null);
        // Without a layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        layOut(rows);
        return home;
    }

    /**
     * The width is exactly 1080 px and the height may reach 8000 px, which leaves room to lay out
     * the rows far down the feed, such as row 4.
     */
    static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    static List<String> texts(View v, List<String> out) {
        // Only visible TextViews count, so hidden labels are left out. The walk is depth first, in
        // child order.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static View row(HomeActivity home, int position) {
        RecyclerView rows = home.findViewById(R.id.verticalRecyclerView);
        // Fails with a NullPointerException for a position that has not been laid out, which is
        // why openHome lays the list out first.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent next(HomeActivity home) {
        // Each call removes one started intent, so repeated calls walk through them in start order
        // until null.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void feedListsSliderChannelsShowsAndLiveBannerFromTheServer() throws Exception {
        SignedIn.signIn();
        HomeActivity home = openHome();
        RecyclerView rows = home.findViewById(R.id.verticalRecyclerView);
        // Row 0 holds the slider pager, row 1 the channel grid, row 2 a show list and row 4 the
        // live banner.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertNotNull(row(home, 0).findViewById(R.id.pager));
        RecyclerView channels = row(home, 1).findViewById(R.id.home_channel_gridview);
        assertEquals(8, channels.getAdapter().getItemCount());
        List<String> shown = texts(rows, new ArrayList<>());
        assertTrue(shown.toString(), shown.containsAll(List.of("Village Stories", "Kitchen Tales", "New This Week")));
        assertNotNull(row(home, 4).findViewById(R.id.imgvw_banner));
        assertTrue(shown.toString(), shown.contains("Live Now"));
    }

    /** The channel grid's labels: the layout's English, or the Punjabi strings for a Punjabi user. */
    @Test
    public void channelGridLabelsAreInTheUsersLanguage() throws Exception {
        JSONObject user = SignedIn.signIn();
        List<String> english = texts(row(openHome(), 1), new ArrayList<>());
        assertTrue(english.toString(), english.containsAll(List.of("Choose Channel", "Live TV")));

        // Setting the stored user's language to pa makes the next home load show the channel grid
        // labels in Punjabi.
        StandInServer.store().byId(user.getString("user_id")).language = "pa";
        List<String> punjabi = texts(row(openHome(), 1), new ArrayList<>());
        assertTrue(punjabi.toString(), punjabi.containsAll(List.of("ਚੈਨਲ ਚੁਣੋ", "ਲਾਈਵ ਟੀਵੀ")));
    }

    @Test
    public void tappingAShowOpensItsPage() throws Exception {
        SignedIn.signIn();
        HomeActivity home = openHome();
        RecyclerView shows = row(home, 2).findViewById(R.id.recyclerList_top);
        // Position 3 of the show row is the tile expected to carry id 504 and the title Kitchen
        // Tales. The click waits until the tile's image is set.
        ImageView tile = shows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgcardview);
        SignedIn.awaitMain(() -> tile.getDrawable() != null);
        tile.performClick();
        Intent open = next(home);
        assertEquals(HomeShowDetailActivity.class.getName(), open.getComponent().getClassName());
        // The show's id and title are passed as the article_id and title extras.
        assertEquals("504", open.getStringExtra("article_id"));
        assertEquals("Kitchen Tales", open.getStringExtra("title"));
    }

    @Test
    public void tappingAChannelOpensItsScreen() throws Exception {
        SignedIn.signIn();
        HomeActivity home = openHome();
        RecyclerView channels = row(home, 1).findViewById(R.id.home_channel_gridview);
        channels.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.channel_icon).performClick();
        assertEquals(PtcNewsActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void tappingASlideOpensTheSlideDetail() throws Exception {
        SignedIn.signIn();
        HomeActivity home = openHome();
        View slide = row(home, 0).findViewById(R.id.imgvw_slider);
        slide.performClick();
        Intent open = null;
        // A slide click can start more than one activity, so every started intent is drained and
        // the last one for HomeSliderDetail is kept. getComponent is null for implicit intents,
        // hence the check.
        for (Intent i = next(home); i != null; i = next(home)) {
            if (HomeSliderDetail.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName())) open = i;
        }
        assertNotNull(open);
        assertEquals("501", open.getStringExtra("article_id"));
    }
}
