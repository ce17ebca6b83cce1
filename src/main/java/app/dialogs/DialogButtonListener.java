/*
 * Closes the dialog it is attached to when a button is clicked, choosing the behaviour from the
 * action code fixed at construction. Codes 0 to 10 call cancel, which also runs any cancel
 * listener set on the dialog. Codes 11 to 16 and any other code call dismiss, which does not run
 * it. Code 8 first steps the home screen's fragment back stack back, and code 15 first starts
 * InAppBillingActivity.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weltator.PtcPlayApplication;
import com.weltator.ui.homescreen.HomeActivity;
import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

public final class DialogButtonListener implements View.OnClickListener {

    /**
     * This field selects the switch branch in onClick; since it is final, one listener instance
     * always performs the same action.
     */
    public final int action;
    public final Dialog dialog;

    public DialogButtonListener(final Dialog dialog, final int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
                dialog.cancel();
                break;
            case 3:
                dialog.cancel();
                break;

            case 4:
                dialog.cancel();
                break;
            case 5:
                dialog.cancel();
                break;
            case 6:

                dialog.cancel();
                break;

            case 7:
                dialog.cancel();
                break;

            // With a back stack count of 1 or 0, nothing happens and the dialog stays open. With 3
            // entries, one entry is popped and the dialog is cancelled.
            case 8:
                // Go back only while more than one back stack entry remains
                if (HomeActivity.fragmentManager.getBackStackEntryCount() > 1) {
                    HomeActivity.fragmentManager.popBackStack();
                    dialog.cancel();
                }
                break;

            case 9:
                dialog.cancel();
                break;
            case 10:
                dialog.cancel();
                break;

            case 11:
                dialog.dismiss();
                break;

            case 12:
                dialog.dismiss();
                break;

            case 13:
                dialog.dismiss();
                break;

            case 14:
                dialog.dismiss();
                break;
            case 15:
                final Intent intent=new Intent(PtcPlayApplication.appContext.getApplicationContext(), InAppBillingActivity.class);
                PtcPlayApplication.appContext.startActivity(intent);
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;

            // Codes outside 0 to 16, including negative ones, dismiss the same way as 11.
            default:
                dialog.dismiss();
                break;
        }
    }
}
