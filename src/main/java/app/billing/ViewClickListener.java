/*
 * Handles clicks on InAppBillingActivity's controls, with the int mode picking one action per
 * instance that works on the activity's public fields. Mode 0 opens a fixed web page through
 * ACTION_VIEW, mode 1 toggles termsAccepted, mode 2 goes to SignIn or back, mode 3 restarts at
 * HomeActivity in a new task, and any other mode asks the activity to show its exit confirmation
 * dialog.
 */
package app.billing;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import checks.Checks;

import com.weltator.PtcPlayApplication;
import com.weltator.R;
import com.weltator.sharedpreferences.PtcPreferences;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.startup.loginRegister.SignIn;

import app.ui.snackbar.MessageBar;

public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final InAppBillingActivity activity;

    public ViewClickListener(InAppBillingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        switch (mode){
            case 0: {
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                try {
                    // If no installed app can handle the http address, startActivity throws
                    // ActivityNotFoundException, which is caught and shown as a MessageBar on
                    // snackbarAnchor.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://app.example/terms-and-condition/"));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    RelativeLayout relativeLayout = activity.snackbarAnchor;
                    Checks.checkNotNull(relativeLayout);
                    MessageBar.make(relativeLayout, "No Supporting App found on Device", 0).show();
                }
                return;
            }
            case 1:{
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                // Each click flips the flag and swaps helpButton's background to match: false
                // becomes true with ic_checkbox_select, and true becomes false with ic_checkbox.
                if (!activity.termsAccepted) {
                    activity.termsAccepted = true;
                    View view2 = activity.helpButton;
                    Checks.checkNotNull(view2);
                    view2.setBackgroundResource(R.drawable.ic_checkbox_select);
                } else {
                    activity.termsAccepted = false;
                    View view3 = activity.helpButton;
                    Checks.checkNotNull(view3);
                    view3.setBackgroundResource(R.drawable.ic_checkbox);
                }
                return;
            }

            case 2:{
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                context = PtcPlayApplication.appContext;
                // When the isPayment preference reads false, SignIn is opened on top of this
                // activity, which stays in the back stack. Otherwise the click acts like the back
                // key.
                if (!PtcPreferences.getBooleanPref(context, "isPayment")) {
                    activity.startActivity(new Intent(activity, SignIn.class));
                } else {
                    activity.onBackPressed();
                }
                return;
            }
            case 3:{
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                Intent intent2 = new Intent(activity, HomeActivity.class);
                // setFlags replaces every flag already on the intent, so it must come before
                // addFlags, which ORs in CLEAR_TASK and NEW_TASK. With both, the existing task is
                // cleared and HomeActivity starts a fresh one, and finish() then closes this
                // activity.
                intent2.setFlags(67108864);
                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent2);
                activity.finish();
                return;
            }
            default:{
                InAppBillingActivity activity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.showExitConfirmDialog();
                return;
            }
        }
    }
}
