/*
 * Serves a PaymentFragment in two roles. As the payment SDK callback, notifyResult copies the
 * transaction fields from the result bundle into the fragment, saves them as a
 * LocalPaymentStatusModel marked unpaid, and then asks the fragment to report the payment;
 * PaymentStatusListener sets the paid flag once the server confirms a package. As the listener for
 * the plan-list request, onResponse stores the popup message, handles code 605 by clearing
 * preferences and restarting at the home screen, then parses the plans, wires the plan list and
 * dismisses the loading dialog.
 */
package app.billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import network.ErrorListener;

import app.payment.PaymentCallback;
import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;
import logs.AppLogger;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.AppPreferences;
import com.weltator.ui.homescreen.HomeActivity;

import messagebar.MessageBar;
import recycler.ItemDivider;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Receives the Paytm transaction result and the plan list response for the billing fragment.
public final class PaytmCallbackHandler implements PaymentCallback, ErrorListener {

    public final PaymentFragment fragment;

    public PaytmCallbackHandler(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The failure, network-error and auth-error callbacks return without doing anything.
     */
    @Override
    public void notifyFailure(String error, String status) {

    }

    @Override
    public void notifyNetworkError(String s) {

    }

    @Override
    public void notifyAuthError(String s) {

    }

    @Override
    public void notifyResult(Bundle bundle) {
        Log.d("LOG", "Payment Transaction is successful " + bundle);
        bundle.toString();
        JSONObject jsonObject = new JSONObject();
        // Each bundle value is wrapped into JSON; a key that throws is skipped and the loop
        // continues with the next key.
        for (String key : bundle.keySet()) {
            {
                try {
                    jsonObject.put(key, JSONObject.wrap(bundle.get(key)));
                } catch (JSONException e) {
                }
            }
        }
        jsonObject.toString();
        String ve = bundle.getString("STATUS");
        // Bundle.getString returns null for a missing key, so any of these fragment fields can end
        // up null.
        fragment.paymentStatus = ve;
        fragment.loadReceipt = bundle.getString("CHECKSUMHASH");
        fragment.paymentDescription = bundle.getString("SUBS_ID");
        fragment.paymentStatusMessage = bundle.getString("BANKNAME");
        fragment.merchantOrderId = bundle.getString("ORDERID");
        fragment.amount = bundle.getString("TXNAMOUNT");
        fragment.purchaseDate = bundle.getString("TXNDATE");
        fragment.merchantIdentifier = bundle.getString("MID");
        fragment.transactionId = bundle.getString("TXNID");
        fragment.responseCode = bundle.getString("RESPCODE");
        fragment.paymentMode = bundle.getString("PAYMENTMODE");
        fragment.bankTxnId = bundle.getString("BANKTXNID");
        fragment.amountType = bundle.getString("CURRENCY");
        fragment.gatewayName = bundle.getString("GATEWAYNAME");
        fragment.responseMessage = bundle.getString("RESPMSG");

        // A fresh model replaces any earlier one, and its paid flag starts false until the server
        // reply sets it.
        fragment.paymentStatusModel = new LocalPaymentStatusModel();
        fragment.paymentStatusModel.setStatus(fragment.paymentStatus)
                .setChecksum(fragment.loadReceipt).setSubs_id(fragment.paymentDescription).setBank_name(fragment.paymentStatusMessage)
                .setLoadReceipt(fragment.loadReceipt).setOrderId(fragment.merchantOrderId).setTxn_amount(fragment.amount)
                .setTxn_date(fragment.purchaseDate).setResponce_code(fragment.responseCode).setPaymentmode(fragment.paymentMode)
                .setMid(fragment.merchantIdentifier).setTxnid(fragment.transactionId).setResponce_code(fragment.responseCode).setExpiartdate(null)
                .setBanktxnid(fragment.bankTxnId).setCurrency(fragment.amountType).setGatewayname(fragment.gatewayName)
                .setRespmsg(fragment.responseMessage).setRequestFrom("paytm")
                .setPaymentstatus(false);

        // The model is saved before reporting, so it stays stored even if the report throws.
        AppPreferences.savePaymentStatus(fragment.paymentStatusModel, fragment.l());

        try {
            // Any exception from reporting is printed, so the SDK callback itself never fails.
            PaymentFragment.reportPaytmPayment(fragment);
        } catch (Exception error) {
            error.printStackTrace();
        }


    }

    @Override
    public void notifyUiError(String s) {
        Log.d("LOG", "Payment Transaction Failed ".concat(s));
    }

    @Override
    public void onResponse(Object o) {
        // The reply must be a String; any other type throws ClassCastException here.
        String response = (String) o;
        PaymentFragment fragment = this.fragment;

        if (response != null) {
            AppLogger.Analytics2.track("Your Response");
            TaggedHolder.clear();

            System.out.println("InAppBillingFragmentApi Response - " + response);

            // A "Fail" reply returns before the dialog dismissal at the end of this method.
            if (response.equals("Fail")) {
                fragment.snackbar = MessageBar.make(fragment.rootLayout, fragment.s().getString(R.string.redeemdata), 0);
                fragment.snackbar.show();
                return;
            }
            try {
                JSONObject mainobj = new JSONObject(response);
                String type = mainobj.optString("code");
                String userPhoneNo = mainobj.optString("message");
                // Stored in the shared constant that PaymentStatusListener shows as a long toast
                // when a package is confirmed.
                AppConstants.userPhoneValue = mainobj.optString("popupmessage");
                // For code 605 the home screen starts in a new, cleared task, "valid_user" is set
                // to false, preferences are cleared and the activity is finished; the plan parsing
                // below still runs afterwards.
                if (type.equals("605")) {
                    FragmentActivity activity = fragment.l();
                    Intent navHomeIntent = new Intent(activity, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    fragment.startActivity(navHomeIntent);
                    AppPreferences.putBooleanPref(fragment.l(), "valid_user", false);
                    AppPreferences.clearPreferences(PtcPlayApplication.appContext);
                    fragment.l().finish();
                    fragment.snackbar = MessageBar.make(fragment.rootLayout, userPhoneNo, 0);
                    fragment.snackbar.show();
                }
                // If the plans cannot be parsed or any later step throws, the catch below shows
                // the redeem message instead.
                fragment.subscriptionPlans = PaymentFragment.parsePackagePlans(response);

                FragmentActivity activity = fragment.l();
                List data = fragment.subscriptionPlans;
                // The adapter is built over the parsed plans and then attached to the list below,
                // after the layout manager and the divider.
                fragment.onPaymentModeSelected = new PaymentSelectionState(activity, data);
                fragment.l();
                fragment.planLayoutManager = new LinearLayoutManager(1);
                fragment.planLayoutManager.u1(1);
                fragment.planAdapter = new ItemDivider(
                        fragment.planList.getContext(),
                        fragment.planLayoutManager.p);
                fragment.planList.setHasFixedSize(true);
                fragment.planList.setLayoutManager(fragment.planLayoutManager);
                fragment.planList.i(fragment.planAdapter);
                fragment.planList.setAdapter(fragment.onPaymentModeSelected);
                fragment.onPaymentModeSelected.refresh();

            } catch (Exception e) {
                // Any exception from the code 605 handling, parsing or list setup ends here, and
                // the dialog is still dismissed afterwards.
                fragment.snackbar = MessageBar.make(fragment.rootLayout,
                        fragment.s().getString(R.string.redeemdata),
                        0);
                fragment.snackbar.show();
            }
        } else {
            AppLogger.Analytics2.track("Your Response");
            TaggedHolder.clear();
        }
        // Runs after both null and parsed replies; only the "Fail" reply skips it.
        LoadingDialogHelper.forContext(fragment.l()).dismiss();
    }
}
