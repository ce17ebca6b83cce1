/*
 * Robolectric UI tests of polls opened from a home-screen channel slider. Each test signs in a new
 * user, opens the poll at a slider index with openPoll, picks an option with pick and submits. It
 * then checks the toast, dialog or started Intent and the vote recorded in StandInServer.store().
 * Slide 3 is the poll whose votes are accepted, and slide 4 is one that sends this user to
 * InAppBillingActivity. openPoll needs a HomeActivity that is already set up, and it returns the
 * first question row that pick and the submit clicks act on.
 */
package com.weltator.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.channel.Session;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.vote.VoteAdapter;
import com.weltator.ui.vote.VoteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

    /** Home, the PTC Punjabi catalogue, a tap on the slider page at this place (a poll); the poll's first question. */
    static View openPoll(HomeActivity home, int slide) throws Exception {
        // The channel at index 0 is opened and the slide at the given index is tapped, so the poll
        // is expected in home_frame_layout in place of the fragment shown there before.
        Session.tapSlide(home, Session.openChannel(home, 0), slide);
        Session.awaitMain(() -> {
            Session.layout(home);
            Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout);
            // Until the poll is in place, the frame may hold another fragment or a VoteFragment
            // with no view yet, and either case returns false to keep waiting.
            if (!(shown instanceof VoteFragment) || shown.getView() == null) {
                return false;
            }
            RecyclerView questions = Session.findRecycler(shown.getView(), VoteAdapter.class);
            return questions != null && questions.getChildCount() > 0;
        });
        // Looked up again after the wait, because the lambda passes back only a boolean.
        Fragment poll = home.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout);
        return Session.findRecycler(poll.getView(), VoteAdapter.class).getChildAt(0);
    }

    /**
     * option is a child index into the RadioGroup: it must be below the group's child count, and a
     * child at that index that is not a RadioButton fails the cast.
     */
    static void pick(View question, int option) {
        RadioGroup options = question.findViewById(R.id.relative_layout_chkbox);
        ((RadioButton) options.getChildAt(option)).performClick();
    }

    @Test
    public void aPollIsVotedCountedAndAnswered() throws Exception {
        String user = Session.signInNewUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View question = openPoll(home, 3);
        assertNotNull(Session.findText(question, "Q.No.1:- Which show do you like most?"));
        assertNotNull(Session.findText(question, "City Lights"));

        // Picking index 1 is expected to store option "12" on question "1"; in the last test,
        // index 2 gives "13".
        pick(question, 1);
        question.findViewById(R.id.submit).performClick();
        Session.awaitMain(() -> "Thank you for voting".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12", StandInServer.store().votedOption(user, "1"));
        assertTrue(StandInServer.store().voteCount("1", "12") >= 1);
        // After a vote goes through, the latest dialog must be showing and contain imgvw_promo.
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        assertNotNull(answer.findViewById(R.id.imgvw_promo));
    }

    @Test
    public void votingWithoutAPickIsRefusedOnTheScreen() throws Exception {
        String user = Session.signInNewUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View question = openPoll(home, 3);
        question.findViewById(R.id.submit).performClick();
        assertEquals("Please select an Option!", ShadowToast.getTextOfLatestToast());
        // For a question this user has not voted on, the store is expected to answer with an empty
        // string, not null.
        assertEquals("", StandInServer.store().votedOption(user, "1"));
    }

    @Test
    public void aPaidVoteForAnUnpaidUserGoesToTheSubscriptionScreen() throws Exception {
        String user = Session.signInNewUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View question = openPoll(home, 4);
        pick(question, 0);
        question.findViewById(R.id.submit).performClick();
        // Here the subscription screen is started and the store still holds no vote on question
        // "1", so no wait is needed before the assertions.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InAppBillingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", StandInServer.store().votedOption(user, "1"));
    }

    @Test
    public void theTermsLinkOpensItsPage() throws Exception {
        Session.signInNewUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View question = openPoll(home, 3);
        pick(question, 0);
        question.findViewById(R.id.submit).performClick();
        // The dialog with the terms view appears only after the vote is answered, so the wait
        // requires the dialog to be showing and to contain teramdcondition before the click.
        Session.awaitMain(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.teramdcondition) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.teramdcondition).performClick();
        Intent terms = shadowOf(home).getNextStartedActivity();
        // The data string is passed as the assertion message, so a failure shows the address that
        // was actually opened.
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertTrue(terms.getDataString(), terms.getDataString().contains("terms-and-condition"));
    }

    @Test
    public void aQuestionAlreadyVotedOnOffersNoSecondVote() throws Exception {
        String user = Session.signInNewUser();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View question = openPoll(home, 3);
        pick(question, 2);
        question.findViewById(R.id.submit).performClick();
        Session.awaitMain(() -> "Thank you for voting".equals(ShadowToast.getTextOfLatestToast()));

        // A second HomeActivity reopens the same poll for the same user: its first question now
        // hides submit (GONE), and the stored answer is still "13" from the first pick.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View asked = openPoll(again, 3);
        assertEquals(View.GONE, asked.findViewById(R.id.submit).getVisibility());
        assertEquals("13", StandInServer.store().votedOption(user, "1"));
    }
}
