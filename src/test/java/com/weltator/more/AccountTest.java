/*
 * Tests the More tab's profile and change-password screens against the server StandInServer runs,
 * each starting from a fresh account from SignedIn.signIn. The profile test reads the shown rows,
 * then picks Punjabi and checks that both the prefs and the server's stored user change. The
 * password tests go through openChangePassword and type, then confirm the outcome by signing in
 * directly with SignedIn.login.
 */
package com.weltator.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.homescreen.SignedIn;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeFragmentNew;
import com.weltator.ui.homescreen.footer.more.More_ForgotPasswordFragment;
import com.weltator.ui.homescreen.footer.more.ProfileFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** The profile and its language, and changing the password, from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Test
    public void profileShowsTheUserFromTheServerAndChangesTheLanguage() throws Exception {
        JSONObject user = SignedIn.signIn();
        HomeActivity home = Screens.openMore();
        // relative_layout is the More row that opens the profile; idling lets the fragment
        // transaction commit before the frame's fragment is checked.
        home.findViewById(R.id.relative_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout) instanceof ProfileFragment);
        RecyclerView rows = home.findViewById(R.id.profile_recyclerview_list);
        // The profile rows come from a server answer, so the test waits for a non-empty adapter
        // and then lays the window out so the RecyclerView binds rows whose texts can be read.
        SignedIn.awaitMain(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        Layout.layOut(home.getWindow().getDecorView());
        List<String> shown = Layout.texts(rows, new ArrayList<>());
        // The list of shown texts is the failure message, so a miss prints everything that was on
        // screen.
        assertTrue(shown.toString(), shown.contains(SignedIn.email));

        // Picking Punjabi must store "pa" under Language (read with "en" as the default when
        // unset) and also reach the server's record for this user, so both sides are checked.
        home.findViewById(R.id.chk_pun).performClick();
        Context app = RuntimeEnvironment.getApplication();
        SignedIn.awaitMain(() -> "pa".equals(CommonUtil.getStrPrefrenceValue(app, "Language", "en")));
        assertEquals("pa", StandInServer.store().byId(user.getString("user_id")).language);
        // After the language change the app goes back home; idling runs the pending transaction so
        // HomeFragmentNew fills the frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout) instanceof HomeFragmentNew);
    }

    /**
     * Opens More, taps the change-password row and starts the More_ForgotPasswordFragment activity
     * that tap asked for; Screens.follow fails the test if any other screen was started.
     */
    static More_ForgotPasswordFragment openChangePassword() throws Exception {
        HomeActivity home = Screens.openMore();
        home.findViewById(R.id.relative_layout_forgot).performClick();
        return Screens.follow(home, More_ForgotPasswordFragment.class);
    }

    /**
     * Fills both password fields and then taps submit; the idle has to come before the tap,
     * because a tap made too early is dropped.
     */
    static void type(More_ForgotPasswordFragment screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.edittext_newpassword)).setText(password);
        ((EditText) screen.findViewById(R.id.edittext_confirmpassword)).setText(again);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button drops taps in the first 900 ms of uptime
        screen.findViewById(R.id.signin).performClick();
    }

    @Test
    public void changedPasswordSignsInAfterwards() throws Exception {
        SignedIn.signIn();
        More_ForgotPasswordFragment screen = openChangePassword();
        type(screen, "newSecret1", "newSecret1");
        // Success shows an AlertDialog once the server answers, and dismissing it must start
        // HomeActivity.
        SignedIn.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // its one button, "OK"
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Signing in directly against the server proves the change held: the new password answers
        // code "200" and the old one now answers result false.
        assertEquals("200", SignedIn.login(SignedIn.email, "newSecret1").getString("code"));
        assertFalse(SignedIn.login(SignedIn.email, SignedIn.password).getBoolean("result"));
    }

    @Test
    public void passwordsThatDifferAreRefused() throws Exception {
        SignedIn.signIn();
        More_ForgotPasswordFragment screen = openChangePassword();
        // Mismatched fields are refused on the device with a snackbar, and the original password
        // still signs in with code "200", so the account is unchanged.
        type(screen, "newSecret1", "newSecret2");
        assertEquals("confirm password and new password not match", Screens.snackbar(screen));
        assertEquals("200", SignedIn.login(SignedIn.email, SignedIn.password).getString("code"));
    }
}
