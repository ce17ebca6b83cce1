/*
 * Drives the Google sign-in path of SignIn under Robolectric against the server started by
 * Screens.startServer. Each test first runs openGoogleChooser, which gives the screen a location
 * fix, taps the Google button and returns the chooser launched for request code 5. The test then
 * answers that request through receiveResult, as the chooser would. A successful answer must lead
 * to HomeActivity, with the session in preferences and the account recorded by the server. A
 * cancelled answer must only raise a toast and start nothing.
 */
package com.weltator.ui.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInTest {

    @Test
    public void theAccountsIdTokenIsPostedAndTheSessionStored() throws Exception {
        Screens.startServer();
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        ShadowActivity.IntentForResult chooser = openGoogleChooser(screen);

        // The account carries the email the store is searched by below, and the id "g-4411" that
        // the store must keep as the user's socialId.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-4411", "id-token-4411", "amrit.google@example.com",
                "Amrit Maan", "Amrit", "Maan", null, 4_000_000_000L, "g-4411", new HashSet<>());
        // Handing the account back as the result for the chooser's own intent is what makes the
        // screen post it to the server.
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));

        // awaitNextScreen idles the main looper, for up to ten seconds, until the server's reply
        // has been handled and a screen has been started.
        assertEquals(HomeActivity.class.getName(), Screens.awaitNextScreen(screen).getComponent().getClassName());
        assertTrue(CommonUtil.getBooleanValueFromPrefs(screen, "valid_user"));
        assertEquals(StandInServer.store().byEmail("amrit.google@example.com").id, CommonUtil.getStrPrefrenceValue(screen, "user_id", ""));
        assertEquals("g-4411", StandInServer.store().byEmail("amrit.google@example.com").socialId);
    }

    @Test
    public void aCancelledGoogleSignInPostsNothing() throws Exception {
        Screens.startServer();
        SignIn screen = Robolectric.buildActivity(SignIn.class).setup().get();
        ShadowActivity.IntentForResult chooser = openGoogleChooser(screen);

        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(CommonStatusCodes.CANCELED)));

        // The toast is read straight after the result, so the cancel must be reported at once,
        // with no request in between.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("statusCode=CANCELED"));
        // Two seconds of looper time give any stray request a chance to start a screen before the
        // check that none was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(Screens.nextScreen(screen));
    }

    /** Taps "sign in with Google" with a location fix; the Google account chooser opens for result 5. */
    private static ShadowActivity.IntentForResult openGoogleChooser(SignIn screen) {
        screen.onLocationChanged(RegistrationTest.fix());
        // One second of looper time passes before the click, so the screen's double-click guard
        // has run out and the location work has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.google_signin).performClick();
        ShadowActivity.IntentForResult chooser;
        // Only request code 5 is the chooser; any other started-for-result intent queued ahead of
        // it is skipped.
        while ((chooser = shadowOf(screen).getNextStartedActivityForResult()) != null && chooser.requestCode != 5) {
            // the system's permission prompt
        }
        assertEquals(5, chooser.requestCode);
        // Reading the chooser through nextScreen also takes it off the started-screen queue, so a
        // later awaitNextScreen finds the screen opened after sign-in.
        assertEquals(chooser.intent.getComponent(), Screens.nextScreen(screen).getComponent());
        return chooser;
    }
}
