/*
 * Follows a card payment from the plans screen to its reported result. openCardPayment chooses the
 * first plan, accepts the terms, clicks relative_layout2, builds PaymentWebViewActivity from the
 * started intent and waits until its WebView has a client. The main test checks that the server
 * can read the encrypted amount. It then plays the gateway's return by calling the client's
 * onPageFinished and feeds the response page to the HTMLOUT bridge. After that it checks the
 * result screen and the payment report. A second test feeds an aborted page to the bridge.
 */
package com.weltator.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.billing.PaymentJsInterface;

import com.weltator.R;
import com.weltator.sharedpreferences.CommonUtil;
import com.weltator.ui.homescreen.footer.payment.CCAvenuePackageAdapter;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.homescreen.footer.payment.PaymentSuccessFailedActivity;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noPlanChosenYet() {
        // paymentchecked is static, so without this reset a plan chosen in an earlier test would
        // still count as chosen here.
        CCAvenuePackageAdapter.paymentchecked = false;
    }

    /** From the plans to the card payment screen, its key fetched and the amount encrypted. */
    private PaymentWebViewActivity openCardPayment() throws Exception {
        InAppBillingActivity screen = PlansTest.openPlans();
        PurchaseTest.chooseFirstPlanAndAcceptTerms(screen);
        screen.findViewById(R.id.relative_layout2).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaymentWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The amount passed on is the first plan's price as listed for India in PlansTest.
        assertEquals("99", next.getStringExtra("amount"));
        PaymentWebViewActivity page = Robolectric.buildActivity(PaymentWebViewActivity.class, next).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        // The WebView client is set after the activity's asynchronous setup, and the main test
        // later calls onPageFinished on it, so it is awaited here.
        Server.awaitMain(() -> web.getWebViewClient() != null);
        return page;
    }

    @Test
    public void cardPaymentEncryptsTheAmountWithTheServersKeyAndShowsTheResult() throws Exception {
        Server.signIn();
        PaymentWebViewActivity page = openCardPayment();
        // The amount went out encrypted with the key GetRSA handed out: the server's payment page reads it.
        Intent in = page.getIntent();
        // page.orderId is sent as enc_val together with the intent's access_code and order_id, and
        // is URL-encoded because it goes into a form body; a page reading "Pay 99 INR" shows it
        // decrypted to the chosen amount.
        String payPage = Server.post("/transaction/initTrans", "access_code=" + in.getStringExtra("access_code")
                + "&order_id=" + in.getStringExtra("order_id") + "&enc_val=" + URLEncoder.encode(page.orderId, "UTF-8"));
        assertTrue(payPage, payPage.contains("Pay 99 INR"));

        // The gateway sends the customer back to the response handler; its page is read by the script bridge.
        ShadowWebView web = shadowOf(page.webView);
        // Calling onPageFinished with the handler URL plays the gateway's redirect; the client
        // answers by loading a javascript: URL that calls HTMLOUT.processHTML, checked on the next
        // line.
        web.getWebViewClient().onPageFinished(page.webView, Server.base + "/json_ver2/iframe/ccavResponseHandler.php");
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:window.HTMLOUT.processHTML"));
        // The handler page for this order is fetched by the test and passed to the bridge wrapped
        // in a head element, the same form the aborted test uses.
        String handlerPage = Server.post("/json_ver2/iframe/ccavResponseHandler.php", "order_id=" + in.getStringExtra("order_id"));
        ((PaymentJsInterface) web.getJavascriptInterface("HTMLOUT")).processHTML("<head>" + handlerPage + "</head>");

        assertEquals("Transaction Declined!", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals(PaymentSuccessFailedActivity.class.getName(), result.getComponent().getClassName());
        // The count is taken before the result screen is built because that screen reports the
        // payment, and the wait below looks for a record added after it.
        int before = Server.payments().size();
        PaymentSuccessFailedActivity done = Robolectric.buildActivity(PaymentSuccessFailedActivity.class, result).setup().get();
        assertTrue(Server.texts(done.getWindow().getDecorView()).contains("Your Transaction is Declined !"));
        Server.awaitMain(() -> Server.payments().size() > before);
        Map<String, String> reported = Server.payments().get(Server.payments().size() - 1);
        assertEquals("ccavenue", reported.get("payment_gateway"));
        assertEquals("Fail", reported.get("status"));
        assertEquals(in.getStringExtra("order_id"), reported.get("orderId"));
        // A declined payment leaves isPayment false.
        assertFalse(CommonUtil.getBooleanValueFromPrefs(app, "isPayment"));
    }

    @Test
    public void anAbortedPaymentOpensTheCancelledResult() throws Exception {
        Server.signIn();
        PaymentWebViewActivity page = openCardPayment();
        ((PaymentJsInterface) shadowOf(page.webView).getJavascriptInterface("HTMLOUT")).processHTML("<head><p>Aborted</p></head>");
        // An "Aborted" page leads to a result started with transStatus "Transaction Cancelled!",
        // and the payment page finishes itself.
        assertEquals("Transaction Cancelled!", shadowOf(page).getNextStartedActivity().getStringExtra("transStatus"));
        assertTrue(page.isFinishing());
    }
}
