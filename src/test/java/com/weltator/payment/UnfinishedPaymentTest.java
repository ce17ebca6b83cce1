/*
 * Checks what the home screen does, at start, with a payment record that was saved locally
 * beforehand. Each test signs in and stores one LocalPaymentStatusModel through CommonUtil. It
 * then builds HomeActivity and either waits on the main looper until the server holds a matching
 * report, or idles and checks that no report arrived. After start, the assertions read two pieces
 * of shared state: the stored record's paymentstatus flag and the isPayment preference.
 */
package com.weltator.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UnfinishedPaymentTest {

    /**
     * Robolectric's application context. The same context writes the stored record and reads it
     * back, so both sides see the same preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aStoredUnconfirmedGooglePurchaseIsConfirmedWithTheServerAtStart() throws Exception {
        // The returned id is what the server-side report must carry as userId.
        String userId = Server.signInNewUser();
        // The nanoTime suffix keeps the token unique, so lastPayment matches this test's report
        // and not one left in the server's store by another test.
        String token = "stored-token-" + System.nanoTime();
        // A purchase the billing library reported earlier (set here by the test) whose report never got through.
        CommonUtil.savePaymentLOcalHistory(new LocalPaymentStatusModel().setRequestFrom("inapp").setOrderId("GPA.5555-0001")
                .setProductId("com.weltator.subscription.onemonthpackage").setPurchaseToken(token).setPurchaseState("1")
                .setPurchaseTime("" + System.currentTimeMillis()).setAmount_type("INR").setAutoRenewing("true")
                .setPaymentstatus(false), app);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls until the server holds a payment whose purchaseIdentifier equals the stored token.
        // Building the home screen is the only step that can send it.
        Server.awaitMain(() -> PurchaseTest.lastPayment("purchaseIdentifier", token) != null);
        Map<String, String> reported = PurchaseTest.lastPayment("purchaseIdentifier", token);
        assertEquals(userId, reported.get("userId"));
        assertEquals("GPA.5555-0001", reported.get("orderId"));
        assertEquals("Purchased", reported.get("status"));
        // The stored flag is awaited on its own because it may flip after the report is already
        // recorded. Once it is true, isPayment is expected to be true as well.
        Server.awaitMain(() -> CommonUtil.getPaymentLOcalHistory(app).isPaymentstatus());
        assertTrue(CommonUtil.getBooleanValueFromPrefs(app, "isPayment"));
    }

    @Test
    public void aStoredFailedPaytmPaymentIsReportedAgainAndStaysUnpaid() throws Exception {
        String userId = Server.signIn();
        String order = "ORDER-" + System.nanoTime();
        CommonUtil.savePaymentLOcalHistory(new LocalPaymentStatusModel().setRequestFrom("paytm").setOrderId(order)
                .setStatus("TXN_FAILURE").setTxn_date("2026-01-02 10:00:00").setTxn_amount("99").setCurrency("INR")
                .setRespmsg("User has not completed transaction.").setPaymentstatus(false), app);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // This record has no purchase token, so its report is looked up by orderId instead of
        // purchaseIdentifier.
        Server.awaitMain(() -> PurchaseTest.lastPayment("orderId", order) != null);
        Map<String, String> reported = PurchaseTest.lastPayment("orderId", order);
        assertEquals(userId, reported.get("userId"));
        assertEquals("Failed", reported.get("status"));
        // Success here means an absence, so there is no condition to poll. One second of
        // main-looper time lets any late change to the record or to isPayment land before the
        // negative checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(CommonUtil.getPaymentLOcalHistory(app).isPaymentstatus());
        assertFalse(CommonUtil.getBooleanValueFromPrefs(app, "isPayment"));
    }

    @Test
    public void aConfirmedPaymentIsNotSentAgain() throws Exception {
        Server.signIn();
        String order = "DONE-" + System.nanoTime();
        // This record is already marked paid (paymentstatus true) and has no token. Only its
        // orderId can identify a report.
        CommonUtil.savePaymentLOcalHistory(new LocalPaymentStatusModel().setRequestFrom("inapp").setOrderId(order)
                .setPurchaseTime("" + System.currentTimeMillis()).setPaymentstatus(true), app);
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Two seconds of looper time give start-up the chance to send anything it would send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The record must still exist while the server holds nothing for its orderId; lastPayment
        // yields null when no payment matches.
        assertNotNull(CommonUtil.getPaymentLOcalHistory(app));
        assertEquals(null, PurchaseTest.lastPayment("orderId", order));
    }
}
