/*
 * Puts popup data into the server's campaign map before opening home, then checks what home shows
 * from it: a promotion dialog fragment, the digital-award popup with two buttons, and the screens
 * those buttons start. The @After hook clears the campaign map so one test's popups do not reach
 * the next. A third test stores a stale access token and checks that the home call sends the user
 * to SignIn.
 */
package com.weltator.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.popupfordigitalaward.Popup_Click_Details;
import com.weltator.ui.startup.SignIn;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

/** The promotion and digital-award popups the home answer holds, and a stale session. */
@RunWith(RobolectricTestRunner.class)
public class HomeOffersTest {

    @After
    public void endCampaign() {
        // store() can return null when a test never started the server, hence the check.
        if (StandInServer.store() != null) StandInServer.store().campaign.clear();
    }

    @Test
    public void homeAnswerWithPromotionAndAwardsShowsBothPopups() throws Exception {
        SignedIn.signIn();
        String base = StandInServer.start(0);
        // isPromotin is the key as the home answer spells it. The image path uses the base URL
        // that start returned, so the image loads from the same server.
        StandInServer.store().campaign.put("isPromotin", List.of(Map.of("id", "1", "status", "1", "code", "WELCOME10",
                "type", "image", "path", base + "/media/promo.png", "userStatus", "0")));
        // Each popup field comes in a pair: the plain key is for the first button and the key
        // ending in 1 is for the second. The pairs cover the image url, type, payment and button
        // title.
        StandInServer.store().campaign.put("popup", Map.of("url", base + "/media/awards.png", "url1", base + "/media/vote.png",
                "type", "awards", "type1", "voting", "payment", "free", "payment1", "paid",
                "button_title", "Awards", "button_title1", "Vote", "ugc_type", "", "video_path", ""));
        HomeActivity home = HomeFeedTest.openHome();

        DialogFragment promo = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("promoAlertDialog");
        assertNotNull(promo);
        assertTrue(promo.getDialog().isShowing());
        Context app = RuntimeEnvironment.getApplication();
        // Showing the award popup also sets digital_film_awards_active in preferences.
        assertTrue(CommonUtil.getBooleanValueFromPrefs(app, "digital_film_awards_active"));

        Button open = null;
        // The award popup is a plain Dialog, not a fragment, so it is found among the shown
        // dialogs by its btn1 view. The last showing match wins.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn1) != null) open = d.findViewById(R.id.btn1);
        }
        assertEquals("Awards", open.getText().toString());
        open.performClick();
        // The first button, with type awards and payment free, opens Popup_Click_Details.
        assertEquals(Popup_Click_Details.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The promotion shows once: the next home load leaves it out.
        HomeActivity again = HomeFeedTest.openHome();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("promoAlertDialog"));
    }

    /** The popup's second button opens its own offer: a free upload form gets the second type. */
    @Test
    public void theSecondPopupButtonOpensItsOwnOffer() throws Exception {
        SignedIn.signIn();
        String base = StandInServer.start(0);
        StandInServer.store().campaign.put("popup", Map.of("url", base + "/media/awards.png", "url1", base + "/media/vote.png",
                "type", "awards", "type1", "ugc", "payment", "free", "payment1", "free",
                "button_title", "Awards", "button_title1", "Upload", "ugc_type", "", "video_path", ""));
        HomeActivity home = HomeFeedTest.openHome();
        Button second = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.btn2) != null) second = d.findViewById(R.id.btn2);
        }
        second.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UGC_VOPCC_Activity.class.getName(), next.getComponent().getClassName());
        // The second button passes its own type, ugc from type1, as v_type to the upload form.
        assertEquals("ugc", next.getStringExtra("v_type"));
    }

    @Test
    public void staleSessionOnTheHomeCallGoesToSignIn() throws Exception {
        SignedIn.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // A token the server does not accept makes the home call fail as a stale session.
        CommonUtil.setStrPrefrenceValue(app, "access_token", "stale-token");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SignedIn.awaitMain(home::isFinishing);
        assertEquals(SignIn.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Besides home finishing, the valid_user flag is set to false.
        assertTrue(!CommonUtil.getBooleanValueFromPrefs(app, "valid_user"));
    }
}
