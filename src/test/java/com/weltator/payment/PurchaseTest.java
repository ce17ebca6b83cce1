/*
 * Exercises the payment buttons on the subscription screen and what each one reports.
 * chooseFirstPlanAndAcceptTerms, which CardPaymentTest also uses, clicks the first plan row, lays
 * the list out and ticks the terms box. Each test then presses a payment option and reads the
 * records the server holds, through Server.payments or lastPayment. The tests cover a Google Play
 * attempt with no store, a purchase the test builds and passes to onPurchasesUpdated, the unpaid
 * answer from the relative_layout1 gateway, and the messages shown when the plan or the terms are
 * missing.
 */
package com.weltator.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.footer.payment.CCAvenuePackageAdapter;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noPlanChosenYet() {
        // paymentchecked is static, so it is reset to keep a plan chosen in an earlier test from
        // counting here.
        CCAvenuePackageAdapter.paymentchecked = false;
    }

    /** Chooses the first listed plan and accepts the terms, as the user does before paying. */
    static void chooseFirstPlanAndAcceptTerms(InAppBillingActivity screen) {
        RecyclerView plans = screen.findViewById(R.id.recyclicview);
        plans.getChildAt(0).findViewById(R.id.relative_package).performClick();
        PlansTest.layout(plans);
        // The terms box is ticked after the plan is chosen; the payment buttons need both.
        screen.findViewById(R.id.checkbox_imgvw).performClick();
    }

    static Map<String, String> lastPayment(String key, String value) {
        // Keeps the last match rather than the first, so the newest record with that value wins;
        // returns null when nothing matches.
        Map<String, String> found = null;
        for (Map<String, String> p : Server.payments()) {
            if (value.equals(p.get(key))) found = p;
        }
        return found;
    }

    @Test
    public void googlePlayWithNoStoreRecordsTheAttemptButNothingIsBought() throws Exception {
        String userId = Server.signIn();
        int before = Server.payments().size();
        InAppBillingActivity screen = PlansTest.openPlans();
        chooseFirstPlanAndAcceptTerms(screen);
        screen.findViewById(R.id.relative_layout6).performClick();
        Server.awaitMain(() -> Server.payments().size() > before);
        // One more second of looper time lets any follow-up run, so the checks that nothing was
        // started and the screen stays open are not made too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Map<String, String> attempt = Server.payments().get(Server.payments().size() - 1);
        assertEquals(userId, attempt.get("user_id"));
        assertEquals("3", attempt.get("productId"));
        assertFalse(CommonUtil.getBooleanValueFromPrefs(app, "isPayment"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPurchaseSetByTheTestIsRecordedConfirmedAndAcknowledged() throws Exception {
        // A fresh account is used because this test leaves the user paid, while the account signIn
        // uses is shared by the other tests.
        String userId = Server.signInNewUser();
        InAppBillingActivity screen = PlansTest.openPlans();
        chooseFirstPlanAndAcceptTerms(screen);
        // The purchase is made here, by the test: the billing library has no store to make one.
        String token = "test-token-" + System.nanoTime();
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1234-5678\",\"packageName\":\"com.weltator\","
                + "\"productId\":\"com.weltator.subscription.onemonthpackage\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\",\"autoRenewing\":true,\"acknowledged\":false}", "signature");
        List<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        // Called directly with response code OK and the purchase built above, in the place of the
        // billing library's callback.
        screen.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), purchases);

        // The screen finishing marks the end of the purchase flow; the server record and the
        // stored preferences are checked after it.
        Server.awaitMain(screen::isFinishing);
        Map<String, String> recorded = lastPayment("purchaseIdentifier", token);
        assertNotNull(recorded);
        assertEquals(userId, recorded.get("userId"));
        assertEquals("Purchased", recorded.get("status"));
        assertEquals("com.weltator.subscription.onemonthpackage", recorded.get("productId"));
        assertTrue(CommonUtil.getBooleanValueFromPrefs(app, "isPayment"));
        LocalPaymentStatusModel stored = CommonUtil.getPaymentLOcalHistory(app);
        assertTrue(stored.isPaymentstatus());
        assertEquals("GPA.1234-5678", stored.getOrderId());
    }

    @Test
    public void paytmsUnpaidAnswerIsReportedToTheServer() throws Exception {
        String userId = Server.signIn();
        InAppBillingActivity screen = PlansTest.openPlans();
        chooseFirstPlanAndAcceptTerms(screen);
        // The count is taken after the plan is chosen, and get(before) reads the first record
        // added after the click rather than the last.
        int before = Server.payments().size();
        screen.findViewById(R.id.relative_layout1).performClick();
        Server.awaitMain(() -> Server.payments().size() > before);
        Map<String, String> reported = Server.payments().get(before);
        assertEquals(userId, reported.get("userId"));
        assertEquals("paytm", reported.get("payment_gateway"));
        assertEquals("Failed", reported.get("status"));
        assertEquals("99", reported.get("amount"));
        assertEquals("User has not completed transaction.", reported.get("respmsg"));
        // Waiting another second before checking isPayment and finishing shows that the unpaid
        // answer did not mark the user paid or close the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(CommonUtil.getBooleanValueFromPrefs(app, "isPayment"));
        assertFalse(screen.isFinishing());
        assertEquals("paytm", CommonUtil.getPaymentLOcalHistory(app).getRequestFrom());
    }

    @Test
    public void payingWithoutAPlanOrTheTermsIsRefusedOnTheScreen() throws Exception {
        Server.signIn();
        InAppBillingActivity screen = PlansTest.openPlans();
        int before = Server.payments().size();
        // Without a plan or the terms the first message appears; once the terms are ticked,
        // pressing the other option without a plan shows the second message.
        screen.findViewById(R.id.relative_layout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Server.texts(screen.getWindow().getDecorView()).contains("Please accept term and condition and Payment mode"));
        screen.findViewById(R.id.checkbox_imgvw).performClick();
        screen.findViewById(R.id.relative_layout6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Server.texts(screen.getWindow().getDecorView()).contains("Please select package plan"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After an extra second the count is unchanged, so neither refused press reached the
        // server.
        assertEquals(before, Server.payments().size());
    }
}
