/*
 * Receives the outcome of a request made for a payment fragment: q handles a failed request and v
 * handles a returned response string. v treats the literal "Fail" as an error and shows a toast.
 * Otherwise it parses the string as JSON, and when the code is "605" it signs the user out by
 * clearing preferences, opening a fresh home screen and finishing the fragment's activity. Both
 * methods dismiss the loading dialog, except on the "Fail" path, which returns before that step.
 */
package app.billing;

import android.content.Intent;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;

import org.json.JSONObject;

import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;
import logging.AppLogger;
import util.ToastHelper;

public final class HomeRequestCallback implements a2.l_2, a2.k_2 {
    public final PaymentFragment fragment;

    public HomeRequestCallback(PaymentFragment paymentFragment) {
        this.fragment = paymentFragment;
    }

    @Override
    public void q(a2.n_2 requestError) {
        AppLogger.Analytics2.setThreadTag("error is ");
        TaggedHolder.stopAll();
        // Closes the spinner shown for the request; the error object itself is never inspected.
        LoadingDialogHelper.forContext(this.fragment.l()).dismiss();
    }

    @Override
    public void v(Object obj) {
        String str = (String) obj;
        if (str != null) {
            AppLogger.Analytics2.setThreadTag("Your Response");
            TaggedHolder.printAll();
            if (str.equals("Fail")) {
                ToastHelper.showToast(PtcPlayApplication.appContext, this.fragment.s().getString(R.string.SomethingWentWrong));
                return;
            }
            System.out.println(str);
            try {
                JSONObject jSONObject = new JSONObject(str);
                jSONObject.optString("result");
                String optString = jSONObject.optString("code");
                // From here str holds the message field, which is empty when absent, and it
                // becomes the snackbar text below.
                str = jSONObject.optString("message");
                if (optString.equals("605")) {
                    PaymentFragment paymentFragment = this.fragment;
                    paymentFragment.e0(new Intent(paymentFragment.l(), HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                    PtcPreferences.putBooleanPref(this.fragment.l(), "valid_user", false);
                    PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                    this.fragment.l().finish();
                    PaymentFragment paymentFragment2 = this.fragment;
                    // The snackbar is anchored to the fragment's root layout and is raised after
                    // the activity has already been asked to finish.
                    paymentFragment2.snackbar = F5.k_2.f(paymentFragment2.rootLayout, str, 0);
                    paymentFragment2.snackbar.h();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppLogger.Analytics2.setThreadTag("Your Response");
            TaggedHolder.printAll();
        }
        // Looked up from PaymentFragment's static context, not from the fragment's activity as q
        // does.
        LoadingDialogHelper.forContext(PaymentFragment.appContext).dismiss();
    }
}
