package com.weltator.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.channel.ptcgold.PtcGoldFragment;
import com.weltator.ui.channel.ptcpunjabi.PtcBoxOfficeRecyclerAdapter;
import com.weltator.ui.channel.ptcpunjabi.PtcPunjabiChannelFragment;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.players.advertisement.ChannelAddPayer;
import com.weltator.ui.players.ptcplayers.PTCcommonPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelItemTest {

    /**
     * Depth-first, so rows are added in view-tree order, which is the order they appear on screen;
     * only PtcBoxOfficeRecyclerAdapter lists count.
     */
    static void collect(View view, List<RecyclerView> rows) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof PtcBoxOfficeRecyclerAdapter) {
            rows.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /** The item views of the catalogue's horizontal rows, in screen order, once they are bound. */
    static List<RecyclerView> rows(HomeActivity home, Fragment channel, int count) throws InterruptedException {
        List<RecyclerView> rows = new ArrayList<>();
        Session.awaitMain(() -> {
            Session.layout(home);
            rows.clear();
            collect(channel.getView(), rows);
            // The list is rebuilt each turn. The wait ends once the count-th row exists and has
            // bound more than one item, so callers can tap children 0 and 1; count 2 needs
            // rows.get(1).getChildCount() > 1.
            return rows.size() >= count && rows.get(count - 1).getChildCount() > 1;
        });
        return rows;
    }

    /**
     * getNextStartedActivity removes what it returns, so each call sees only launches since the
     * previous one; null means nothing was started.
     */
    static String started(HomeActivity home) {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName() + " " + next.getDataString();
    }

    @Test
    public void aTapPlaysAFreeItemAndSendsAnUnpaidUserFromAPaidOneToSubscription() throws Exception {
        Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment channel = Session.openChannel(home, 0);
        // The second row, whose first item is expected to play and whose second to need payment.
        RecyclerView clips = rows(home, channel, 2).get(1);

        clips.getChildAt(0).findViewById(R.id.imgcardview).performClick();
        String played = started(home);
        // The data string ends with the clip's path; the whole string is the failure message.
        assertTrue(played, played.startsWith(PTCcommonPlayer.class.getName()) && played.endsWith("/media/clip_free.mp4"));

        clips.getChildAt(1).findViewById(R.id.imgcardview).performClick();
        // split keeps the class name from started's "class data" form.
        assertEquals(InAppBillingActivity.class.getName(), started(home).split(" ")[0]);
    }

    @Test
    public void liveTvPlaysForAPaidUserAndSendsAnUnpaidOneToSubscription() throws Exception {
        Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment channel = Session.openChannel(home, 0);
        // One view is clicked three times; the outcomes differ only by the preferences set between
        // clicks.
        View live = channel.getView().findViewById(R.id.txt_live);

        // Payments not enabled in the region (the home answer's isPaymentStatus): the button only says so.
        CommonUtil.setBooleanValueinPrefs(home, "isPaymentStatus", false);
        live.performClick();
        assertNull(started(home));

        // Payments are on but isPayment is unset, so the tap leads to subscription.
        CommonUtil.setBooleanValueinPrefs(home, "isPaymentStatus", true);
        live.performClick();
        assertEquals(InAppBillingActivity.class.getName(), started(home).split(" ")[0]);

        // A purchase, set by the test (the store answers unpaid here).
        CommonUtil.setBooleanValueinPrefs(home, "isPayment", true);
        // With both flags true, the live stream opens in PTCcommonPlayer.
        live.performClick();
        String played = started(home);
        assertTrue(played, played.startsWith(PTCcommonPlayer.class.getName()) && played.endsWith("/media/live_punjabi.mp4"));
    }

    @Test
    public void thePunjabiAndGoldCataloguesPlayTheirAdOncePerRun() throws Exception {
        Session.signIn();
        // Clearing the flags Session set lets each catalogue's ad launch once in this test.
        PtcPunjabiChannelFragment.ispunjabiadvertisment = false;
        PtcGoldFragment.isgoldadvertisment = false;
        String[] ads = {"/media/ad_punjabi.m3u8", "/media/ad_gold.m3u8"};
        for (int place = 0; place < ads.length; place++) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Fragment channel = Session.openChannel(home, place);
            // Waits for either the rows or a launch, since the ad's start is what the test needs
            // to see.
            Session.awaitMain(() -> Session.findText(channel.getView(), "Drama") != null || shadowOf(home).peekNextStartedActivity() != null);
            Intent ad = shadowOf(home).getNextStartedActivity();
            assertEquals(ChannelAddPayer.class.getName(), ad.getComponent().getClassName());
            assertTrue(ad.getDataString(), ad.getDataString().endsWith(ads[place]));
            ChannelAddPayer player = Robolectric.buildActivity(ChannelAddPayer.class, ad).setup().get();
            // Building the ad player from the intent checks that it loaded the very URI the intent
            // carried.
            assertEquals(ad.getData(), player.getPlayer().getCurrentMediaItem().playbackProperties.uri);

            // A second visit to the same place: the flag left set by the first keeps the ad from
            // launching again.
            HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
            Fragment second = Session.openChannel(again, place);
            Session.awaitMain(() -> { Session.layout(again); return Session.findText(second.getView(), "Drama") != null; });
            assertNull(started(again));
        }
    }

    @Test
    public void aStaleTokenOnACatalogueGoesToSignIn() throws Exception {
        Session.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The grid must be bound while the token is still valid, so that only the catalogue's
        // request meets the stale one.
        Session.awaitMain(() -> {
            Session.layout(home);
            RecyclerView grid = Session.findRecycler(home.getWindow().getDecorView(), com.weltator.ui.homescreen.HomeChannelGridAdapter.class);
            return grid != null && grid.getChildCount() > 0;
        });
        // A new server-side sign-in replaces the token, and the one in preferences no longer
        // matches.
        Session.signInElsewhere();
        Session.openChannel(home, 0);
        Session.awaitMain(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(com.weltator.ui.startup.SignIn.class.getName(), next.getComponent().getClassName());
        // The SignIn intent must clear the task, and valid_user must have been set false in
        // preferences.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(false, CommonUtil.getBooleanValueFromPrefs(home, "valid_user"));
    }
}
