/*
 * Handles server responses for the in-app billing screen, with one branch per mode number; the
 * two-argument constructor fixes the mode at 3. Modes 0 and 2 confirm a package purchase: they
 * read isPackage, record the payment in preferences and in the activity's payment status, hand the
 * purchase identifier to the billing client and finish the activity. Mode 1 routes a checksum
 * reply to the activity's transaction parser. Mode 3 records a payment and shows the transaction
 * result dialog, and any other mode acts on codes 605, 201 and 200. A null response and the
 * literal "Fail" are handled before any JSON parsing.
 */
package app.billing;

import android.content.Context;
import android.widget.RelativeLayout;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.custom.model.LocalPaymentStatusModel;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.callbacks.LoadingDialogHelper;
import app.ui.core.TaggedHolder;
import logging.AppLogger;
import util.ToastHelper;

public final class PaymentResponseHandler implements a2.l_2 {
    /**
     * Selects the branch v runs: 0 and 2 confirm a package, 1 handles a checksum reply, 3 records
     * a payment, and anything else handles a status code reply.
     */
    public final int switching_field;
    public final InAppBillingActivity activity;
    /**
     * Used for string resources and for finding the loading dialog to dismiss.
     */
    public final Context context;

    public PaymentResponseHandler(Context context, InAppBillingActivity inAppBillingActivity) {
        // This constructor always selects branch 3.
        this.switching_field = 3;
        this.context = context;
        this.activity = inAppBillingActivity;
    }

