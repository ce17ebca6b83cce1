/*
 * Handles the network replies of the OTP verification screen, with the branch chosen by kind. For
 * kind 0, a JSON reply with code "200" saves the user's session fields to preferences and moves on
 * to the home screen or the billing screen, depending on isPayment. For other kinds, the server
 * message is only shown, except that code "605" clears valid_user and opens sign-in. Errors and
 * null bodies are logged. Each path that finishes without an exception ends by dismissing the
 * shared loading dialog.
 */
package app.ui.core;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.OtpVerificationActivity;
import com.weltator.ui.startup.loginRegister.SignIn;

import java.util.Objects;

import org.json.JSONObject;

import feedback.MessageBar;
import logging.AppLogger;
import network.ErrorInfo;
import network.ErrorListener;
import network.ResponseListener;
import app.billing.callbacks.LoadingDialogHelper;

public final class OtpResponseHandler implements ErrorListener, ResponseListener {
    /**
     * onErrorResponse treats 1 and every other value the same way. onResponse treats 0 as the
     * reply that stores the session, and any other value as a reply that only shows its message.
     */
    public final int kind;
    /**
     * Supplies rootLayout for messages and the application context for preferences and the loading
     * dialog. It is also the activity that gets finished when the user moves on.
     */
    public final OtpVerificationActivity activity;

