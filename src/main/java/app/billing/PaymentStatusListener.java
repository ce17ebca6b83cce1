/*
 * Handles the server's package-status reply after a purchase and picks one of two flows by mode.
 * Mode 0 marks a confirmed package as paid, saves the status model, acknowledges the fragment's
 * purchase token through its billing client and may pop the home back stack. Any other mode
 * records the payment type, clears the stored order id, saves the paid status and shows the result
 * dialog. Both flows change the fragment's fields and dismiss the loading dialog, except when the
 * reply is the literal "Fail".
 */
package app.billing;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.AppPreferences;

import purchases.AcknowledgeParams;

import network.ErrorListener;

import app.ui.core.TaggedHolder;
import app.billing.callbacks.LoadingDialogHelper;
import logs.AppLogger;
import messagebar.MessageBar;
import toast.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

// Handles the package-status responses after a purchase.
public final class PaymentStatusListener implements ErrorListener {

    /**
     * 0 selects the acknowledgement flow; every other value selects the default flow.
     */
    public final int mode;
    public final PaymentFragment fragment;
    public final Context context;


    public PaymentStatusListener(PaymentFragment fragment, Context context, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onResponse(Object o) {
        final Context context = this.context;
        PaymentFragment fragment = this.fragment;
        switch (mode) {
            case 0: {
                // The reply must be a String; any other type throws ClassCastException at this
                // cast.
                String resnseData = (String) o;
                TaggedHolder analytics = AppLogger.Analytics2;
                analytics.track("InAppBillingFragment");
                TaggedHolder.log(resnseData);
                if (resnseData != null) {
                    analytics.track("InAppBillingFragment");
                    TaggedHolder.log(resnseData);
                    // A "Fail" reply shows a message and returns before the dialog dismissal at
                    // the end of this case.
                    if (resnseData.equals("Fail")) {
                        analytics.track("InAppBillingFragment");
                        TaggedHolder.log(resnseData);
                        ToastHelper.show(PtcPlayApplication.appContext, context.getResources().getString(R.string.redeemdata));
                        return;
                    }
                    try {
                        JSONObject mainobj = new JSONObject(resnseData);
                        String payod = mainobj.getString("isPackage");
                        // Removing the text "null" lets parseBoolean read the rest: "nulltrue"
                        // becomes "true", while a bare "null" becomes "", which parses as false.
                        payod = payod.replaceAll("null", "");
                        boolean isPackage = Boolean.parseBoolean(payod);
                        if (isPackage) {
                            // The message shown here is the one stored from the plan-list reply's
                            // "popupmessage" field.
                            if (!AppConstants.userPhoneValue.isEmpty()) {
                                ToastHelper.showLong(PtcPlayApplication.appContext, AppConstants.userPhoneValue);
                            }
                            AppPreferences.putBooleanPref(fragment.l(),
                                    "isPayment", isPackage);
                            fragment.paymentStatusModel.setPaymentstatus(true);
                            final String purchaseToken = fragment.purchaseIdentifier;
                            // The fragment must hold a purchase token before this reply arrives;
                            // the exception thrown here is not a JSONException, so the catch below
                            // does not handle it.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }

                            AcknowledgeParams p = new AcknowledgeParams();
                            p.purchaseToken = purchaseToken;

                            // The acknowledgement is sent with a null listener, and the status
                            // model, already marked paid above, is saved right after.
                            fragment.billingClient.acknowledgePurchase(p, null);
                            AppPreferences.savePaymentStatus(fragment.paymentStatusModel, fragment.l());
                        }
                        // Pop the back stack when more than one entry is present.
                        FragmentManager mfg = HomeActivity.fragmentManager;
                        int count = mfg.C();
                        if (count > 1)
                            mfg.N();


                    } catch (JSONException e) {
                        // A malformed reply is only printed; execution still reaches the dialog
                        // dismissal below.
                        e.printStackTrace();
                    }
                } else {
                    analytics.track("InAppBillingFragment");
                    TaggedHolder.log("Data Null");
                }
                LoadingDialogHelper.forContext(context).dismiss();
                break;
            }
            default: {
                String response = (String) o;
                if (response != null) {
                    AppLogger.Analytics2.track("Your Response");
                    TaggedHolder.clear();
                    if (response.equals("Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, context.getResources().getString(R.string.redeemdata));
                        return;
                    }
                    System.out.println("output<><><>".concat(response));
                    try {
                        JSONObject mainobj = new JSONObject(response);
                        String Payedstatus = mainobj.getString("isPackage");
                        Payedstatus = Payedstatus.replaceAll("null", "");
                        boolean Ispayed = Boolean.parseBoolean(Payedstatus);
                        // optString returns an empty string when the key is missing, so
                        // "payment_type" is then stored as "".
                        String payment_type = mainobj.optString("payment_type");
                        AppPreferences.putStringPref(fragment.l(), "payment_type", payment_type);
                        if (Ispayed) {
                            // Clears the stored order id before the paid status is saved.
                            AppPreferences.putStringPref(fragment.l(), "orderId_paytm", "");
                            fragment.snackbar = MessageBar.make(fragment.rootLayout, fragment.s().getString(R.string.redeemdata_s), 0);
                            fragment.snackbar.show();
                            AppPreferences.putBooleanPref(fragment.l(), "isPayment", Ispayed);
                            fragment.paymentStatusModel.setPaymentstatus(true);
                            AppPreferences.savePaymentStatus(fragment.paymentStatusModel, fragment.l());
                            // The dialog receives the status string that the transaction callback
                            // stored on the fragment.
                            PaymentFragment.showPaymentResultDialog(fragment, fragment.paymentStatus);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppLogger.Analytics2.track("Your Response");
                    TaggedHolder.clear();
                }
                LoadingDialogHelper.forContext(context).dismiss();
                break;
            }
        }
    }
}
