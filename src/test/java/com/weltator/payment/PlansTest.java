/*
 * Checks the subscription screen's plan list. openPlans, which the other payment tests share,
 * clicks more_view on HomeActivity and builds InAppBillingActivity from the started intent. It
 * then waits until the plan list has items and lays it out at a fixed size so that its rows exist.
 * The tests compare the listed texts, each followed by '|', against the plans for the signed-in
 * user's country, and check that a stale access token sends the user to SignIn.
 */
package com.weltator.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlansTest {

    /** From the home screen's payment tab to the subscription screen, its plans loaded and laid out. */
    static InAppBillingActivity openPlans() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.more_view).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(InAppBillingActivity.class.getName(), next.getComponent().getClassName());
        InAppBillingActivity screen = Robolectric.buildActivity(InAppBillingActivity.class, next).setup().get();
        RecyclerView plans = screen.findViewById(R.id.recyclicview);
        // The adapter is only set once the plans arrive, so both a non-null adapter and a non-zero
        // count are awaited.
        Server.awaitMain(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0);
        layout(plans);
        return screen;
    }

    static void layout(RecyclerView list) {
        // RecyclerView creates rows only during layout: 1080 wide exactly and up to 4000 tall, so
        // rows exist for getChildAt(0) in PurchaseTest and for reading texts.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void paymentTabListsTheServersPlansForIndia() throws Exception {
        Server.signIn();
        InAppBillingActivity screen = openPlans();
        String shown = Server.texts(screen.findViewById(R.id.recyclicview));
        // Server.texts ends every visible TextView with '|', so "One Month|INR 99|" means the name
        // and the price are adjacent visible texts.
        assertTrue(shown, shown.contains("One Month|INR 99|"));
        assertTrue(shown, shown.contains("One Year|INR 999|"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_layout1).getVisibility());
    }

    @Test
    public void outsideIndiaTheGooglePlayPlansAreListedAndPaytmIsHidden() throws Exception {
        Server.signIn();
        // This overwrites the country that signIn stored from the server, so the screen lists the
        // other plan set.
        CommonUtil.setStrPrefrenceValue(RuntimeEnvironment.getApplication(), "profile_country", "US");
        InAppBillingActivity screen = openPlans();
        String shown = Server.texts(screen.findViewById(R.id.recyclicview));
        assertTrue(shown, shown.contains("One Month|1.99|"));
        // Outside India relative_layout1 is hidden while relative_layout6 stays visible.
        assertEquals(View.GONE, screen.findViewById(R.id.relative_layout1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.relative_layout6).getVisibility());
    }

    @Test
    public void aStaleTokenOnTheSubscriptionScreenGoesToSignIn() throws Exception {
        Server.signIn();
        // The token is replaced after sign-in so the server rejects it. The screen is built
        // directly, without going through the home screen, and the test waits until it finishes.
        CommonUtil.setStrPrefrenceValue(RuntimeEnvironment.getApplication(), "access_token", "stale");
        InAppBillingActivity screen = Robolectric.buildActivity(InAppBillingActivity.class).setup().get();
        Server.awaitMain(screen::isFinishing);
        assertEquals(SignIn.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Redirecting to SignIn also clears valid_user.
        assertTrue(!CommonUtil.getBooleanValueFromPrefs(RuntimeEnvironment.getApplication(), "valid_user"));
    }
}
