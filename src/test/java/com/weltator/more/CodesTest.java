/*
 * Tests the promo code and device authentication screens reached from the More tab, each on a
 * fresh account from SignedIn.signIn. openFromMore opens a screen through its More row, and enter
 * types a code and taps the button. Outcomes are read from dialogs, snackbars, toasts, the prefs
 * and the server's store.
 */
package com.weltator.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.weltator.R;
import com.weltator.homescreen.SignedIn;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.more.AuthenticateDeviceActivity;
import com.weltator.ui.homescreen.footer.more.PromoCodeActivity;
import com.weltator.ui.startup.SignIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** A promo code redeemed, and another device authenticated by its code, from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    /**
     * Both code screens are separate activities: the row click only records an intent, and
     * Screens.follow builds and starts the activity it names, failing if another one was
     * requested.
     */
    static <T extends android.app.Activity> T openFromMore(int row, Class<T> screen) throws Exception {
        HomeActivity home = Screens.openMore();
        home.findViewById(row).performClick();
        return Screens.follow(home, screen);
    }

    /**
     * Both screens use the same ids for the code field and the button, so this one helper serves
     * both of them.
     */
    static void enter(android.app.Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.edt_enter_code)).setText(code);
        screen.findViewById(R.id.btn_authenticate).performClick();
    }

    @Test
    public void validPromoCodeIsRedeemed() throws Exception {
        JSONObject user = SignedIn.signIn();
        PromoCodeActivity screen = openFromMore(R.id.relative_layout_promocode, PromoCodeActivity.class);
        // The code is typed in lower case, while the assertion below expects the server's store to
        // hold FESTIVE50 for this user.
        enter(screen, "festive50");
        SignedIn.awaitMain(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("FESTIVE50", StandInServer.store().redeemedPromo(user.getString("user_id")));
        // Both the server record and the prmo_code_valid pref are checked while the success dialog
        // is still showing.
        assertTrue(CommonUtil.getBooleanValueFromPrefs(RuntimeEnvironment.getApplication(), "prmo_code_valid"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissing the dialog through its negative button must lead back to HomeActivity, which
        // is read from this screen's recorded intents.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unknownOrEmptyPromoCodeIsRefused() throws Exception {
        JSONObject user = SignedIn.signIn();
        PromoCodeActivity screen = openFromMore(R.id.relative_layout_promocode, PromoCodeActivity.class);
        // An empty code is refused on the device with a toast, which is checked at once without
        // waiting on the looper.
        enter(screen, "");
        assertEquals("Please enter Promo Code!", ShadowToast.getTextOfLatestToast());
        // An unknown code goes to the server, and its refusal appears as a snackbar; afterwards
        // nothing is redeemed and the pref stays false.
        enter(screen, "NOSUCHCODE");
        SignedIn.awaitMain(() -> "Invalid promo code".equals(Screens.snackbar(screen)));
        assertNull(StandInServer.store().redeemedPromo(user.getString("user_id")));
        assertFalse(CommonUtil.getBooleanValueFromPrefs(RuntimeEnvironment.getApplication(), "prmo_code_valid"));
    }

    @Test
    public void knownDeviceCodeEndsThisSessionAndOpensSignIn() throws Exception {
        SignedIn.signIn();
        AuthenticateDeviceActivity screen = openFromMore(R.id.relative_layout_authenticate, AuthenticateDeviceActivity.class);
        // A code the server knows ends this session: the screen finishes and starts SignIn with
        // FLAG_ACTIVITY_CLEAR_TASK, and valid_user is cleared.
        enter(screen, "TV5678");
        SignedIn.awaitMain(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignIn.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(CommonUtil.getBooleanValueFromPrefs(RuntimeEnvironment.getApplication(), "valid_user"));
    }

    @Test
    public void unknownDeviceCodeIsRefusedWithTheServersMessage() throws Exception {
        SignedIn.signIn();
        AuthenticateDeviceActivity screen = openFromMore(R.id.relative_layout_authenticate, AuthenticateDeviceActivity.class);
        // An unknown code leaves the screen open and the user still signed in, with the server's
        // message shown.
        enter(screen, "ZZ0000");
        SignedIn.awaitMain(() -> "Invalid code".equals(Screens.snackbar(screen)));
        assertFalse(screen.isFinishing());
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(CommonUtil.getBooleanValueFromPrefs(app, "valid_user"));
    }
}
