/*
 * Handles the server reply that lists purchasable plans and fills the billing activity's plan list
 * with it. Both modes read code, message and identifier from the reply. Code 605 signs the user
 * out and returns to home, 201 cancels the given dialog, and identifier "freesubscription" shows
 * an error dialog instead of a list. Otherwise the reply is parsed into an adapter set on the
 * activity's recycler view. Mode 0 stores popupmessage in a static field that the payment
 * confirmation handler later shows, while every other mode shows it in the activity's status text.
 */
package app.billing;

import plans.PlaybackRateFormatter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.AppConstants;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import app.billing.callbacks.LoadingDialogHelper;

public final class ProductListResponseHandler implements a2.l_2 {
    /**
     * A value of 0 selects the parsePlans path; every other value selects the parsePlanDetails
     * path.
     */
    public final int switching_field;
    public final InAppBillingActivity activity;
    /**
     * Cancelled on a 201 reply and before the list is shown; it is not cancelled on the "Fail" or
     * exception paths.
     */
    public final Dialog dialog;

    public ProductListResponseHandler(InAppBillingActivity inAppBillingActivity, Dialog dialog, int i) {
        this.switching_field = i;
        this.activity = inAppBillingActivity;
        this.dialog = dialog;
    }

    @Override
    public final void v(Object obj) {
        // A non-string reply fails here with a ClassCastException.
        String str = (String) obj;
        Dialog dialog;
        switch (this.switching_field) {
            case 0:
                dialog = this.dialog;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                if (str != null) {
                    // A "Fail" reply returns before the loading dialog is dismissed at the end of
                    // the branch.
                    if (str.equals("Fail")) {
                        RelativeLayout relativeLayout = this.activity.snackbarAnchor;
                        F5.k_2.f(relativeLayout, this.activity.getResources().getString(R.string.SomethingWentWrong), 0).h();
                        return;
                    } else {
                        try {
                            JSONObject jSONObject = new JSONObject(str);
                            String optString = jSONObject.optString("code");
                            String optString2 = jSONObject.optString("message");
                            String optString3 = jSONObject.optString("identifier");
                            // Written to shared static state for every parsed reply, and set to
                            // empty when the key is absent, so an earlier popup is replaced even
                            // when this reply carries none.
                            AppConstants.Monthlypackagepopup = jSONObject.optString("popupmessage");
                            // The code and identifier checks are separate ifs, so a 605 or 201
                            // reply still goes on to the identifier check and can build the list
                            // too.
                            if (optString.equals("605")) {
                                InAppBillingActivity inAppBillingActivity = this.activity;
                                Context applicationContext = inAppBillingActivity.getApplicationContext();
                                // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK, so with NEW_TASK the
                                // home screen replaces the whole task. Preferences are cleared
                                // after valid_user is set false, and the activity finishes before
                                // the snackbar is shown.
                                inAppBillingActivity.startActivity(new Intent(applicationContext, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                                PtcPreferences.putBooleanPref(this.activity.getApplicationContext(), "valid_user", false);
                                PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                                this.activity.finish();
                                RelativeLayout relativeLayout2 = this.activity.snackbarAnchor;
                                F5.k_2.f(relativeLayout2, optString2, 0).h();
                            }
                            if (optString.equals("201")) {
                                dialog.cancel();
                                RelativeLayout relativeLayout3 = this.activity.snackbarAnchor;
                                F5.k_2.f(relativeLayout3, optString2, 0).h();
                            }
                            if (optString3.equals("freesubscription")) {
                                this.activity.showErrorDialog(optString2);
                            } else {
                                String productLog = "Product id values  ".concat(str);
                                System.out.println(productLog);
                                dialog.cancel();
                                RelativeLayout relativeLayout4 = this.activity.snackbarAnchor;
                                F5.k_2.f(relativeLayout4, optString2, 0).h();
                                // Sets a static flag on PaymentFragment before parsing, so it
                                // stays true even if the parsing below throws.
                                PaymentFragment.isInitialized = true;
                                // The raw reply string is parsed a second time, by
                                // PlaybackRateFormatter.parsePlans, into the list the adapter
                                // shows.
                                ArrayList parsePlans = PlaybackRateFormatter.parsePlans(str);
                                this.activity.getClass();
                                // The adapter receives the activity itself as its context, whereas
                                // the other mode passes the application context.
                                this.activity.planSelection = new PlanListAdapter(this.activity, parsePlans);
                                this.activity.getApplicationContext();
                                this.activity.layoutManager = new LinearLayoutManager(1);
                                LinearLayoutManager linearLayoutManager = this.activity.layoutManager;
                                linearLayoutManager.u1(1);
                                Object divider = r1.i_2.d;
                                View view = this.activity.planRecyclerView;
                                Context context = view.getContext();
                                LinearLayoutManager linearLayoutManager2 = this.activity.layoutManager;
                                // An r1.i_2 is built from the recycler view's context and the
                                // layout manager's p value, then added to the recycler view
                                // through i.
                                this.activity.planAdapter = new r1.i_2(context, linearLayoutManager2.p);
                                RecyclerView recyclerView = this.activity.planRecyclerView;
                                recyclerView.setHasFixedSize(true);
                                RecyclerView recyclerView2 = this.activity.planRecyclerView;
                                recyclerView2.setLayoutManager(this.activity.layoutManager);
                                RecyclerView recyclerView3 = this.activity.planRecyclerView;
                                r1.i_2 decoration = this.activity.planAdapter;
                                recyclerView3.i(decoration);
                                RecyclerView recyclerView4 = this.activity.planRecyclerView;
                                recyclerView4.setAdapter(this.activity.planSelection);
                                r1.x_2 planListAdapter = this.activity.planSelection;
                                planListAdapter.d();
                            }
                        } catch (Exception e2) {
                            RelativeLayout relativeLayout5 = this.activity.snackbarAnchor;
                            F5.k_2.f(relativeLayout5, this.activity.getResources().getString(R.string.SomethingWentWrong), 0).h();
                        }
                    }
                } else {
                    Log.d("Your Response", "Data Null");
                }
                // Dismissed after a null reply, a parse error or a successful reply alike; only
                // "Fail" skips it.
                LoadingDialogHelper.forContext(this.activity).dismiss();
                return;
            default:
                dialog = this.dialog;
                char[] digits2 = InAppBillingActivity.BASE36_DIGITS;
                if (str != null) {
                    if (str.equals("Fail")) {
                        RelativeLayout relativeLayout6 = this.activity.snackbarAnchor;
                        F5.k_2.f(relativeLayout6, this.activity.getResources().getString(R.string.SomethingWentWrong), 0).h();
                        return;
                    } else {
                        try {
                            JSONObject jSONObject2 = new JSONObject(str);
                            String optString4 = jSONObject2.optString("code");
                            String optString5 = jSONObject2.optString("message");
                            String optString6 = jSONObject2.optString("identifier");
                            // Kept local in this mode, not written to the static popup field, and
                            // shown in the status text below.
                            String popupMessage = jSONObject2.optString("popupmessage");
                            if (optString4.equals("605")) {
                                InAppBillingActivity inAppBillingActivity2 = this.activity;
                                Context applicationContext2 = inAppBillingActivity2.getApplicationContext();
                                inAppBillingActivity2.startActivity(new Intent(applicationContext2, HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                                PtcPreferences.putBooleanPref(this.activity.getApplicationContext(), "valid_user", false);
                                PtcPreferences.clearPreferences(PtcPlayApplication.appContext);
                                this.activity.finish();
                                RelativeLayout relativeLayout7 = this.activity.snackbarAnchor;
                                F5.k_2.f(relativeLayout7, optString5, 0).h();
                            }
                            if (optString4.equals("201")) {
                                dialog.cancel();
                                RelativeLayout relativeLayout8 = this.activity.snackbarAnchor;
                                F5.k_2.f(relativeLayout8, optString5, 0).h();
                            }
                            if (optString6.equals("freesubscription")) {
                                this.activity.showErrorDialog(optString5);
                            } else {
                                dialog.cancel();
                                TextView textView = this.activity.statusText;
                                // 0 is View.VISIBLE, so the status line appears even when
                                // popupmessage is empty.
                                textView.setVisibility(0);
                                TextView textView2 = this.activity.statusText;
                                if (textView2 != null) {
                                    textView2.setText(popupMessage);
                                }
                                String productLog = "Product id values  ".concat(str);
                                System.out.println(productLog);
                                RelativeLayout relativeLayout9 = this.activity.snackbarAnchor;
                                F5.k_2.f(relativeLayout9, optString5, 0).h();
                                // Unlike mode 0, the parsed list is stored in the activity's
                                // purchasedItems, which the new adapter then shows.
                                this.activity.purchasedItems = PlaybackRateFormatter.parsePlanDetails(str);
                                Context applicationContext3 = this.activity.getApplicationContext();
                                ArrayList arrayList = this.activity.purchasedItems;
                                // The adapter receives the application context and is kept in
                                // paymentModeSelection, leaving planSelection untouched.
                                this.activity.paymentModeSelection = new PlanListAdapter(applicationContext3, arrayList);
                                this.activity.getApplicationContext();
                                this.activity.layoutManager = new LinearLayoutManager(1);
                                LinearLayoutManager linearLayoutManager3 = this.activity.layoutManager;
                                linearLayoutManager3.u1(1);
                                Object divider = r1.i_2.d;
                                View view2 = this.activity.planRecyclerView;
                                Context context = view2.getContext();
                                LinearLayoutManager linearLayoutManager4 = this.activity.layoutManager;
                                // Same setup as mode 0: a new r1.i_2 is built from the view's
                                // context and the layout manager's p value, then added through i.
                                this.activity.planAdapter = new r1.i_2(context, linearLayoutManager4.p);
                                RecyclerView recyclerView5 = this.activity.planRecyclerView;
                                recyclerView5.setHasFixedSize(true);
                                RecyclerView recyclerView6 = this.activity.planRecyclerView;
                                recyclerView6.setLayoutManager(this.activity.layoutManager);
                                RecyclerView recyclerView7 = this.activity.planRecyclerView;
                                r1.i_2 decoration2 = this.activity.planAdapter;
                                recyclerView7.i(decoration2);
                                RecyclerView recyclerView8 = this.activity.planRecyclerView;
                                recyclerView8.setAdapter(this.activity.paymentModeSelection);
                                r1.x_2 planListAdapter2 = this.activity.paymentModeSelection;
                                // The adapter's d is called only after the adapter is set on the
                                // recycler view.
                                planListAdapter2.d();
                            }
                        } catch (Exception e22) {
                            RelativeLayout relativeLayout10 = this.activity.snackbarAnchor;
                            F5.k_2.f(relativeLayout10, this.activity.getResources().getString(R.string.SomethingWentWrong), 0).h();
                        }
                    }
                } else {
                    Log.d("Your Response", "Data Null");
                }
                // Closes the spinner on every path except the early "Fail" return.
                LoadingDialogHelper.forContext(this.activity).dismiss();
                return;
        }
    }
}