    @Override
    public final void v(Object obj) {
        Context context;
        InAppBillingActivity inAppBillingActivity;
        // A non-string response fails this cast with a ClassCastException before any branch runs.
        String str = (String) obj;
        switch (this.switching_field) {
            case 0:
                context = this.context;
                inAppBillingActivity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                if (str != null) {
                    TaggedHolder taggedHolder = AppLogger.Analytics2;
                    taggedHolder.setThreadTag("InAppBillingActivity");
                    TaggedHolder.printAll(str);
                    // A "Fail" reply only raises a toast; no path in this branch dismisses the
                    // loading dialog.
                    if (str.equals("Fail")) {
                        ToastHelper.showToast(inAppBillingActivity, context.getResources().getString(R.string.SomethingWentWrong));
                    } else {
                        try {
                            taggedHolder.setThreadTag("InAppBillingActivity");
                            TaggedHolder.printAll(str);
                            JSONObject jSONObject = new JSONObject(str);
                            String imageKey = UGC_VOPCC_Activity.imageKey1;
                            // getString throws JSONException when isPackage is missing, which
                            // lands in the catch below and skips every payment step.
                            String isPackage = jSONObject.getString("isPackage");
                            Pattern compile = Pattern.compile("null");
                            // Every literal "null" is stripped before parsing, so a value of
                            // "null" becomes the empty string and parses as false. "true" in any
                            // letter case parses as true; anything else counts as false and
                            // nothing is recorded.
                            isPackage = compile.matcher(isPackage).replaceAll("");
                            boolean parseBoolean = Boolean.parseBoolean(isPackage);
                            if (parseBoolean) {
                                String popupMessage = AppConstants.Monthlypackagepopup;
                                // The popup text is the static value the product list handler
                                // fills from popupmessage, and the popup is skipped when that text
                                // is empty.
                                if (popupMessage.length() != 0) {
                                    ToastHelper.showPopup(inAppBillingActivity, AppConstants.Monthlypackagepopup);
                                }
                                PtcPreferences.putBooleanPref(inAppBillingActivity, "isPayment", parseBoolean);
                                LocalPaymentStatusModel localPaymentStatusModel = inAppBillingActivity.paymentStatus;
                                localPaymentStatusModel.setPaymentstatus(true);
                                String valueOf = String.valueOf(inAppBillingActivity.purchaseIdentifier);
                                // The purchase identifier goes into the a field of a K6.e_2, which
                                // is handed to the billing client's a method along with a
                                // PlayerController in mode 6. Mode 2 below does the same with mode
                                // 7.
                                K6.e_2 consumeParams = new K6.e_2();
                                consumeParams.a = valueOf;
                                W1.a_2 billingClient = inAppBillingActivity.billingClient;
                                billingClient.a(consumeParams, new PlayerController(inAppBillingActivity, 6));
                                // The status is saved after being set to true above, so the stored
                                // copy reflects the confirmed payment before the activity
                                // finishes.
                                PtcPreferences.savePaymentStatus(inAppBillingActivity.paymentStatus, inAppBillingActivity);
                                inAppBillingActivity.finish();
                            }
                        } catch (JSONException e) {
                            AppLogger.Analytics2.setThreadTag("InAppBillingActivity");
                            TaggedHolder.printAll(e);
                            e.printStackTrace();
                        }
                    }
                } else {
                    AppLogger.Analytics2.setThreadTag("Your Response");
                    TaggedHolder.printAll();
                }
                return;
            case 1:
                context = this.context;
                inAppBillingActivity = this.activity;
                char[] digits2 = InAppBillingActivity.BASE36_DIGITS;
                if (str != null) {
                    // There is no "Fail" check here: such a reply is not a JSON object, so parsing
                    // throws and the catch swallows it, after which the loading dialog is still
                    // dismissed.
                    AppLogger.Analytics2.setThreadTag("generateChecksum==>");
                    TaggedHolder.printAll();
                    System.out.println(str);
                    try {
                        JSONObject jSONObject2 = new JSONObject(str);
                        String optString = jSONObject2.optString("message");
                        String optString2 = jSONObject2.optString("code");
                        // When Pb.n_2.L reports true for the code and "201", the server's message
                        // is shown as a toast. Any other code, including a missing one read as the
                        // empty string, sends the whole response to the activity's
                        // parseTransactionResponse.
                        if (Pb.n_2.L(optString2, "201")) {
                            ToastHelper.showToast(PtcPlayApplication.appContext, optString);
                        } else {
                            inAppBillingActivity.parseTransactionResponse(str);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } else {
                    AppLogger.Analytics2.setThreadTag("Your Response");
                    TaggedHolder.printAll();
                }
                // Reached on every path of this branch, including a null reply and parse failures,
                // so the spinner is closed.
                LoadingDialogHelper.forContext(context).dismiss();
                return;
            case 2:
                context = this.context;
                inAppBillingActivity = this.activity;
                char[] digits3 = InAppBillingActivity.BASE36_DIGITS;
                if (str != null) {
                    AppLogger.Analytics2.setThreadTag("Your Response");
                    TaggedHolder.printAll();
                    // Works like mode 0, except that the log tag differs, a JSONException is not
                    // logged through the tagged logger, and the billing client callback is built
                    // with mode 7.
                    if (str.equals("Fail")) {
                        ToastHelper.showToast(inAppBillingActivity, context.getResources().getString(R.string.SomethingWentWrong));
                        return;
                    }
                    System.out.println(str);
                    try {
                        JSONObject jSONObject3 = new JSONObject(str);
                        String imageKey = UGC_VOPCC_Activity.imageKey1;
                        String isPackage = jSONObject3.getString("isPackage");
                        Pattern compile = Pattern.compile("null");
                        isPackage = compile.matcher(isPackage).replaceAll("");
                        boolean parseBoolean3 = Boolean.parseBoolean(isPackage);
                        if (parseBoolean3) {
                            String popupMessage = AppConstants.Monthlypackagepopup;
                            if (popupMessage.length() != 0) {
                                ToastHelper.showPopup(inAppBillingActivity, AppConstants.Monthlypackagepopup);
                            }
                            PtcPreferences.putBooleanPref(inAppBillingActivity, "isPayment", parseBoolean3);
                            LocalPaymentStatusModel localPaymentStatusModel2 = inAppBillingActivity.paymentStatus;
                            localPaymentStatusModel2.setPaymentstatus(true);
                            String valueOf2 = String.valueOf(inAppBillingActivity.purchaseIdentifier);
                            K6.e_2 consumeParams2 = new K6.e_2();
                            consumeParams2.a = valueOf2;
                            W1.a_2 billingClient2 = inAppBillingActivity.billingClient;
                            billingClient2.a(consumeParams2, new PlayerController(inAppBillingActivity, 7));
                            PtcPreferences.savePaymentStatus(inAppBillingActivity.paymentStatus, inAppBillingActivity);
                            inAppBillingActivity.finish();
                        }
                    } catch (JSONException e4) {
                        e4.printStackTrace();
                    }
                    return;
                }
                AppLogger.Analytics2.setThreadTag("Your Response");
                TaggedHolder.printAll();
                return;
            case 3:
                Context context2 = this.context;
                InAppBillingActivity inAppBillingActivity2 = this.activity;
                char[] digits4 = InAppBillingActivity.BASE36_DIGITS;
                // A null reply closes the loading dialog right away, while a "Fail" reply shows a
                // toast and returns with the dialog still open.
                if (str == null) {
                    AppLogger.Analytics2.setThreadTag("Your Response");
                    TaggedHolder.printAll();
                    LoadingDialogHelper.forContext(context2).dismiss();
                    return;
                }
                AppLogger.Analytics2.setThreadTag("Your Response");
                TaggedHolder.printAll();
                if (str.equals("Fail")) {
                    ToastHelper.showToast(PtcPlayApplication.appContext, context2.getResources().getString(R.string.SomethingWentWrong));
                    return;
                }
                System.out.println(str);
                try {
                    JSONObject jSONObject4 = new JSONObject(str);
                    String imageKey = UGC_VOPCC_Activity.imageKey1;
                    String isPackage = jSONObject4.getString("isPackage");
                    Pattern compile2 = Pattern.compile("null");
                    isPackage = compile2.matcher(isPackage).replaceAll("");
                    boolean parseBoolean4 = Boolean.parseBoolean(isPackage);
                    // payment_type is saved before isPackage is checked, so it is stored even when
                    // the payment is not confirmed; a missing key stores the empty string.
                    String paymentType = jSONObject4.optString("payment_type");
                    PtcPreferences.putStringPref(PtcPlayApplication.appContext, "payment_type", paymentType);
                    if (parseBoolean4) {
                        PtcPreferences.putStringPref(inAppBillingActivity2, "orderId_paytm", "");
                        RelativeLayout relativeLayout = inAppBillingActivity2.snackbarAnchor;
                        F5.k_2.f(relativeLayout, inAppBillingActivity2.getResources().getString(R.string.moveToPlaystore), 0).h();
                        LocalPaymentStatusModel localPaymentStatusModel3 = inAppBillingActivity2.paymentStatus;
                        localPaymentStatusModel3.setPaymentstatus(true);
                        PtcPreferences.savePaymentStatus(inAppBillingActivity2.paymentStatus, inAppBillingActivity2);
                        PtcPreferences.putBooleanPref(inAppBillingActivity2, "isPayment", parseBoolean4);
                        String str2 = inAppBillingActivity2.transactionStatus;
                        // The dialog receives the activity's transactionStatus as it stands when
                        // this reply arrives, not a value taken from the reply.
                        inAppBillingActivity2.showTransactionResultDialog(str2);
                    }
                } catch (JSONException e5) {
                    e5.printStackTrace();
                }
                // Also reached after a JSONException, so only the "Fail" return leaves the spinner
                // open.
                LoadingDialogHelper.forContext(context2).dismiss();
                return;
            default:
                context = this.context;
                inAppBillingActivity = this.activity;
                char[] digits5 = InAppBillingActivity.BASE36_DIGITS;
                // The code drives the action and is compared as a string; optString turns a
                // numeric 605 in the JSON into "605", so it still matches.
                if (str != null) {
                    AppLogger.Analytics2.setThreadTag("generateChecksum==>");
                    TaggedHolder.printAll();
                    System.out.println(str);
                    try {
                        JSONObject jSONObject5 = new JSONObject(str);
                        String optString3 = jSONObject5.optString("message");
                        String optString4 = jSONObject5.optString("code");
                        // Codes 605 and 201 both only show the message in a snackbar on the
                        // activity's anchor; this branch performs no sign-out for 605.
                        if (optString4.equals("605")) {
                            RelativeLayout relativeLayout2 = inAppBillingActivity.snackbarAnchor;
                            F5.k_2.f(relativeLayout2, optString3, 0).h();
                        }
                        if (optString4.equals("201")) {
                            RelativeLayout relativeLayout3 = inAppBillingActivity.snackbarAnchor;
                            F5.k_2.f(relativeLayout3, optString3, 0).h();
                        }
                        if (optString4.equals("200")) {
                            // Only code 200 goes on, passing params.j() and the activity to the
                            // billing client's f method.
                            W1.a_2 billingClient3 = inAppBillingActivity.billingClient;
                            Q1.e_2 params = inAppBillingActivity.params;
                            billingClient3.f(params.j(), inAppBillingActivity);
                        }
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                } else {
                    AppLogger.Analytics2.setThreadTag("Your Response");
                    TaggedHolder.printAll();
                }
                // Closed on every path of this branch, including a null reply and parse errors.
                LoadingDialogHelper.forContext(context).dismiss();
                return;
        }
    }

    /**
     * Lets the caller pick any mode; values other than 0 to 3 all run the default branch.
     */
    public PaymentResponseHandler(InAppBillingActivity inAppBillingActivity, Context context, int i) {
        this.switching_field = i;
        this.activity = inAppBillingActivity;
        this.context = context;
    }
}
