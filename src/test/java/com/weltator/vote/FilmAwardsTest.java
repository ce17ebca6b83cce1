/*
 * Robolectric UI test of film-award voting that walks the app from the awards popup to the
 * category list and then to the nominees screen. It checks that a vote is refused until a nominee
 * is picked and is recorded once one is. Each screen is reached from the Intent that the previous
 * click started, read back with getNextStartedActivity, so openBestFilm's steps must run in order.
 * awaitList and clickFirstClickable are the helpers shared by openBestFilm and the test. The
 * results are read from StandInServer.store() under the newly signed-in user.
 */
package com.weltator.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.channel.Session;
import com.weltator.ui.homescreen.popupfordigitalaward.PopupDetails_Adapter;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.vote.FilmAwardAdapter;
import com.weltator.ui.vote.VoteAdapterResult;
import com.weltator.ui.vote.Vote_Film_Awards_Activity;
import com.weltator.ui.vote.Vote_Film_Awards_Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FilmAwardsTest {

    /**
     * Passes awaitMain a condition that lays the activity out and is true once the RecyclerView
     * with an adapter of the given class has at least one child. The list is then looked up again
     * because the lambda can only return a boolean, and callers rely on that child existing when
     * they call getChildAt(0).
     */
    static RecyclerView awaitList(android.app.Activity activity, Class<?> adapter) throws InterruptedException {
        Session.awaitMain(() -> {
            Session.layout(activity);
            RecyclerView list = Session.findRecycler(activity.getWindow().getDecorView(), adapter);
            return list != null && list.getChildCount() > 0;
        });
        return Session.findRecycler(activity.getWindow().getDecorView(), adapter);
    }

    /** The awards popup screen, its vote entry, the category "Best Film": the nominees screen. */
    static Vote_Film_Awards_Result openBestFilm() throws Exception {
        Popup_Click_Details awards = Robolectric.buildActivity(Popup_Click_Details.class).setup().get();
        // Robolectric records started activities instead of launching them, so the Intent started
        // by the click on the first popup row is read back and built by hand.
        awaitList(awards, PopupDetails_Adapter.class).getChildAt(0).performClick();
        Intent categories = shadowOf(awards).getNextStartedActivity();
        // If clicking the row view itself started nothing, the first descendant with a click
        // listener is clicked, and the next started Intent is read again.
        if (categories == null) {
            View row = awaitList(awards, PopupDetails_Adapter.class).getChildAt(0);
            clickFirstClickable(row);
            categories = shadowOf(awards).getNextStartedActivity();
        }
        assertEquals(Vote_Film_Awards_Activity.class.getName(), categories.getComponent().getClassName());
        // The categories screen is built with the very Intent the popup sent, so any extras in it
        // reach the activity.
        Vote_Film_Awards_Activity list = Robolectric.buildActivity(Vote_Film_Awards_Activity.class, categories).setup().get();
        RecyclerView tiles = awaitList(list, FilmAwardAdapter.class);
        assertNotNull(Session.findText(tiles, "Best Film"));
        // The check above finds "Best Film" anywhere in the list, but the click goes to the first
        // tile's constraintLayout_parent, so this relies on Best Film being the first tile.
        tiles.getChildAt(0).findViewById(R.id.constraintLayout_parent).performClick();
        Intent nominees = shadowOf(list).getNextStartedActivity();
        assertEquals(Vote_Film_Awards_Result.class.getName(), nominees.getComponent().getClassName());
        return Robolectric.buildActivity(Vote_Film_Awards_Result.class, nominees).setup().get();
    }

    /**
     * Depth-first in child order: it clicks the view itself if it has a listener, else the first
     * descendant that has one. It returns performClick's result, or false for a view with no
     * listener and no children.
     */
    static boolean clickFirstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickFirstClickable(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aNomineeIsVotedForAndCounted() throws Exception {
        // A new user is signed in so the votedOption check below is tied to this user's id.
        String user = Session.signInNewUser();
        Vote_Film_Awards_Result result = openBestFilm();
        RecyclerView question = awaitList(result, VoteAdapterResult.class);
        View card = question.getChildAt(0);
        // The card's inner nominee list fills separately from the outer question list, so a second
        // wait requires more than one nominee row before row 1 is clicked.
        Session.awaitMain(() -> {
            Session.layout(result);
            RecyclerView nominees = card.findViewById(R.id.child_recyclerList_vote);
            return nominees.getChildCount() > 1;
        });
        RecyclerView nominees = card.findViewById(R.id.child_recyclerList_vote);
        assertNotNull(Session.findText(nominees, "Best Film nominee 2"));

        // The refusal toast is asserted right after the click with no wait, so this check expects
        // the refusal to happen synchronously.
        card.findViewById(R.id.submit).performClick();
        assertEquals("Please select an Option!", ShadowToast.getTextOfLatestToast());

        // Clicking the second nominee row is expected to record option "212" on question "21".
        nominees.getChildAt(1).findViewById(R.id.constraintLayout_parent).performClick();
        card.findViewById(R.id.submit).performClick();
        // The app answers the vote later, so the test waits for the thank-you toast before it
        // reads the store.
        Session.awaitMain(() -> "Thank you for voting".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("212", StandInServer.store().votedOption(user, "21"));
        // Checked as at least one, not exactly one, so votes for "212" already in the store do not
        // fail the test.
        assertTrue(StandInServer.store().voteCount("21", "212") >= 1);
    }
}
