/*
 * Handles a dialog button shown from a HomeFragment, choosing by action code. Code 0 opens the
 * fragment's send dialog for its popup image, code 1 starts InAppBillingActivity, and every other
 * code starts UGC_VOPCC_Activity. Each branch ends by cancelling the dialog, so any cancel
 * listener on it runs too.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;
import com.weltator.ui.ugc.UGC_VOPCC_Activity;

public final class PaymentDialogListener implements View.OnClickListener {

    public final int action;
    public final HomeFragment fragment;

    public final Dialog dialog;

    public PaymentDialogListener(final HomeFragment fragment, final Dialog dialog, final int action) {
        this.action = action;
        this.fragment = fragment;

        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                // A null or empty popupImageUrl skips the send dialog, but the dialog is still
                // cancelled below.
                if (fragment.popupImageUrl != null && !fragment.popupImageUrl.isEmpty()) {
                    fragment.showSendDialog(fragment.l(), fragment.popupImageUrl);
                }
                dialog.cancel();
                break;
            case 1:
                final Context context = fragment.X();
                final Intent intent = new Intent(context, InAppBillingActivity.class);

                fragment.startActivity(intent);
                dialog.cancel();
                break;
            default:
                 // Any action other than 0 or 1, such as 2 or -1, lands here and opens
                 // UGC_VOPCC_Activity.
                 final Fragment fragment2 = fragment;
                final FragmentActivity activity = fragment.l();
                final Intent intent2 = new Intent(activity, UGC_VOPCC_Activity.class);
                fragment2.startActivity(intent2);
                dialog.cancel();
                break;

        }
    }
}
