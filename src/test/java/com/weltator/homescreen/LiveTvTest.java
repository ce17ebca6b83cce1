/*
 * Drives the signed-in home screen through its two live TV entry points and checks that each one
 * ends at InAppBillingActivity for an account that has not paid. Both tests call SignedIn.signIn
 * before HomeFeedTest.openHome, so the home opens with a freshly registered account stored in the
 * prefs. Each test then clicks a view in a feed row and reads the next started screen through
 * nextScreen.
 */
package com.weltator.homescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.HomeFragmentNew;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Live TV from home stays behind the subscription: an unpaid user goes to the plans. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvTest {

    /**
     * Returns the class name of the intent Robolectric recorded as the next started activity, or
     * null when nothing was started, so an assertion reports null instead of throwing. Reading the
     * intent takes it off Robolectric's queue.
     */
    static String nextScreen(HomeActivity home) {
        Intent i = shadowOf(home).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void liveTvSheetListsTheChannelsAndSendsAnUnpaidUserToThePlans() throws Exception {
        SignedIn.signIn();
        HomeActivity home = HomeFeedTest.openHome();
        // Row 1 of the home feed holds the live TV button, and clicking it opens the channel
        // bottom sheet.
        HomeFeedTest.row(home, 1).findViewById(R.id.live_tv).performClick();
        // Moves the main looper's clock on by one second so work posted or delayed by the click
        // runs before the sheet's state is read from HomeFragmentNew.sheetBehavior.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, HomeFragmentNew.sheetBehavior.getState());

        RecyclerView sheet = home.findViewById(R.id.home_channel_gridview1);
        // The RecyclerView creates view holders only after layout, so the window is laid out
        // before position 0 is looked up below.
        HomeFeedTest.layOut(home.getWindow().getDecorView());
        assertEquals(8, sheet.getAdapter().getItemCount()); // the sheet shows each of the eight channels
        View punjabi = sheet.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.channel_icon);
        punjabi.performClick();
        assertEquals(InAppBillingActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void paidLiveBannerSendsAnUnpaidUserToThePlans() throws Exception {
        SignedIn.signIn();
        HomeActivity home = HomeFeedTest.openHome();
        // Row 4 holds the paid live banner; its click must start billing at once, with no looper
        // idling in between.
        HomeFeedTest.row(home, 4).findViewById(R.id.imgvw_banner).performClick();
        assertEquals(InAppBillingActivity.class.getName(), nextScreen(home));
    }
}
