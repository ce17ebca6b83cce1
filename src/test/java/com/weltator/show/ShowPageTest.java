/*
 * Follows a show from the home catalogue to its detail page and checks what that page shows and
 * starts. signedInHome, picture and openShow build that path step by step. listed and tapRow read
 * the detail page's recyclerView or click one of its rows, laying it out first so the child views
 * exist. Every wait is a Session.awaitMain poll that re-runs layout, because lists and pictures
 * arrive asynchronously. Started screens are read from the activity shadows and never run, except
 * the show and slide pages.
 */
package com.weltator.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.weltator.R;
import com.weltator.channel.Session;
import com.weltator.ui.channel.PunjabiSliderDetail;
import com.weltator.ui.channel.SeasonChooserFragmentDialog;
import com.weltator.ui.channel.ptcpunjabi.PtcBoxOfficeRecyclerAdapter;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeShowDetailActivity;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowPageTest {

    /**
     * Signs in first, so HomeActivity starts with a session.
     */
    static HomeActivity signedInHome() throws Exception {
        Session.signIn();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The PTC Punjabi catalogue's first row, once bound (and, if asked, once this show's picture is in): the show's picture. */
    static ImageView picture(HomeActivity home, int place, boolean loaded) throws Exception {
        // Channel index 0 is the catalogue whose first row holds the shows.
        Fragment channel = Session.openChannel(home, 0);
        // Polls until the row has more than place children. When loaded is true, it also waits
        // until that tile's imgcardview has a drawable.
        Session.awaitMain(() -> {
            Session.layout(home);
            RecyclerView row = Session.findRecycler(channel.getView(), PtcBoxOfficeRecyclerAdapter.class);
            return row != null && row.getChildCount() > place
                    && (!loaded || ((ImageView) row.getChildAt(place).findViewById(R.id.imgcardview)).getDrawable() != null);
        });
        // Looks the row up again after the wait, since the poll returns only a boolean.
        return Session.findRecycler(channel.getView(), PtcBoxOfficeRecyclerAdapter.class).getChildAt(place).findViewById(R.id.imgcardview);
    }

    /** From home: the PTC Punjabi catalogue, a tap on a show of its first row; the show page that opens. */
    static HomeShowDetailActivity openShow(int place) throws Exception {
        HomeActivity home = signedInHome();
        picture(home, place, true).performClick();
        // The tile's click must start HomeShowDetailActivity, and that intent then builds the show
        // page.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeShowDetailActivity.class.getName(), next.getComponent().getClassName());
        HomeShowDetailActivity show = Robolectric.buildActivity(HomeShowDetailActivity.class, next).setup().get();
        // The page is ready once recyclerView has an adapter and at least one laid-out child.
        Session.awaitMain(() -> {
            Session.layout(show);
            RecyclerView list = show.findViewById(R.id.recyclerView);
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        return show;
    }

    /** A show tapped before its picture has arrived opens all the same. */
    @Test
    public void aShowTappedBeforeItsPictureArrivesOpens() throws Exception {
        HomeActivity home = signedInHome();
        ImageView picture = picture(home, 0, false);
        // Cancels the pending image request and clears the drawable, so the tile has no picture
        // when it is clicked.
        Picasso.with(home).cancelRequest(picture);
        picture.setImageDrawable(null);
        picture.performClick();
        assertEquals(HomeShowDetailActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns an empty string when the list is hidden. An empty result therefore also covers the
     * no-results state.
     */
    static String listed(HomeShowDetailActivity show) {
        Session.layout(show);
        RecyclerView list = show.findViewById(R.id.recyclerView);
        return list.getVisibility() == View.VISIBLE ? Session.texts(list) : "";
    }

    static void tapRow(HomeShowDetailActivity show, int place) {
        Session.layout(show);
        RecyclerView list = show.findViewById(R.id.recyclerView);
        View row = list.getChildAt(place);
        // Episode rows carry rl_parent_episode_listitem. For rows without it, the whole row is
        // clicked.
        View target = row.findViewById(R.id.rl_parent_episode_listitem);
        (target != null ? target : row).performClick();
    }

    @Test
    public void aShowOpensWithItsPictureTextSeasonsEpisodesAndPromos() throws Exception {
        HomeShowDetailActivity show = openShow(0);
        View root = show.getWindow().getDecorView();
        assertNotNull(Session.findText(root, "Village Stories"));
        assertNotNull(Session.findText(root, "Drama . Family"));
        assertNotNull(Session.findText(root, "Life in a Punjab village, told one family at a time."));
        // txtvw_spinner shows the selected season, and season 2 is expected when the page opens.
        assertEquals("2", ((TextView) show.findViewById(R.id.txtvw_spinner)).getText().toString());
        // Passing listed(show) as the message prints the list's text if the assertion fails.
        assertTrue(listed(show), listed(show).contains("Episode 3"));
        assertNotNull("the picture, blurred, backs the header", show.findViewById(R.id.rl_top_content).getBackground());

        show.findViewById(R.id.txt_promos).performClick();
        RecyclerView list = show.findViewById(R.id.recyclerView);
        // After the promos tab is clicked, the same recyclerView is expected to hold exactly two
        // items.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(listed(show), listed(show).contains("A short look at the show."));
    }

    @Test
    public void anotherSeasonAndADateFilterTheEpisodes() throws Exception {
        HomeShowDetailActivity show = openShow(0);
        show.findViewById(R.id.rl_spinner).performClick();
        // The season chooser is a fragment dialog added under the tag seasonDialog, so the test
        // waits until the fragment manager has it.
        Session.awaitMain(() -> show.getSupportFragmentManager().findFragmentByTag("seasonDialog") != null);
        SeasonChooserFragmentDialog seasons = (SeasonChooserFragmentDialog) show.getSupportFragmentManager().findFragmentByTag("seasonDialog");
        View season1 = Session.findText(seasons.getView(), "1");
        season1.performClick();
        // Choosing season 1 reloads the list, which is awaited until Episode 1 shows.
        Session.awaitMain(() -> listed(show).contains("Episode 1"));
        assertEquals("1", ((TextView) show.findViewById(R.id.txtvw_spinner)).getText().toString());
        assertTrue(listed(show).contains("Episode 2") && !listed(show).contains("Episode 3"));

        // A date with an episode keeps only that one.
        show.findViewById(R.id.txt_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so 10 appears as 11 in the date text.
        picker.updateDate(2026, 10, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the date listener update the label and the list before they
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("2026-11-08", ((TextView) show.findViewById(R.id.txt_date)).getText().toString());
        assertTrue(listed(show).contains("Episode 2") && !listed(show).contains("Episode 1"));

        // Another date is looked up in the whole season, not in the first date's episodes.
        show.findViewById(R.id.txt_date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 10, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second date is matched against the whole season. Episode 1 is found even though the
        // first filter had left only Episode 2.
        assertTrue(listed(show).contains("Episode 1") && !listed(show).contains("Episode 2"));

        // Cleared, the season is whole again; a date with none says so.
        show.findViewById(R.id.imgvw_date_close).performClick();
        // Clearing the date brings back the whole season's list.
        assertTrue(listed(show).contains("Episode 1"));
        show.findViewById(R.id.txt_date).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 10, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A date with no episodes hides the list and shows msgtxtvw with the no_data_found string.
        assertEquals(View.VISIBLE, show.findViewById(R.id.msgtxtvw).getVisibility());
        assertEquals("", listed(show));
        assertNotNull(Session.findText(show.getWindow().getDecorView(), show.getString(R.string.no_data_found)));
    }

    @Test
    public void anEpisodeAndAPromoOpenThePlayer() throws Exception {
        HomeShowDetailActivity show = openShow(0);
        tapRow(show, 0);
        Intent played = shadowOf(show).getNextStartedActivity();
        assertEquals(PTCcommonPlayer.class.getName(), played.getComponent().getClassName());
        // The first row of the opening season is expected to play the episode_501_3 file.
        assertTrue(played.getDataString(), played.getDataString().endsWith("/media/episode_501_3.mp4"));

        show.findViewById(R.id.txt_promos).performClick();
        // After switching to promos, row 1 is the second promo, whose file is promo_501_2.
        tapRow(show, 1);
        played = shadowOf(show).getNextStartedActivity();
        assertEquals(PTCcommonPlayer.class.getName(), played.getComponent().getClassName());
        assertTrue(played.getDataString(), played.getDataString().endsWith("/media/promo_501_2.mp4"));
    }

    @Test
    public void aPaidEpisodeForAnUnpaidUserPlaysOnlyThePromo() throws Exception {
        HomeShowDetailActivity show = openShow(1);
        tapRow(show, 0);
        Intent played = shadowOf(show).getNextStartedActivity();
        assertEquals(PTCcommonPlayer.class.getName(), played.getComponent().getClassName());
        // Show 1's first episode, tapped by a user who has not paid, still opens PTCcommonPlayer
        // but with a promo_502 address.
        assertTrue(played.getDataString(), played.getDataString().contains("/media/promo_502"));
    }

    @Test
    public void theShowIsShared() throws Exception {
        HomeShowDetailActivity show = openShow(0);
        show.findViewById(R.id.rl_share).performClick();
        // Sharing must start a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(show).getNextStartedActivity();
        assertNotNull("nothing was shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Village Stories"));
        // The send carries the show title in its text and a stream extra, expected to be the show
        // picture.
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aCatalogueSlideOpensItsShowPage() throws Exception {
        Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Taps slide 0 of the same catalogue. The slide opens PunjabiSliderDetail rather than
        // HomeShowDetailActivity, with article_id 501.
        Session.tapSlide(home, Session.openChannel(home, 0), 0);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PunjabiSliderDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("article_id"));
        PunjabiSliderDetail show = Robolectric.buildActivity(PunjabiSliderDetail.class, next).setup().get();
        // The slide page loads its list in the same way, so it is polled until the list has an
        // adapter and a child before the text checks.
        Session.awaitMain(() -> {
            Session.layout(show);
            RecyclerView list = show.findViewById(R.id.recyclerView);
            return list.getAdapter() != null && list.getChildCount() > 0;
        });
        View root = show.getWindow().getDecorView();
        assertNotNull(Session.findText(root, "Village Stories"));
        assertNotNull(Session.findText(root, "Life in a Punjab village, told one family at a time."));
        assertTrue(Session.texts(show.findViewById(R.id.recyclerView)).contains("Episode 3"));
    }
}
