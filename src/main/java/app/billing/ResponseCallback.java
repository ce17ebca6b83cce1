/*
 * Receives the results of InAppBillingActivity's server requests and billing client, with one int
 * mode choosing how each instance handles them, and works directly on the activity's public
 * fields. In onResponse, mode 0 only checks the reply, mode 1 parses SKU plans onto the activity's
 * plan RecyclerView, and other modes parse package plans into that same RecyclerView. In all
 * three, a JSON code of "605" sends the user to HomeActivity with preferences cleared.
 * onPurchasesUpdated hands the first purchase to activity.postPurchaseRecord, handleBillingResult
 * stores the payment status and finishes the activity on response code 0, and onError logs and
 * closes the loading dialog.
 */
package app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import checks.Checks;

import com.android.billingclient.api.Purchase;
import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import app.ui.core.TaggedHolder;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import app.billing.callbacks.LoadingDialogHelper;
import logging.AppLogger;

import org.json.JSONObject;

import parser.PlaybackRateFormatter;
import payments.BillingOutcome;
import payments.PurchaseListener;
import recycler.ItemDivider;
import recycler.ItemHost;
import request.BillingError;
import request.RequestErrorListener;
import request.ResponseListener;
import app.ui.snackbar.MessageBar;
import toast.ToastHelper;

// mode selects which request or billing callback of InAppBillingActivity this instance handles
public final class ResponseCallback implements RequestErrorListener, ResponseListener, PurchaseListener {

    /**
     * Fixed per instance; each callback method switches on it, except onPurchasesUpdated, which
     * ignores it.
     */
    public final int mode;
    public final InAppBillingActivity activity;