    public OtpResponseHandler(OtpVerificationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(ErrorInfo error) {
        // Both kinds log, trace and close the loading dialog. The user sees no message on an
        // error.
        Context context = this.activity;
        switch (kind) {
            case 1:
                {
                    int requestCode = OtpVerificationActivity.REQUEST_CODE;
                    AppLogger.instance.log("error is ");
                    Objects.toString(error);
                    DebugTrace.trace();
                    LoadingDialogHelper.getInstance(context.getApplicationContext()).dismiss();
                    return;
                }
            default:
                {
                    int requestCode = OtpVerificationActivity.REQUEST_CODE;
                    AppLogger.instance.log("error is ");
                    Objects.toString(error);
                    DebugTrace.trace();
                    LoadingDialogHelper.getInstance(context.getApplicationContext()).dismiss();
                    return;
                }
        }
    }

    /**
     * result is cast to String before any check, so a body of another type raises
     * ClassCastException before the loading dialog is dismissed.
     */
    @Override
    public void onResponse(Object result) {
        OtpVerificationActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    // The plain text "Fail" is checked before JSON parsing, so in this branch it
                    // shows the generic message, closes the loading dialog and returns without
                    // parsing.
                    String response = (String) result;
                    int requestCode = OtpVerificationActivity.REQUEST_CODE;
                    if (response != null) {
                        if (Objects.equals(response, "Fail")) {
                            LinearLayout layout = activity.rootLayout;
                            Objects.requireNonNull(layout);
                            MessageBar.make(layout, activity.getResources().getString(2132017907), 0).show();
                            LoadingDialogHelper.getInstance(activity.getApplicationContext()).dismiss();
                            return;
                        }
                        try {
                            // Bad JSON, a missing "isPayment" and a missing "user_id" all throw
                            // JSONException. Each lands in the catch below, which shows the
                            // generic string instead of the server's message.
                            JSONObject json = new JSONObject(response);
                            json.optString("result");
                            String code = json.optString("code");
                            String message = json.optString("message");
                            // isPayment is read with getBoolean before the code is checked. A
                            // reply such as {"code":"400","message":"Wrong OTP"} therefore goes to
                            // the catch, and the user sees the generic text, not "Wrong OTP".
                            boolean isPayment = json.getBoolean("isPayment");
                            // optString turns a numeric 200 in the JSON into "200", so the code
                            // matches whether it is sent as a number or as text.
                            if (Objects.equals(code, "200")) {
                                if (isPayment) {
                                    // Preferences are written one at a time before any navigation.
                                    // If "user_id" is missing, the five values written before it
                                    // stay saved while the catch shows the generic message.
                                    PtcPreferences.putBooleanPref(activity.getApplicationContext(), "valid_user", true);
                                    PtcPreferences.putBooleanPref(activity.getApplicationContext(), "isPayment",
                                            json.getBoolean("isPayment"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "access_token",
                                            json.optString("access_token"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_country",
                                            json.optString("user_country"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_email",
                                            json.optString("user_email"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_id",
                                            json.getString("user_id"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_language",
                                            json.optString("user_language"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_name",
                                            json.optString("user_name"));
                                    // The server's "user_mobile" is stored under the key "mobile",
                                    // and "user_country" is stored a second time as
                                    // "profile_country".
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "mobile",
                                            json.optString("user_mobile"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "profile_country",
                                            json.optString("user_country"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "address",
                                            json.optString("address"));
                                    LinearLayout layout = activity.rootLayout;
                                    MessageBar messageBar;
                                    // rootLayout must be non-null. If it is null, requireNonNull
                                    // throws, the catch below needs the layout too, and the
                                    // exception leaves onResponse before the dialog is dismissed.
                                    if (layout != null) {
                                        messageBar = MessageBar.make(layout, message, 0);
                                    } else {
                                        messageBar = null;
                                    }
                                    Objects.requireNonNull(messageBar);
                                    messageBar.show();
                                    // Payment users go straight to HomeActivity. finish() removes
                                    // the OTP screen, so back does not return to it.
                                    activity.startActivity(new Intent(activity.getApplicationContext(), HomeActivity.class));
                                    activity.finish();
                                } else {
                                    // Stores the same keys as the payment branch, with isPayment
                                    // false, then opens InAppBillingActivity instead of the home
                                    // screen.
                                    PtcPreferences.putBooleanPref(activity.getApplicationContext(), "valid_user", true);
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "access_token",
                                            json.optString("access_token"));
                                    PtcPreferences.putBooleanPref(activity.getApplicationContext(), "isPayment",
                                            json.getBoolean("isPayment"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_country",
                                            json.optString("user_country"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_email",
                                            json.optString("user_email"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_id",
                                            json.getString("user_id"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_language",
                                            json.optString("user_language"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "user_name",
                                            json.optString("user_name"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "mobile",
                                            json.optString("user_mobile"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "profile_country",
                                            json.optString("user_country"));
                                    PtcPreferences.putStringPref(activity.getApplicationContext(), "address",
                                            json.optString("address"));
                                    LinearLayout layout = activity.rootLayout;
                                    MessageBar messageBar;
                                    if (layout != null) {
                                        messageBar = MessageBar.make(layout, message, 0);
                                    } else {
                                        messageBar = null;
                                    }
                                    Objects.requireNonNull(messageBar);
                                    messageBar.show();
                                    activity.startActivity(
                                            new Intent(activity.getApplicationContext(), InAppBillingActivity.class));
                                    activity.finish();
                                }
                            } else {
                                // Any code other than "200" shows the server's message and stays
                                // on this screen, and nothing is stored.
                                LinearLayout layout = activity.rootLayout;
                                MessageBar messageBar;
                                if (layout != null) {
                                    messageBar = MessageBar.make(layout, message, 0);
                                } else {
                                    messageBar = null;
                                }
                                Objects.requireNonNull(messageBar);
                                messageBar.show();
                            }
                        } catch (Exception e) {
                            // Shows the same generic string resource as the "Fail" reply.
                            LinearLayout layout = activity.rootLayout;
                            MessageBar messageBar;
                            if (layout != null) {
                                messageBar = MessageBar.make(layout, activity.getResources().getString(2132017907), 0);
                            } else {
                                messageBar = null;
                            }
                            Objects.requireNonNull(messageBar);
                            messageBar.show();
                        }
                    } else {
                        // A null body is only logged and no message is shown. The dialog is still
                        // dismissed below.
                        AppLogger.instance.log("Your Response");
                        DebugTrace.trace();
                    }
                    // Shared exit for every completed path of kind 0 except the "Fail" reply,
                    // which dismissed the dialog itself and returned.
                    LoadingDialogHelper.getInstance(activity.getApplicationContext()).dismiss();
                    return;
                }
            default:
                {
                    // For this kind the reply is only a status to show: "message" is required
                    // through getString, while "code" is optional.
                    String response = (String) result;
                    int requestCode = OtpVerificationActivity.REQUEST_CODE;
                    if (response != null) {
                        if (Objects.equals(response, "Fail")) {
                            LinearLayout layout = activity.rootLayout;
                            Objects.requireNonNull(layout);
                            MessageBar.make(layout, activity.getResources().getString(2132017907), 0).show();
                            // This branch returns early on "Fail", so it closes the dialog
                            // before returning.
                            LoadingDialogHelper.getInstance(activity.getApplicationContext()).dismiss();
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response);
                            // A reply without "message" throws here. The catch then shows a
                            // different generic string from the one kind 0 uses.
                            String message = json.getString("message");
                            // 605: the session is no longer valid, so the user goes back to sign-in
                            if (Objects.equals(json.optString("code"), "605")) {
                                activity.startActivity(
                                        new Intent(activity.getApplicationContext(), SignIn.class)
                                                .setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                                // Only valid_user is cleared. The other session keys stored by
                                // kind 0 stay in preferences.
                                PtcPreferences.putBooleanPref(activity.getApplicationContext(), "valid_user", false);
                                activity.finish();
                                // The message is shown after finish(), on the layout of the
                                // finishing activity.
                                LinearLayout layout = activity.rootLayout;
                                Objects.requireNonNull(layout);
                                MessageBar.make(layout, message, 0).show();
                            } else {
                                LinearLayout layout = activity.rootLayout;
                                Objects.requireNonNull(layout);
                                MessageBar.make(layout, message, 0).show();
                            }
                        } catch (Exception e) {
                            LinearLayout layout = activity.rootLayout;
                            Objects.requireNonNull(layout);
                            MessageBar.make(layout, activity.getResources().getString(2132017466), 0).show();
                        }
                    } else {
                        AppLogger.instance.log("Your Response");
                        DebugTrace.trace();
                    }
                    // Closes the loading dialog for every completed path of this kind, except the
                    // early "Fail" return, which closed it itself.
                    LoadingDialogHelper.getInstance(activity.getApplicationContext()).dismiss();
                    return;
                }
        }
    }
}
