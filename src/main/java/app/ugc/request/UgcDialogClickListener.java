/*
 * Dialog button handler for the VOPCC upload screen. Mode 1 opens the in-app billing screen, and
 * every other mode backs out of the activity as if Back were pressed. The dialog and button index
 * passed to onClick are ignored, so only the mode fixed at construction decides the outcome.
 */
package app.ugc.request;

import android.content.DialogInterface;
import android.content.Intent;

import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

public final class UgcDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final UGC_VOPCC_Activity activity;

    public UgcDialogClickListener(UGC_VOPCC_Activity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(mode) {

            case 1:
                activity.startActivity(new Intent(activity, InAppBillingActivity.class));
                break;
            default :
                activity.onBackPressed();
        }
    }
}
