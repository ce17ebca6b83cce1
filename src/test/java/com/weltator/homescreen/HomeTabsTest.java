/*
 * Checks HomeActivity's footer. Each tab click replaces the fragment in home_frame_layout and
 * swaps the tabs' background images, which are read back by resource id. The payment tab starts
 * InAppBillingActivity instead of swapping fragments. The footer views are static fields on
 * HomeActivity and are reached through the class rather than a particular instance. Back first
 * pops to HomeFragmentNew; after backPressedTime is reset, back shows a confirmation dialog whose
 * positive button finishes home.
 */
package com.weltator.homescreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeFragmentNew;
import com.weltator.ui.homescreen.footer.more.MoreFragment;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.footer.search.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The footer tabs switch the screen and mark the chosen tab; back pops, then asks. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    static Fragment shown(HomeActivity home) {
        // Fragment transactions commit on the main looper, so it is idled before looking up the
        // current fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.home_frame_layout);
    }

    static int marked(android.widget.ImageView tab) {
        // getCreatedFromResId gives the resource the background was loaded from, which tells the
        // tapped image from the plain one.
        return shadowOf(tab.getBackground()).getCreatedFromResId();
    }

    @Test
    public void footerTabsSwitchBetweenHomeSearchMoreAndPayment() throws Exception {
        SignedIn.signIn();
        HomeActivity home = HomeFeedTest.openHome();
        assertTrue(shown(home) instanceof HomeFragmentNew);
        assertEquals(R.mipmap.home_tap, marked(HomeActivity.imgvw_footer_home));

        HomeActivity.rl_search.performClick();
        assertTrue(shown(home) instanceof SearchFragment);
        assertEquals(R.mipmap.search_tap, marked(HomeActivity.imgvw_footer_search));
        // Choosing another tab puts home back on its plain image.
        assertEquals(R.mipmap.home, marked(HomeActivity.imgvw_footer_home));

        HomeActivity.rl_more.performClick();
        assertTrue(shown(home) instanceof MoreFragment);
        assertEquals(R.mipmap.more_tap, marked(HomeActivity.imgvw_footer_more));

        HomeActivity.rl_home.performClick();
        assertTrue(shown(home) instanceof HomeFragmentNew);
        assertEquals(R.mipmap.home_tap, marked(HomeActivity.imgvw_footer_home));

        HomeActivity.rl_payment.performClick();
        assertEquals(InAppBillingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backPopsATabThenAsksBeforeLeaving() throws Exception {
        SignedIn.signIn();
        HomeActivity home = HomeFeedTest.openHome();
        HomeActivity.rl_search.performClick();
        assertTrue(shown(home) instanceof SearchFragment);

        home.onBackPressed();
        assertTrue(shown(home) instanceof HomeFragmentNew);
        assertFalse(home.isFinishing());

        // Resetting backPressedTime to 0 puts home in the state where the next back press shows
        // the exit dialog checked below.
        home.backPressedTime = 0;
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(ask.isShowing());
        assertFalse(home.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the positive button posted before the finish check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
