/*
 * JavaScript bridge for a payment web view. The page passes its HTML to processHTML, which maps
 * keywords in it to a status message, shows that message as a toast, hands it to the result screen
 * and then closes the web view activity. The host's context must be a PaymentWebViewActivity, or
 * the casts fail.
 */
package app.billing;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.billing.callbacks.BackgroundTask;

import com.weltator.ui.homescreen.footer.payment.PaymentSuccessFailedActivity;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;

// JavaScript bridge that reads the payment page's HTML and opens the result screen.
public final class PaymentJsInterface {
    public final BackgroundTask webViewHost;

    public PaymentJsInterface(BackgroundTask webViewActivity) {
        webViewHost = webViewActivity;
    }

    @JavascriptInterface
    public void processHTML(String html) {
        String status = "Status Not Known!";
        // The keywords are checked in order, so "Failure" wins: a page that contains both
        // "Failure" and "Success" yields "Transaction Declined!", and a page with none of the
        // three keeps the default message.
        if (html.indexOf("Failure") != -1) {
            status = "Transaction Declined!";
        } else if (html.indexOf("Success") != -1) {
            status = "Transaction Successful!";
        } else if (html.indexOf("Aborted") != -1) {
            status = "Transaction Cancelled!";
        }
        Toast.makeText(((PaymentWebViewActivity) webViewHost.context).getApplicationContext(), status, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(((PaymentWebViewActivity) webViewHost.context).getApplicationContext(), PaymentSuccessFailedActivity.class);
        // The result screen receives the message under the "transStatus" key; the web view
        // activity is finished after the new screen is started.
        intent.putExtra("transStatus", status);
        ((PaymentWebViewActivity) webViewHost.context).startActivity(intent);
        ((PaymentWebViewActivity) webViewHost.context).finish();
    }

}