    public ResponseCallback(InAppBillingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void handleBillingResult(BillingOutcome billingResult) {
        // Mode 6 and every other mode run identical steps.
        switch (mode) {
            case 6: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(billingResult, "billingResult");
                // Only a responseCode of 0 saves activity.paymentStatus and closes the activity;
                // any other code returns with nothing saved and the screen left open. Saving comes
                // first so that the status is stored before finish().
                if (billingResult.responseCode == 0) {
                    Checks.checkNotNullExpressionValue(billingResult.debugMessage, "getDebugMessage(...)");
                    PtcPreferences.savePaymentStatus(activity.paymentStatus, activity);
                    activity.finish();
                }
                return;
            }
            default: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(billingResult, "billingResult");
                if (billingResult.responseCode == 0) {
                    Checks.checkNotNullExpressionValue(billingResult.debugMessage, "getDebugMessage(...)");
                    PtcPreferences.savePaymentStatus(activity.paymentStatus, activity);
                    activity.finish();
                }
                return;
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingOutcome billingResult, List list) {

            // The purchase path is the same for every mode and never looks at billingResult's
            // response code; only whether the list holds anything decides what happens.
            InAppBillingActivity activity = this.activity;
            char[] digits = InAppBillingActivity.BASE36_DIGITS;
            Checks.checkNotNullParameter(activity, "this$0");
            Checks.checkNotNullParameter(billingResult, "billingResult");
            Checks.checkNotNullParameter(list, "list");
        System.out.println("purchase_0" + list);


            // Only the first purchase is used: further entries are printed with the whole list but
            // never posted. An empty list just prints a marker and posts nothing.
            if (list.size() > 0) {
                System.out.println("purchase_0" + ((Purchase) list.get(0)).getOrderId());
                // getProducts() returns a List, so its toString gives the bracketed form: a single
                // product "plan_a" becomes "[plan_a]", and that string is posted as the product
                // id.
                String productID = ((Purchase) list.get(0)).getProducts().toString();
                Checks.checkNotNullExpressionValue(productID, "toString(...)");
                String devPayload = ((Purchase) list.get(0)).getDeveloperPayload().toString();
                String purchaseToken = ((Purchase) list.get(0)).getPurchaseToken().toString();
                // String.valueOf is used for the order id, so a null one becomes the text "null"
                // rather than failing.
                String orderID = String.valueOf(((Purchase) list.get(0)).getOrderId());
                String timeStamp = String.valueOf(((Purchase) list.get(0)).getPurchaseTime());
                String purchaseState = String.valueOf(((Purchase) list.get(0)).getPurchaseState());
                String autoRenew = String.valueOf(((Purchase) list.get(0)).isAutoRenewing());
                SharedPreferences sharedPreferences = activity.getSharedPreferences("PTCSHAREDPREFERENCE", 0);

                // The amount type comes from the inapp_amount_type key of this preferences file
                // and falls back to "INR" when the key is absent. PaymentSelectionState writes a
                // key of the same name through PtcPreferences when a SKU row is shown selected.
                String amountType = sharedPreferences.getString("inapp_amount_type", "INR");
                try {
                    // keeps the catch clauses below legal
                    if (false) {
                        throw (NoSuchAlgorithmException) null;
                    }
                    if (false) {
                        throw (KeyManagementException) null;
                    }
                    Checks.checkNotNull(amountType);
                    // Posts the record with the purchase state and auto-renew flag as text, for
                    // example "1" and "true". The two catch clauses only print the stack trace, so
                    // a failure here does not stop the summary below from printing.
                    activity.postPurchaseRecord(orderID, "" + timeStamp, purchaseToken, "" + purchaseState, productID, amountType, "" + autoRenew);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                }
                String allPaymentQuery = "All Payment DetailsorderID : " + orderID + "\n" +
                        "productId : " + productID + "\n" +
                        "developerPayload : " + devPayload + "\n" +
                        "purchaseToken : " + purchaseToken + "\n" +
                        "purchaseTime : " + timeStamp + "\n" +
                        "autoRenewing : " + autoRenew;
                System.out.println(allPaymentQuery);
            } else {
                System.out.println("purchase_0else");
            }
        }



    @Override
    public final void onError(BillingError billingError) {
        // Modes 2 and 3 tag the error through AppLogger and call TaggedHolder.stopAll(); modes 4,
        // 5 and all others write the error to Log.d instead. Every branch ends by dismissing the
        // activity's loading dialog, and none shows the user anything.
        switch (this.mode) {
            case 2: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                AppLogger.Analytics2.tag("error is ");
                TaggedHolder.stopAll();
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();
                return;
            }
            case 3: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                AppLogger.Analytics2.tag("error is ");
                TaggedHolder.stopAll();
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();
                return;
            }
            case 4: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                Log.d("error is ", "" + billingError);
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();
                return;
            }
            case 5: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                Log.d("error is ", "" + billingError);
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();
                return;
            }
            default: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                Log.d("error is ", "" + billingError);
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();
                return;
            }
        }
    }

    @Override
    public final void onResponse(Object obj) {
        switch (this.mode) {
            case 0: {
                String str = (String) obj;
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                // A null reply skips parsing: TaggedHolder is only tagged and reset before the
                // dialog is dismissed.
                if (str != null) {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.reset();
                    // On "Fail", a toast is shown through the application context and the method
                    // returns at once, so the dismissProgressDialog call at the end of this branch
                    // is not reached.
                    if (Checks.areEqual(str, "Fail")) {
                        ToastHelper.show(PtcPlayApplication.appContext, activity.getResources().getString(R.string.error_occurred));
                        return;
                    }

                    System.out.println(str);
                    try {
                        JSONObject json = new JSONObject(str);
                        // optString returns "" for a missing key, so a reply without "code" simply
                        // falls through. The "result" value is read and discarded.
                        json.optString("result");
                        String code = json.optString("code");
                        String message = json.optString("message");


                        // For code "605", HomeActivity is started with task flags, valid_user is
                        // set false, the stored preferences are cleared and this activity
                        // finishes. The reply's message is then shown on snackbarAnchor.
                        if (Checks.areEqual(code, "605")) {
                            Context appContext = activity.getApplicationContext();
                            Intent intent = new Intent(appContext, HomeActivity.class);
                            activity.startActivity(intent.setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            PtcPreferences.putBooleanPref(activity.getApplicationContext(), "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            activity.finish();
                            RelativeLayout relativeLayout = activity.snackbarAnchor;
                            Checks.checkNotNull(relativeLayout);
                            MessageBar.make(relativeLayout, message, 0).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.reset();
                }
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();

                return;
            }
            case 1: {
                String response = (String) obj;
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                if (response != null) {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.reset();
                    // Unlike mode 0, a "Fail" here is reported in a MessageBar on snackbarAnchor;
                    // the early return likewise skips the dialog dismissal.
                    if (Checks.areEqual(response, "Fail")) {
                        RelativeLayout snackbarAnchor = activity.snackbarAnchor;
                        Checks.checkNotNull(snackbarAnchor);
                        MessageBar.make(snackbarAnchor, activity.getResources().getString(R.string.error_occurred), 0).show();
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(response);
                        String code2 = json.optString("code");
                        String message = json.optString("message");

                        // This block does not return, so after the activity is finished the SKU
                        // list below is still parsed and installed.
                        if (Checks.areEqual(code2, "605")) {
                            Context appContext = activity.getApplicationContext();
                            Intent intent2 = new Intent(appContext, HomeActivity.class);
                            activity.startActivity(intent2.setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            PtcPreferences.putBooleanPref(activity.getApplicationContext(), "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            activity.finish();
                            RelativeLayout relativeLayout2 = activity.snackbarAnchor;
                            Checks.checkNotNull(relativeLayout2);
                            MessageBar.make(relativeLayout2, message, 0).show();
                        }
                        String productIds1 = "Product id values  " + response;
                        System.out.println(productIds1);
                        // The parsed plans are kept on the activity as purchasedItems and handed
                        // to the adapter, which stores that same list reference.
                        activity.purchasedItems = PlaybackRateFormatter.parseSkuPlans(response);

                        Context context3 = activity.getApplicationContext();
                        // The application Context has the static type Context, so this picks the
                        // SKU constructor (mode 1), which also resets
                        // PaymentSelectionState.selectionShown.
                        activity.paymentModeSelection = new PaymentSelectionState(context3, activity.purchasedItems);
                        activity.layoutManager = new LinearLayoutManager(activity.getApplicationContext(), 1, false);
                        Object attrs = ItemDivider.ATTRS;
                        RecyclerView recyclerView = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView);
                        Context context4 = recyclerView.getContext();
                        LinearLayoutManager linearLayoutManager = activity.layoutManager;
                        Checks.checkNotNull(linearLayoutManager);
                        // The divider is built from the layout manager's orientation so that it
                        // matches the list direction. It is stored in activity.planAdapter before
                        // being added as an item decoration.
                        ItemDivider divider = new ItemDivider(context4, linearLayoutManager.getOrientation());
                        activity.planAdapter = divider;
                        RecyclerView recyclerView2 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView2);
                        // With setHasFixedSize(true), the RecyclerView's own size no longer
                        // depends on its contents, so item changes do not relayout the list
                        // itself.
                        recyclerView2.setHasFixedSize(true);
                        RecyclerView recyclerView3 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView3);
                        recyclerView3.setLayoutManager(activity.layoutManager);
                        RecyclerView recyclerView4 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView4);
                        ItemDivider decoration = activity.planAdapter;
                        Checks.checkNotNull(decoration);
                        recyclerView4.addItemDecoration(decoration);
                        RecyclerView recyclerView5 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView5);
                        recyclerView5.setAdapter(activity.paymentModeSelection);
                        ItemHost itemHost = activity.paymentModeSelection;
                        Checks.checkNotNull(itemHost);
                        itemHost.notifyDataSetChanged();
                    } catch (Exception e) {
                        RelativeLayout snackbarAnchor2 = activity.snackbarAnchor;
                        Checks.checkNotNull(snackbarAnchor2);
                        MessageBar.make(snackbarAnchor2, activity.getResources().getString(R.string.error_occurred), 0).show();
                    }
                } else {
                    AppLogger.Analytics2.tag("Your Response");
                    TaggedHolder.reset();
                }
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();

                return;
            }
            default: {
                String response2 = (String) obj;
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                if (response2 != null) {
                    // This branch compares with equals rather than Checks.areEqual and does not
                    // tag or reset TaggedHolder, but "Fail" is handled the same way as in mode 1.
                    if (response2.equals("Fail")) {
                        RelativeLayout snackbarAnchor3 = activity.snackbarAnchor;
                        Checks.checkNotNull(snackbarAnchor3);
                        MessageBar.make(snackbarAnchor3, activity.getResources().getString(R.string.error_occurred), 0).show();
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject(response2);
                        String code3 = json.optString("code");
                        String message2 = json.optString("message");
                        // The "popupmessage" value is stored in the static
                        // AppConstants.userPhoneValue for every parsed reply, as "" when the key
                        // is missing, before the code check runs.
                        AppConstants.userPhoneValue = json.optString("popupmessage");

                        if (Checks.areEqual(code3, "605")) {
                            Context appContext = activity.getApplicationContext();
                            Intent intent3 = new Intent(appContext, HomeActivity.class);
                            activity.startActivity(intent3.setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                            PtcPreferences.putBooleanPref(activity.getApplicationContext(), "valid_user", false);
                            PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                            activity.finish();
                            RelativeLayout relativeLayout3 = activity.snackbarAnchor;
                            Checks.checkNotNull(relativeLayout3);
                            MessageBar.make(relativeLayout3, message2, 0).show();
                        }
                        String productIds = "Product id values  " + response2;
                        System.out.println(productIds);
                        // Package plans go to a local list rather than to a field of the activity.
                        // The adapter built from them is kept in activity.planSelection, while
                        // mode 1 uses paymentModeSelection.
                        ArrayList plans1 = PlaybackRateFormatter.parsePackagePlans(response2);
                        activity.getClass();

                        // The activity itself is passed here; mode 1 passes an application
                        // Context, which can only reach the SKU constructor.
                        activity.planSelection = new PaymentSelectionState(activity, plans1);
                        activity.layoutManager = new LinearLayoutManager(activity.getApplicationContext(), 1, false);
                        Object attrs = ItemDivider.ATTRS;
                        RecyclerView recyclerView5 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView5);
                        Context context5 = recyclerView5.getContext();
                        LinearLayoutManager linearLayoutManager2 = activity.layoutManager;
                        Checks.checkNotNull(linearLayoutManager2);
                        ItemDivider divider = new ItemDivider(context5, linearLayoutManager2.getOrientation());
                        activity.planAdapter = divider;
                        RecyclerView recyclerView6 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView6);
                        recyclerView6.setHasFixedSize(true);
                        RecyclerView recyclerView7 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView7);
                        recyclerView7.setLayoutManager(activity.layoutManager);
                        RecyclerView recyclerView8 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView8);
                        ItemDivider decoration = activity.planAdapter;
                        Checks.checkNotNull(decoration);
                        recyclerView8.addItemDecoration(decoration);
                        RecyclerView recyclerView9 = activity.planRecyclerView;
                        Checks.checkNotNull(recyclerView9);
                        // Both modes install into planRecyclerView, so this replaces any adapter
                        // that mode 1 set there.
                        recyclerView9.setAdapter(activity.planSelection);
                        ItemHost itemHost2 = activity.planSelection;
                        Checks.checkNotNull(itemHost2);
                        itemHost2.notifyDataSetChanged();
                    } catch (Exception e) {
                        RelativeLayout snackbarAnchor4 = activity.snackbarAnchor;
                        Checks.checkNotNull(snackbarAnchor4);
                        MessageBar.make(snackbarAnchor4, activity.getResources().getString(R.string.error_occurred), 0).show();
                    }
                } else {
                    // A null reply here only logs "Data Null"; nothing is tagged or reset, unlike
                    // modes 0 and 1.
                    Log.d("Your Response", "Data Null");
                }
                LoadingDialogHelper.getInstance(activity).dismissProgressDialog();
            }
        }
    }
}
