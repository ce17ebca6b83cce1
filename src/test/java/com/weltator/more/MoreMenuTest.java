/*
 * Checks the More menu's link rows and the sign-out of a session whose token has gone stale. Both
 * tests sign up a fresh account; the second test builds the home itself so it can sign in again on
 * the server between loading the feed and tapping More.
 */
package com.weltator.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.homescreen.SignedIn;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.startup.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More menu's pages, and a stale session signed out from it. */
@RunWith(RobolectricTestRunner.class)
public class MoreMenuTest {

    @Test
    public void menuPagesOpenInTheBrowser() throws Exception {
        SignedIn.signIn();
        HomeActivity home = Screens.openMore();
        // rows and pages pair up by index, and relative5 and relative6 both lead to the contact
        // page.
        int[] rows = {R.id.relative2, R.id.relative3, R.id.relative4, R.id.relative5, R.id.relative6};
        String[] pages = {"faq", "terms-and-condition", "privacy-policy", "contact", "contact"};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // Each click must record an ACTION_VIEW intent for its page; reading the intent takes
            // it off the queue, so the next row's check sees only its own.
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals("https://www.streaming-portal.example/" + pages[i] + "/", page.getDataString());
        }
    }

    @Test
    public void staleSessionIsSignedOutToSignIn() throws Exception {
        SignedIn.signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.verticalRecyclerView);
        SignedIn.awaitMain(() -> feed.getAdapter() != null);
        SignedIn.login(SignedIn.email, SignedIn.password); // signed in elsewhere: this session's token turns stale
        // Tapping More must then run into the stale token, and the test waits for home to finish.
        HomeActivity.rl_more.performClick();
        SignedIn.awaitMain(home::isFinishing);
        Intent next;
        // Home may start other screens before SignIn, so the recorded intents are drained until
        // SignIn turns up or the queue runs out; a null there makes the check below fail.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !SignIn.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
        assertFalse(CommonUtil.getBooleanValueFromPrefs(RuntimeEnvironment.getApplication(), "valid_user"));
    }
}
