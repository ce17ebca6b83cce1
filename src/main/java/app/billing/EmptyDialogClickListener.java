/*
 * Listens for a dialog button press and takes no action on it, for dialogs whose button needs no
 * extra work beyond the click.
 */
package app.billing;

import android.content.DialogInterface;

import com.weltator.ui.homescreen.footer.payment.InAppBillingActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        char[] digits = InAppBillingActivity.BASE36_DIGITS;
    }
}
