package app.playback;

import app.billing.callbacks.BackgroundTask;

import com.android.volley.Response;
import com.weltator.network.CustomProgress;
import com.weltator.ui.homescreen.footer.payment.PaymentWebViewActivity;

/**
 * Volley answer handler of the payment web page, started as new HomeFragment(activity, 20). Its one
 * case, the CCAvenue RSA-key answer, also stands as the default case of TaskDispatcher, which stays
 * out of the build with the library code merged into it.
 */
public final class HomeFragment implements Response.Listener<String> {

    private final Object target;
    private final int kind;

    public HomeFragment(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        PaymentWebViewActivity paymentWebViewActivity = (PaymentWebViewActivity) this.target;
        CustomProgress.getInstance(paymentWebViewActivity).closeDialog();
        // A null or empty response shows "No response". The response (the RSA key) is stored in
        // accessCode, which BackgroundTask mode 1 reads; one containing "!ERROR!" is shown as the
        // error, any other goes to the background task that posts the payment page.
        if (response == null || response.equals("")) {
            paymentWebViewActivity.showErrorDialog("No response");
        } else {
            paymentWebViewActivity.accessCode = response;
            if (response.contains("!ERROR!")) {
                paymentWebViewActivity.showErrorDialog(paymentWebViewActivity.accessCode);
            } else {
                new BackgroundTask(paymentWebViewActivity, 1).execute(new Void[0]);
            }
        }
    }
}
