/*
 * Sends the user from the billing screen to the home screen when a dialog button is pressed. The
 * mode number given at construction picks the steps. Mode 0 first ends the billing activity's
 * whole task and then starts the home screen. Any other mode starts the home screen from the
 * application context and then finishes only the activity.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

public final class DialogHomeClickListener implements DialogInterface.OnClickListener {
    public final InAppBillingActivity activity;
    /**
     * A value of 0 selects the task-removing path; every other value selects the default path.
     */
    public final int switching_field;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.switching_field) {
            case 0:
                InAppBillingActivity inAppBillingActivity = this.activity;
                char[] digits = InAppBillingActivity.BASE36_DIGITS;
                Intent intent = new Intent(inAppBillingActivity, HomeActivity.class);
                intent.setFlags(67108864);
                // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK, so combined with NEW_TASK the home
                // screen starts as the only activity of its task.
                intent.setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK);
                inAppBillingActivity.finishAndRemoveTask();
                inAppBillingActivity.startActivity(intent);
                return;
            default:
                InAppBillingActivity inAppBillingActivity2 = this.activity;
                char[] digits2 = InAppBillingActivity.BASE36_DIGITS;
                inAppBillingActivity2.startActivity(new Intent(inAppBillingActivity2.getApplicationContext(), HomeActivity.class).setFlags(32768 | Intent.FLAG_ACTIVITY_NEW_TASK));
                inAppBillingActivity2.finish();
                return;
        }
    }

    public DialogHomeClickListener(InAppBillingActivity inAppBillingActivity, int i) {
        this.switching_field = i;
        this.activity = inAppBillingActivity;
    }
}
